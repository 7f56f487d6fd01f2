/*
 * Cycles an ImageSwitcher through a list of image URIs, advancing on a timer and on horizontal
 * swipes. init stores the URIs, installs a Glide-backed view factory only when no children exist
 * yet, and schedules mTask on mHandler. mTask moves mCurrentIndex forward with wrap-around, slides
 * the next image in from the right and reschedules itself every mInterval. Swipes move the same
 * index in either direction without resetting the timer. Attaching to a window restarts the timer,
 * and detaching stops it.
 */
package com.evtazo.before.core.custom.pics;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.bumptech.glide.Glide;
import com.evtazo.R;

import java.util.ArrayList;

/**
 * Description: 自定义ImageSwitcher控件
 * - 实现图片循环滚动。
 * - 提供setmInterval()方法设置滚动间隔，提供setmDuration()方法设置滚动动画的时间。
 * - init()方法接受一个String列表保存图片的地址。
 * - onTouchEvent()事件重写，实现了水平方向的触屏滚动功能
 */
public class AutoImgSwitcher extends ImageSwitcher {

    //保存所有图片的地址
    private ArrayList<String> imgUriList = new ArrayList<>();
    //当前显示图片的索引
    private int mCurrentIndex = 0;
    //处理图片滚动的Handler
    private Handler mHandler = new Handler();
    //记录手指按下时的横坐标
    private float touchDownX;
    //图片滚动的时间间隔
    private int mInterval = 3000;
    //图片滚动的动画执行时长
    private int mDuration = 500;
    private Context mContext;
    //负责图片滚动的任务
    private Runnable mTask;

    public AutoImgSwitcher(Context context) {
        this(context,null);
    }

    public AutoImgSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Takes effect the next time the task is scheduled. A delay already posted keeps its old
     * value.
     */
    public void setmInterval(int mInterval) {
        this.mInterval = mInterval;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    //初始化ImageSwitcher,设置ImageSwitcher的一些属性
    public void init(ArrayList<String> list){
        // A null or empty list leaves the stored URIs and any running timer unchanged.
        if (list == null || list.size() == 0){
            return;
        }
        if (this.imgUriList.size() > 0){
            this.imgUriList.clear();
        }
        //初始化图片
        this.imgUriList.addAll(list);
        //初始化ImageSwitcher
        if (getChildCount() == 0) {
        setFactory(new ViewSwitcher.ViewFactory(){

            @Override
            public View makeView() {
                ImageView imageView = new ImageView(mContext);
             Glide.with(mContext)
                           .load(Uri.parse(imgUriList.get(mCurrentIndex)))
                        .into(imageView);
                return imageView;
            }
        });
        }
        //新建Runnable对象，该对象负责每隔mInterval切换ImageSwitcher中的图片
        mHandler.removeCallbacks(mTask);
        mTask = new Runnable() {

            public void run() {
                mCurrentIndex++;
                // Wraps past the end: with 3 images, index 2 goes to 3 and then back to 0.
                mCurrentIndex = mCurrentIndex >= imgUriList.size() ? 0 : mCurrentIndex;
                //指定该组件切换图片的动画
                setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right));
                setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left));
                //设置显示下一张图片
                setImageURI(Uri.parse(imgUriList.get(mCurrentIndex)));
                //指定mInterval之后重新执行该任务
                mHandler.postDelayed(this, mInterval);
            }
        };
        //指定mInterval之后执行task任务
        mHandler.postDelayed(mTask, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mTask is null until init has run. On reattach the task restarts with a full interval.
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mHandler.postDelayed(mTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the task cannot fire while the view is off-screen.
        mHandler.removeCallbacks(mTask);
        super.onDetachedFromWindow();
    }

    /**
     * 重写触碰事件的处理方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The method always returns true, so the view keeps receiving the gesture through to
        // ACTION_UP.
        super.onTouchEvent(event);
        switch (event.getAction()){
            //记录手指按下时的横坐标
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            //当手指抬起时，根据坐标的差值判断是否切换图片
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();
                //抬起时的横坐标大于按下时的横坐标，说明向右滑动
                if (currentX - touchDownX > 100){
                    //显示上一个图片
                    mCurrentIndex--;
                    mCurrentIndex = mCurrentIndex < 0 ? imgUriList.size() - 1 : mCurrentIndex;
                    //指定该组件切换图片的动画
                    setInAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
                    setOutAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right));
                    //设置显示上一张图片
                    setImageURI(Uri.parse(imgUriList.get(mCurrentIndex)));
                    break;
                }
                //抬起时的横坐标小于按下时的横坐标，说明向左滑动
                if (touchDownX - currentX > 100){
                    //显示下一个图片
                    mCurrentIndex++;
                    mCurrentIndex = mCurrentIndex >= imgUriList.size() ? 0 : mCurrentIndex;
                    //指定该组件切换图片的动画
                    setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_right));
                    setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left));
                    //设置显示下一张图片
                    setImageURI(Uri.parse(imgUriList.get(mCurrentIndex)));
                    break;
                }
                break;
        }
        return true;
    }

}
