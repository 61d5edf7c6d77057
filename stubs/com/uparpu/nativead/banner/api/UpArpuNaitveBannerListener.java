// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): native banner callbacks.
package com.uparpu.nativead.banner.api;

import com.uparpu.api.UpArpuAdInfo;

public interface UpArpuNaitveBannerListener {

    void onAdLoaded();

    void onAdError(String error);

    void onAdClick(UpArpuAdInfo entity);

    void onAdClose();

    void onAdShow(UpArpuAdInfo entity);

    void onAutoRefresh(UpArpuAdInfo adInfo);

    void onAutoRefreshFail(String error);
}
