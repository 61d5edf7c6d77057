// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): a native placement. A request
// answers later on the main looper and, for a non-empty unit id, caches one NativeAd.
package com.uparpu.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.uparpu.api.AdError;

import java.util.Map;

public class UpArpuNative {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private final UpArpuNativeNetworkListener mListener;
    private NativeAd mCachedAd;

    public UpArpuNative(Context context, String unitId, UpArpuNativeNetworkListener listener) {
        mUnitId = unitId;
        mListener = listener;
    }

    /**
     * Extras for the ad networks behind the SDK; the stand-in has none that reads them.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest(Map<String, String> customRule) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onNativeAdLoadFail(new AdError("native unit id is empty"));
                return;
            }
            mCachedAd = new NativeAd(mUnitId);
            mListener.onNativeAdLoaded();
        });
    }

    /**
     * Takes the cached ad; null when there is none.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = mCachedAd;
        mCachedAd = null;
        return ad;
    }
}
