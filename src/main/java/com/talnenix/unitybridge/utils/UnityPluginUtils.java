package com.talnenix.unitybridge.utils;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * The bridge's access to the Unity player that hosts it.
 */
public class UnityPluginUtils {

    /**
     * Unity's current activity, or null before the player has started.
     */
    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Calls the method of that name on the Unity game object, with message as its argument.
     */
    public static void sendMessageToUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
