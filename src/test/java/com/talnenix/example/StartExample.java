/*
 * Drives the app's launch flow and then the Unity ad bridge under Robolectric, printing each step
 * instead of asserting. It builds the launcher screen, answers its permission request with a
 * grant, then follows each activity the current screen starts until the Unity game activity is up
 * or 10000 ms pass with nothing started. With the game screen running, it calls the UnityAdManager
 * singleton in the order Unity's scripts would: init first, then for each ad kind init, listener,
 * load and show, idling so posted callbacks can run. It ends by printing the messages logged under
 * the "Unity" tag.
 */
package com.talnenix.example;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Gravity;

import com.talnenix.commonsdk.base.activity.PermissionActivity;
import com.talnenix.unitybridge.UnityAdManager;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static com.talnenix.TestSupport.idle;
import static com.talnenix.TestSupport.nextStarted;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start example, not a test: Robolectric plays Android and this class plays Unity's scripts.
 * Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        System.out.println("== Launch flow ==");
        // setup() runs the screen through create, start and resume, so a permission request made
        // in those steps is recorded by its shadow.
        Activity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        // Null when the screen asked for no permission; the flow then goes straight to following
        // started activities.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            System.out.println("asked for: " + String.join(", ", request.requestedPermissions));
            // Granting at the application shadow as well makes permission checks made after the
            // callback agree with the granted result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // One PERMISSION_GRANTED per requested name, in the same length and order as the
            // names, as onRequestPermissionsResult expects.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // waited counts idle time since the last screen started and is reset on each start, so the
        // loop ends only at the game activity or after 20 idles of 500 ms with no new start.
        for (int waited = 0; !(screen instanceof UnityPlayerActivity) && waited < 10000; ) {
            // Null when no started activity is pending; otherwise a class name, loaded below with
            // Class.forName.
            String next = nextStarted(screen);
            if (next == null) {
                idle(500);
                waited += 500;
                continue;
            }
            // The next screen is built fresh from its class name; a class that is not an Activity
            // fails here with ClassCastException from asSubclass.
            screen = Robolectric.buildActivity(Class.forName(next).asSubclass(Activity.class)).setup().get();
            // The time shown is how long the previous screen idled before starting this one.
            System.out.println("screen: " + screen.getClass().getName() + " (after " + waited + " ms)");
            waited = 0;
        }

        System.out.println("== Unity's calls ==");
        UnityAdManager ads = UnityAdManager.getInstance();
        ads.init("demo_app_id");
        // Empty strings are passed as Unity's scripts pass them; the tests show loads still
        // succeed with them while the configured unit ids are set.
        ads.initBanner("", Gravity.BOTTOM);
        ads.setBannerListener();
        ads.loadBanner(0, "", "");
        // Load callbacks are posted to the main looper, so this idle lets them reach Unity before
        // the show.
        idle(100);
        ads.showBanner();

        ads.initInterstitial("");
        ads.setInterstitialListener();
        ads.loadInterstitial("");
        idle(100);
        ads.showInterstitial(0, "");
        idle(100);

        ads.initReward("");
        ads.setRewardListener();
        ads.loadReward(0, "demo_app_id", "");
        idle(100);
        System.out.println("isReady: " + ads.isReady(""));
        ads.showReward("");
        // 600 ms covers the close and completed reports that follow the reward 500 ms after the
        // show.
        idle(600);

        ads.setNativeListener();
        ads.initNative();
        ads.loadNative();
        idle(100);
        System.out.println("isReadyNative: " + ads.isReadyNative());
        // x, y, width, height; the tests show these become the ad view's left and top margins and
        // its width and height.
        ads.showNative(0, 0, 600, 300);
        idle(100);

        System.out.println("== Messages that reached UnityPlayer.UnitySendMessage ==");
        // Each UnitySendMessage call is logged under this tag as object.method(message), so this
        // lists everything the bridge told the game.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(item.msg);
        }
    }
}
