package com.talnenix.commonsdk.base.utils;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the config file shipped in assets. It is read once, on the first initProperties call
 * that succeeds.
 */
public class TalnenixPropertiesUtils {

    private static final String CONFIG_FILE_NAME = "talnenix_config.properties";

    private static final TalnenixPropertiesUtils INSTANCE = new TalnenixPropertiesUtils();

    private Properties mProperties;

    private TalnenixPropertiesUtils() {
    }

    public static TalnenixPropertiesUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void initProperties(Context context) {
        if (mProperties != null) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE_NAME)) {
            properties.load(in);
            mProperties = properties;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The value of key, or null when the key is not in the config or the config is not loaded.
     */
    public synchronized String getBasicConfigValue(String key) {
        return mProperties == null ? null : mProperties.getProperty(key);
    }
}
