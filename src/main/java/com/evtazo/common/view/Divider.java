/*
 * Reserves a strip of the given height under each list item and paints it in the given colour;
 * getItemOffsets makes the room and onDraw fills it with the same height, so the bar and the gap
 * always match.
 */
package com.evtazo.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line of a given colour and height (px) below every item of a vertical list.
 * Built with Divider.builder().color(c).height(h).build().
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Shared by the gap and the bar; if the builder's height() is never called it stays 0, which
     * leaves no gap and draws nothing.
     */
    private final int height;

    private Divider(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are walked, so each bar follows its item while scrolling; an item
        // whose bottom is 200 with height 2 gets a bar from 200 to 202.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
        }
    }

    public static class Builder {
        private int color;
        private int height;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Divider build() {
            return new Divider(color, height);
        }
    }
}
