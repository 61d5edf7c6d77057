// Stand-in for the UpArpu ad SDK (an ad service, not rebuilt here): EU traffic and the GDPR
// consent request.
package com.uparpu.api;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class UpArpuSDK {

    private static final Set<String> EU_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

    /**
     * Whether the country of the device's locale is in the EU.
     */
    public static boolean isEUTraffic(Context context) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return EU_COUNTRIES.contains(country.toUpperCase());
    }

    /**
     * The stand-in has no consent page; the request is only logged.
     */
    public static void showGdprAuth(Context context) {
        Log.i("UpArpuSDK", "showGdprAuth");
    }
}
