/*
 * Text view drawn as a badge, with white text, small dp padding and a solid rounded-rectangle
 * background that callers can recolour through setBackground(int). All three constructors chain to
 * the three-argument one, so init() runs exactly once however the view is built.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/*
 * 推送消息，未读数
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {  //构造函数
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {  //初始化
        setTextColor(Color.WHITE);//设置字体纯白色
        setPadding(dp2Px(5), dp2Px(1), dp2Px(5), dp2Px(1));//设置内边距
        setBackground(Color.parseColor("#d3321b"));//设置背景默认为红色
    }

    /**
     * Overloads View.setBackground with a colour; the inner setBackground(bg) call resolves to the
     * Drawable version, so it does not recurse. Each call builds a new ShapeDrawable.
     */
    public void setBackground(int color){  //设置背景
        int radius = dp2Px(10);//设置背景的半径
        // Eight values, an x and a y radius for each of the four corners, all 10dp.
        float[] round = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        RoundRectShape roundRectShape = new RoundRectShape(round, null, null);//设置圆形圆角背景
        ShapeDrawable bg = new ShapeDrawable(roundRectShape); //将得到的圆形圆角形状传递给ShapeDrawable 仍然是Drawable
        bg.getPaint().setColor(color); //设置ShapeDrawable的颜色
        // setBackground(Drawable) exists from API 16; older versions fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16){
            setBackground(bg);//设置为控件的背景
        }else{
            setBackgroundDrawable(bg);
        }
    }

    private int dp2Px(float dp){ //根据屏幕密度将dp转换为px
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 5dp gives
        // 7.5 + 0.5 = 8px; at density 2, 1dp gives 2.5, which truncates to 2px.
        return (int) (dp*scale +0.5f);
    }
}
