/*
 * Runs the first launch screen. onCreate loads the properties and starts a permission request
 * through PermissionHelper, which reports back through this activity's PermissionInterface
 * methods. The success and failure callbacks both call goNextActivity, so the outcome of the
 * request never blocks the launch. goNextActivity reads the splash type and then hands off to
 * SplashActivity, shows the bundled image on a timer, or opens the game class named in the
 * properties. The properties singleton is shared with SplashActivity, which reads the same
 * orientation and image keys. Each hand-off calls finish, so this screen cannot be returned to.
 */
package com.talnenix.commonsdk.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.game.plugin.protocol;
import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;
import com.talnenix.commonsdk.base.utils.CheckUtils;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.commonsdk.base.utils.permission.PermissionHelper;
import com.talnenix.commonsdk.base.utils.permission.PermissionInterface;

import utils.gamebox.req.ProtocolBase;

/**
 * First screen of the launch flow. It asks for two permissions, then routes by splash_type_key
 * whether they are granted or not. "splash_uparpu" opens SplashActivity, or the game if the
 * adapter class is absent. "splash_talnenix" shows the bundled image for 1500 ms and then opens the
 * game. Any other value, including splash_talnenix_china, splash_none or a missing key, opens the
 * game at once.
 */
public class PermissionActivity extends Activity implements PermissionInterface {

    private static final String TAG = "PermissionActivity";

    /**
     * 启动图的type
     */
    public static final String SPLASH_TYPE_KEY = "splash_type_key";

    /**
     * 启动图的图片，国内版或者国际版
     */
    public static final String SPLASH_IMG_KEY = "splash_img_key";

    /**
     * 启动图 横竖屏 orientation
     */
    public static final String SPLASH_ORIENTATION_KEY = "splash_orientation_key";

    /**
     * splash type 自带的启动图
     */
    public static final String SPLASH_TYPE_TALNENIX = "splash_talnenix";

    /**
     * splash type 自带的国内版启动图
     */
    public static final String SPLASH_TYPE_TALNENIX_CHINA = "splash_talnenix_china";

    /**
     * splash type upsdk的启动图
     */
    public static final String SPLASH_TYPE_UPARPU = "splash_uparpu";

    /**
     * splash type 无
     */
    public static final String SPLASH_TYPE_NONE = "splash_none";

    /**
     * 自带启动图国内版
     */
    public static final String SPLASH_IMG_CHINA = "splash_img_china";

    /**
     * 自带启动图国际版
     */
    public static final String SPLASH_IMG_INTERNATIONAL = "splash_img_international";

    /**
     * 横屏
     */
    public static final String SPLASH_ORIENTATION_LANDSCAPE = "2";

    /**
     * 自带启动图展示时间，之后跳到主页面
     */
    private static final long SPLASH_TALNENIX_DELAY_TIME = 1500;

    /**
     * Fully qualified name probed by CheckUtils.checkClassExist in goNextActivity; the uparpu
     * splash is used only when this class is present in the app.
     */
    private static final String UPSDK_AD_ADAPTER_CLASS = "com.talnenix.upsdkplugin.UpSDKADAdapter";

    private PermissionHelper mPermissionHelper;

    /**
     * Created while the activity is constructed, so it posts to that thread's Looper, normally the
     * main thread, where the delayed splash callback may start activities.
     */
    private Handler mHandler = new Handler();

    /**
     * Landscape only when equal to SPLASH_ORIENTATION_LANDSCAPE; any other value, or null, picks
     * the portrait image and leaves the requested orientation alone.
     */
    private String mOrientation;
    private String mSplashType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(PermissionActivity.this);

        super.onCreate(savedInstanceState);
        try {
            TalnenixPropertiesUtils.getInstance().initProperties(this);
            mOrientation = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(SPLASH_ORIENTATION_KEY);
            // The helper gets this activity as both host and PermissionInterface, so its result
            // later arrives in requestPermissionsSuccess or requestPermissionsFail. Properties are
            // loaded first because later reads depend on them.
            mPermissionHelper = new PermissionHelper(this, this);
            mPermissionHelper.requestPermissions();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Reloaded on each resume, and goNextActivity uses this mOrientation when it picks the
            // bundled image.
            TalnenixPropertiesUtils.getInstance().initProperties(this);
            mOrientation = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(SPLASH_ORIENTATION_KEY);
            Log.e(TAG, "PermissionActivity onResume mOrientation:" + mOrientation);
            // Only forces landscape, never portrait; the second check avoids requesting the same
            // orientation again on every resume.
            if (SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation) &&
                    getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results the helper does not claim fall through to the framework's default handling.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code handed to PermissionHelper through PermissionInterface.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //需要请求的所有权限
        String[] permissions = new String[2];
        // Both are runtime permissions that the system asks the user for on Android 6.0 and later.
        permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        permissions[1] = Manifest.permission.READ_PHONE_STATE;
        return permissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        //权限请求用户已经全部允许
        goNextActivity();
    }

