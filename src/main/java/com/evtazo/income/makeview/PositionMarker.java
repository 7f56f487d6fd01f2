/*
 * Marker view inflated from the chart position layout, which MyLineChart draws at each highlighted
 * point.
 */
package com.evtazo.income.makeview;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.evtazo.R;

public class PositionMarker extends MarkerView {

    // 标记的布局
    public PositionMarker(Context context) {
        super(context, R.layout.item_chart_post);

    }
}
