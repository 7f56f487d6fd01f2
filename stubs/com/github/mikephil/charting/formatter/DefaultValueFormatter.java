package com.github.mikephil.charting.formatter;

import java.math.BigDecimal;

/** Plain stand-in for MPAndroidChart's DefaultValueFormatter: shows a value with a fixed number of decimals. */
public class DefaultValueFormatter {

    private final int digits;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
    }

    public String getFormattedValue(float value) {
        // MPAndroidChart uses a DecimalFormat with thousands grouping; here 12345.6 at 1 digit
        // gives 12345.6, not 12,345.6.
        return new BigDecimal(value).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