    @Override
    public void requestPermissionsFail() {
        //权限请求不被用户允许，仍然继续
        goNextActivity();
    }

    private void goNextActivity() {
        try {
            // Compared with equals on the constants, so a null value from a missing key reaches
            // the last branch without an exception.
            mSplashType = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(SPLASH_TYPE_KEY);
            Log.e(TAG, "PermissionActivity goNextActivity splash type:" + mSplashType + "  mOrientation:" + mOrientation);
            if (SPLASH_TYPE_UPARPU.equals(mSplashType)) {
                Log.e(TAG, "PermissionActivity 显示uparpu的 splash");

                boolean hasAddUparpu = CheckUtils.checkClassExist(UPSDK_AD_ADAPTER_CLASS);
                if (hasAddUparpu) {
                    Log.e(TAG, "PermissionActivity 打开uparpu splash hasAddUparpu:" + hasAddUparpu);
                    goToSplashActivity();
                } else {
                    Log.e(TAG, "PermissionActivity 没有集成uparpu 打开mainactivity hasAddUparpu:" + hasAddUparpu);
                    goToMainActivity();
                }

            } else if (SPLASH_TYPE_TALNENIX.equals(mSplashType)) {
                Log.e(TAG, "PermissionActivity 显示joypac splash");
                // The activity has no content view until this branch, so the splash layout is
                // inflated only for the bundled image.
                setContentView(R.layout.activity_splash);
                ImageView ivSplash = findViewById(R.id.iv_splash);
                String splashImg = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(SPLASH_IMG_KEY);
                Log.e(TAG, "PermissionActivity splashImg:" + splashImg);
                // Example: image "splash_img_china" with orientation "2" shows
                // talnenix_splash_cn_land; a missing image key with orientation "1" shows
                // talnenix_splash_inter_port.
                if (SPLASH_IMG_CHINA.equals(splashImg)) {
                    Log.e(TAG, "PermissionActivity 显示国内版图片");
                    if (SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation)) {
                        ivSplash.setImageResource(R.drawable.talnenix_splash_cn_land);
                    } else {
                        ivSplash.setImageResource(R.drawable.talnenix_splash_cn_port);
                    }
                } else {
                    Log.e(TAG, "PermissionActivity 显示国际版图片");
                    if (SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation)) {
                        ivSplash.setImageResource(R.drawable.talnenix_splash_inter_land);
                    } else {
                        ivSplash.setImageResource(R.drawable.talnenix_splash_inter_port);
                    }
                }
                ivSplash.setVisibility(View.VISIBLE);

                // The image stays for SPLASH_TALNENIX_DELAY_TIME, then goToMainActivity starts the
                // game and finishes this screen.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "PermissionActivity 延迟打开 goToMainActivity");
                        goToMainActivity();
                    }
                }, SPLASH_TALNENIX_DELAY_TIME);
            } else {
                Log.e(TAG, "PermissionActivity 马上打开 goToMainActivity");
                goToMainActivity();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void goToSplashActivity() {
        try {
            Log.e(TAG, "PermissionActivity goToSplashActivity");
            // Calling finish after startActivity takes this screen off the back stack, so Back
            // from SplashActivity does not return here.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void goToMainActivity() {
        try {
            Log.e(TAG, "PermissionActivity goToMainActivity");
            // The game activity is resolved by name at run time. If the key is missing or names no
            // class, Class.forName throws, the error is only printed, and this screen stays open.
            String mainClassName = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME);
            Log.e(TAG, "PermissionActivity goToMainActivity mainClassName:" + mainClassName);
            Class<?> mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            finish();//不可返回
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        ProtocolBase.postRequest(PermissionActivity.this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // A pending bundled-splash callback must not open the game after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
