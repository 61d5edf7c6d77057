// Stand-in for the game box's protocol plug-in (outside code, not had here), which the launcher
// calls first thing. It does nothing but log.
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {

    public static void r(Activity activity) {
        Log.i("protocol", "r " + activity.getClass().getSimpleName());
    }
}
