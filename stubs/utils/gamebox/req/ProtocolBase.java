// Stand-in for the game box's request client (outside code and its server, not had here). It
// sends no request; it only logs that one was asked for.
package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

public class ProtocolBase {

    public static void postRequest(Activity activity) {
        Log.i("ProtocolBase", "postRequest " + activity.getClass().getSimpleName());
    }
}
