/*
 * Shows a native splash ad from the uparpu library over the bundled splash image, then opens the
 * game activity named in the properties. onCreate picks the image, starts UpArpuNativeSplash in
 * the fl_splash container, and schedules two checks at 1500 and 3000 ms. The ad listener, the
 * handler and the lifecycle methods share four flags: load failed, ad clicked, countdown over, and
 * paused since the last resume. The game opens on a skip, on time over unless the screen was
 * paused after a click, on resume after a clicked ad has timed over, when a check finds the load
 * failed, or when onCreate throws.
 */
package com.talnenix.commonsdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnenix.commonsdk.R;
import com.talnenix.commonsdk.base.BaseContansKey;
import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.nativead.splash.api.UpArpuNativeSplash;
import com.uparpu.nativead.splash.api.UpArpuNativeSplashListener;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {
    private static String TAG = "SplashActivity";

    private String mOrientation;

    /**
     * Set by the ad callbacks and the lifecycle methods; together they decide whether
     * onAdTimeOver, onResume or the handler opens the game. mAdLoadFailed starts false, so the
     * handler does nothing until onNoAdError sets it.
     */
    private boolean mTriggerOnPause = false, mHasClickAd = false, mAdTimeOver = false, mAdLoadFailed = false;

    private static final long MAX_REQUEST_TIME = 3000;
    //3秒后若广告加载失败则跳转主页面
    private static final long HANDLER_POST_DELAY_TIME = 3000;
    /**
     * The shorter check. A load that has failed by 1500 ms leaves then; a failure reported between
     * 1500 and 3000 ms is caught by the 3000 ms check.
     */
    private static final long HANDLER_POST_DELAY_TIME2 = 1500;
    private static final long TICK_TIME = 3000;

    /**
     * Two distinct codes let onDestroy cancel each pending check by its what value.
     */
    private static final int WHAT_DELAY1 = 1000;
    private static final int WHAT_DELAY2 = 1001;

    /**
     * Properties key whose value is passed as unitId to UpArpuNativeSplash.
     */
    private static String UPARPU_AD_NATIVE_SPLASH_UNITID_KEY = "upsdk_ad_native_splash_unitid";

    /**
     * 全屏宽广告位用值-1
     */
    private static final int FULL_WIDTH = -1;

    /**
     * 广告数据源
     */
    private static final String ADTYPE = "gdtadtype";

    /**
     * 广告宽
     */
    private static final String AD_WIDTH = "gdtad_width";

    /**
     * 广告高
     */
    private static final String AD_HEIGHT = "gdtad_height";


    /**
     * ivTalnenix stays visible until onAdLoaded hides it; flSplashView is passed to the ad library
     * as its container.
     */
    private ImageView ivTalnenix;
    private FrameLayout flSplashView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_splash);
            // Image choice matches PermissionActivity's talnenix splash: domestic only for
            // "splash_img_china", landscape only for "2".
            ivTalnenix = findViewById(R.id.iv_splash);
            flSplashView = findViewById(R.id.fl_splash);

            // Read here to choose the image and read again in onResume to force landscape.
            mOrientation = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(PermissionActivity.SPLASH_ORIENTATION_KEY);
            String splashImg = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(PermissionActivity.SPLASH_IMG_KEY);
            if (PermissionActivity.SPLASH_IMG_CHINA.equals(splashImg)) {
                if (PermissionActivity.SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation)) {
                    ivTalnenix.setImageResource(R.drawable.talnenix_splash_cn_land);
                } else {
                    ivTalnenix.setImageResource(R.drawable.talnenix_splash_cn_port);
                }
            } else {
                if (PermissionActivity.SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation)) {
                    ivTalnenix.setImageResource(R.drawable.talnenix_splash_inter_land);
                } else {
                    ivTalnenix.setImageResource(R.drawable.talnenix_splash_inter_port);
                }
            }
            ivTalnenix.setVisibility(View.VISIBLE);
            flSplashView.setVisibility(View.VISIBLE);

            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put(ADTYPE, "1");//广告来源


            localExtra.put(AD_WIDTH, FULL_WIDTH);//广告宽
            // FULL_WIDTH also serves as the height value.
            localExtra.put(AD_HEIGHT, FULL_WIDTH);//广告高

            String unitId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(UPARPU_AD_NATIVE_SPLASH_UNITID_KEY);
            Log.e(TAG, "SplashActivity native_splash_unitid:" + unitId);
            // Results arrive through the listener below, which sets the flags that the handler,
            // onAdTimeOver and onResume read.
            new UpArpuNativeSplash(this, flSplashView, null, unitId, null, localExtra, MAX_REQUEST_TIME, TICK_TIME, new UpArpuNativeSplashListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        Log.e(TAG, "SplashActivity Develop callback onAdLoaded");
                        // Clears an earlier failure so a pending check does not leave while the ad
                        // is showing; hiding the image uncovers the ad in flSplashView.
                        mAdLoadFailed = false;
                        ivTalnenix.setVisibility(View.GONE);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }

                @Override
                public void onNoAdError(String msg) {
                    // Only records the failure; the 1500 or 3000 ms check then opens the game.
                    mAdLoadFailed = true;
                    Log.e(TAG, "SplashActivity Develop callback onNoAdError :" + msg + " mAdLoadFailed:" + mAdLoadFailed);
                }

                @Override
                public void onAdShow(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "SplashActivity Develop callback onAdShow");

                }

                @Override
                public void onAdClick(UpArpuAdInfo upArpuAdInfo) {
                    Log.e(TAG, "SplashActivity Develop callback onAdClick");
                    // Read by onAdTimeOver and onResume to tell whether an ad page may be on top.
                    mHasClickAd = true;
                }

                @Override
                public void onAdSkip() {
                    Log.e(TAG, "SplashActivity Develop callback onAdSkip");
                    // A skip leaves at once, without waiting for the countdown.
                    goToMainActivity();

                }

                // Clicked while not paused means the click opened no page over this activity, or
                // its page was already closed, so leave now. If paused, an ad page is on top, and
                // onResume leaves on return.
                @Override
                public void onAdTimeOver() {
                    Log.e(TAG, "SplashActivity Develop callback onAdTimeOver mHasClickAd:" + mHasClickAd + "  mTriggerOnPause:" + mTriggerOnPause);
                    mAdTimeOver = true;
                    if (mHasClickAd) {
                        if (!mTriggerOnPause) {
                            Log.e(TAG, "SplashActivity onAdTimeOver 广告被点击 但是没有触发onPause 为下载类广告,没有广告页面 直接goToMainActivity");
                            goToMainActivity();
                        } else {
                            Log.e(TAG, "SplashActivity onAdTimeOver 广告被点击并且触发onPause 为非下载类广告,有广告页面 不执行goToMainActivity 在onresume处理");
                        }
                    } else {
                        Log.e(TAG, "SplashActivity onAdTimeOver 没有点击广告 直接打开 goToMainActivity");
                        goToMainActivity();
                    }
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                    Log.e(TAG, "SplashActivity Develop callback onAdTick:" + millisUntilFinished);

                }
            });

            // Example: onNoAdError at 800 ms leaves at the 1500 ms check; onNoAdError at 2000 ms
            // leaves at the 3000 ms check.
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY1, HANDLER_POST_DELAY_TIME);
            mHandler.sendEmptyMessageDelayed(WHAT_DELAY2, HANDLER_POST_DELAY_TIME2);
        } catch (Throwable t) {
            // Any failure during setup goes straight to the game, so the user is not left on the
            // splash.
            t.printStackTrace();
            Log.e(TAG, "SplashActivity oncreate error goToMainActivity");
            goToMainActivity();
        }


    }

    /**
     * Field initializers run during construction, before onCreate, so this handler exists when
     * onCreate queues the checks. Messages with other what values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "SplashActivity mHandler what:" + msg.what);
            if (msg.what == WHAT_DELAY1 || msg.what == WHAT_DELAY2) {
                if (mAdLoadFailed) {
                    Log.e(TAG, "SplashActivity mHandler loadfailed 1.5秒或者3秒后跳转到主界面");
                    goToMainActivity();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Same rule as PermissionActivity: only "2" forces landscape.
            mOrientation = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(PermissionActivity.SPLASH_ORIENTATION_KEY);
            Log.e(TAG, "SplashActivity onResume orientation:" + mOrientation);
            if (PermissionActivity.SPLASH_ORIENTATION_LANDSCAPE.equals(mOrientation) &&
                    getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            Log.e(TAG, "SplashActivity onResume mHasClickAd:" + mHasClickAd + "  mAdTimeOver:" + mAdTimeOver);

            /**
             * 广告被点击且倒计时已结束，从广告页面返回时直接跳转到主界面
             */
            if (mHasClickAd && mAdTimeOver) {
                Log.e(TAG, "SplashActivity onResume goToMainActivity");
                goToMainActivity();
            }
            // Back in front: if an ad page closed before time over, onAdTimeOver now leaves.
            mTriggerOnPause = false;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "SplashActivity 执行onPause ");
        // True until the next onResume, so any pause, not only an ad page, counts.
        mTriggerOnPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing both pending checks keeps a later failure flag from opening the game after this
        // activity is destroyed.
        mHandler.removeMessages(WHAT_DELAY1);
        mHandler.removeMessages(WHAT_DELAY2);

    }

    private void goToMainActivity() {
        try {
            // Same lookup as PermissionActivity.goToMainActivity: a missing or unknown class name
            // is only printed, and the splash stays open.
            String mainClassName = TalnenixPropertiesUtils.getInstance().getBasicConfigValue(BaseContansKey.BASE_GAME_MAIN_ACTIVITY_CLASS_NAME);
            Class<?> mainClass = Class.forName(mainClassName);
            Intent intent = new Intent(this, mainClass);
            startActivity(intent);
            finish();//不可返回
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
