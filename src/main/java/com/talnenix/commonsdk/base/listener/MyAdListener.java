package com.talnenix.commonsdk.base.listener;

/**
 * Callbacks of a banner, interstitial or native ad, as an adapter reports them to its caller.
 */
public interface MyAdListener {

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onClick(String type);

    void onRequestAd();

    void onReadyAd();

    void onShowFailed(String msg);

    void onShowSuccess(String msg);
}
