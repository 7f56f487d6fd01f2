/*
 * Lets the user pick related goods from two sources shown in one RelativeGoodsPageFragment,
 * switched by two header tabs. Tapping a tab recolours both headers, records the choice in
 * isChengXuaning and pushes it to the fragment, which onCreate creates or recovers before any
 * click can arrive. Touch dispatch is also intercepted, so a tap outside a focused EditText closes
 * the soft keyboard.
 */
package com.evtazo.grass.addrelativegoods;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.common.activity.BaseActivity;

public class AddRelativeGoodsActivity extends BaseActivity {

    private TextView chengxuanTitleTv,jingdongTitleTv;
    private View chengxuanBottomLineView,jingdongBottomLineView;
    private RelativeGoodsPageFragment pageFragment;
    /**
     * Both header layouts share this listener. The tapped tab's text and underline turn orange
     * (255,79,0) and its underline shows; the other tab's text turns grey (102,102,102) and its
     * underline is made INVISIBLE, so it still takes up space.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.left_goods_layout:
                    chengxuanTitleTv.setTextColor(Color.rgb(255, 79, 0));
                    chengxuanBottomLineView.setVisibility(View.VISIBLE);
                    chengxuanBottomLineView.setBackgroundColor(Color.rgb(255, 79, 0));
                    jingdongTitleTv.setTextColor(Color.rgb(102, 102, 102));
                    jingdongBottomLineView.setVisibility(View.INVISIBLE);

                    isChengXuaning = true;
                    // Keeps this field and the fragment in step. pageFragment is non-null here
                    // because onCreate sets it before the header can be clicked.
                    pageFragment.setChengXuaning(isChengXuaning);

                    break;
                case R.id.right_goods_layout:
                    jingdongTitleTv.setTextColor(Color.rgb(255, 79, 0));
                    jingdongBottomLineView.setVisibility(View.VISIBLE);
                    jingdongBottomLineView.setBackgroundColor(Color.rgb(255, 79, 0));
                    chengxuanTitleTv.setTextColor(Color.rgb(102, 102, 102));
                    chengxuanBottomLineView.setVisibility(View.INVISIBLE);

                    isChengXuaning = false;
                    pageFragment.setChengXuaning(isChengXuaning);

                    break;
            }
        }
    };
    /**
     * Starts true, which matches the left tab being the first selection passed to newInstance.
     */
    private boolean isChengXuaning = true;

    public TextView getChengxuanTitleTv() {
        return chengxuanTitleTv;
    }

    public TextView getJingdongTitleTv() {
        return jingdongTitleTv;
    }

    public View getChengxuanBottomLineView() {
        return chengxuanBottomLineView;
    }

    public View getJingdongBottomLineView() {
        return jingdongBottomLineView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_relative_goods);
        LinearLayout layout = findViewById(R.id.two_title_layout);
        layout.setVisibility(View.VISIBLE);

        RelativeLayout leftLayout = findViewById(R.id.left_goods_layout);
        leftLayout.setOnClickListener(clickListener);
        chengxuanTitleTv = findViewById(R.id.chengxuan_goods_tv);
        chengxuanBottomLineView = findViewById(R.id.cx_bottom_view);

        RelativeLayout rightLayout = findViewById(R.id.right_goods_layout);
        rightLayout.setOnClickListener(clickListener);
        jingdongTitleTv = findViewById(R.id.jingdong_goods_tv);
        jingdongBottomLineView = findViewById(R.id.jd_bottom_view);

        // After a configuration change, the fragment manager has already restored the fragment
        // into goods_page_layout. It is therefore looked up first and only created and added when
        // absent, which avoids adding a second copy.
        pageFragment = (RelativeGoodsPageFragment) getSupportFragmentManager().findFragmentById(R.id.goods_page_layout);
        if (pageFragment == null) {
            pageFragment = RelativeGoodsPageFragment.newInstance(isChengXuaning);
            getSupportFragmentManager().beginTransaction().add(R.id.goods_page_layout, pageFragment).commit();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only on ACTION_DOWN, once per gesture, so the move and up events of the
        // same gesture do not repeat it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                // 收起键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches its target whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     当前EditText所在View对象
     * @param event 用户点击事件
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause the keyboard to hide; with no focused view, or a
        // focused view of another kind, it is left alone.
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            // This location and the event coordinates are both relative to the window, so they can
            // be compared directly.
            v.getLocationInWindow(location);
            // 获得当前得到焦点的View上角坐标
            int left = location[0];
            int top = location[1];
            // 获得当前得到焦点的View下角坐标
            int bottom = top + v.getHeight(), right = left + v.getWidth();

            // Example: an EditText at (40,200) sized 300x80 spans x from 40 to 340 and y from 200
            // to 280. A tap at (100,300) falls below it, so the method returns true. The bounds
            // are strict, so a tap exactly on an edge counts as outside.
            boolean rect = (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
            if (rect) {
                // 点击位置在该EditText的区域内,编辑状态，不需要隐藏键盘
                return false;
            } else {
                // 点击位置不在该EditText的区域内，非编辑状态，需要隐藏键盘
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        // A view that is not attached to a window has no token, and nothing is hidden then.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }
}
