// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): reward video callbacks.
package com.uparpu.rewardvideo.api;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;

public interface UpArpuRewardVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayEnd(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, UpArpuAdInfo upArpuAdInfo);

    void onReward(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdClosed(UpArpuAdInfo upArpuAdInfo);

    void onRewardedVideoAdPlayClicked(UpArpuAdInfo upArpuAdInfo);
}
