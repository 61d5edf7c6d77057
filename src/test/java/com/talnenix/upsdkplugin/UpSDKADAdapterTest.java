/*
 * Tests UpSDKADAdapter directly on a freshly built UnityPlayerActivity, after initAd with the demo
 * app id in setUp. The exit-ad overlay is taken as the last child of the activity's content root
 * and counts as shown only while R.id.tv_exit can be found there; configuration keys are changed
 * with config() before the call that reads them. Two tests fetch the SDK listener that the core
 * AdManager's adapter set on its ad and fire its callbacks by hand, checking the order of messages
 * Unity receives.
 */
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnenix.TestSupport;
import com.talnenix.commonsdk.base.utils.ScreenUtils;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.unitybridge.UnityAdManager;
import com.talnenix.upsdkplugin.base.ContansKey;
import com.unity3d.player.UnityPlayerActivity;
import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.interstitial.api.UpArpuInterstitialListener;
import com.uparpu.nativead.api.UpArpuNativeAdView;
import com.uparpu.nativead.banner.api.UpArpuNativeBannerView;
import com.uparpu.rewardvideo.api.UpArpuRewardVideoListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static com.talnenix.TestSupport.config;
import static com.talnenix.TestSupport.contentRoot;
import static com.talnenix.TestSupport.idle;
import static com.talnenix.TestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpSDKADAdapterTest {

    private Activity game;
    private UpSDKADAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        adapter = new UpSDKADAdapter();
        // initAd runs before every test, so each test starts with the SDK set up for the app id.
        adapter.initAd(game, "demo_app_id");
    }

    private View lastInContentRoot() {
        ViewGroup root = contentRoot(game);
        // The newest view added to the content root; the exit overlay and a loaded banner are each
        // appended there.
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * The exit overlay, or null when none is shown.
     */
    private View exitView() {
        // tv_exit exists only in the overlay layout, so finding it means the overlay is up, and
        // the overlay is then taken as the last child.
        return contentRoot(game).findViewById(R.id.tv_exit) == null ? null : lastInContentRoot();
    }

    /**
     * The SDK listener that the core's adapter set on its ad held in the given field.
     */
    private static Object sdkListener(String adField) throws Exception {
        // Follows the AdManager singleton to its mAdapter, then to the named ad field, then to
        // that ad's mListener.
        return TestSupport.get(TestSupport.get(TestSupport.get(AdManager.getInstance(), "mAdapter"), adField), "mListener");
    }

    private UpArpuNativeBannerView loadBanner() {
        // Returns the view this load appended, which is the content root's last child.
        adapter.loadBanner(game, 0, "", "");
        return (UpArpuNativeBannerView) lastInContentRoot();
    }

    @Test
    public void exitAdShowsTheAppNameAndTheAdAndContinueClosesIt() {
        adapter.showExitAd(game);
        // The native ad in the overlay is filled by a posted callback, so the idle comes before
        // reading it.
        idle(10);

        View exit = exitView();
        assertEquals("Unity Game", ((TextView) exit.findViewById(R.id.tv_gameName)).getText().toString());
        ViewGroup adArea = exit.findViewById(R.id.fl_content);
        // The ad area is 30 percent of screen height, truncated to int; e.g. a height of 800 px
        // gives 240.
        assertEquals((int) (ScreenUtils.getScreenHeight(game) * 0.3), adArea.getLayoutParams().height);
        ViewGroup ad = (ViewGroup) ((UpArpuNativeAdView) adArea.getChildAt(0)).getChildAt(0);
        assertEquals("Sample ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // In portrait the exit button sits in a LinearLayout; the land test checks that layout is
        // horizontal there.
        assertTrue(exit.findViewById(R.id.tv_exit).getParent() instanceof LinearLayout);

        // Continue removes the overlay but leaves the activity running.
        exit.findViewById(R.id.tv_continue).performClick();
        assertNull(exitView());
        assertFalse(game.isFinishing());
    }

    @Test
    public void exitAdClosesOnASecondCallAndExitFinishes() {
        adapter.showExitAd(game);
        // A second showExitAd while the overlay is up closes it instead of adding another.
        adapter.showExitAd(game);
        assertNull(exitView());

        adapter.showExitAd(game);
        // Exit removes the overlay and also finishes the activity.
        exitView().findViewById(R.id.tv_exit).performClick();
        assertNull(exitView());
        assertTrue(game.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void exitAdUsesTheLandLayoutInLandscape() {
        // The land qualifier makes Android pick the layout-land variant of the overlay.
        adapter.showExitAd(game);

        LinearLayout buttons = (LinearLayout) exitView().findViewById(R.id.tv_exit).getParent();
        assertEquals(LinearLayout.HORIZONTAL, buttons.getOrientation());
    }

    @Test
    public void exitAdNeedsTheExitUnitIdAndTheAppId() throws Exception {
        // An empty exit unit id, or a null app id with the unit id set, leaves the overlay
        // unshown.
        config(ContansKey.UP_AD_EXIT_UNITID, "");
        adapter.showExitAd(game);
        assertNull(exitView());

        config(ContansKey.UP_AD_EXIT_UNITID, "demo_exit_unit");
        config(ContansKey.UP_AD_APPID, null);
        adapter.showExitAd(game);
        assertNull(exitView());
    }

    @Test
    public void bannerHeightFallsBackTo60dpForEmptyNonPositiveOrBadValues() throws Exception {
        // Empty, zero and a non-number all fall back to 60 dp; the value is the assertion message,
        // so a failure names it.
        for (String height : new String[]{"", "0", "abc"}) {
            config(ContansKey.UP_AD_NATIVE_BANNER_HEIGHT, height);
            assertEquals(height, UpSDKADAdapter.dip2px(game, 60), loadBanner().getLayoutParams().height);
        }
    }

    @Test
    public void bannerAlignIsKeptBeforeLoadAndAppliedToTheLoadedBanner() {
        // Alignment set before any banner exists is kept for the placed banner; set afterwards, it
        // changes the placed banner's gravity at once.
        adapter.setBannerAlign(Gravity.TOP);
        UpArpuNativeBannerView banner = loadBanner();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        adapter.setBannerAlign(Gravity.BOTTOM);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void reInitAndReloadDropTheOldAd() {
        // A second load removes the earlier banner view before adding the new one.
        UpArpuNativeBannerView first = loadBanner();
        UpArpuNativeBannerView second = loadBanner();
        assertNull(first.getParent());
        assertNotNull(second.getParent());

        adapter.initReward(game, "");
        adapter.loadReward(game, 0, "", "");
        idle(10);
        assertTrue(adapter.isReady(""));
        // A second initReward drops the loaded video, so isReady goes back to false.
        adapter.initReward(game, "");
        assertFalse(adapter.isReady(""));
    }

    @Test
    public void rewardIsReportedOnlyAfterOnReward() throws Exception {
        UnityAdManager ads = UnityAdManager.getInstance();
        ads.init("demo_app_id");
        ads.initReward("");
        ads.setRewardListener();
        // Holding the SDK's listener lets the test fire callbacks in orders a normal show does not
        // produce.
        UpArpuRewardVideoListener sdk = (UpArpuRewardVideoListener) sdkListener("mRewardVideoAd");
        UpArpuAdInfo info = new UpArpuAdInfo();
        String m = "TalneNixAdverManager.setRewardListener_";

        // A close without onReward reports closed, then completed after 500 ms, and no onRewarded.
        sdk.onRewardedVideoAdClosed(info);
        idle(500);
        // A play failure reports open-failed, followed at once by closed.
        sdk.onRewardedVideoAdPlayFailed(new AdError("no video"), info);
        assertEquals(Arrays.asList(m + "onRewardedVideoAdClosed()", m + "onRewardedVideoCompleted()",
                m + "onRewardedVideoAdOpenFailed()", m + "onRewardedVideoAdClosed()"), unityMessages());

        // onReward is reported at index 4, ahead of the close that follows it.
        sdk.onReward(info);
        sdk.onRewardedVideoAdClosed(info);
        assertEquals(m + "onRewarded(1)", unityMessages().get(4));
        idle(500);
        // The reward is reported once: a later close without a new onReward does not report it
        // again.
        sdk.onRewardedVideoAdClosed(info);
        assertFalse(unityMessages().subList(5, unityMessages().size()).contains(m + "onRewarded(1)"));
    }

    @Test
    public void videoInterstitialReportsOpenAndShowSuccessOncePerShow() throws Exception {
        UnityAdManager ads = UnityAdManager.getInstance();
        ads.init("demo_app_id");
        ads.initInterstitial("");
        ads.setInterstitialListener();
        UpArpuInterstitialListener sdk = (UpArpuInterstitialListener) sdkListener("mInterstitialAd");
        String m = "TalneNixAdverManager.setInterstitialListener_";
        List<String> shown = Arrays.asList(m + "onAdOpened()", m + "onShowSuccess()");

        // Two shows with show and video-start callbacks in opposite orders; each must yield opened
        // and show success once, whichever arrives first.
        ads.showInterstitial(0, "");
        sdk.onInterstitialAdShow(new UpArpuAdInfo());
        sdk.onInterstitialAdVideoStart();
        assertEquals(shown, unityMessages());

        ads.showInterstitial(0, "");
        sdk.onInterstitialAdVideoStart();
        sdk.onInterstitialAdShow(new UpArpuAdInfo());
        // The second show's messages, from index 2 on, are the same pair with nothing extra.
        assertEquals(shown, unityMessages().subList(2, unityMessages().size()));
    }
}
