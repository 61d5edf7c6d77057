// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): native ad events.
package com.uparpu.nativead.api;

import com.uparpu.api.UpArpuAdInfo;

public interface UpArpuNativeEventListener {

    void onAdImpressed(UpArpuNativeAdView view, UpArpuAdInfo entity);

    void onAdClicked(UpArpuNativeAdView view, UpArpuAdInfo entity);

    void onAdVideoStart(UpArpuNativeAdView view);

    void onAdVideoEnd(UpArpuNativeAdView view);

    void onAdVideoProgress(UpArpuNativeAdView view, int progress);
}
