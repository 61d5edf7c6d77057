// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): what an app gives to draw a
// native ad.
package com.uparpu.nativead.api;

import android.view.View;

public interface UpArpuNativeAdRenderer {

    /**
     * The view that shows the ad's title, description and call to action.
     */
    View createView(NativeAd ad);
}
