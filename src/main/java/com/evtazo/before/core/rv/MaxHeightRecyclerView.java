package com.evtazo.before.core.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows with its content up to half the screen height and scrolls beyond.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taken once from the screen at construction; a rotation does not change it.
        maxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, so content shorter than half the screen wraps and
        // longer content scrolls; the parent's own height limit is not applied.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
