/*
 * Holds the config-file keys for the UpArpu app id and for each ad kind's unit id. Each key is
 * read through TalnenixPropertiesUtils.getBasicConfigValue, which returns null when the shipped
 * file does not contain that key.
 */
package com.talnenix.upsdkplugin.base;

/**
 * Keys of the UpArpu plug-in in the shipped config file.
 */
public class ContansKey {

    public static final String UP_AD_APPID = "upsdk_ad_appid";

    public static final String UP_AD_INTERS_UNITID = "upsdk_ad_inters_unitid";

    public static final String UP_AD_REWARD_UNITID = "upsdk_ad_reward_unitid";

    public static final String UP_AD_NATIVE_UNITID = "upsdk_ad_native_unitid";

    public static final String UP_AD_BANNER_UNITID = "upsdk_ad_banner_unitid";

    /**
     * 原生banner高度，单位dp
     */
    public static final String UP_AD_NATIVE_BANNER_HEIGHT = "upsdk_ad_native_banner_height";

    public static final String UP_AD_EXIT_UNITID = "upsdk_ad_exit_unitid";
}
