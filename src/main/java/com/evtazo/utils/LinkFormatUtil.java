package com.evtazo.utils;

import java.util.Map;

/**
 * Text of the copy-link replies.
 */
public class LinkFormatUtil {

    /**
     * The reply's data text with its HTML line breaks (&lt;br&gt;) turned into new lines.
     */
    public static String getFormtLink(Map response) {
        // Matches <br>, <BR/> and <br /> regardless of case.
        return String.valueOf(response.get("data")).replaceAll("(?i)<br\\s*/?>", "\n");
    }
}
