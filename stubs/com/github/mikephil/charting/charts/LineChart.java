/*
 * Every draw and every tap recompute the x and y range from all entries. Values then map linearly
 * into the view, less its padding and an 8 dp inset, with larger y drawn higher. When every value
 * on an axis is the same, all points sit at the centre of that axis.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Plain stand-in for MPAndroidChart's LineChart: keeps the data and settings the app gives it and
 * draws each data set as a plain line with dots (no axes, labels or animation). A tap highlights
 * the nearest point of the first set, and subclasses draw their markers in {@link #drawMarkers}.
 */
public class LineChart extends View {

    protected LineData mData;
    protected Highlight[] mIndicesToHighlight;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minX;
    private float maxX;
    private float minY;
    private float maxY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    /** Drops the data and any highlight. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** The stand-in does not animate; the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Fixed to true here, whereas MPAndroidChart lets the app turn markers off with a setter.
     */
    public boolean isDrawMarkersEnabled() {
        return true;
    }

    /** Whether a point is highlighted. */
    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The highlighted point in pixels: {x, y}. */
    public float[] getMarkerPosition(Highlight highlight) {
        return new float[]{pixelX(highlight.getX()), pixelY(highlight.getY())};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = dp(8);
        mViewPortHandler.setContentRect(getPaddingLeft() + pad, getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad);
        // With no data or no entries nothing is drawn, unlike MPAndroidChart, which shows its
        // no-data text on an empty chart.
        if (!computeRange()) {
            return;
        }
        for (LineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                if (first) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                    first = false;
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, linePaint);
            dotPaint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), dotPaint);
            }
        }
        drawMarkers(canvas);
    }

    /** Draws markers at the highlighted points; the base chart has none. */
    protected void drawMarkers(Canvas canvas) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getDataSetByIndex(0) == null || !computeRange()) {
            return super.onTouchEvent(event);
        }
        // Any finger lift highlights a point, even at the end of a drag. Only the first data set
        // and horizontal distance count, and tapping the same point again keeps it highlighted.
        // MPAndroidChart instead searches every set and clears the highlight on a second tap of
        // it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (Entry e : mData.getDataSetByIndex(0).getValues()) {
                if (nearest == null || Math.abs(pixelX(e.getX()) - event.getX()) < Math.abs(pixelX(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            mIndicesToHighlight = nearest == null ? null : new Highlight[]{new Highlight(nearest.getX(), nearest.getY(), 0)};
            invalidate();
        }
        return true;
    }

    /** Finds the value range of all entries; false when there is nothing to draw. */
    private boolean computeRange() {
        if (mData == null) {
            return false;
        }
        boolean any = false;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                if (!any) {
                    minX = maxX = e.getX();
                    minY = maxY = e.getY();
                    any = true;
                } else {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (any && axisLeft.isStartAtZero()) {
            minY = Math.min(minY, 0f);
        }
        return any;
    }

    private float pixelX(float x) {
        float left = getPaddingLeft() + dp(8);
        float width = getWidth() - getPaddingRight() - dp(8) - left;
        return maxX == minX ? left + width / 2 : left + (x - minX) / (maxX - minX) * width;
    }

    private float pixelY(float y) {
        float top = getPaddingTop() + dp(8);
        float height = getHeight() - getPaddingBottom() - dp(8) - top;
        return maxY == minY ? top + height / 2 : top + (maxY - y) / (maxY - minY) * height;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
