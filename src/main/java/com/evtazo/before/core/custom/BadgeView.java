/*
 * Text view styled as a badge, with white text, small padding and a rounded colored background
 * built in code. Every constructor chains to the three-argument one, which calls init once to
 * apply the style, and setBackground(int) can be called later to recolor while keeping the rounded
 * shape.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }


    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化样式
     */
    private void init() {
        setTextColor(Color.WHITE);
        setPadding(dip2Px(5), dip2Px(1), dip2Px(5), dip2Px(1));
        //设置背景色
        setBackground(Color.parseColor("#d3321b"));
    }

    /**
     * 设置圆角
     * @param color
     */
    public void setBackground(int color) {
        //设置圆角
        int r = dip2Px(10);
        // Eight values give an x and a y radius for each of the four corners, all 10dp, so every
        // corner is rounded the same way.
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        drawable.getPaint().setColor(color);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 16) {
            this.setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * 修改dip转为pix
     *
     * @param dip
     * @return
     */
    private int dip2Px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8 px
        // instead of truncating to 7.
        return (int) (dip * density + 0.5f);
    }
}
