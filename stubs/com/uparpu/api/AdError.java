// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): why a load failed.
package com.uparpu.api;

public class AdError {

    private final String mDesc;

    public AdError(String desc) {
        mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * The error as text, for logs.
     */
    public String printStackTrace() {
        return "AdError: " + mDesc;
    }
}
