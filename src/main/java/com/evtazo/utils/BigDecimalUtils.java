package com.evtazo.utils;

import java.math.BigDecimal;

/**
 * Decimal rounding of amounts given as text.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
        throw new IllegalStateException();
    }

    /**
     * Rounds half up to scale places, e.g. round("1.005", 2) -> "1.01".
     */
    public static String round(String value, int scale) {
        // The String constructor keeps "1.005" exact, and toPlainString avoids exponent forms such
        // as "1E+3". A null value throws, and so does text that is not a number.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
