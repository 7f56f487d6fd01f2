/*
 * Lets the user edit a personal introduction and save it to the server. onCreate fills the field
 * from the "intro" extra, wires the back and save controls and attaches the inner presenter. The
 * presenter's request callbacks report back through the BaseView methods. The save control is
 * enabled only while the trimmed text is non-empty, and afterTextChanged keeps that state in step
 * with edits. A toast message containing "success" or "成功" finishes the activity with RESULT_OK,
 * and onDestroy detaches the presenter so that responses arriving later reach no view.
 */
package com.evtazo.grass.personcenter.ownintroduce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.base.BaseView;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;

public class OwnIntroActivity extends BaseActivity implements BaseView, TextWatcher {
    private EditText introEt;
    private TextView saveTv;
    /**
     * Kept in a field so the negative button's lambda can dismiss the dialog it belongs to; it is
     * replaced with a new dialog on each back press.
     */
    private AlertDialog alert;
    /**
     * Created in onCreate and detached in onDestroy; the save click is the only caller of its
     * request method.
     */
    private OwnIntroPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_intro);
        setIsshow(true);
        Intent intent = getIntent();
        String intro = intent.getStringExtra("intro");
        ImageButton backBt = (ImageButton) findViewById(R.id.back_btn);
        saveTv = (TextView) findViewById(R.id.intro_save_tv);
        TextView titleTv = (TextView) findViewById(R.id.title_textview);
        introEt = (EditText) findViewById(R.id.intro_edit_et);
        backBt.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        backBt.setOnClickListener(clickListener);
        saveTv.setOnClickListener(clickListener);
        titleTv.setText("个人简介");
        // The cursor is placed after the prefilled text, so a 12-character intro puts the
        // selection at index 12.
        if (!TextUtils.isEmpty(intro)) {
            introEt.setText(intro);
            introEt.setSelection(intro.length());
        }
        // The watcher is added after setText, so prefilling does not run afterTextChanged; the
        // starting button state is set explicitly below instead.
        introEt.addTextChangedListener(this);
        //关联presenter
        mPresenter = new OwnIntroPresenter();
        mPresenter.onAttach(this);
        // Applies the same enabled and disabled styling as afterTextChanged once for the starting
        // text; because of trim, a whitespace-only intro starts with save disabled.
        if (TextUtils.isEmpty(introEt.getText().toString().trim())) {
            saveTv.setEnabled(false);
            saveTv.setClickable(false);
            saveTv.setBackgroundResource(R.drawable.bg_submit_white);
        } else {
            saveTv.setEnabled(true);
            saveTv.setClickable(true);
            saveTv.setBackgroundResource(R.drawable.bg_submit_red);
        }
    }


    /**
     * Handles both the back button and the save control; back asks for confirmation instead of
     * closing directly.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    showQuitAlertDialog();
                    break;
                case R.id.intro_save_tv:
                    // Emptiness is checked again even though the control is disabled for blank
                    // text, and only the trimmed text is sent, so leading and trailing spaces are
                    // never saved.
                    if (TextUtils.isEmpty(introEt.getText().toString().trim())) {
                        onToast("个人简介不可为空", Toast.LENGTH_SHORT);
                    } else {
                        // The request tag is the fixed "saveIntro" from getRequestTag.
                        mPresenter.onRequestSaveOwnIntro(OwnIntroActivity.this, (String) getRequestTag(),
                                introEt.getText().toString().trim());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the presenter's view reference makes any response still in flight skip its UI
        // callbacks.
        mPresenter.onDetach();
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String hint) {
        // The hint argument is ignored; the progress dialog is shown without text.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int length) {
        // Success is read from the message text. The presenter's own success text contains 成功, so
        // it lands here, shows the toast, returns RESULT_OK with a "msg" extra of 成功 and closes.
        // Any other message, including a server error text, only shows a toast, and an empty one
        // shows nothing.
        if (msg.contains("success") || msg.contains("成功")) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("msg", "成功");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty: "  " trims to length 0 and disables save.
        if (s.toString().trim().length() > 0) {
            saveTv.setEnabled(true);
            saveTv.setClickable(true);
            saveTv.setBackgroundResource(R.drawable.bg_submit_red);
        } else {
            saveTv.setEnabled(false);
            saveTv.setClickable(false);
            saveTv.setBackgroundResource(R.drawable.bg_submit_white);
        }
    }

    /**
     * 显示离开编辑弹窗
     */
    private void showQuitAlertDialog() {
        // Confirming finishes without calling setResult, so the caller gets the default cancelled
        // result; cancelling only dismisses the dialog.
        alert = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要退出编辑吗?")
                .setNegativeButton("取消", (DialogInterface dialog, int which) -> {
                    alert.dismiss();
                })
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                    finish();
                })
                .create();
        alert.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press of a gesture is checked, and the event is always passed on to super
        // so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // window rectangle. A field at left 40, top 200, sized 600 by 300, spans x 40 to 640 and y
        // 200 to 500. A touch at (100, 300) keeps the keyboard, while a touch at (100, 600) hides
        // it. The bounds are strict, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or with focus on a view that is not an EditText, the keyboard is
        // left alone.
        return false;
    }


    /**
     * 隐藏软键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Non-static inner presenter for the single save request; it holds the view only between
     * onAttach and onDetach.
     */
    class OwnIntroPresenter implements BasePresenter<BaseView> {
        private BaseView mView;

        @Override
        public void onAttach(BaseView view) {
            this.mView = view;
        }

        @Override
        public void onDetach() {
            this.mView = null;
        }

        /**
         * 保存个人简介
         *
         * @param context
         * @param requestTag
         * @param introStr
         */
        void onRequestSaveOwnIntro(Context context, String requestTag, String introStr) {
            if (mView != null) {
                mView.onShowLoadingDialog(null);
            }
            ArrayMap<String, String> paramsMap = new ArrayMap<>();
            // The trimmed text is sent in the "introduce" form field.
            paramsMap.put("introduce", introStr);
            DataRequest<CommonBean> mDataRequest = new DataRequest<>();
            mDataRequest.request(context, requestTag, RequestConfig.SAVE_OWN_INTRO,
                    paramsMap, CommonBean.class, new RequestCallback<CommonBean>() {
                        @Override
                        public void onDone(CommonBean model) {
                            if (mView != null) {
                                mView.onHideLoadingDialog();
                                // Success needs a non-null response whose message contains
                                // "success". The success toast text then contains 成功, and that is
                                // what makes onToast finish the activity. Anything else shows a
                                // failure toast and keeps the editor open.
                                if (model != null && model.getMsg().contains("success")) {
                                    mView.onToast("个人简介保存成功", Toast.LENGTH_SHORT);
                                } else {
                                    mView.onToast("保存个人简介操作失败", Toast.LENGTH_SHORT);
                                }
                            }
                        }

                        @Override
                        public void onErr(CommonBean e) {
                            if (mView != null) {
                                mView.onHideLoadingDialog();
                                // The server's error message goes straight to onToast, which
                                // finishes the activity only if that message contains one of the
                                // success words.
                                mView.onToast(e.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    });

        }

    }

    /**
     * A fixed tag that is attached to every save request sent from this screen.
     */
    public Object getRequestTag() {
        return "saveIntro";
    }
}
