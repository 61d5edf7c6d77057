// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): one loaded native ad. Its
// content is plain text naming its unit; events come later on the main looper.
package com.uparpu.nativead.api;

import android.os.Handler;
import android.os.Looper;

import com.uparpu.api.UpArpuAdInfo;

public class NativeAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mUnitId;
    private UpArpuNativeEventListener mListener;

    public NativeAd(String unitId) {
        mUnitId = unitId;
    }

    public String getTitle() {
        return "Sample ad";
    }

    public String getDescriptionText() {
        return "An ad of unit " + mUnitId;
    }

    public String getCallToActionText() {
        return "Install";
    }

    public void setNativeEventListener(UpArpuNativeEventListener listener) {
        mListener = listener;
    }

    /**
     * Puts the renderer's view of this ad into view, in place of what it held.
     */
    public void renderAdView(UpArpuNativeAdView view, UpArpuNativeAdRenderer renderer) {
        view.removeAllViews();
        view.addView(renderer.createView(this));
    }

    /**
     * Reports the impression of the rendered view and reports clicks on it.
     */
    public void prepare(final UpArpuNativeAdView view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked(view, new UpArpuAdInfo());
            }
        });
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdImpressed(view, new UpArpuAdInfo());
            }
        });
    }

    public void destory() {
        mListener = null;
    }
}
