/*
 * Screen that rebinds WeChat after phone verification: the user enters a phone number, requests a
 * code, enters it and saves. Clicks go through clickListener to the inner WechatPresenter, which
 * sends the code request and the rebind request; a code request also starts the Handler countdown
 * that locks the send button. A successful rebind stores the returned token and user through Auth,
 * posts LoginMessage, sets result 591 and opens MainActivity. Touches outside a focused EditText
 * hide the soft keyboard.
 */
package com.evtazo.mine.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.before.bean.CommonBean;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.custom.ClearAbleEditText;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.before.core.util.VerificationUtils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.MainActivity;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.passport.Auth;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WechatBindAty extends BaseActivity implements WechatBindView, TextWatcher {


    /**
     * The what value of the countdown tick message; the Handler ignores any other value.
     */
    private static final int REQUEST_AUTH_CODE = 0x13;
    private ClearAbleEditText phoneEt;
    private ClearAbleEditText vertifyCodeEt;
    private TextView sendCodeTv;
    private TextView saveTv;
    /**
     * Reads phoneEt, mHandler and mPresenter at click time; all are set by onCreate or field
     * initializers before any click can arrive.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.bind_get_code_tv:
                    // A code is requested only for a non-empty phone number that
                    // VerificationUtils.matcherPhoneNum accepts; otherwise a toast explains and
                    // nothing is sent.
                    if (TextUtils.isEmpty(phoneEt.getText())) {
                        onToast("请输入手机号", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (!VerificationUtils.matcherPhoneNum(phoneEt.getText().toString())) {
                        onToast("请输入正确的手机号", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The countdown starts together with the request and regardless of its result;
                    // the first tick, one second later, disables the button.
                    mHandler.sendEmptyMessageDelayed(REQUEST_AUTH_CODE, 1000);
                    mPresenter.onReqestVertifyCode(WechatBindAty.this, (String) getRequestTag(), phoneEt.getText().toString().trim());
                    break;
                case R.id.bind_save_tv:
                    // Save sends the trimmed phone and code without checking either, so empty
                    // values reach the rebind request.
                    mPresenter.onChangeBindWechat(WechatBindAty.this, "changeBind", phoneEt.getText().toString()
                            .trim(), vertifyCodeEt.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 定时器的次数
     */
    private int secondCount = 120;


    /**
     * Created and attached in onCreate, detached in onDestroy, so its code-request callbacks stop
     * updating this view after that.
     */
    private WechatPresenter mPresenter;


    /**
     * Drives the send-code countdown on the thread that created the activity, re-posting itself
     * once per second.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            // 在获取验证码的情况下
            if (msg.what == REQUEST_AUTH_CODE) {
                // Trace: secondCount 120 becomes 119 on the first tick and shows 119s; after the
                // tick that shows 0s, the next tick finds 0, resets to 120 and re-enables the
                // button, about 121 seconds after the click.
                if (secondCount > 0) {
                    secondCount--;
                    sendCodeTv.setText(String.format("%ds", secondCount));
                    sendCodeTv.setEnabled(false);
                    sendEmptyMessageDelayed(REQUEST_AUTH_CODE, 1000);
                } else {
                    secondCount = 120;
                    sendCodeTv.setText(R.string.get_vertify_title);
                    sendCodeTv.setEnabled(true);
                }
            }

            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears mView, which guards only the code-request callbacks; the rebind
        // callbacks do not go through mView.
        mPresenter.onDetach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);

        final ImageButton btn = (ImageButton) findViewById(R.id.back_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(clickListener);

        final TextView title = (TextView) findViewById(R.id.title_textview);
        title.setVisibility(View.VISIBLE);
        title.setText("换绑微信");

        phoneEt = (ClearAbleEditText) findViewById(R.id.bind_input_phone_et);

        vertifyCodeEt = (ClearAbleEditText) findViewById(R.id.bind_input_code_et);
        // Only the code field is watched, so the save button's alpha tracks the code alone, not
        // the phone.
        vertifyCodeEt.addTextChangedListener(this);

        sendCodeTv = (TextView) findViewById(R.id.bind_get_code_tv);
        sendCodeTv.setOnClickListener(clickListener);

        saveTv = (TextView) findViewById(R.id.bind_save_tv);
        saveTv.setOnClickListener(clickListener);


        mPresenter = new WechatPresenter();
        mPresenter.onAttach(this);
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String err) {
        // The text argument is ignored; the dialog comes from the inherited showProgressDialog.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int len) {
        // Empty messages are dropped, and len is ignored: every toast uses LENGTH_SHORT.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetAuthCodeSucc(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            onToast(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onGetAuthCodeFail(String err) {
        if (!TextUtils.isEmpty(err)) {
            onToast(err, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Changes appearance only, alpha 1 with at least one character and 0.6 when empty; the
        // save button stays clickable either way.
        if (s.length() >= 1) {
            saveTv.setAlpha(1);
        } else {
            saveTv.setAlpha(0.6f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //按下时判断是否需要隐藏键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(v, ev)) {
                //调用方法隐藏键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要
     * 隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // on-screen rectangle.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: a field at left 40, top 300, 600 wide and 120 high gives right 640 and
            // bottom 420; a touch at (100, 350) is inside and keeps the keyboard, one at (100,
            // 500) hides it. Comparisons are strict, so a touch exactly on an edge counts as
            // outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Tag for the code request; the click handler casts it to String, which holds because it
     * always returns a String literal.
     */
    public Object getRequestTag() {
        return "requestCode";
    }


    /**
     * Inner class, so it shares the activity's mContext and progress-dialog methods; the rebind
     * path uses those directly instead of mView.
     */
    class WechatPresenter implements BasePresenter<WechatBindView> {
        private WechatBindView mView;


        private void onToast(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onAttach(WechatBindView view) {
            this.mView = view;

        }

        @Override
        public void onDetach() {
            this.mView = null;
        }

        /**
         * @param mContext 请求上下文
         * @param tag      请求tag
         * @param phone    用户手机号
         */
        void onReqestVertifyCode(Context mContext, String tag, String phone) {
            if (mView != null) {
                mView.onShowLoadingDialog(null);
            }

            // The code request sends type wxreplace with the mobile; the response msg is shown as
            // a toast whether the call succeeds or fails.
            ArrayMap<String, String> mParams = new ArrayMap<>();
            mParams.put("type", "wxreplace");
            mParams.put("mobile", phone);
            new DataRequest<CommonBean>().request(mContext, tag, RequestConfig.GET_VERTIFY_CODE, mParams, CommonBean
                    .class, new RequestCallback<CommonBean>() {
                @Override
                public void onDone(CommonBean bean) {
                    if (mView != null) {
                        mView.onHideLoadingDialog();
                        mView.onGetAuthCodeSucc(bean.getMsg());
                    }
                }

                @Override
                public void onErr(CommonBean bean) {
                    if (mView != null) {
                        mView.onHideLoadingDialog();
                        mView.onGetAuthCodeFail(bean.getMsg());
                    }
                }
            });
        }

        /**
         * 验证码修改绑定微信
         *
         * @param tag     请求tag
         */
        void onChangeBindWechat(Context context, String tag, String mobile, String vcode) {
            ArrayMap<String, String> mParams = new ArrayMap<>();
            mParams.put("mobile", mobile);
            mParams.put("vcode", vcode);
            // Shows the dialog directly on the activity, not through mView, so these callbacks run
            // in full even after onDetach.
            showProgressDialog();
            new DataRequest<WechatBindBean>().request(context, tag, RequestConfig.CHANGE_BIND_WECHAT, mParams, WechatBindBean.class,
                    new RequestCallback<WechatBindBean>() {
                        @Override
                        public void onDone(WechatBindBean wechatBindBean) {
                            hideProgressDialog();
                            if (wechatBindBean != null) {
                                // Success requires data to be a Map holding token and user
                                // entries; a null response or any other data type shows only the
                                // failure toast.
                                if (wechatBindBean.getData() instanceof Map) {
                                    Map mData = (Map) wechatBindBean.getData();
                                    onToast(wechatBindBean.getMsg());
                                    // 存储用户token、基本信息
                                    Auth.setToken(WechatBindAty.this, mData.get("token").toString());
                                    // Token and user are saved before LoginMessage is posted, so a
                                    // subscriber that reads them from Auth sees the new values.
                                    Auth.setTokenUser(WechatBindAty.this, mData.get("user").toString());
                                    //发出登录消息
                                    EventBus.getDefault().post(new LoginMessage());

                                    // Result code 591 goes to whichever activity started this one
                                    // for a result; it is set before MainActivity is launched.
                                    setResult(591);

                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    // go=3 opens MainActivity's mine tab; this screen itself is
                                    // not finished.
                                    intent.putExtra("go", 3);
                                    startActivity(intent);

                                    // When the response msg is non-empty, two toasts are shown in
                                    // turn.
                                    onToast("换绑成功！");
                                } else {
                                    onToast("换绑失败！");
                                }
                            } else {
                                onToast("换绑失败！");
                            }
                        }

                        @Override
                        public void onErr(WechatBindBean wechatBindBean) {
                            // Errors hide the dialog and show the response's message, if any.
                            hideProgressDialog();
                            onToast(wechatBindBean.getMsg());
                        }
                    });
        }
    }

}
