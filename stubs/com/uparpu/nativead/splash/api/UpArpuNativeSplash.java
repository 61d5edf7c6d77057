// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): a native splash ad. It loads
// as soon as it is made and answers later on the main looper. For a non-empty unit id it shows the
// ad in the container with a skip view, reports loaded and shown, ticks each second and reports
// time over once the tick time has passed; a click on the skip view reports skip, a click on the
// ad reports a click.
package com.uparpu.nativead.splash.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.nativead.api.NativeAd;

import java.util.Map;

public class UpArpuNativeSplash {

    private static final long TICK_STEP = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final ViewGroup mContainer;
    private final UpArpuNativeSplashListener mListener;
    private View mSkipView;
    private boolean mFinished;

    /**
     * customRule and localExtra go to the ad networks behind the SDK, and fetchTimeout bounds
     * their loading; the stand-in loads at once and reads none of them. A null skipView gets a
     * skip view of the stand-in's own.
     */
    public UpArpuNativeSplash(Activity activity, ViewGroup container, View skipView, final String unitId,
                              Map<String, String> customRule, Map<String, Object> localExtra,
                              long fetchTimeout, final long tickTime, UpArpuNativeSplashListener listener) {
        mActivity = activity;
        mContainer = container;
        mSkipView = skipView;
        mListener = listener;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                mListener.onNoAdError("splash unit id is empty");
                return;
            }
            mListener.onAdLoaded();
            show(new NativeAd(unitId));
            mListener.onAdShow(new UpArpuAdInfo());
            tick(tickTime);
        });
    }

    private void show(NativeAd ad) {
        TextView adView = new TextView(mActivity);
        adView.setText(ad.getTitle() + "\n" + ad.getDescriptionText());
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.WHITE);
        adView.setOnClickListener(v -> mListener.onAdClick(new UpArpuAdInfo()));
        mContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mSkipView == null) {
            TextView skip = new TextView(mActivity);
            skip.setText("Skip");
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(Color.DKGRAY);
            mContainer.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            mSkipView = skip;
        }
        mSkipView.setOnClickListener(v -> {
            if (!mFinished) {
                mFinished = true;
                mListener.onAdSkip();
            }
        });
    }

    private void tick(final long remaining) {
        if (mFinished) {
            return;
        }
        if (remaining <= 0) {
            mFinished = true;
            mListener.onAdTimeOver();
            return;
        }
        mListener.onAdTick(remaining);
        mHandler.postDelayed(() -> tick(remaining - TICK_STEP), Math.min(TICK_STEP, remaining));
    }
}
