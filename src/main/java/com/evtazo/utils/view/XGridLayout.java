/*
 * Places each view an adapter returns into square cells: setAdapter adds one child per item, and
 * onMeasure and onLayout both derive cell size and column count from the child count. onLayout
 * recomputes the cell from its final bounds instead of reading the children's measured sizes.
 */
package com.evtazo.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Grid of square cells made by an adapter (up to nine pictures of a post): three columns, or two
 * for four items; a single item takes two thirds of the width.
 */
public class XGridLayout extends ViewGroup {

    private final int spacing;

    public XGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels and truncated; for example density 2.75 gives 11 px.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the cells with one view per adapter item.
     */
    public void setAdapter(BaseAdapter adapter) {
        removeAllViews();
        // Earlier cells are dropped, and getView gets null each time, so every cell is newly
        // inflated.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        // Example: width 600 and spacing 12 give cells of 192; a single child gets 400 instead,
        // with no gaps.
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Ceiling division: seven children in three columns give 3 rows, four children give 2 rows
        // of 2.
        int rows = count == 0 ? 0 : (count + columns() - 1) / columns();
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
