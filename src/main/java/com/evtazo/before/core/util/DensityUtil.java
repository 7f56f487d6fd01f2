package com.evtazo.before.core.util;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class DensityUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenW(Context context) {
        // Read from current resources, so the value follows the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
