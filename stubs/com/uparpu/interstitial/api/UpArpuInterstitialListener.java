// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): interstitial callbacks.
package com.uparpu.interstitial.api;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;

public interface UpArpuInterstitialListener {

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdClicked(UpArpuAdInfo upArpuAdInfo);

    void onInterstitialAdShow(UpArpuAdInfo upArpuAdInfo);

    void onInterstitialAdClose(UpArpuAdInfo upArpuAdInfo);

    void onInterstitialAdVideoStart();

    void onInterstitialAdVideoEnd();

    void onInterstitialAdVideoError(AdError adError);
}
