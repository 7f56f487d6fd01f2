package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's Description: the chart's caption, which the app only disables. */
public class Description extends ComponentBase {
}
