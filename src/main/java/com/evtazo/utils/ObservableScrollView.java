/*
 * Reports every scroll change of a NestedScrollView to a registered listener and turns a pause in
 * scrolling into a stop event. Each onScrollChanged call fires onScrolling and onScrollChange,
 * then restarts a 200 ms countdown on a handler. onScrollStop is called only when no further
 * change arrives in that window. Detaching from the window cancels a pending countdown.
 */
package com.evtazo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class ObservableScrollView extends NestedScrollView {
    //MyHandler类
    private MyHandler myHandler;
    public ObservableScrollView(@NonNull Context context) {
        super(context);
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写ScrollView滚动监听
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollStatusListener != null) {
            onScrollStatusListener.onScrolling();
            onScrollStatusListener.onScrollChange(l, t, oldl, oldt);
            // The handler is created lazily on the first reported scroll, so none exists until a
            // listener is set.
            if (myHandler == null)
                myHandler = new MyHandler(this);
            // Dropping the pending message before re-posting is what debounces: with changes at 0,
            // 100 and 150 ms, onScrollStop fires once, at 350 ms.
            myHandler.removeCallbacksAndMessages(null);
            myHandler.sendEmptyMessageDelayed(1, 200);
        }
    }
    //关闭时，把myHandler释放掉
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending stop message so it is not delivered after the view has left the
        // window.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }
    //自定义接口
    public interface OnScrollStatusListener {
        //滚动状态改变
        void onScrolling();
        //滚动距离变化
        void onScrollChange(int l, int t, int oldl, int oldt);
        //滚动停止
        void onScrollStop();
    }

    private OnScrollStatusListener onScrollStatusListener;

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    /**
     * Static, with only a weak reference to the view, so a queued message does not keep the view
     * strongly reachable.
     */
    private static class MyHandler extends Handler {
        WeakReference<ObservableScrollView> weakReference;

        MyHandler(ObservableScrollView observableScrollView) {
            weakReference = new WeakReference<>(observableScrollView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && weakReference.get().onScrollStatusListener != null) {
                weakReference.get().onScrollStatusListener.onScrollStop();
            }
        }
    }
}
