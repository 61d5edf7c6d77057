/*
 * Passes every ad call from the game through to a single adapter made by reflection. Each public
 * method first calls adapter(), which builds the adapter on first use. The method forwards only
 * when that returns non-null, so without the plug-in every call does nothing and isReady and
 * isReadyNative return false. Several methods take an Activity only to keep one calling shape and
 * drop it before forwarding. init also loads the shipped config, which the adapter needs.
 */
package com.talnenix.coresdk.core;

import android.app.Activity;
import android.util.Log;

import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;

/**
 * The core between the Unity bridge and the ad network plug-in. The plug-in's adapter is made by
 * class name, so the core runs, doing nothing, when the plug-in is not in the build.
 */
public class AdManager {

    private static final String TAG = "AdManager";

    private static final String UPSDK_AD_ADAPTER_CLASS = "com.talnenix.upsdkplugin.UpSDKADAdapter";

    private static final AdManager INSTANCE = new AdManager();

    private AbstractADAdapter mAdapter;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The plug-in's adapter, made on first use; null when the plug-in is absent.
     */
    private AbstractADAdapter adapter() {
        // When building fails, mAdapter stays null. The next call to any method tries
        // Class.forName again and logs the error again.
        if (mAdapter == null) {
            try {
                // The concrete class must extend AbstractADAdapter and keep an accessible
                // no-argument constructor. A ClassCastException or a reflection error lands in the
                // catch below just as a missing class does.
                mAdapter = (AbstractADAdapter) Class.forName(UPSDK_AD_ADAPTER_CLASS).getDeclaredConstructor().newInstance();
            } catch (Throwable t) {
                Log.e(TAG, "AdManager no ad adapter:" + t);
            }
        }
        return mAdapter;
    }

    /**
     * Loads the config first, since the adapter reads its unit ids from it even when the game
     * activity was started without the launch flow.
     */
    public void init(Activity activity, String appId) {
        TalnenixPropertiesUtils.getInstance().initProperties(activity);
        // The null check must call adapter() rather than read mAdapter, because adapter() is what
        // assigns mAdapter on first use. Every method below relies on that same order.
        if (adapter() != null) mAdapter.initAd(activity, appId);
    }

    public void initBanner(Activity activity, String unitId, int position) {
        if (adapter() != null) mAdapter.initBanner(activity, unitId, position);
    }

    public void initInterstitial(Activity activity, String unitId) {
        if (adapter() != null) mAdapter.initInterstitial(activity, unitId);
    }

    public void initReward(Activity activity, String unitId) {
        if (adapter() != null) mAdapter.initReward(activity, unitId);
    }

    public void initNative(Activity activity, String unitId) {
        if (adapter() != null) mAdapter.initNative(activity, unitId);
    }

    public void loadBanner(Activity activity, int orientation, String unitId, String position) {
        if (adapter() != null) mAdapter.loadBanner(activity, orientation, unitId, position);
    }

    public void loadInterstitial(Activity activity, String unitId) {
        // The adapter's loadInterstitial takes only the unit id, so activity is not passed on.
        if (adapter() != null) mAdapter.loadInterstitial(unitId);
    }

    public void loadReward(Activity activity, int orientation, String appId, String unitId) {
        // Arguments go on by position: appId fills the adapter's unitid and unitId fills its pid.
        if (adapter() != null) mAdapter.loadReward(activity, orientation, appId, unitId);
    }

    public void loadNative(Activity activity, String unitId) {
        if (adapter() != null) mAdapter.loadNative(unitId);
    }

    public void closeInterstitial(Activity activity) {
        if (adapter() != null) mAdapter.closeInterstitial();
    }

    public void showInterstitial(Activity activity, int direction, String unitId) {
        if (adapter() != null) mAdapter.showInterstitial(activity, direction, unitId);
    }

    public void showBanner(Activity activity) {
        if (adapter() != null) mAdapter.showBanner();
    }

    public void showReward(Activity activity, String unitId) {
        if (adapter() != null) mAdapter.showReward(activity, unitId);
    }

    public void showNative(Activity activity, float x, float y, float width, float height) {
        if (adapter() != null) mAdapter.showNative(x, y, width, height);
    }

    public boolean isReady(Activity activity, String unitId) {
        // The && short-circuits, so mAdapter is never dereferenced when adapter() returned null.
        return adapter() != null && mAdapter.isReady(unitId);
    }

    public boolean isReadyNative(Activity activity) {
        return adapter() != null && mAdapter.isReadyNative();
    }

    public void hideBanner(Activity activity) {
        if (adapter() != null) mAdapter.hideBanner(activity);
    }

    public void hideNative(Activity activity) {
        if (adapter() != null) mAdapter.hideNative();
    }

    public void destroyBanner(Activity activity) {
        if (adapter() != null) mAdapter.destroyBanner();
    }

    public void destroyInterstitial(Activity activity) {
        if (adapter() != null) mAdapter.destroyInterstitial();
    }

    /**
     * The adapter's onDestory is its reward teardown.
     */
    public void destroyReward(Activity activity) {
        if (adapter() != null) mAdapter.onDestory();
    }

    public void destroyNative(Activity activity) {
        if (adapter() != null) mAdapter.destroyNative();
    }

    public void setBannerListener(Activity activity, MyAdListener listener) {
        if (adapter() != null) mAdapter.setBannerListener(listener);
    }

    public void setInterstitialListener(Activity activity, MyAdListener listener) {
        if (adapter() != null) mAdapter.setInterstitialListener(listener);
    }

    public void setRewardListener(Activity activity, MyRewardListener listener) {
        if (adapter() != null) mAdapter.setRewardListener(listener);
    }

    public void setNativeListener(Activity activity, MyAdListener listener) {
        if (adapter() != null) mAdapter.setNativeListener(listener);
    }
}
