/*
 * Implements the common ad adapter over the UpArpu SDK, one field group per ad kind: interstitial,
 * reward video, native, native banner and a native exit dialog. Each kind follows init, then
 * listener, then load, then show. An init method builds the SDK object, a load method requests it,
 * and a show method displays it or adds its view. SDK callbacks become calls on the caller's
 * MyAdListener or MyRewardListener. The interstitial and reward listeners attach to whatever SDK
 * object exists when they are set, so they must be set after the matching init. Native, banner and
 * exit views go straight into the activity's android.R.id.content FrameLayout and are removed on
 * destroy or replacement. initAd should run first, since it stores the activity that initNative,
 * loadBanner and showNative read from mActivity.
 */
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnenix.commonsdk.base.adapter.AbstractADAdapter;
import com.talnenix.commonsdk.base.listener.MyAdListener;
import com.talnenix.commonsdk.base.listener.MyRewardListener;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.commonsdk.base.utils.CommonUtils;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.ScreenUtils;
import com.talnenix.commonsdk.base.utils.SpUtils;
import com.talnenix.upsdkplugin.base.ContansKey;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.api.UpArpuSDK;
import com.uparpu.interstitial.api.UpArpuInterstitial;
import com.uparpu.interstitial.api.UpArpuInterstitialListener;
import com.uparpu.nativead.api.NativeAd;
import com.uparpu.nativead.api.UpArpuNative;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.api.UpArpuNativeEventListener;
import com.uparpu.nativead.api.UpArpuNativeNetworkListener;
import com.uparpu.nativead.banner.api.UpArpuNaitveBannerListener;
import com.uparpu.nativead.banner.api.UpArpuNaitveBannerSize;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerConfig;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerView;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoAd;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges the AbstractADAdapter calls to the UpArpu SDK for interstitial, reward video, native,
 * native banner and exit ads. Every unit id comes from TalnenixPropertiesUtils basic config, so the
 * unitid/pid arguments passed in are never used to choose a placement. Most methods catch
 * Throwable and only print it, so a failure partway through leaves fields as they were at that
 * step.
 */
public class UpSDKADAdapter extends AbstractADAdapter {
    public static final String TAG = "UpSDKADAdapter";

    /**
     * Shared-preferences key marking that the GDPR consent screen was requested once. initAd reads
     * it with a default of false and writes true right after showing the screen, so each install
     * asks at most once after a successful show.
     */
    private static final String SP_KEY_SHOW_GDPR = "show_gdpr";

    private static final String REWARD_SUCCESS = "1";//奖励成功
    private static final String REWARD_FAILURE = "0";//奖励失败

    /**
     * Banner height in dp, used when the configured height is missing, unparsable or not above
     * zero. dip2px converts it, so at density 3.0 the banner is 180 px tall.
     */
    private static final float DEF_NATIVE_BANNER_HEIGHT = 60f;

    /**
     * Replaced on every initInterstitial and set to null by destroyInterstitial, closeInterstitial
     * and onDestory. Load and show return early while it is null.
     */
    UpArpuInterstitial mInterstitialAd;//插屏
    /**
     * showInterstitial resets this to false. Whichever of onInterstitialAdShow or
     * onInterstitialAdVideoStart fires first sets it to true, so the other callback then forwards
     * nothing.
     */
    private boolean mInterstitialShowReported;

    /**
     * Rebuilt by initReward. The reward listener is attached to this specific instance, so a new
     * instance needs setRewardListener again.
     */
    private UpArpuRewardVideoAd mRewardVideoAd;//激励视频

    /**
     * Fetched from mUpArpuNative in onNativeAdLoaded and rendered by showNative. It is null before
     * the first successful load, when the SDK returns no ad, and after destroyNative.
     * isReadyNative reads only this field.
     */
    private NativeAd mNativeAd;
    /**
     * Built by initNative with mActivity, not with the activity argument, so an activity must
     * already be stored by initAd or showExitAd.
     */
    private UpArpuNative mUpArpuNative;
    /**
     * Read each time a native callback fires, so setNativeListener may be called before or after
     * initNative and loadNative.
     */
    private MyAdListener mNativeListener;
    /**
     * showNative creates a fresh view on every call and removes the previous one from the content
     * root first. hideNative and destroyNative act on whichever view is current.
     */
    private UpArpuNativeAdView mUpArpuNativeAdView;
    /**
     * Renderer sized by the latest showNative call. The NativeAd uses it to fill
     * mUpArpuNativeAdView.
     */
    private UpArpuRender mUpArpuRender;
    /**
     * Content root captured by showNative so destroyNative can detach the view from the same
     * parent it was added to.
     */
    private ViewGroup mNativeRootView;

    /**
     * Read when the banner callbacks fire, so setBannerListener can come before or after
     * loadBanner.
     */
    private MyAdListener mBannerAdListener;
    /**
     * Added to the content root by loadBanner with visibility GONE. It stays hidden until
     * showBanner, even after onAdLoaded.
     */
    private UpArpuNativeBannerView mNativeBannerView;
    /**
     * Vertical gravity from the caller, OR'ed with CENTER_HORIZONTAL when the layout params are
     * built. Gravity.BOTTOM (80) gives 80 | 1 = 81, which centres the banner at the bottom.
     */
    private int mNativeBannerPosition;
    /**
     * Content root captured by loadBanner. destroyBanner and the next loadBanner remove the banner
     * from it.
     */
    private ViewGroup mNativeBannerRootView;

