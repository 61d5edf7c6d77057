package com.talnenix.commonsdk.base.utils;

public class CheckUtils {

    /**
     * Whether the class of that name can be loaded.
     */
    public static boolean checkClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
