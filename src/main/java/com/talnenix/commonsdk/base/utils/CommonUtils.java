package com.talnenix.commonsdk.base.utils;

import android.content.Context;

public class CommonUtils {

    /**
     * The application's label from the manifest, or null if it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            return label == null ? null : label.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
