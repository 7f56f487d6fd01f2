package com.evtazo.utils;

import java.text.DecimalFormat;

/**
 * Number texts for counts.
 */
public class FormatUtils {

    /**
     * Without trailing zeros; from 10000 on in units of 万 with one decimal, e.g. 3.0 -> "3",
     * 12345 -> "1.2万".
     */
    public static String formatKeepNull(double value) {
        // DecimalFormat rounds half-even and uses the locale's decimal separator, e.g. 1.25
        // becomes "1.2".
        DecimalFormat format = new DecimalFormat("0.#");
        if (value >= 10000) {
            return format.format(value / 10000) + "万";
        }
        return format.format(value);
    }
}
