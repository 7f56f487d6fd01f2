/*
 * Rotates a list of strings through a TextSwitcher, showing one at a time and changing it every
 * mInterval milliseconds on a Handler tied to the constructing thread's Looper. init must run
 * first so the switcher has its TextViews. addTextListToAdTv then copies the list, picks the
 * animation pair by item count, shows the current item and posts a Runnable that reschedules
 * itself. mCurrentIndex survives reloads, and the window attach and detach callbacks restart or
 * cancel the posted rotation.
 */
package com.evtazo.before.core.custom.text;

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
     * Delay in milliseconds between text changes. The Runnable reads it on every repost, so
     * setmInterval also changes a rotation that is already running.
     */
    private int mInterval = 3000;
    /**
     * Animation resource ids for two or more items. The setters only store the id; it is loaded at
     * the next setmList or addTextListToAdTv call.
     */
    private int AnimationIn = R.anim.anim_in_bottom;
    private int AnimationOut = R.anim.anim_out_top;

    //只有一条广播时候的入场出场动画
    private int AnimationRightIn = R.anim.anim_right_in;
    private int AnimationLeftOut = R.anim.anim_left_out;


    /**
     * Size of mList captured by addTextListToAdTv; used to pick the animations. The rotation wraps
     * against the live list size.
     */
    private int contentNum = 0;

    /**
     * Index of the item on screen. It is kept across addTextListToAdTv calls and reset to 0 only
     * when it falls outside the new list.
     */
    private int mCurrentIndex = 0;

    private ArrayList<String> mList = new ArrayList<>();
    private Context mContext;
    private Handler mHandler = new Handler();
    private Runnable mRotateRunnable;
    /**
     * Holds whichever TextView the factory built last, since the switcher asks the factory for one
     * view per child.
     */
    private TextView defaultTextView;

    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    //设置数据
    public void setmList(ArrayList<String> list) {
        // Keeps the caller's list object itself and only updates the animations; it neither shows
        // text nor starts the rotation.
        this.mList = list;
        if (list.size() >= 2) {
            setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationIn));
            setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationOut));
        } else {
            setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationRightIn));
            setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationLeftOut));
        }
    }

    public ADTextView setmInterval(int interval) {
        this.mInterval = interval;
        return this;
    }

    public ADTextView setAnimationIn(int animationIn) {
        AnimationIn = animationIn;
        return this;
    }

    public ADTextView setAnimationOut(int animationOut) {
        AnimationOut = animationOut;
        return this;
    }

    /**
     * Must run before any setText, because TextSwitcher.setText works on the views this factory
     * creates.
     */
    public void init() {
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                defaultTextView = new TextView(mContext);
                defaultTextView.setTextSize(12);
                defaultTextView.setTextColor(0xFF333333);
                defaultTextView.setSingleLine(true);
                defaultTextView.setGravity(Gravity.CENTER_VERTICAL);
                defaultTextView.setEllipsize(TextUtils.TruncateAt.END);
                return defaultTextView;
            }
        });

    }

    /**
     * Replaces the content and starts the rotation. Each call cancels the rotation posted by an
     * earlier call before scheduling its own.
     * An empty list returns before any text is shown or anything is scheduled.
     */
    public void addTextListToAdTv(ArrayList<String> list) {
        // Clears every pending post on the handler, so repeated calls never leave two rotations
        // running.
        mHandler.removeCallbacksAndMessages(null);
        // Copying first matters when list is the same object already held in mList, as setmList
        // allows; without the copy, the clear below would empty it before addAll.
        ArrayList<String> items = new ArrayList<>(list);
        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(items);

        if (mList.size() == 0) {
            return;
        } else {
            contentNum = mList.size();
            if (contentNum >= 2) {
                setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationIn));
                setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationOut));
            } else {
                setInAnimation(AnimationUtils.loadAnimation(mContext, AnimationRightIn));
                setOutAnimation(AnimationUtils.loadAnimation(mContext, AnimationLeftOut));
            }
            // Example: showing item 4 and reloaded with 3 items, the index resets to 0; reloaded
            // with 6 items, item 4 of the new list is shown.
            if (mCurrentIndex >= contentNum) {
                mCurrentIndex = 0;
            }
            setText(mList.get(mCurrentIndex));
            //轮询设置文字资源
            mRotateRunnable = new Runnable() {
                @Override
                public void run() {
                    // Wraps against mList's current size, so later changes to the list are picked
                    // up; with 3 items starting at 0, the order is 1, 2, 0, 1.
                    mCurrentIndex++;
                    if (mCurrentIndex >= mList.size()) {
                        mCurrentIndex = 0;
                    }

                    // If the list has since been emptied, setText is skipped but the rotation
                    // keeps rescheduling.
                    if (mList.size() > 0) {
                        setText(mList.get(mCurrentIndex));
                    }

                    // Reschedules itself; the callbacks are removed when the view is detached.
                    mHandler.postDelayed(this, mInterval);
                }
            };
            mHandler.postDelayed(mRotateRunnable, mInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before reposting keeps a reattach from queuing the runnable twice. After a
        // detach this restarts the rotation, with a full interval before the next change.
        if (mRotateRunnable != null) {
            mHandler.removeCallbacks(mRotateRunnable);
            mHandler.postDelayed(mRotateRunnable, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


}
