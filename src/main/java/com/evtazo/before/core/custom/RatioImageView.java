/*
 * Image view whose height follows its width through a width-to-height ratio, and which tints its
 * image gray while pressed. The ratio defaults to 1 and can come from the first RatioImageView
 * styleable attribute in the two-argument constructor or from setRatio. onMeasure forces the
 * height from the ratio, and onTouchEvent applies and clears the tint around the usual touch
 * handling.
 */
package com.evtazo.before.core.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtazo.R;

public class RatioImageView extends AppCompatImageView {

    private float mRatio = 1f;  //默认设置为一比一

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Only this constructor reads the attribute; the other two keep the default of 1.
        mRatio = typedArray.getFloat(0, 1f);
        typedArray.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The new ratio is used from the next measure pass on.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0) {
            // The height is set exactly to width / ratio: width 300 with ratio 1.5 gives height
            // 200. A ratio of 0 keeps the parent's height spec, which also avoids dividing by
            // zero.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 为按下的RatioImageView添加蒙版效果
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //表示按在图片上
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so the gray filter does not
                    // spread to other views that share the same drawable.
                    drawable.mutate().setColorFilter(Color.GRAY,
                            PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //如果弹起使取消这个蒙版
                drawable = getDrawable();
                if (drawable != null) {
                    drawable.mutate().clearColorFilter();
                }
                break;
        }
        return super.onTouchEvent(event); //还要执行原来的点击逻辑
    }
}
