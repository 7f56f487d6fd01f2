package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Plain stand-in for MPAndroidChart's ViewPortHandler: the chart's drawing area in pixels. */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    /** Whether the point lies in the drawing area (edges included, half a pixel of slack). */
    public boolean isInBounds(float x, float y) {
        return x >= contentRect.left - 0.5f && x <= contentRect.right + 0.5f
                && y >= contentRect.top - 0.5f && y <= contentRect.bottom + 0.5f;
    }
}
