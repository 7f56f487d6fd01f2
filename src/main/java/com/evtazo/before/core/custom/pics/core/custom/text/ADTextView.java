/*
 * Rotates a list of strings through a TextSwitcher, showing one line at a time and advancing every
 * mInterval milliseconds on a Handler bound to the constructing thread's looper. Callers install
 * the inner TextView factory with init() before any text is set, because setText writes into the
 * views that factory creates. They then hand the strings to addTextListToAdTv, which picks the
 * animation pair, shows the first item and starts a runnable that reposts itself. Attaching to a
 * window restarts that runnable and detaching clears the handler's pending callbacks, so rotation
 * runs only while the view is attached.
 */
package com.evtazo.before.core.custom.pics.core.custom.text;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evtazo.R;

import java.util.ArrayList;

public class ADTextView extends TextSwitcher {
    /**
     * Items being rotated; addTextListToAdTv copies into this list, while setmList replaces the
     * reference with the caller's own list.
     */
    private ArrayList<String> mList;
    private Context mContext;
    private Handler mHandler;
    private TextView defaultTextView;
    /**
     * Read on every repost, so a change through setmInterval takes effect from the next tick of a
     * running rotation.
     */
    private int mInterval = 3000; //默认3s滚动一次
    /**
     * Animation resource ids are read only when a list is set: the vertical pair is used for two
     * or more items, the right-in/left-out pair for a single item.
     */
    private int AnimationIn = R.anim.anim_in_bottom;//动画效果
    private int AnimationOut = R.anim.anim_out_top;
    private int AnimationRightIn = R.anim.anim_right_in;//动画效果
    private int AnimationLeftOut = R.anim.anim_left_out;
    /**
     * Item count captured when the list was added; the runnable wraps mCurrentIndex against this
     * value rather than against mList.size().
     */
    private int contentNum = 0;//内容数量
    private int mCurrentIndex = 0;//当前位置
    /**
     * Kept so onAttachedToWindow can repost the same rotation; stays null until a non-empty list
     * has been added.
     */
    private Runnable mRotateRunnable;

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mList = new ArrayList<>();
        mHandler = new Handler();
        this.mContext = context;
    }

    /**
     * Replaces the list reference and picks the animation pair by its size, but does not reset the
     * index, update contentNum, show text or start rotation.
     */
    public void setmList(ArrayList<String> mList) {
        this.mList = mList;
        if (mList.size() >= 2) {
            this.setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationIn));
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationOut));
        } else {
            this.setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationRightIn));
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationLeftOut));
        }

    }

    /**
     * 设置滚动时间
     */
    public ADTextView setmInterval(int mInterval) {
        this.mInterval = mInterval;
        return this;
    }

    /**
     * 设置出入动画
     */
    public ADTextView setAnimationIn(int AnimationIn) {
        this.AnimationIn = AnimationIn;
        return this;
    }

    /**
     * 设置出屏动画
     */
    public ADTextView setAnimationOut(int AnimationOut) {
        this.AnimationOut = AnimationOut;
        return this;
    }

    /**
     * 内部TextView的样式设置
     */
    public void init() {
        this.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // The field is overwritten on each factory call; TextSwitcher asks the factory for
                // its two child views, so it ends up holding the last one created.
                defaultTextView = new TextView(mContext);
                defaultTextView.setTextSize(12);
                defaultTextView.setTextColor(0xff333333);
                defaultTextView.setSingleLine(true);
                defaultTextView.setGravity(Gravity.CENTER_VERTICAL);
                defaultTextView.setEllipsize(TextUtils.TruncateAt.END);
                return defaultTextView;
            }
        });
    }

    public void addTextListToAdTv(ArrayList<String> mList) {
        // Copies into the own list, so later changes to the caller's list do not affect the
        // rotation. Any previously posted runnable is removed, so only one rotation runs at a time.
        mHandler.removeCallbacksAndMessages(null);
        if(this.mList.size()>0){
            this.mList.clear();
        }
        this.mList.addAll(mList);
        // An empty input returns after the callbacks were removed, leaving the previous text on
        // screen with rotation stopped.
        if(this.mList.size() == 0){
            return;
        }
        contentNum = this.mList.size();
        if (contentNum >= 2) {
            this.setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationIn));
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationOut));
        } else {
            this.setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationRightIn));
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationLeftOut));
        }
        // mCurrentIndex is reset here, so each new list starts from its first item.
        mCurrentIndex = 0;
        this.setText(this.mList.get(mCurrentIndex));
        mRotateRunnable = new Runnable() {
            @Override
            public void run() {
                // With three items the index runs 0, 1, 2, 0; the self-repost keeps looping until
                // the handler's callbacks are removed.
                mCurrentIndex++;
                if (mCurrentIndex >= contentNum) {
                    mCurrentIndex = 0;
                }
                setText(ADTextView.this.mList.get(mCurrentIndex));
                mHandler.postDelayed(this, mInterval);
            }
        };
        mHandler.postDelayed(mRotateRunnable, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first stops a second copy from being queued when the view re-attaches while a
        // post is still pending.
        if (mRotateRunnable != null) {
            mHandler.removeCallbacks(mRotateRunnable);
            mHandler.postDelayed(mRotateRunnable, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears every callback on the handler, including the rotation; onAttachedToWindow
        // restarts it through mRotateRunnable.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
