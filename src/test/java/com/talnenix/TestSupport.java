package com.talnenix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.talnenix.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.talnenix.coresdk.core.AdManager;
import com.talnenix.unitybridge.UnityAdManager;
import com.unity3d.player.UnityPlayer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test steps. Robolectric keeps static state between tests, so each test starts with
 * reset(): the shipped config reloaded, and the singletons as a fresh process has them.
 */
public final class TestSupport {

    public static final String GAME = "com.unity3d.player.UnityPlayerActivity";

    private TestSupport() {
    }

    public static void reset() throws Exception {
        set(TalnenixPropertiesUtils.getInstance(), "mProperties", null);
        TalnenixPropertiesUtils.getInstance().initProperties(RuntimeEnvironment.getApplication());
        set(AdManager.getInstance(), "mAdapter", null);
        set(UnityAdManager.getInstance(), "mActivity", null);
        set(UnityAdManager.getInstance(), "mHasAddCoreCommonLib", false);
        UnityPlayer.currentActivity = null;
    }

    /**
     * Sets a config value as if the shipped file held it; null removes the key.
     */
    public static void config(String key, String value) throws Exception {
        Properties properties = (Properties) get(TalnenixPropertiesUtils.getInstance(), "mProperties");
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    /**
     * The class name of the next activity started, skipping the system's permission dialog.
     */
    public static String nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The messages that reached UnityPlayer.UnitySendMessage, as "object.method(payload)".
     */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static ViewGroup contentRoot(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
