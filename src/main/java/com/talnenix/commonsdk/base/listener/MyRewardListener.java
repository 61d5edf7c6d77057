package com.talnenix.commonsdk.base.listener;

/**
 * Callbacks of a reward video ad, as an adapter reports them to its caller.
 */
public interface MyRewardListener {

    void onRewardedVideoAdOpenFailed();

    void onRewarded(String type, String amount);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(String errorCode);

    void onRewardedVideoCampaignLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();

    void onRewardedVideoClickAd();

    void onRewardedReadyAd();
}
