package com.talnenix.upsdkplugin;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Builds the exit dialog's native ad view, filling the dialog's ad area.
 */
public class ExitUpArpuRender extends UpArpuRender {

    public ExitUpArpuRender(Activity activity) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
