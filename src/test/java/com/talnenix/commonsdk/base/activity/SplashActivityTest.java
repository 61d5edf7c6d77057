/*
 * Tests SplashActivity's timing with Robolectric by moving the main looper's clock forward by set
 * amounts. After setup the ad has loaded: the image is hidden and the ad views sit in the splash
 * container. The game normally opens when the time runs out, about 3000 ms. Skip opens it at once.
 * A failed load leaves at the first check, about 1500 ms. A click on the ad holds the exit until
 * the user returns from the ad's page, or until the time runs out if the page has already closed
 * or never opened.
 */
package com.talnenix.commonsdk.base.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talnenix.TestSupport;
import com.talnenix.commonsdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.talnenix.TestSupport.config;
import static com.talnenix.TestSupport.idle;
import static com.talnenix.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ActivityController<SplashActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private void start() {
        // The controller is kept so that the later tests can pause, stop, restart and resume the
        // same activity.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = controller.get();
    }

    private ViewGroup adContainer() {
        return activity.findViewById(R.id.fl_splash);
    }

    @Test
    public void imageGivesWayToTheAdThenTimeOverOpensTheGame() {
        start();
        // setup() already ran the ad's load, so the image is hidden again.
        assertEquals(R.drawable.talnenix_splash_inter_port, LaunchFlowTest.shownImage(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertTrue(adContainer().getChildCount() > 0);
        // 2800 ms plus the roughly 30 ms of setup is still short of the limit. 300 ms more passes
        // it, so the hand-off falls between about 2830 and 3130 ms.
        idle(2800);
        assertNull(nextStarted(activity));
        idle(300);
        assertEquals(TestSupport.GAME, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensTheGameAtOnce() {
        start();
        ViewGroup container = adContainer();
        // The last child of the container is taken as the skip control, and clicking it starts the
        // game without waiting.
        container.getChildAt(container.getChildCount() - 1).performClick();

        assertEquals(TestSupport.GAME, nextStarted(activity));
    }

    @Test
    public void failedLoadLeavesAtTheFirstCheck() throws Exception {
        // Removing the splash unit id makes the ad load fail. The test then checks the early-exit
        // timing.
        config("upsdk_ad_native_splash_unitid", null);
        start();
        // Robolectric's setup() itself moves the clock on by some 30 ms.
        idle(1400);
        // 1400 ms plus setup's clock move is still before the first check. 100 ms more crosses it
        // at about 1500 ms.
        assertNull(nextStarted(activity));
        idle(100);
        assertEquals(TestSupport.GAME, nextStarted(activity));
    }

    @Test
    public void clickedAdLeavesOnReturnFromItsPage() {
        start();
        // The first child is the ad view itself. Pausing and stopping afterwards plays out leaving
        // the app for the ad's page.
        adContainer().getChildAt(0).performClick();
        controller.pause().stop();
        idle(3000);
        // Time runs out while the page is open, but nothing starts until the activity comes back.
        assertNull(nextStarted(activity));

        controller.restart().resume();
        assertEquals(TestSupport.GAME, nextStarted(activity));
    }

    @Test
    public void clickedAdPageClosedBeforeTimeOverLeavesAtTimeOver() {
        start();
        adContainer().getChildAt(0).performClick();
        controller.pause().stop();
        idle(1000);
        controller.restart().resume();
        // The return comes at about 1000 ms, before time is out, so there is no exit yet. The game
        // opens only once the full time has passed.
        assertNull(nextStarted(activity));
        idle(2000);
        assertEquals(TestSupport.GAME, nextStarted(activity));
    }

    @Test
    public void clickedAdWithNoPageLeavesAtTimeOver() {
        start();
        adContainer().getChildAt(0).performClick();
        // Without a pause and stop, the click alone does not hold the exit. The time-out opens the
        // game as usual.
        idle(3000);
        assertEquals(TestSupport.GAME, nextStarted(activity));
    }
}
