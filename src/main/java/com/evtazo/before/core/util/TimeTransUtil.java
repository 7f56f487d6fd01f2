package com.evtazo.before.core.util;

import java.util.Locale;

/**
 * Time text for players.
 */
public class TimeTransUtil {

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on, e.g. 75 -> "01:15".
     */
    public static String getSecDuration2HMSFormatString(int seconds) {
        // 3725 gives h = 1, m = 125 / 60 = 2, s = 5, so "01:02:05". Hours never wrap, so 360000
        // prints "100:00:00".
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
