// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): native load callbacks.
package com.uparpu.nativead.api;

import com.uparpu.api.AdError;

public interface UpArpuNativeNetworkListener {

    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
