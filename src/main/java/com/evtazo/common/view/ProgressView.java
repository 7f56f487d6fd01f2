/*
 * Draws a filled bar from the left edge whose width is the progress percentage of the view width.
 * onSizeChanged caches the size, and setProgress stores the value and triggers a redraw.
 */
package com.evtazo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private Paint mPaint;
    private int progress;
    private int mWidth;
    private int mHeight;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic gives the bar width, e.g. 300 * 45 / 100 = 135 px. Progress is not
        // clamped, so values above 100 draw past the view width.
        canvas.drawRect(0, 0, ((mWidth * progress) / 100), mHeight, mPaint);
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Changes only the paint and does not invalidate, so the new color appears on the next draw.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }
}