    /**
     * Set in the exit request's load callback. destroyExitView and a toggling showExitAd call
     * destory on it but leave the reference in place.
     */
    private NativeAd mExitNativeAd;
    /**
     * The inflated exit dialog. When it is non-null and attached to a parent, the dialog is on
     * screen, and that is the test showExitAd uses to close it instead of opening another.
     */
    private View mExitView;
    private ViewGroup mExitNativeRootView;
    /**
     * A new request object is built on every showExitAd that gets past the toggle and empty-id
     * checks.
     */
    private UpArpuNative mExitUpArpuNative;
    /**
     * Container for the exit ad, placed inside fl_content. The load callback renders into whatever
     * this field holds at the moment it fires.
     */
    private UpArpuNativeAdView mExitNativeAdView;

    /**
     * Set by onReward, checked in onRewardedVideoAdClosed, and cleared 500 ms after the close. A
     * reward is therefore delivered only at close time.
     */
    private boolean mIsRewardSuccess;
    private MyRewardListener mMyRewardAdListener;
    /**
     * Stored by initAd and by showExitAd. loadBanner, initNative and showNative use it in place of
     * their own arguments.
     */
    private Activity mActivity;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter. The
     * delayed reward-close work in setRewardListener therefore runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * appId is not used. On EU traffic the GDPR screen is requested only when the stored flag is
     * still false; outside the EU nothing beyond the log happens. mActivity is stored before any
     * early return.
     */
    @Override
    public void initAd(Activity activity, String appId) {
        try {
            this.mActivity = activity;
            boolean isEUTraffic = UpArpuSDK.isEUTraffic(activity);
            if (isEUTraffic) {
                Log.e(TAG, "UpSDK 是欧盟流量");
                // Defaults to false, so the first EU run after install reaches showGdprAuth.
                boolean isShowGdpr = SpUtils.getBooleanValueFromSP(activity, SP_KEY_SHOW_GDPR, false);
                if (isShowGdpr) {
                    Log.e(TAG, "UpSDK gdpr已经弹过 return");
                    //已经弹过gdpr授权，直接返回
                    return;
                }
                // The flag is written only after showGdprAuth returns. If that call throws, the
                // catch skips the write and the next initAd tries again.
                UpArpuSDK.showGdprAuth(activity);
                SpUtils.setParam(activity, SP_KEY_SHOW_GDPR, true);
            }
            Log.e(TAG, "UpSDK init");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Any earlier interstitial is destroyed before the new one is built. A listener attached to
     * the old object does not carry over, so setInterstitialListener must follow each init.
     */
    @Override
    public void initInterstitial(Activity activity, String unitid) {
        String interstitialUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_INTERS_UNITID);
        Log.e(TAG, "UpSDK initInterstitial interstitialUnitId:" + interstitialUnitId);

        if (mInterstitialAd != null) {
            mInterstitialAd.onDestory();
            mInterstitialAd = null;
        }
        mInterstitialAd = new UpArpuInterstitial(activity, interstitialUnitId);
    }

    @Override
    public void loadInterstitial(String unitid) {
        Log.e(TAG, "UpSDK loadInterstitial start");
        // Loading before initInterstitial, or after destroy or close, only logs and returns.
        if (mInterstitialAd == null) {
            Log.e(TAG, "UpSDK loadInterstitial=null return");
            return;
        }
        mInterstitialAd.load();
        Log.e(TAG, "UpSDK loadInterstitial end");
    }

    @Override
    public void showInterstitial(Activity activity,int entry_type, String unitid) {
        Log.e(TAG, "UpSDK showInterstitial start");
        if (mInterstitialAd == null) {
            Log.e(TAG, "UpSDK showInterstitial=null return");
            return;
        }
        // Cleared before show so the coming show callback is forwarded, even if a previous show
        // already set it.
        mInterstitialShowReported = false;
        mInterstitialAd.show();
        Log.e(TAG, "UpSDK showInterstitial end");
    }

    /**
     * Close destroys the interstitial. Showing another one needs initInterstitial,
     * setInterstitialListener and loadInterstitial again.
     */
    @Override
    public void closeInterstitial() {
        destroyInterstitial();
    }

    @Override
    public void destroyInterstitial() {
        Log.e(TAG, "UpSDK destroyInterstitial");
        if (mInterstitialAd != null) {
            mInterstitialAd.onDestory();
            mInterstitialAd = null;
        }
    }


    /**
     * The adapter attaches an SDK listener only when an interstitial exists. A call before
     * initInterstitial drops myIntersAdListener, since it is not stored in a field.
     */
    @Override
    public void setInterstitialListener(final MyAdListener myIntersAdListener) {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(new UpArpuInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Log.e(TAG, "UpSDK onInterstitialAdLoaded start");
                    if (myIntersAdListener != null) {
                        myIntersAdListener.onAdLoaded();
                        Log.e(TAG, "UpSDK onInterstitialAdLoaded end");
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    // The AdError's printStackTrace result is concatenated into the log text. Only
                    // the log sees the error detail.
                    Log.e(TAG, "UpSDK onInterstitialAdLoadFail start:" + adError.printStackTrace());
                    if (myIntersAdListener != null) {
                        // Every load failure reaches the caller as code 0, whatever the AdError
                        // holds.
                        myIntersAdListener.onAdFailedToLoad(0);
                        Log.e(TAG, "UpSDK onInterstitialAdLoadFail end");
                    }
                }

                @Override
                public void onInterstitialAdClicked(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onInterstitialAdClicked start");
                    if (myIntersAdListener != null) {
                        myIntersAdListener.onClick("");
                        Log.e(TAG, "UpSDK onInterstitialAdClicked end");
                    }
                }

                @Override
                public void onInterstitialAdShow(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onInterstitialAdShow start ");
                    if (myIntersAdListener != null && !mInterstitialShowReported) {
                        mInterstitialShowReported = true;
                        myIntersAdListener.onAdOpened();
                        myIntersAdListener.onShowSuccess("");
                        Log.e(TAG, "UpSDK onInterstitialAdShow end");
                    }
                }

                @Override
                public void onInterstitialAdClose(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onInterstitialAdClose start");
                    if (myIntersAdListener != null) {
                        // Closing forwards onAdClosed only. The SDK object stays until
                        // closeInterstitial or destroyInterstitial.
                        myIntersAdListener.onAdClosed();
                        Log.e(TAG, "UpSDK onInterstitialAdClose end");
                    }
                }

                // Forwards the same open/success pair as onInterstitialAdShow, so the caller gets
                // them once per show from whichever of the two callbacks the SDK fires first.
                @Override
                public void onInterstitialAdVideoStart() {
                    Log.e(TAG, "UpSDK onInterstitialAdVideoStart start");
                    if (myIntersAdListener != null && !mInterstitialShowReported) {
                        mInterstitialShowReported = true;
                        myIntersAdListener.onAdOpened();
                        myIntersAdListener.onShowSuccess("");
                        Log.e(TAG, "UpSDK onInterstitialAdVideoStart end");
                    }
                }

                @Override
                public void onInterstitialAdVideoEnd() {
                    Log.e(TAG, "UpSDK onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {//插屏视频播放失败
                    // A video playback error is forwarded as a show failure with an empty message.
                    // The description goes only to the log.
                    Log.e(TAG, "UpSDK onInterstitialAdVideoError start :" + adError.getDesc());
                    if (myIntersAdListener != null) {
                        myIntersAdListener.onShowFailed("");
                        Log.e(TAG, "UpSDK onInterstitialAdVideoError end");
                    }
                }
            });
        }
    }


