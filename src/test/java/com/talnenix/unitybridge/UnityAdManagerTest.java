/*
 * Checks UnityAdManager as Unity's scripts drive it, each test starting from TestSupport.reset()
 * and a freshly built UnityPlayerActivity as the game screen. The bridge is a singleton fetched
 * after the game activity is created, and it passes nothing to the core AdManager until init or a
 * listener setter has run. Results come back as strings logged through
 * UnityPlayer.UnitySendMessage, read with unityMessages() and compared in order. Ad views are
 * found as direct children of the activity's content root, and idle() lets the SDK callbacks
 * posted to the main looper run between steps.
 */
package com.talnenix.unitybridge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnenix.TestSupport;
import com.talnenix.commonsdk.base.utils.SpUtils;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.upsdkplugin.UpSDKADAdapter;
import com.unity3d.player.UnityPlayerActivity;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import static com.talnenix.TestSupport.config;
import static com.talnenix.TestSupport.contentRoot;
import static com.talnenix.TestSupport.idle;
import static com.talnenix.TestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bridge as Unity's scripts call it, with the game activity running.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityAdManagerTest {

    /**
     * Prefix of every expected message: the game object name followed by the dot that the
     * UnitySendMessage log puts before the method.
     */
    private static final String M = "TalneNixAdverManager.";

    private Activity game;
    private UnityAdManager ads;

    @Before
    public void setUp() throws Exception {
        // Reset first, so each test's exact message and log checks see only what that test caused.
        TestSupport.reset();
        // setup() runs onCreate, which makes this activity UnityPlayer.currentActivity; its
        // content root is where the tests look for ad views.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ads = UnityAdManager.getInstance();
    }

    /**
     * Prefixes each name with M, e.g. "setBannerListener_onClick()" becomes
     * "TalneNixAdverManager.setBannerListener_onClick()", keeping the given order for list
     * equality.
     */
    private static List<String> messages(String... names) {
        String[] full = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            full[i] = M + names[i];
        }
        return Arrays.asList(full);
    }

    /**
     * Returns the first direct child of root that is an instance of type, or null; it does not
     * search deeper, so it finds only views added straight to the content root.
     */
    static <T extends View> T find(ViewGroup root, Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * Converts through the adapter's own dip2px, so expected sizes use the same rounding as the
     * code under test.
     */
    private static int dp(Activity activity, float dp) {
        return UpSDKADAdapter.dip2px(activity, dp);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void initAsksForGdprOncePerInstallForEuTraffic() {
        // The de-rDE qualifier puts the locale's country in the EU set, and the consent request is
        // logged under "UpArpuSDK"; one log after two inits shows the stored show_gdpr flag stops
        // the second request.
        ads.init("demo_app_id");
        ads.init("demo_app_id");

        assertEquals(1, ShadowLog.getLogsForTag("UpArpuSDK").size());
        assertTrue(SpUtils.getBooleanValueFromSP(game, "show_gdpr", false));
    }

    @Test
    public void initAsksNoGdprOutsideTheEu() {
        // The default locale's country is outside the EU set, so nothing is logged and show_gdpr
        // keeps its false default.
        ads.init("demo_app_id");

        assertTrue(ShadowLog.getLogsForTag("UpArpuSDK").isEmpty());
        assertFalse(SpUtils.getBooleanValueFromSP(game, "show_gdpr", false));
    }

    @Test
    public void bannerIsPlacedHiddenThenShownHiddenAndDestroyed() {
        ads.init("demo_app_id");
        ads.initBanner("", Gravity.BOTTOM);
        ads.setBannerListener();
        ads.loadBanner(0, "", "");

        // The banner is on the content root right after loadBanner, before any idle: 320x50 dp,
        // centred horizontally at the requested edge, and GONE until showBanner.
        UpArpuNativeBannerView banner = find(contentRoot(game), UpArpuNativeBannerView.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(dp(game, 320), params.width);
        assertEquals(dp(game, 50), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.GONE, banner.getVisibility());

        // The posted load callback runs here; opened and show success are reported along with the
        // load, before showBanner is called.
        idle(10);
        assertEquals(messages("setBannerListener_onAdLoaded()", "setBannerListener_onAdOpened()",
                "setBannerListener_onShowSuccess()"), unityMessages());
        ads.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ads.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // destroyBanner detaches the view from its parent rather than only hiding it.
        ads.destroyBanner();
        assertNull(banner.getParent());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        ads.init("demo_app_id");
        ads.initInterstitial("");
        ads.setInterstitialListener();
        ads.loadInterstitial("");
        idle(10);
        // The show needs the posted load to have run first, since the interstitial only shows once
        // marked loaded.
        ads.showInterstitial(0, "");
        idle(10);

        assertEquals(messages("setInterstitialListener_onAdLoaded()", "setInterstitialListener_onAdOpened()",
                "setInterstitialListener_onShowSuccess()", "setInterstitialListener_onAdClosed()"), unityMessages());

        // closeInterstitial tears the ad down: a later load reports nothing, even with the
        // listener set again, until initInterstitial runs again.
        ads.closeInterstitial();
        ads.setInterstitialListener();
        ads.loadInterstitial("");
        idle(10);
        // Still only the four messages from the first show: the reload reported nothing.
        assertEquals(4, unityMessages().size());
    }

    @Test
    public void rewardIsReportedThenClosedAndCompleted500msLater() {
        ads.init("demo_app_id");
        ads.initReward("");
        ads.setRewardListener();
        // Not ready before a load; ready only after the posted load callback has run.
        assertFalse(ads.isReady(""));
        ads.loadReward(0, "demo_app_id", "");
        idle(10);
        assertTrue(ads.isReady(""));

        ads.showReward("");
        idle(10);
        // Showing consumes the loaded video, so isReady turns false.
        assertFalse(ads.isReady(""));
        assertEquals(messages("setRewardListener_onRewardedVideoAdLoaded()", "setRewardListener_onRewardedVideoStarted()",
                "setRewardListener_onRewarded(1)"), unityMessages());
        // Close and completed come 500 ms after the show, so they appear only after this idle, at
        // indexes 3 and 4.
        idle(500);
        assertEquals(messages("setRewardListener_onRewardedVideoAdClosed()", "setRewardListener_onRewardedVideoCompleted()"),
                unityMessages().subList(3, 5));

        // After destroyReward nothing loads until initReward runs again.
        ads.destroyReward();
        ads.loadReward(0, "demo_app_id", "");
        idle(10);
        assertFalse(ads.isReady(""));
    }

    @Test
    public void nativeIsShownAtItsPlaceHiddenAndDestroyed() {
        ads.init("demo_app_id");
        ads.setNativeListener();
        ads.initNative();
        // initNative alone does not make an ad ready; the load answers later on the looper.
        assertFalse(ads.isReadyNative());
        ads.loadNative();
        idle(10);
        assertTrue(ads.isReadyNative());

        // Arguments are x, y, width, height; the next checks read them back as width 300, height
        // 150, left margin 10, top margin 20.
        ads.showNative(10, 20, 300, 150);
        idle(10);
        UpArpuNativeAdView view = find(contentRoot(game), UpArpuNativeAdView.class);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(300, 150, 10, 20), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        // The ad view holds one child, the rendered ad layout, whose first child shows the ad's
        // title.
        ViewGroup ad = (ViewGroup) view.getChildAt(0);
        assertEquals("Sample ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(messages("setNativeListener_onAdLoaded()", "setNativeListener_onAdOpened()",
                "setNativeListener_onShowSuccess()"), unityMessages());

        // Native hiding uses INVISIBLE, unlike the banner's GONE, so the view keeps its place in
        // layout.
        ads.hideNative();
        assertEquals(View.INVISIBLE, view.getVisibility());
        ads.destroyNative();
        assertNull(view.getParent());
        assertFalse(ads.isReadyNative());
        // After destroyNative no ad is ready, so showing again adds no view.
        ads.showNative(10, 20, 300, 150);
        assertNull(find(contentRoot(game), UpArpuNativeAdView.class));
    }

    @Test
    public void failuresAndClicksReachUnityUnderTheirNames() throws Exception {
        ads.init("demo_app_id");
        ads.initBanner("", Gravity.TOP);
        ads.setBannerListener();
        ads.loadBanner(0, "", "");
        ads.setNativeListener();
        ads.initNative();
        ads.loadNative();
        idle(10);
        ads.showNative(0, 0, 300, 150);
        idle(10);
        // Clicks on each placed view reach Unity under that view's listener prefix.
        find(contentRoot(game), UpArpuNativeBannerView.class).performClick();
        find(contentRoot(game), UpArpuNativeAdView.class).performClick();
        assertTrue(unityMessages().containsAll(messages("setBannerListener_onClick()", "setNativeListener_onClick()")));

        // Clearing the logs leaves, for the next assertion, only the messages from the failing
        // loads below.
        ShadowLog.clear();
        // Emptying every configured unit id makes each load fail even though the calls pass the
        // same empty ids as before.
        for (String key : new String[]{"upsdk_ad_banner_unitid", "upsdk_ad_inters_unitid", "upsdk_ad_reward_unitid", "upsdk_ad_native_unitid"}) {
            config(key, "");
        }
        ads.loadBanner(0, "", "");
        ads.initInterstitial("");
        ads.setInterstitialListener();
        ads.loadInterstitial("");
        ads.initReward("");
        ads.setRewardListener();
        ads.loadReward(0, "demo_app_id", "");
        ads.initNative();
        ads.loadNative();
        idle(10);
        // Every failure message carries 0 except the reward one, which carries nothing.
        assertEquals(messages("setBannerListener_onAdFailedToLoad(0)", "setInterstitialListener_onAdFailedToLoad(0)",
                "setRewardListener_onRewardedVideoAdFailedToLoad()", "setNativeListener_onAdFailedToLoad(0)"), unityMessages());
    }

    @Test
    public void nothingReachesTheCoreBeforeInitOrAListenerSetter() {
        // The core holds a ready reward video and native ad, loaded through it directly.
        AdManager core = AdManager.getInstance();
        // Loading through the core directly, without the bridge, gives the core a ready reward
        // video and native ad.
        core.init(game, "demo_app_id");
        core.initReward(game, "");
        core.loadReward(game, 0, "", "");
        core.initNative(game, "");
        core.loadNative(game, "");
        idle(10);
        assertTrue(core.isReady(game, "") && core.isReadyNative(game));

        // Even so the bridge reports neither as ready and places no views, as neither its init nor
        // a listener setter has run.
        assertFalse(ads.isReady(""));
        assertFalse(ads.isReadyNative());
        ads.initBanner("", Gravity.BOTTOM);
        ads.loadBanner(0, "", "");
        ads.showNative(0, 0, 300, 150);
        assertNull(find(contentRoot(game), UpArpuNativeBannerView.class));
        assertNull(find(contentRoot(game), UpArpuNativeAdView.class));

        // A listener setter alone opens the bridge: isReady now passes through to the core's ready
        // reward.
        ads.setBannerListener();
        assertTrue(ads.isReady(""));
    }
}
