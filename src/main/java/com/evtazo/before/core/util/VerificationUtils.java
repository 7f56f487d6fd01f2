package com.evtazo.before.core.util;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class VerificationUtils {

    /**
     * The whole string must be exactly 11 digits with the first one 1. Spaces, dashes or a +86
     * prefix fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
