// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): a native banner view. A load
// answers later on the main looper; for a non-empty unit id it fills the view with the ad's title
// and call to action in the configured colours, reports loaded, then shown, and reports clicks.
package com.uparpu.nativead.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uparpu.api.UpArpuAdInfo;
import com.uparpu.nativead.api.NativeAd;

import java.util.Map;

public class UpArpuNativeBannerView extends FrameLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUnitId;
    private UpArpuNativeBannerConfig mConfig = new UpArpuNativeBannerConfig();
    private UpArpuNaitveBannerListener mListener;

    public UpArpuNativeBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerConfig(UpArpuNativeBannerConfig config) {
        mConfig = config;
    }

    public void setAdListener(UpArpuNaitveBannerListener listener) {
        mListener = listener;
    }

    public void loadAd(Map<String, String> customRule) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                if (mListener != null) {
                    mListener.onAdError("banner unit id is empty");
                }
                return;
            }
            showAd(new NativeAd(mUnitId));
            if (mListener != null) {
                mListener.onAdLoaded();
                mListener.onAdShow(new UpArpuAdInfo());
            }
        });
    }

    private void showAd(NativeAd ad) {
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(getContext());
        title.setText(ad.getTitle());
        title.setTextColor(mConfig.titleColor);
        row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (mConfig.isCtaBtnShow) {
            TextView cta = new TextView(getContext());
            cta.setText(ad.getCallToActionText());
            cta.setTextColor(mConfig.ctaColor);
            cta.setBackgroundColor(mConfig.ctaBgColor);
            row.addView(cta);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClick(new UpArpuAdInfo());
            }
        });
    }
}
