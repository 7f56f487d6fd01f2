package com.evtazo.utils;

import android.widget.TextView;

/**
 * Remaining-time texts of activities.
 */
public class IntervalUtil {

    /**
     * Shows prefix and the interval as days, hours and minutes, e.g. "距结束:1天2时3分"; a passed
     * time shows as 0 minutes.
     */
    public static void setInterval(String prefix, long seconds, TextView textView) {
        // Seconds are dropped, not rounded. Example: 93780 gives 1天2时3分. Hours still show when
        // days > 0, so 86460 gives 1天0时1分.
        long s = Math.max(seconds, 0);
        long days = s / 86400;
        long hours = s % 86400 / 3600;
        long minutes = s % 3600 / 60;
        StringBuilder sb = new StringBuilder(prefix);
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("时");
        }
        sb.append(minutes).append("分");
        textView.setText(sb.toString());
    }
}
