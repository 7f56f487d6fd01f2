/*
 * Adds the same fixed spacing around every RecyclerView item, the horizontal value on the left and
 * right sides and the vertical value on the top and bottom.
 */
package com.evtazo.before.core.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceH;
    private int spaceV;
    /**
     * Vertical comes first in the arguments; since each item gets its own margins, two neighbors
     * end up separated by twice the value.
     */
    public SpacesItemDecoration(int vertical,int horizontal) {
        this.spaceH = horizontal;
        this.spaceV = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spaceH;
        outRect.right = spaceH;
        outRect.bottom = spaceV;
        outRect.top = spaceV;
    }
}
