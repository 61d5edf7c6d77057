package com.talnenix.commonsdk.base;

/**
 * Keys of the shipped config file read through TalnenixPropertiesUtils.
 */
public class BaseContansKey {

    /**
     * 游戏主Activity的类名
     */
    public static final String BASE_GAME_MAIN_ACTIVITY_CLASS_NAME = "base_game_main_activity_class_name";
}
