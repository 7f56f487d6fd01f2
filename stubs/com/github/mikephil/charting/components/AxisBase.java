package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Plain stand-in for MPAndroidChart's AxisBase: the axis settings the app makes, kept for the getters. */
public abstract class AxisBase extends ComponentBase {

    private boolean drawGridLines = true;
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private float spaceMin;
    private float granularity = 1f;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int labelCount, boolean force) {
        // Stored as given; MPAndroidChart clamps the count to the range 2 to 25.
        this.labelCount = labelCount;
        this.forceLabels = force;
    }

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
