package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Plain stand-in for MPAndroidChart's IAxisValueFormatter: turns an axis value into its label. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
