// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): an interstitial placement.
// Callbacks come later on the main looper; a load succeeds for any non-empty unit id.
package com.uparpu.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.uparpu.api.AdError;
import com.uparpu.api.UpArpuAdInfo;

public class UpArpuInterstitial {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private UpArpuInterstitialListener mListener;
    private boolean mLoaded;

    public UpArpuInterstitial(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setAdListener(UpArpuInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                if (mListener != null) {
                    mListener.onInterstitialAdLoadFail(new AdError("interstitial unit id is empty"));
                }
                return;
            }
            mLoaded = true;
            if (mListener != null) {
                mListener.onInterstitialAdLoaded();
            }
        });
    }

    /**
     * Shows the loaded ad: shown, then closed. Without a loaded ad nothing happens.
     */
    public void show() {
        if (!mLoaded) {
            Log.i("UpArpuInterstitial", "show: no ad loaded");
            return;
        }
        mLoaded = false;
        final UpArpuAdInfo info = new UpArpuAdInfo();
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onInterstitialAdShow(info);
                mListener.onInterstitialAdClose(info);
            }
        });
    }

    public void onDestory() {
        mListener = null;
        mLoaded = false;
    }
}