    /**
     * Only the position is kept here. The banner view itself is built in loadBanner.
     */
    @Override
    public void initBanner(Activity activity, String unitId, int position) {
        this.mNativeBannerPosition = position;
        Log.e(TAG, "UPSDK initBanner:" + mNativeBannerPosition);
    }

    /**
     * The new position is stored so the next loadBanner uses it. If a banner view exists, its
     * gravity is rewritten in place without reloading.
     */
    @Override
    public void setBannerAlign(int position) {
        try {
            Log.e(TAG, "UPSDK setBannerAlign :" + position);
            mNativeBannerPosition = position;
            if (mNativeBannerView!=null){
                // The cast holds because loadBanner adds the view to the content FrameLayout with
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mNativeBannerView.getLayoutParams();
                param.gravity = mNativeBannerPosition | Gravity.CENTER_HORIZONTAL;
                mNativeBannerView.setLayoutParams(param);
                Log.e(TAG, "UPSDK setBannerAlign mNativeBannerView setGravity");
            }else{
                Log.e(TAG, "UPSDK setBannerAlign mNativeBannerView is null return");
            }

        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * The activity argument is not used; mActivity supplies the root and context. Any previous
     * banner is detached, then a new view is built hidden, added, given the listener and loaded.
     * showBanner must still be called to make it visible.
     */
    @Override
    public void loadBanner(Activity activity, int orientation, String unitId, String layoutPath) {
        try {
            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner start");
            mNativeBannerRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // The old banner is removed and dropped only when a root was found. Without a root the
            // old reference stays.
            if (mNativeBannerView != null && mNativeBannerRootView != null) {
                if (mNativeBannerView.getParent() != null) {
                    mNativeBannerRootView.removeView(mNativeBannerView);
                }
                mNativeBannerView = null;
            }

            //配置信息
            String nativeBannerUnitid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_BANNER_UNITID);
            String sNativeBannerHeight = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_BANNER_HEIGHT);
            float nativeBannerHeight = DEF_NATIVE_BANNER_HEIGHT;
            try {
                // "45" gives 45 dp. "0" or "-5" fail the positive check, and "abc" throws
                // NumberFormatException into the inner catch. In each of those cases the height
                // stays at 60 dp.
                if (null != sNativeBannerHeight && !TextUtils.isEmpty(sNativeBannerHeight)) {
                    if (Float.parseFloat(sNativeBannerHeight) > 0f) {
                        nativeBannerHeight = Float.parseFloat(sNativeBannerHeight);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner unitid:" + nativeBannerUnitid + " nativeBannerHeight:" + nativeBannerHeight + "  mNativeBannerPosition:" + mNativeBannerPosition);

            mNativeBannerView = new UpArpuNativeBannerView(mActivity);
            mNativeBannerView.setUnitId(nativeBannerUnitid);
            mNativeBannerView.setVisibility(View.GONE);
            UpArpuNativeBannerConfig config = new UpArpuNativeBannerConfig();
            config.bannerSize = UpArpuNaitveBannerSize.BANNER_SIZE_AUTO;
            config.isCtaBtnShow = true;
            config.ctaBgColor = Color.BLACK;
            config.ctaColor = Color.GREEN;
            config.titleColor = Color.WHITE;
            mNativeBannerView.setBannerConfig(config);
            // The width is fixed at 320 dp. At density 2.0 with the default height that is 640 ×
            // 120 px, placed by gravity rather than margins.
            FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(dip2px(mActivity, 320), dip2px(mActivity, nativeBannerHeight));
            bannerParams.gravity = mNativeBannerPosition | Gravity.CENTER_HORIZONTAL;
            mNativeBannerRootView.addView(mNativeBannerView, bannerParams);
            mNativeBannerView.setAdListener(new UpArpuNaitveBannerListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        Log.e(TAG, "UPSDK nativeBanner onAdLoaded start");
                        // The white background appears only after a successful load, so an
                        // unloaded banner keeps its default background.
                        mNativeBannerView.setBackgroundColor(Color.WHITE);
                        if (mBannerAdListener != null) {
                            mBannerAdListener.onAdLoaded();
                            Log.e(TAG, "UPSDK nativeBanner onAdLoaded end");
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onAdError(String error) {
                    Log.e(TAG, "UPSDK nativeBanner start onAdError:" + error);
                    if (mBannerAdListener != null) {
                        // Like the interstitial path, every banner error reaches the caller as
                        // code 0.
                        mBannerAdListener.onAdFailedToLoad(0);
                        Log.e(TAG, "UPSDK nativeBanner end");
                    }
                }

                @Override
                public void onAdClick(UpArpuAdInfo entity) {
                    Log.e(TAG, "UPSDK nativeBanner onAdClick start");
                    if (mBannerAdListener != null) {
                        mBannerAdListener.onClick("");
                        Log.e(TAG, "UPSDK nativeBanner onAdClick end");
                    }
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "UPSDK nativeBanner onAdClose start");
                    if (mBannerAdListener != null) {
                        mBannerAdListener.onAdClosed();
                        Log.e(TAG, "UPSDK nativeBanner onAdClose end");
                    }
                }

                @Override
                public void onAdShow(UpArpuAdInfo entity) {
                    Log.e(TAG, "UPSDK nativeBanner onAdShow start");
                    if (mBannerAdListener != null) {
                        mBannerAdListener.onAdOpened();
                        mBannerAdListener.onShowSuccess("");
                        Log.e(TAG, "UPSDK nativeBanner onAdShow end");
                    }
                }

                // Auto-refresh success and failure are only logged. The caller gets no second
                // onAdLoaded or onShowSuccess for refreshed ads.
                @Override
                public void onAutoRefresh(UpArpuAdInfo adInfo) {
                    Log.e(TAG, "UPSDK nativeBanner onAutoRefresh");
                }

                @Override
                public void onAutoRefreshFail(String error) {
                    Log.e(TAG, "UPSDK nativeBanner onAutoRefreshFail:" + error);
                }
            });
            mNativeBannerView.loadAd(null);
            Log.e(TAG, "UPSDK nativeBanner loadNativeBanner end");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Only visibility changes. The call does not check whether the banner has loaded.
     */
    @Override
    public void showBanner() {
        try {
            Log.e(TAG, "UPSDK nativeBanner showNativeBanner start");
            if (mNativeBannerView != null) {
                mNativeBannerView.setVisibility(View.VISIBLE);
                Log.e(TAG, "UPSDK nativeBanner showNativeBanner end");
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public void hideBanner(Activity activity) {
        try {
            Log.e(TAG, "UPSDK nativeBanner hideNativeBanner start");
            if (mNativeBannerView != null) {
                mNativeBannerView.setVisibility(View.GONE);
                Log.e(TAG, "UPSDK nativeBanner hideNativeBanner end");
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * The view is hidden first. The field is cleared only when it was attached and the root is
     * known; otherwise the hidden view stays referenced until the next loadBanner removes it.
     */
    @Override
    public void destroyBanner() {
        try {
            Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner start");
            if (mNativeBannerView != null) {
                mNativeBannerView.setVisibility(View.GONE);
                if (mNativeBannerView.getParent() != null && mNativeBannerRootView != null) {
                    mNativeBannerRootView.removeView(mNativeBannerView);
                    mNativeBannerView = null;
                    Log.e(TAG, "UpSDK nativeBanner destroyNativeBanner end");
                }
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public void setBannerListener(MyAdListener myAdListener) {
        mBannerAdListener = myAdListener;
    }

    /**
     * Any existing reward ad is destroyed first. Its attached listener goes with it, so
     * setRewardListener must follow.
     */
    @Override
    public void initReward(Activity activity, String unitid) {
        String rewardUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_REWARD_UNITID);
        Log.e(TAG, "UpSDK initReward rewardUnitId:" + rewardUnitId);
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestory();
            mRewardVideoAd = null;
        }
        mRewardVideoAd = new UpArpuRewardVideoAd(activity,rewardUnitId);
    }

    @Override
    public void loadReward(Activity activity,int orientation,String unitid, String pid) {
        Log.e(TAG, "UpSDK loadReward start");
        // Load and show both return early without a reward ad, which is the state before
        // initReward and after onDestory.
        if (mRewardVideoAd == null) {
            Log.e(TAG, "UpSDK mRewardVideoAd=null return");
            return;
        }
        mRewardVideoAd.load();
    }

    @Override
    public void showReward(Activity activity, String unitid) {
        Log.e(TAG, "UpSDK showReward start");
        if (mRewardVideoAd == null) {
            Log.e(TAG, "UpSDK mRewardVideoAd=null return");
            return;
        }
        mRewardVideoAd.show();
        Log.e(TAG, "UpSDK showReward end");
    }

    /**
     * The listener is attached only if initReward already ran, and it is captured by the SDK
     * callback rather than stored. mIsRewardSuccess carries the reward state between onReward and
     * the close callback.
     */
    @Override
    public void setRewardListener(final MyRewardListener myRewardAdListener) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdListener(new UpArpuRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.e(TAG, "UpSDK onRewardedVideoAdLoaded start");
                    if (myRewardAdListener != null) {
                        myRewardAdListener.onRewardedReadyAd();
                        Log.e(TAG, "UpSDK onRewardedVideoAdLoaded end");
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdFailed start error:" + adError.printStackTrace());
                    if (myRewardAdListener != null) {
                        // Load failures are forwarded with an empty reason string. The AdError
                        // text is logged only.
                        myRewardAdListener.onRewardedVideoAdFailedToLoad("");
                        Log.e(TAG, "UpSDK onRewardedVideoAdFailed end");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayStart(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayStart start");
                    if (myRewardAdListener != null) {
                        myRewardAdListener.onRewardedVideoStarted();
                        Log.e(TAG, "UpSDK onRewardedVideoAdPlayStart end");
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayEnd");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayFailed start error:" + adError.printStackTrace());
                    if (myRewardAdListener != null) {
                        // A playback failure sends open-failed and then closed at once, so the
                        // caller's close handling also runs for failed plays, without onRewarded.
                        myRewardAdListener.onRewardedVideoAdOpenFailed();
                        Log.e(TAG, "UpSDK onRewardedVideoAdPlayFailed end onRewardedVideoAdOpenFailed");
                    }

                    if (myRewardAdListener != null) {
                        myRewardAdListener.onRewardedVideoAdClosed();
                        Log.e(TAG, "UpSDK onRewardedVideoAdPlayFailed end onRewardedVideoAdClosed");
                    }
                }

                @Override
                public void onReward(UpArpuAdInfo upArpuAdInfo) {
                    // Only the flag is set. The caller is told at close, so a video closed before
                    // onReward fires pays nothing.
                    mIsRewardSuccess = true;
                    Log.e(TAG, "UpSDK onReward mIsRewardSuccess:" + mIsRewardSuccess);
                }

                @Override
                public void onRewardedVideoAdClosed(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdClosed mIsRewardSuccess:" + mIsRewardSuccess);
                    // onRewarded with REWARD_SUCCESS goes out immediately on close, ahead of the
                    // delayed closed and completed calls.
                    if (mIsRewardSuccess && myRewardAdListener != null) {
                        myRewardAdListener.onRewarded(REWARD_SUCCESS, "");
                        Log.e(TAG, "UpSDK onRewardedVideoAdClosed 处理激励 得到激励 ");
                    }
                    // After 500 ms on mHandler's thread the caller gets onRewardedVideoAdClosed
                    // and then onRewardedVideoCompleted. Both are sent whether or not a reward was
                    // earned.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myRewardAdListener != null) {
                                myRewardAdListener.onRewardedVideoAdClosed();
                                Log.e(TAG, "UpSDK onRewardedVideoAdClosed end");
                            }
                            if (myRewardAdListener != null) {
                                myRewardAdListener.onRewardedVideoCompleted();
                                Log.e(TAG, "UpSDK onRewardedVideoAdClosed onRewardedVideoCompleted end");
                            }
                            // Reset only inside the delayed task, so a new onReward arriving
                            // within those 500 ms would be cleared as well.
                            mIsRewardSuccess = false;
                        }
                    }, 500);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "UpSDK onRewardedVideoAdPlayClicked start");
                    if (myRewardAdListener != null) {
                        myRewardAdListener.onRewardedVideoClickAd();
                        Log.e(TAG, "UpSDK onRewardedVideoAdPlayClicked end");
                    }
                }
            });
        }
    }

    /**
     * False when no reward ad exists. Otherwise the SDK's isAdReady decides.
     */
    @Override
    public boolean isReady(String pid) {
        Log.e(TAG, "UPSDK isReady start mRewardVideoAd!=null" + (mRewardVideoAd!=null));
        boolean isReady = false;
        if (mRewardVideoAd != null) {
            isReady = mRewardVideoAd.isAdReady();
            Log.e(TAG, "UPSDK isReady:" + isReady);
        }
        return isReady;
    }

    /**
     * The reward and interstitial fields are cleared here, so their load and show calls do nothing
     * and isReady returns false until initReward or initInterstitial runs again.
     */
    @Override
    public void onDestory() {
        if (mInterstitialAd != null) {
            mInterstitialAd.onDestory();
            mInterstitialAd = null;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestory();
            mRewardVideoAd = null;
        }
    }

    /**
     * The activity argument is not used; the request is built with mActivity. The load callback
     * notifies the caller first and then fetches the ad. If getNativeAd returns null, the caller
     * has still seen onAdLoaded while mNativeAd is null and isReadyNative returns false.
     */
    @Override
    public void initNative(Activity activity, String unitid) {
        try {
            String nativeUnitid = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_NATIVE_UNITID);
            Log.e(TAG, "UPSDK initNative start unitid:" + nativeUnitid);
            mUpArpuNative = new UpArpuNative(mActivity, nativeUnitid, new UpArpuNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    try {
                        Log.e(TAG, "UPSDK onNativeAdLoaded");
                        if (mNativeListener != null) {
                            mNativeListener.onAdLoaded();
                        }
                        // Each successful load overwrites mNativeAd without destroying the
                        // previous one.
                        mNativeAd = mUpArpuNative.getNativeAd();
                        if (mNativeAd == null) {
                            Log.e(TAG, "UPSDK mNativeAd is null this placement no cache! return");
                            return;
                        }
                        // The event listener is attached to each fetched ad. Impressions map to
                        // opened plus show success, and clicks map to onClick with an empty
                        // string.
                        mNativeAd.setNativeEventListener(new UpArpuNativeEventListener() {
                            @Override
                            public void onAdImpressed(UpArpuNativeAdView view, UpArpuAdInfo entity) {
                                Log.e(TAG, "UPSDK showNative onAdImpressed");
                                if (mNativeListener != null) {
                                    mNativeListener.onAdOpened();
                                    mNativeListener.onShowSuccess("");
                                }
                            }

                            @Override
                            public void onAdClicked(UpArpuNativeAdView view, UpArpuAdInfo entity) {
                                //广告被点击
                                Log.e(TAG, "UPSDK showNative onAdClicked");
                                if (mNativeListener != null) {
                                    mNativeListener.onClick("");
                                }
                            }

                            @Override
                            public void onAdVideoStart(UpArpuNativeAdView view) {
                                //视频开始播放回调
                                Log.e(TAG, "UPSDK showNative onAdVideoStart");
                            }

                            @Override
                            public void onAdVideoEnd(UpArpuNativeAdView view) {
                                //视频播放结束回调
                                Log.e(TAG, "UPSDK showNative onAdVideoEnd");
                            }

                            @Override
                            public void onAdVideoProgress(UpArpuNativeAdView view, int progress) {
                                //视频播放进度回调
                                Log.e(TAG, "UPSDK showNative onAdVideoProgress");
                            }
                        });
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.e(TAG, "UPSDK onNativeAdLoadFail:" + adError.printStackTrace());
                    if (mNativeListener != null) {
                        // Native load failures also reach the caller as code 0.
                        mNativeListener.onAdFailedToLoad(0);
                    }
                }
            });

            //设置请求中GDT的广告类型为原生广告

            try {
                // The extras are set only when the named class can be found on the classpath. The
                // values are passed to setLocalExtra unchanged.
                boolean isGDTClassExists = CheckUtils.checkClassExist("com.uparpu.network.gdt.GDTUpArpuConst");
                if (isGDTClassExists) {
                    Map<String, Object> localExtra = new HashMap<>();
                    localExtra.put("gdtadtype", "3");
                    localExtra.put("gdtad_width", -1);
                    localExtra.put("gdtad_height", -1);
                    mUpArpuNative.setLocalExtra(localExtra);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            Log.e(TAG, "UPSDK initNative end");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void loadNative(String unitid) {
        Log.e(TAG, "UPSDK loadNative");
        if (mUpArpuNative != null) {
            // Nothing happens if initNative never ran or failed before mUpArpuNative was assigned.
            mUpArpuNative.makeAdRequest(null);
            Log.e(TAG, "UPSDK loadNative end");
        }
    }

    /**
     * The four values are pixels. The fractional part is cut off, so 600.7 becomes a width of
     * 600 px.
     */
    @Override
    public void showNative(float nativeLeft, float nativeTop, float nativeWidth, float nativeHeight) {
        try {
            Log.e(TAG, "UPSDK showNative start left:" + nativeLeft + " top:" + nativeTop + " width:" + nativeWidth + " height:" + nativeHeight);
            mNativeRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Any earlier ad view is removed even when mNativeAd turns out to be null below, so a
            // failed show still takes the old ad off the screen.
            if (mNativeRootView != null && mUpArpuNativeAdView != null) {
                if (mUpArpuNativeAdView.getParent() != null) {
                    mNativeRootView.removeView(mUpArpuNativeAdView);
                }
                mUpArpuNativeAdView = null;
            }
            mUpArpuNativeAdView = new UpArpuNativeAdView(mActivity);
            if (mNativeAd == null) {
                Log.e(TAG, "UPSDK showNative return nativeAd is null");
                return;
            }
            // Screen sizes are only logged. They do not bound or adjust the requested rectangle.
            int screenWidth = ScreenUtils.getScreenWidth(mActivity);
            int screenAllHeight = ScreenUtils.getScreenAllHeight(mActivity);

            int adWidth = (int) nativeWidth;
            int adHeight = (int) nativeHeight;
            int topMargin = (int) nativeTop;
            int leftMargin = (int) nativeLeft;
            Log.e(TAG, "UPSDK initNative adWidth:" + adWidth + "  adHeight:" + adHeight + "  screenWidth:" + screenWidth + "  screenAllHeight:" + screenAllHeight + "  topMargin:" + topMargin + "  leftMargin:" + leftMargin);
            // renderAdView fills the new view through the renderer, and prepare is then called on
            // the same view. Both happen before the view is attached.
            mUpArpuRender = new UpArpuRender(mActivity, adWidth, adHeight);
            mNativeAd.renderAdView(mUpArpuNativeAdView, mUpArpuRender);
            mNativeAd.prepare(mUpArpuNativeAdView);
            // Margins place the view absolutely in the content FrameLayout. Left 100.9 and top 200
            // with size 600 × 300 put a 600 × 300 px view at (100, 200).
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            mNativeRootView.addView(mUpArpuNativeAdView, layoutParams);
            Log.e(TAG, "UPSDK showNative success");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * INVISIBLE keeps the view attached and its space reserved. destroyNative uses GONE and
     * detaches it.
     */
    @Override
    public void hideNative() {
        try {
            Log.e(TAG, "UPSDK hideNative start");
            if (mUpArpuNativeAdView != null) {
                mUpArpuNativeAdView.setVisibility(View.INVISIBLE);
                Log.e(TAG, "UPSDK hideNative end");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * True whenever a NativeAd has been fetched and not destroyed since. No SDK readiness check is
     * made.
     */
    @Override
    public boolean isReadyNative() {
        try {
            Log.e(TAG, "UPSDK isReadyNative start");
            if (mNativeAd != null) {
                Log.e(TAG, "UPSDK isReadyNative end true");
                return true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        Log.e(TAG, "UPSDK isReadyNative end false");
        return false;
    }

    /**
     * Both the view and the ad are cleared. Afterwards isReadyNative is false, and loadNative must
     * succeed again before showNative draws anything.
     */
    @Override
    public void destroyNative() {
        try {
            Log.e(TAG, "UPSDK destroyNative start");
            if (mUpArpuNativeAdView != null) {
                mUpArpuNativeAdView.setVisibility(View.GONE);
                if (mUpArpuNativeAdView.getParent() != null && mNativeRootView != null) {
                    mNativeRootView.removeView(mUpArpuNativeAdView);
                }
                mUpArpuNativeAdView = null;
                Log.e(TAG, "UPSDK destroyNative end");
            }
            if (mNativeAd != null) {
                mNativeAd.destory();
                mNativeAd = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setNativeListener(MyAdListener myAdListener) {
        Log.e(TAG, "UPSDK setNativeListener");
        mNativeListener = myAdListener;
    }

    /**
     * This and the native-banner overrides after it do nothing. The native banner view here is
     * built by loadBanner instead.
     */
    @Override
    public void initNativeBanner(Activity activity, String unitId, int position) {
    }

    @Override
    public void loadNativeBanner(Activity activity, int orientation, String unitId, String layoutPath) {
    }

    @Override
    public void showNativeBanner() {
    }

    @Override
    public void hideNativeBanner(Activity activity) {

    }

    @Override
    public void destroyNativeBanner() {
    }

    @Override
    public void setNativeBannerListener(MyAdListener myAdListener) {
    }

    /**
     * Acts as a toggle. If the dialog is showing, the call removes it, destroys the exit ad and
     * returns, which fits a back-press handler. Otherwise it checks the ids, starts the ad
     * request, inflates and sizes the dialog, and adds it at once. The ad is filled into
     * fl_content when the load callback fires.
     */
    public void showExitAd(final Activity activity) {
        try {
            // The dialog counts as showing only when the view is attached and the root is known.
            if (mExitView != null && mExitView.getParent() != null && mExitNativeRootView != null) {
                mExitNativeRootView.removeView(mExitView);
                mExitView = null;
                if (mExitNativeAd != null) {
                    mExitNativeAd.destory();
                }
                Log.e(TAG, "当前在显示退出窗口,按返回键退出窗口");
                return;
            }
            mActivity = activity;
            String exitUnitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_EXIT_UNITID);
            String appId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(ContansKey.UP_AD_APPID);
            Log.e(TAG, "UPSDK showExitAd start unitid:" + exitUnitId + "  appId:" + appId);
            // With either configured id empty, no request is made and no dialog appears.
            if (TextUtils.isEmpty(exitUnitId) || TextUtils.isEmpty(appId)) {
                Log.e(TAG, "UPSDK showExitAd id为空 return");
                return;
            }

            mExitUpArpuNative = new UpArpuNative(activity, exitUnitId, new UpArpuNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    try {
                        Log.e(TAG, "UPSDK showExitAd onNativeAdLoaded");
                        // The previous exit ad is overwritten here without being destroyed first.
                        mExitNativeAd = mExitUpArpuNative.getNativeAd();
                        if (mExitNativeAd == null) {
                            Log.e(TAG, "UPSDK showExitAd nativeAd is null return");
                            return;
                        }
                        ExitUpArpuRender exitUpArpuRender = new ExitUpArpuRender(activity);
                        mExitNativeAd.renderAdView(mExitNativeAdView, exitUpArpuRender);
                        mExitNativeAd.prepare(mExitNativeAdView);

                        Log.e(TAG, "UPSDK showExitAd show success");
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // On a failed load the dialog stays up with its buttons and an unfilled
                    // fl_content.
                    Log.e(TAG, "UPSDK showExitAd onNativeAdLoadFail:" + adError.printStackTrace());

                }
            });

            // The map is always passed to setLocalExtra, empty when the class check fails or
            // throws.
            Map<String, Object> localExtra = new HashMap<>();
            try {
                boolean isGDTClassExists = CheckUtils.checkClassExist("com.uparpu.network.gdt.GDTUpArpuConst");
                Log.e(TAG, "UPSDK showExitAd gdtExit:" + isGDTClassExists);
                if (isGDTClassExists) {
                    localExtra.put("gdtadtype", "3");
                    localExtra.put("gdtad_width", -1);
                    localExtra.put("gdtad_height", -1);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            mExitUpArpuNative.setLocalExtra(localExtra);
            mExitUpArpuNative.makeAdRequest(null);

            // A fresh ad container is built on each call, after the request is started.
            mExitNativeAdView = new UpArpuNativeAdView(activity);
            mExitNativeRootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // Drops any dialog view left from an earlier call that did not pass the toggle check,
            // so only one dialog is ever added per call.
            if (mExitNativeRootView != null && mExitView != null) {
                if (mExitView.getParent() != null) {
                    mExitNativeRootView.removeView(mExitView);
                }
                mExitView = null;
            }

            int ori = activity.getResources().getConfiguration().orientation;
            // Every orientation other than landscape takes the portrait layout.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                mExitView = View.inflate(activity, R.layout.exit_layout_land, null);
                Log.e(TAG, "UPSDK 加载横屏布局");
            } else {
                mExitView = View.inflate(activity, R.layout.exit_layout_port, null);
                Log.e(TAG, "UPSDK 加载竖屏布局");
            }

            //初始化控件数据
            FrameLayout flAdContent = mExitView.findViewById(R.id.fl_content);
            TextView tvGameName = mExitView.findViewById(R.id.tv_gameName);
            String appName = CommonUtils.getAppName(activity);
            Log.e(TAG, "UPSDK showExitAd appName:" + appName);
            // The title keeps the layout's own text when the app name is null or empty.
            if (appName != null && !TextUtils.isEmpty(appName)) {
                tvGameName.setText(appName);
            }

            //计算广告View大小
            int adContentHeight = (int) (ScreenUtils.getScreenHeight(activity) * 0.3);
            Log.e(TAG, "UPSDK showExitAd adContentHeight:" + adContentHeight);
            if (adContentHeight <= 0) {
                adContentHeight = dip2px(activity, 250);
                Log.e(TAG, "UPSDK showExitAd adContentHeight <=0 取默认值:" + adContentHeight);
            }
            flAdContent.addView(mExitNativeAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The cast requires fl_content's parent to be a LinearLayout in both the portrait and
            // landscape layouts.
            LinearLayout.LayoutParams lpContent = (LinearLayout.LayoutParams) flAdContent.getLayoutParams();
            lpContent.height = adContentHeight;
            lpContent.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flAdContent.setLayoutParams(lpContent);

            TextView tvExit = mExitView.findViewById(R.id.tv_exit);
            tvExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "exit======");
                    // Exit removes the dialog and destroys the exit ad before finishing the
                    // activity. Continue does the same but keeps the activity.
                    destroyExitView();
                    activity.finish();
                }
            });

            TextView tvContinue = mExitView.findViewById(R.id.tv_continue);
            tvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e(TAG, "continue======");
                    destroyExitView();
                }
            });

            // Added last and full-size, so the dialog covers the existing content of the root.
            mExitNativeRootView.addView(mExitView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Log.e(TAG, "UPSDK showExitAd end");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Safe to call when no dialog is showing, since each step checks for null. mExitNativeAd is
     * destroyed but not cleared, so a later call destroys it again.
     */
    public void destroyExitView() {
        try {
            Log.e(TAG, "UPSDK destroyExitView start");
            if (mExitView != null && mExitView.getParent() != null && mExitNativeRootView != null) {
                mExitNativeRootView.removeView(mExitView);
                mExitView = null;
                Log.e(TAG, "UPSDK destroyExitView end");
            }

            if (mExitNativeAd != null) {
                mExitNativeAd.destory();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. 250 dp at density 2.625 gives
     * 656.25 + 0.5 = 656.75, which becomes 656 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
