// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): native splash callbacks.
package com.uparpu.nativead.splash.api;

import com.uparpu.api.UpArpuAdInfo;

public interface UpArpuNativeSplashListener {

    void onAdLoaded();

    void onNoAdError(String msg);

    void onAdShow(UpArpuAdInfo upArpuAdInfo);

    void onAdClick(UpArpuAdInfo upArpuAdInfo);

    void onAdSkip();

    void onAdTimeOver();

    void onAdTick(long millisUntilFinished);
}
