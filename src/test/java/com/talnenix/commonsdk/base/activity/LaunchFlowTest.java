/*
 * Tests the launch flow through PermissionActivity with Robolectric. Each test resets the shared
 * singletons and may change config keys first. It then launches the activity, answers its
 * permission request, and checks where the flow went by looking at the next activity started. The
 * tests cover requesting both permissions, routing to SplashActivity or straight to the game,
 * picking the splash image from the image and orientation keys, ignoring a foreign request code,
 * staying on screen when the game class cannot be found, and forcing landscape orientation.
 */
package com.talnenix.commonsdk.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.talnenix.TestSupport;
import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.talnenix.TestSupport.config;
import static com.talnenix.TestSupport.idle;
import static com.talnenix.TestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * The order matters: the first test compares this array element by element with what the
     * activity requested.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * setup() runs create, start and resume, so the permission request has already been made when
     * this returns.
     */
    private static Activity launch() {
        return Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    /**
     * Answers the activity's last permission request with the same result for each permission.
     */
    private static void answer(Activity activity, int result) {
        // Reads the request the activity actually made, so its own request code and permission
        // list are sent back to it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Returns the drawable resource id the splash ImageView was last given, so tests can compare
     * it with R.drawable ids.
     */
    static int shownImage(Activity activity) {
        ImageView image = activity.findViewById(R.id.iv_splash);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void asksBothPermissionsThenOpensTheUpArpuSplash() {
        Activity activity = launch();

        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Nothing starts until the permission result arrives.
        assertNull(nextStarted(activity));

        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(SplashActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void talnenixSplashShowsTheImageThenOpensTheGameAfter1500ms() throws Exception {
        config(PermissionActivity.SPLASH_TYPE_KEY, PermissionActivity.SPLASH_TYPE_TALNENIX);
        Activity activity = launch();
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(R.drawable.talnenix_splash_inter_port, shownImage(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        // Idling 1499 ms and then 1 ms more pins the hand-off to the game at exactly 1500 ms after
        // the result.
        idle(1499);
        assertNull(nextStarted(activity));
        idle(1);
        assertEquals(TestSupport.GAME, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageIsDomesticOnlyForChinaAndLandscapeOnlyFor2() throws Exception {
        // Each row holds the image key, the orientation key and the expected drawable. China with
        // "2" gives the landscape China image, China with "1" gives portrait, and no image key
        // with "2" gives the international landscape image.
        String[][] cases = {
                {PermissionActivity.SPLASH_IMG_CHINA, "2", "" + R.drawable.talnenix_splash_cn_land},
                {PermissionActivity.SPLASH_IMG_CHINA, "1", "" + R.drawable.talnenix_splash_cn_port},
                {null, "2", "" + R.drawable.talnenix_splash_inter_land},
        };
        for (String[] c : cases) {
            // Config values live in the shared Properties object, so each case reloads the shipped
            // file first to avoid inheriting keys from the case before.
            TestSupport.reset();
            config(PermissionActivity.SPLASH_TYPE_KEY, PermissionActivity.SPLASH_TYPE_TALNENIX);
            config(PermissionActivity.SPLASH_IMG_KEY, c[0]);
            config(PermissionActivity.SPLASH_ORIENTATION_KEY, c[1]);
            Activity activity = launch();
            answer(activity, PackageManager.PERMISSION_GRANTED);
            assertEquals(Arrays.toString(c), Integer.parseInt(c[2]), shownImage(activity));
        }
    }

    @Test
    public void deniedPermissionsAndNoSplashTypeOpenTheGameAtOnce() throws Exception {
        // Removing the key, together with a denial, shows that the route goes straight to the game
        // and that a denial does not stop it.
        config(PermissionActivity.SPLASH_TYPE_KEY, null);
        Activity activity = launch();
        answer(activity, PackageManager.PERMISSION_DENIED);

        assertEquals(TestSupport.GAME, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultPaths() {
        // A result for another request code is not the helper's: nothing is routed.
        Activity activity = launch();
        // Any code other than the helper's makes requestPermissionsResult return false, so no
        // route is taken.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        assertNull(nextStarted(activity));

        // One of the two denied still routes.
        activity.onRequestPermissionsResult(10000, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED});
        assertEquals(SplashActivity.class.getName(), nextStarted(activity));

        // Both granted already: no request, routed at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity granted = launch();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(SplashActivity.class.getName(), nextStarted(granted));
    }

    @Test
    public void missingOrUnknownGameClassLeavesTheScreenOpen() throws Exception {
        config(PermissionActivity.SPLASH_TYPE_KEY, PermissionActivity.SPLASH_TYPE_NONE);
        // An unknown class name and a missing key, set to null, both leave the activity running
        // with nothing started.
        for (String name : new String[]{"no.such.GameActivity", null}) {
            config(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME, name);
            Activity activity = launch();
            answer(activity, PackageManager.PERMISSION_GRANTED);

            assertNull(nextStarted(activity));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void orientation2ForcesLandscapeOnResume() throws Exception {
        // Without the orientation key the requested orientation stays unspecified. With "2" it is
        // forced to landscape once the activity has resumed.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launch().getRequestedOrientation());

        config(PermissionActivity.SPLASH_ORIENTATION_KEY, "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch().getRequestedOrientation());
    }
}
