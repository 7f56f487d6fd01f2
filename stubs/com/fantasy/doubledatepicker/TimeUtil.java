package com.fantasy.doubledatepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the date picker library's TimeUtil: the date text the app shows for a time in milliseconds. */
public class TimeUtil {

    /** Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the default time zone. */
    public static String videoNumber(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
