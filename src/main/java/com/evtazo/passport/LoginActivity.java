/*
 * Login screen that takes a phone number plus either a password or an SMS code, with one button
 * switching between the two modes. Edits in any of the three fields rerun setupSubmitBtn and
 * setupVertifyBtn, which enable their buttons only for a valid phone number and, for submit, a
 * non-empty secret in the current mode. Requesting a code posts to the server and, in the
 * callback, starts a 60-second countdown driven by handler and runnable that relabels the code
 * button every second. A successful login stores token and user through Auth, extra fields through
 * SPUtil, posts a LoginMessage, sets result 591 and finishes; onDestroy drops pending countdown
 * ticks.
 */
package com.evtazo.passport;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;

import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = "WRLoginActivity";

    /**
     * Local mode markers: they are compared with loginType and never sent to the server, so the
     * values only need to differ.
     */
    private static final int LOGIN_TYPE_PASSWORD = 618;
    private static final int LOGIN_TYPE_VERTIFY = 535;

    private EditText userNameEditText;
    private EditText passwordEditText;
    private Button loginBtn;
    private Button loginTypeBtn;

    private LinearLayout vertifyCodeWrapper;
    private EditText vertifyCodeEditText;
    private Button vertifyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("登录");

        loginTypeBtn = findViewById(R.id.toggle_login_type);
        // Flips the mode; setLoginType then swaps field visibility, the toggle label and the
        // submit state.
        loginTypeBtn.setOnClickListener(view -> {
            if(loginType == LOGIN_TYPE_PASSWORD){
                setLoginType(LOGIN_TYPE_VERTIFY);
            }else{
                setLoginType(LOGIN_TYPE_PASSWORD);
            }
        });

        vertifyCodeWrapper = findViewById(R.id.vertify_code_wrapper);
        vertifyCodeEditText = findViewById(R.id.vertify_code_edittext);
        vertifyBtn =  findViewById(R.id.get_vertify);
        vertifyBtn.setOnClickListener(view -> {
            Log.i(TAG, "click vertify btn");
            Map<String, String> params = new ArrayMap<>();
            params.put("type", "login");
            // The raw, untrimmed text is sent as mobile, while the toast below shows the trimmed
            // number.
            params.put("mobile", userNameEditText.getText().toString());
            post("login/get_mobile_code", params, (call, response) -> {
                ToastUtils.showToast(LoginActivity.this,
                        "短信验证码已发至" + "+86 " + userNameEditText.getText().toString().trim());
                // The counter is set before the first tick is posted because run decrements first:
                // 60 becomes 59 after one second and shows "59 s", and ticks stop once it reaches
                // 0, about 60 seconds later. hasSendVertify switches the idle label to the retry
                // text once the countdown ends.
                vertifyTimeLeft = 60;
                handler.postDelayed(runnable, 1000);
                hasSendVertify = true;
            });
        });

        passwordEditText = findViewById(R.id.passport_edittext);
        userNameEditText = findViewById(R.id.username_edittext);

        loginBtn =  findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(view -> {
            Map<String, String> params = new ArrayMap<>();
            params.put("mobile", userNameEditText.getText().toString());
            // The mode picks which field supplies password, and password_type tells the server
            // which kind of secret it is.
            switch (loginType) {
                case LOGIN_TYPE_VERTIFY:
                    params.put("password_type", "vcode");
                    params.put("password", vertifyCodeEditText.getText().toString());
                    break;
                case LOGIN_TYPE_PASSWORD:
                    params.put("password_type", "password");
                    params.put("password", passwordEditText.getText().toString());
                    break;
            }
            post("login/login", params, (call, response) -> {
                Log.i(TAG, "login success");
                // The callback treats response data as a map; String.valueOf turns an absent token
                // or user into the text "null".
                Map<String,Object> map = (Map<String,Object>)response.get("data");
                Auth.setToken(this,  String.valueOf(map.get("token")));
                Auth.setTokenUser(this, String.valueOf(map.get("user")));
                Utils.hideKeyboad(getWindow().getDecorView());
                // Authorization is saved as true when the value's text has more than one
                // character, e.g. "12", and false for one character such as "0"; when absent,
                // nothing is saved.
                if(map.get("is_tbk_pdd_user") != null) {
                    if(String.valueOf(map.get("is_tbk_pdd_user")).length()>1) {
                        SPUtil.saveAuthorization(true);
                    } else {
                        SPUtil.saveAuthorization(false);
                    }
                }
                if(map.get("user_id") != null) {
                    SPUtil.saveUserId(String.valueOf(map.get("user_id")));
                }
                if(map.get("user_level") != null) {
                    // Text that is not a whole number makes Integer.parseInt throw
                    // NumberFormatException here, after token and user are already stored.
                    SPUtil.saveUserLevel(Integer.parseInt(String.valueOf(map.get("user_level"))));
                }
                EventBus.getDefault().post(new LoginMessage());
                // The caller receives 591 as the result code; the LiveData value posted after
                // finish still reaches observers because it does not depend on this activity.
                setResult(591);
                finish();
                LiveDataBus.get().with("logintype", Integer.class).postValue(0);
            });
        });

        userNameEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        vertifyCodeEditText.addTextChangedListener(this);
    }

    private boolean hasSendVertify;
    private int vertifyTimeLeft = 0;

    Handler handler = new Handler();

    /**
     * Each tick decrements the counter, refreshes the code button and reschedules itself only
     * while time remains, so one chain runs per code request.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 定时任务回调
            vertifyTimeLeft--;
            setupVertifyBtn();
            if (vertifyTimeLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) cancels every pending tick, so runnable never touches
        // views after destruction.
        if(handler !=null && runnable != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both buttons are recomputed after every edit in any of the three watched fields.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setupSubmitBtn();
        setupVertifyBtn();
    }

    private int loginType = LOGIN_TYPE_PASSWORD;

    private void setLoginType(int type) {
        // Repeating the current mode is a no-op, skipping the view updates.
        if(loginType == type){
            return;
        }
        this.loginType = type;
        switch (type) {
            case LOGIN_TYPE_PASSWORD:
                passwordEditText.setVisibility(View.VISIBLE);
                vertifyCodeWrapper.setVisibility(View.GONE);
                loginTypeBtn.setText("短信验证码登录");
                break;
            case LOGIN_TYPE_VERTIFY:
                passwordEditText.setVisibility(View.GONE);
                vertifyCodeWrapper.setVisibility(View.VISIBLE);
                loginTypeBtn.setText("密码登录");
                break;
            default:
        }
        // The submit check depends on the mode, so it reruns after each switch.
        setupSubmitBtn();
    }

    /**
     * For example a valid phone with an empty password in password mode leaves login disabled at
     * alpha 0.6; typing any password enables it at full alpha.
     */
    void setupSubmitBtn() {
        boolean enable = Utils.isPhoneNumber(userNameEditText.getText().toString());
        switch (this.loginType) {
            case LOGIN_TYPE_PASSWORD:
                enable = enable && !Utils.isEmpty(passwordEditText.getText().toString());
                break;
            case LOGIN_TYPE_VERTIFY:
                enable = enable && !Utils.isEmpty(vertifyCodeEditText.getText().toString());
                break;
            default:

        }
        if(enable){
            loginBtn.setAlpha(1f);
            loginBtn.setEnabled(true);
        }else{
            loginBtn.setAlpha(0.6f);
            loginBtn.setEnabled(false);
        }
    }

    void setupVertifyBtn() {
        // While counting down the button stays disabled whatever the phone says; afterwards it is
        // enabled only for a valid phone number, labelled for first request or retry by
        // hasSendVertify.
        if (vertifyTimeLeft > 0) {
            vertifyBtn.setEnabled(false);
            vertifyBtn.setText(String.format("%s s", vertifyTimeLeft));
        } else {
            vertifyBtn.setEnabled(Utils.isPhoneNumber(userNameEditText.getText().toString()));
            vertifyBtn.setText(hasSendVertify ? "重新获取" : "获取验证码");
        }
    }

}
