package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Small working replacement for TextBannerView: one line of text at a time, turned every few
 * seconds by a ViewFlipper. The app sets the private fields {@code direction}, {@code inAnimResId}
 * and {@code outAnimResId} by reflection before {@link #setDatas}; the animation resources win,
 * and when they are 0 a slide in {@code direction} is used (0 up, 1 down, 2 left, 3 right).
 */
public class TextBannerView extends FrameLayout {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private final ViewFlipper viewFlipper;
    private int direction = 0;
    private int inAnimResId = 0;
    private int outAnimResId = 0;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewFlipper = new ViewFlipper(context);
        viewFlipper.setFlipInterval(INTERVAL);
        addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the lines; more than one line starts the turning. */
    public void setDatas(List<String> datas) {
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        for (String text : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine(true);
            textView.setTextColor(0xFF333333);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            viewFlipper.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        viewFlipper.setInAnimation(inAnimResId != 0
                ? AnimationUtils.loadAnimation(getContext(), inAnimResId) : slide(true));
        viewFlipper.setOutAnimation(outAnimResId != 0
                ? AnimationUtils.loadAnimation(getContext(), outAnimResId) : slide(false));
        if (datas.size() > 1) {
            viewFlipper.startFlipping();
        }
    }

    /** A slide across the whole view in {@code direction}, entering or leaving. */
    private Animation slide(boolean in) {
        float dx = 0f;
        float dy = 0f;
        switch (direction) {
            case 0: dy = 1f; break;
            case 1: dy = -1f; break;
            case 2: dx = 1f; break;
            default: dx = -1f; break;
        }
        Animation animation = in
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, dx, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, dy, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -dx,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -dy);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
