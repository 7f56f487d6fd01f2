package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's YAxis; startAtZero makes the stand-in chart's value range include 0. */
public class YAxis extends AxisBase {

    private boolean drawZeroLine;
    private boolean startAtZero;

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return startAtZero;
    }
}
