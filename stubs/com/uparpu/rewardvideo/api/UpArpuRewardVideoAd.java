// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): a reward video placement.
// Callbacks come later on the main looper; a load succeeds for any non-empty unit id, and the
// video is ready from its load until it is shown.
package com.uparpu.rewardvideo.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;

public class UpArpuRewardVideoAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private UpArpuRewardVideoListener mListener;
    private boolean mReady;

    public UpArpuRewardVideoAd(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(UpArpuRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                if (mListener != null) {
                    mListener.onRewardedVideoAdFailed(new AdError("reward video unit id is empty"));
                }
                return;
            }
            mReady = true;
            if (mListener != null) {
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    /**
     * Plays the loaded video to its end: play start, reward, play end, then closed.
     */
    public void show() {
        if (!mReady) {
            Log.i("UpArpuRewardVideoAd", "show: no video ready");
            return;
        }
        mReady = false;
        final UpArpuAdInfo info = new UpArpuAdInfo();
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onRewardedVideoAdPlayStart(info);
                mListener.onReward(info);
                mListener.onRewardedVideoAdPlayEnd(info);
                mListener.onRewardedVideoAdClosed(info);
            }
        });
    }

    public void onDestory() {
        mListener = null;
        mReady = false;
    }
}
