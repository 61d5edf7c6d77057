// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): the view a native ad is
// rendered into.
package com.uparpu.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class UpArpuNativeAdView extends FrameLayout {

    public UpArpuNativeAdView(Context context) {
        super(context);
    }
}
