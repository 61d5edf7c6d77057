// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): native banner sizes.
package com.uparpu.nativead.banner.api;

public enum UpArpuNaitveBannerSize {
    BANNER_SIZE_AUTO
}
