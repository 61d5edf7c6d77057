/*
 * Sets out what an ad-network plug-in must do so that AdManager can drive it, grouped by ad kind:
 * interstitial, banner, reward, native and native banner. For each kind, a caller sets it up with
 * an activity and a unit id, loads it, shows it, hides or closes it, and destroys it. A listener
 * setter for each kind sends events back through MyAdListener or, for rewards, MyRewardListener.
 * AdManager builds the subclass by class name through its no-argument constructor. If that
 * constructor is missing or cannot be reached, AdManager treats the plug-in as absent and none of
 * these methods are called.
 */
package com.talnenix.commonsdk.base.adapter;

import android.app.Activity;

import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;

/**
 * What an ad network plug-in offers to the core's AdManager.
 */
public abstract class AbstractADAdapter {

    public abstract void initAd(Activity activity, String appId);

    public abstract void initInterstitial(Activity activity, String unitid);

    public abstract void loadInterstitial(String unitid);

    /**
     * AdManager passes its own direction argument as entry_type.
     */
    public abstract void showInterstitial(Activity activity, int entry_type, String unitid);

    public abstract void closeInterstitial();

    public abstract void destroyInterstitial();

    public abstract void setInterstitialListener(MyAdListener myIntersAdListener);

    public abstract void initBanner(Activity activity, String unitId, int position);

    public abstract void setBannerAlign(int position);

    public abstract void loadBanner(Activity activity, int orientation, String unitId, String layoutPath);

    public abstract void showBanner();

    public abstract void hideBanner(Activity activity);

    public abstract void destroyBanner();

    public abstract void setBannerListener(MyAdListener myAdListener);

    public abstract void initReward(Activity activity, String unitid);

    /**
     * AdManager.loadReward passes its appId argument as unitid and its unitId argument as pid, in
     * that order.
     */
    public abstract void loadReward(Activity activity, int orientation, String unitid, String pid);

    public abstract void showReward(Activity activity, String unitid);

    public abstract void setRewardListener(MyRewardListener myRewardAdListener);

    /**
     * AdManager.isReady hands its unitId argument on here. It returns false without calling this
     * when no adapter could be built.
     */
    public abstract boolean isReady(String pid);

    /**
     * AdManager.destroyReward is the caller shown for this. The reward kind has no destroy method
     * of its own in this contract.
     */
    public abstract void onDestory();

    public abstract void initNative(Activity activity, String unitid);

    public abstract void loadNative(String unitid);

    public abstract void showNative(float nativeLeft, float nativeTop, float nativeWidth, float nativeHeight);

    public abstract void hideNative();

    public abstract boolean isReadyNative();

    public abstract void destroyNative();

    public abstract void setNativeListener(MyAdListener myAdListener);

    public abstract void initNativeBanner(Activity activity, String unitId, int position);

    public abstract void loadNativeBanner(Activity activity, int orientation, String unitId, String layoutPath);

    public abstract void showNativeBanner();

    public abstract void hideNativeBanner(Activity activity);

    public abstract void destroyNativeBanner();

    public abstract void setNativeBannerListener(MyAdListener myAdListener);
}
