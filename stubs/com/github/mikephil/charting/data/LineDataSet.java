package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/** Plain stand-in for MPAndroidChart's LineDataSet: the entries of one line and the look the app sets for it. */
public class LineDataSet implements IDataSet {

    /** How the line joins its points; the stand-in chart always draws straight segments. */
    public enum Mode {
        CUBIC_BEZIER
    }

    private final List<Entry> values;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int circleColor = 0xFF8CEAFF;
    /** Line width in dp. */
    private float lineWidth = 1f;
    /** Circle radius in dp. */
    private final float circleRadius = 4f;
    private DefaultValueFormatter valueFormatter;
    private float valueTextSize;
    private boolean drawFilled;
    private Mode mode;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        // A null list is kept as null here; MPAndroidChart's data set replaces it with an empty
        // list.
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setLineWidth(float lineWidth) {
        // Stored as given in dp; MPAndroidChart clamps the width to 0 to 10 and keeps it in
        // pixels, so its getter returns pixels.
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setValueFormatter(DefaultValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    @Override
    public int getEntryIndex(Entry e) {
        return values.indexOf(e);
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }
}
