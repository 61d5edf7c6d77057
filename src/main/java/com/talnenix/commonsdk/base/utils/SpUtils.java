/*
 * Reads and writes boolean flags in one private SharedPreferences file, looked up again on every
 * call. setParam uses apply(), so the write reaches disk in the background, while later reads in
 * the same process already see the new value.
 */
package com.talnenix.commonsdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's shared preferences across launches.
 */
public class SpUtils {

    private static final String SP_NAME = "talnenix_sp";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValueFromSP(Context context, String key, boolean defValue) {
        return getSP(context).getBoolean(key, defValue);
    }

    public static void setParam(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }
}
