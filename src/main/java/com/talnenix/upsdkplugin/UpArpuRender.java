/*
 * Builds the view the UpArpu SDK shows for a loaded native ad. The view is a white vertical column
 * with the ad's title on top, its description in the middle and a centered call-to-action strip at
 * the bottom. The width and height come from the constructor and are fixed for every ad this
 * renderer draws.
 */
package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uparpu.nativead.api.NativeAd;
import com.uparpu.nativead.api.UpArpuNativeAdRenderer;

/**
 * Builds the view of a loaded native ad at the given size in pixels: its title, its description
 * and its call to action.
 */
public class UpArpuRender implements UpArpuNativeAdRenderer {

    private final Activity mActivity;
    private final int mWidth;
    private final int mHeight;

    /**
     * width and height can be sizes in pixels or LayoutParams constants. ExitUpArpuRender, for
     * example, passes MATCH_PARENT for both so the view fills its container.
     */
    public UpArpuRender(Activity activity, int width, int height) {
        mActivity = activity;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public View createView(NativeAd ad) {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The root carries FrameLayout params, which hold the width and height given to the
        // constructor.
        root.setLayoutParams(new FrameLayout.LayoutParams(mWidth, mHeight));

        TextView title = new TextView(mActivity);
        title.setText(ad.getTitle());
        title.setTextColor(Color.BLACK);
        root.addView(title);

        TextView desc = new TextView(mActivity);
        desc.setText(ad.getDescriptionText());
        desc.setTextColor(Color.DKGRAY);
        // Height 0 with weight 1 lets the description take all the vertical space the title and
        // the call to action leave. This keeps the call to action at the bottom of the view.
        root.addView(desc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView cta = new TextView(mActivity);
        cta.setText(ad.getCallToActionText());
        cta.setTextColor(Color.WHITE);
        cta.setBackgroundColor(Color.rgb(21, 101, 192));
        cta.setGravity(Gravity.CENTER);
        root.addView(cta);
        return root;
    }
}
