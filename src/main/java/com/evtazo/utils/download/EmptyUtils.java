package com.evtazo.utils.download;

import android.text.TextUtils;

/**
 * Emptiness checks for the JSON helpers.
 */
public final class EmptyUtils {

    private EmptyUtils() {
        throw new IllegalStateException();
    }

    /**
     * null and "" are empty.
     */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace such as " " is not empty.
        return TextUtils.isEmpty(text);
    }
}
