/*
 * Marker view inflated from the round chart layout, adding no behaviour of its own beyond the
 * library's MarkerView.
 */
package com.evtazo.income.makeview;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.evtazo.R;

public class RoundMarker extends MarkerView {

    public RoundMarker(Context context) {
        super(context, R.layout.item_chart_round);

    }
}
