/*
 * Image view whose height comes from its measured width and a ratio, taken from the first
 * RatioImageView styleable attribute or from setRatio(). Its drawable is tinted grey while a touch
 * is down.
 */
package com.evtazo.before.core.custom.pics.core.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtazo.R;

/**
 * 描述：按宽高比确定高度的图片视图,按下时变暗
 */

public class RatioImageView extends androidx.appcompat.widget.AppCompatImageView {

    private float mRatio=1.0f;


    public RatioImageView(Context context) {
        super(context);
    }


    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Only this two-argument constructor reads the attribute; the other constructors keep the
        // default of 1.0.
        mRatio = attributes.getFloat(0, 1.0f);
        attributes.recycle();
    }



    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setRatio(float ratio) {
        // Only stores the value, which takes effect at the next measure pass.
        this.mRatio = ratio;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mRatio != 0) {
            // Height is width divided by ratio: width 300px with ratio 1.5 gives an exact height
            // of 200px. The width spec's size is used whatever its mode, and a ratio of 0 leaves
            // the parent's height spec unchanged.
            int tempHeight = (int) (width / mRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按压屏幕
                Drawable drawable = this.getDrawable();
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so the grey filter does not
                    // spread to other users of the same drawable; MULTIPLY darkens each pixel by
                    // the grey value.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);// 设置颜色
                }
                break;
            case MotionEvent.ACTION_UP:// 离开屏幕
            case MotionEvent.ACTION_CANCEL:// 没完成
                Drawable rightDrawable = this.getDrawable();
                if (rightDrawable != null) {
                    rightDrawable.mutate().clearColorFilter();// 清除滤镜
                }
                break;
        }
        // The event still goes to the superclass, so normal click handling runs.
        return super.onTouchEvent(motionEvent);
    }

}
