// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): how a native banner looks.
package com.uparpu.nativead.banner.api;

import android.graphics.Color;

public class UpArpuNativeBannerConfig {

    public UpArpuNaitveBannerSize bannerSize = UpArpuNaitveBannerSize.BANNER_SIZE_AUTO;

    public boolean isCtaBtnShow = true;

    public int ctaBgColor = Color.BLUE;

    public int ctaColor = Color.WHITE;

    public int titleColor = Color.BLACK;
}
