/*
 * Shows a centered notice popup with an optional title, a body text and either one center button
 * or a left/right pair. The constructor inflates ppw_notice, binds its views with ButterKnife and
 * sets up size, focus, outside-touch dismissal and animation. Callers then chain setTitle, setText
 * and setBtnType to reveal those parts, and register button callbacks with the set...ClickListener
 * methods. showPopupwindow passes 0.5f to Utils.setBackgroundAlpha before showing, and the dismiss
 * listener passes 1.0f back, so the two calls pair up around each showing.
 */
package com.evtazo.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.Utils;

public class PopupwindowNotice extends PopupWindow {

    /**
     * 无按钮
     */
    public static final int TYPE_NO_BUTTON = 0;
    /**
     * 一个按钮
     */
    public static final int TYPE_ONE_BUTTON = 1;
    /**
     * 两个按钮
     */
    public static final int TYPE_TWO_BUTTON = 2;
    /**
     * Each popup keeps its own button listeners.
     */
    CenterBtnClickListener centerBtnClickListener;
    /**
     * Left and right callbacks stay null until their setters run, and clicks on those buttons are
     * ignored while they are null.
     */
    LeftBtnClickListener leftBtnClickListener;
    RightBtnClickListener rightBtnClickListener;
    @BindView(R.id.tv_ppw_notice_title)
    TextView tvPpwNoticeTitle;
    @BindView(R.id.tv_ppw_notice_text)
    TextView tvPpwNoticeText;
    @BindView(R.id.btn_ppw_notice_left)
    Button btnPpwNoticeLeft;
    @BindView(R.id.btn_ppw_notice_right)
    Button btnPpwNoticeRight;
    @BindView(R.id.ll_ppw_notice_btn)
    LinearLayout llPpwNoticeBtn;
    @BindView(R.id.btn_ppw_notice_center)
    Button btnPpwNoticeCenter;
    PopupwindowNotice ppw;
    Activity context;
    LayoutInflater inflater;
    View view;
    int width, height;

    /**
     * Building the window here binds every view field, so the setters can be called right after
     * construction.
     */
    public PopupwindowNotice(Activity c) {
        context = c;
        inflater = LayoutInflater.from(c);
        createPopupWindow();
    }

    private PopupwindowNotice createPopupWindow() {
        view = inflater.inflate(R.layout.ppw_notice, null);
        // Fills the @BindView fields from the inflated layout; each later setter dereferences
        // those fields, so this must run before any of them.
        ButterKnife.bind(this, view);
        setContentView(view);
        /*设置点击外面时消失*/
        setOutsideTouchable(true);
        /*设置获取焦点，否则有EditText时，EditText不能输入*/
        setFocusable(true);
        /*设置背景透明*/
        setBackgroundDrawable(new BitmapDrawable());
        /*窗口大小*/
        setWidth((Utils.getScreanWidth(context)) * 3 / 4);
        // The width set above is three quarters of Utils.getScreanWidth, multiplied before
        // dividing, so a 1080 px screen gives 810; the height follows the content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        /*动画*/
        setAnimationStyle(R.style.pop_one_step_share_anim);
        // Runs however the popup closes, including an outside touch, because setOutsideTouchable
        // is on.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(1.0f, context);
            }
        });

        return this;
    }


    /**
     * Makes the title visible and resets its color on each call, and returns this so calls can be
     * chained.
     */
    public PopupwindowNotice setTitle(String s) {
        tvPpwNoticeTitle.setVisibility(View.VISIBLE);
        tvPpwNoticeTitle.setText(s);
        tvPpwNoticeTitle.setTextColor(context.getResources().getColor(R.color.black_text));
        return this;
    }

    public PopupwindowNotice setText(String s) {
        tvPpwNoticeText.setVisibility(View.VISIBLE);
        tvPpwNoticeText.setText(s);
        return this;
    }

    /**
     * Only makes views visible and never hides them. TYPE_NO_BUTTON or any unknown value matches
     * no case and leaves the buttons unchanged.
     */
    public PopupwindowNotice setBtnType(int type) {
        switch (type) {
            case TYPE_ONE_BUTTON:
                btnPpwNoticeCenter.setVisibility(View.VISIBLE);
                // The listener field is read at click time, so setCenterBtnClickListener may be
                // called before or after setBtnType.
                btnPpwNoticeCenter.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (centerBtnClickListener != null)
                            centerBtnClickListener.onCenterBtnClick();
                    }
                });
                break;
            case TYPE_TWO_BUTTON:
                // The row container must be shown as well as the buttons, or the two buttons stay
                // hidden inside it.
                llPpwNoticeBtn.setVisibility(View.VISIBLE);
                btnPpwNoticeLeft.setVisibility(View.VISIBLE);
                btnPpwNoticeRight.setVisibility(View.VISIBLE);
                btnPpwNoticeLeft.setOnClickListener(view -> {
                    if (leftBtnClickListener != null)
                        leftBtnClickListener.onLeftBtnClick();
                });
                btnPpwNoticeRight.setOnClickListener(view -> {
                    if (rightBtnClickListener != null)
                        rightBtnClickListener.onRightBtnClick();
                });
                break;
        }

        return this;
    }

    /**
     * If the popup is already showing, it returns without dimming again, so one dismiss is enough
     * to restore alpha.
     */
    public PopupwindowNotice showPopupwindow(View view) {
        if (isShowing())
            return this;
        else {
            Utils.setBackgroundAlpha(0.5f, context);
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        return this;
    }

    /**
     * Writes this instance's center listener, so it affects only this PopupwindowNotice.
     */
    public void setCenterBtnClickListener(String btnText, CenterBtnClickListener clickListener) {
        // Writes the button text at once, but does not make the button visible; setBtnType does
        // that.
        this.btnPpwNoticeCenter.setText(btnText);
        this.centerBtnClickListener = clickListener;
    }

    public void setLeftBtnClickListener(String btnText, LeftBtnClickListener clickListener) {
        this.btnPpwNoticeLeft.setText(btnText);
        this.leftBtnClickListener = clickListener;
    }

    public void setRightBtnClickListener(String btnText, RightBtnClickListener clickListener) {
        this.btnPpwNoticeRight.setText(btnText);
        this.rightBtnClickListener = clickListener;
    }

    /**
     * The callbacks are abstract classes rather than interfaces, so they cannot be lambdas;
     * callers pass anonymous subclasses.
     */
    public abstract static class CenterBtnClickListener {
        public abstract void onCenterBtnClick();
    }

    public static abstract class LeftBtnClickListener {
        public abstract void onLeftBtnClick();
    }

    public static abstract class RightBtnClickListener {
        public abstract void onRightBtnClick();
    }
}
