/*
 * Line chart that replaces the library's single marker with two per highlighted point: a details
 * popup and a position marker. Both are held through weak references so the chart does not keep
 * them alive. The two setters must be called before drawing or isMarkerAllNull, because those
 * dereference the references directly. For each highlight that lies inside the view port and
 * within the animated part of the data, the position marker is centred horizontally on the point,
 * and the details popup is raised by the position marker's height.
 */
package com.evtazo.income.makeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.lang.ref.WeakReference;

public class MyLineChart extends LineChart {

    private WeakReference<DetailsMarkerView>   mDetailsReference;
    private WeakReference<PositionMarker> mPositionMarkerReference;

    public WeakReference<DetailsMarkerView> getmDetailsReference() {
        return mDetailsReference;
    }

    /**
     * Returns true only when neither marker is still reachable.
     */
    public boolean isMarkerAllNull(){

        return mDetailsReference.get()==null&&mPositionMarkerReference.get()==null;
    }

    public void setDetailsMarkerView(DetailsMarkerView view) {
        this.mDetailsReference = new WeakReference<>(view);
    }


    public void setPositionMarker(PositionMarker marker) {
        mPositionMarkerReference = new WeakReference<>(marker);

    }

    public MyLineChart(Context context) {
        super(context);

    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * draws all MarkerViews on the highlighted positions
     */
    @Override
    protected void drawMarkers(Canvas canvas) {


        DetailsMarkerView markerView = mDetailsReference.get();
        PositionMarker markerPosition = mPositionMarkerReference.get();

        // Both markers are required, and if either is missing nothing is drawn.
        if (markerView == null || markerPosition == null || !isDrawMarkersEnabled() || !valuesToHighlight())
            return;

        for (int i = 0; i < mIndicesToHighlight.length; i++) {

            Highlight highlight = mIndicesToHighlight[i];

            IDataSet set = ((LineData) mData).getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
            int entryIndex = set.getEntryIndex(e);

            // Skips entries past the drawn part of an animation: with 10 entries and phaseX 0.5,
            // indices above 5 are not drawn.
            if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX())
                continue;

            float[] pos = getMarkerPosition(highlight);


            LineDataSet lineDataSet = ((LineDataSet) getLineData().getDataSetByIndex(highlight.getDataSetIndex()));

            // Points scrolled or zoomed outside the content area get no markers.
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue;

            float circleRadius = lineDataSet.getCircleRadius();


            markerView.refreshContent(e, highlight);
            // MarkerView.draw applies this view's getOffset, so the popup ends up centred above
            // the top edge of the position marker.
            markerView.draw(canvas, pos[0], pos[1] - markerPosition.getHeight());


            markerPosition.refreshContent(e, highlight);
            // The position marker keeps the default zero offset, so it is centred here by hand,
            // with its bottom edge at the point.
            markerPosition.draw(canvas, pos[0] - markerPosition.getWidth() / 2, pos[1] - markerPosition.getHeight());


        }
    }


    public void setRoundMarker(RoundMarker roundMarker) {

    }
}
