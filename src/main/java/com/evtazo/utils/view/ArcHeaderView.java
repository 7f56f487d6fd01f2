package com.evtazo.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background whose lower edge is an arc, filled with a left-to-right gradient (the home
 * page's theme colour).
 */
public class ArcHeaderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Equal start and end colours give a flat fill until setColor.
     */
    private int startColor = 0xFFD84723;
    private int endColor = 0xFFD84723;

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The straight sides end at 3/4 of the height; the arc dips to the bottom in the middle.
        int arcTop = h * 3 / 4;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, arcTop);
        // The control point sits as far below the bottom as arcTop is above it, so the curve's
        // middle reaches h: h 400 gives arcTop 300, control 500, midpoint 0.25*300 + 0.5*500 +
        // 0.25*300 = 400.
        path.quadTo(w / 2f, h + (h - arcTop), w, arcTop);
        path.lineTo(w, 0);
        path.close();
        // Rebuilt on each draw so a new width or colour applies.
        paint.setShader(new LinearGradient(0, 0, w, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }
}
