/*
 * A TextView that scrolls its own content with ScrollingMovementMethod and works inside a
 * scrolling parent. On each move event, it asks the parent not to intercept while the text can
 * still scroll in the swipe direction. At the top or bottom edge, it releases the gesture so the
 * parent scrolls instead.
 */
package com.evtazo.utils;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {
    /**
     * Raw Y of the last DOWN or MOVE event; comparing it with the current raw Y gives the swipe
     * direction.
     */
    float lastScrollY = 0;

    public ScrollTextView(Context context) {
        super(context);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    //ScrollView中包含TextView时，如何使TextView的滚动事件生效
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Interception is only managed when the text overflows maxLines; otherwise the parent
        // handles the gesture normally.
        if (getLineCount() > getMaxLines()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastScrollY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // With a 50 px line height, 8 lines and maxLines 3, this gives 400 - 150 = 250 px
                // of scroll range.
                int maxScroll = getLineHeight() * getLineCount() - getLineHeight() * getMaxLines();//最大滚动距离
                float deltaY = lastScrollY - event.getRawY();//滚动距离

                if (deltaY > 0.0f) {//手指向上滑动

                    // Any scrollY within 5 px of the range, such as 246 of 250, counts as the
                    // bottom.
                    if (Math.abs(maxScroll - getScrollY()) < 5) {//表明滚到了最底部
                        getParent().requestDisallowInterceptTouchEvent(false);//滚动到最底部后，滚动事件由ScrollView类处理
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                } else if (deltaY < 0.0f) {//手指向下滑动

                    if (getScrollY() == 0) {//表明滚到了最顶部
                        getParent().requestDisallowInterceptTouchEvent(false);//滚动到最顶部后，滚动事件由ScrollView类处理
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                // Updated on every move, so the direction reflects only the latest step rather
                // than the whole gesture.
                lastScrollY = event.getRawY();
            } else {
                // On UP, CANCEL or any other action, the parent may intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        // The base class always gets the event, so the movement method does the actual scrolling.
        return super.onTouchEvent(event);
    }
}
