package com.github.mikephil.charting.components;

/** Plain stand-in for MPAndroidChart's XAxis. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
