/*
 * Completes a sign-in with a phone number and an SMS code, sending the "at" and "op" values from
 * the launching intent along with the request. Text watchers on the three inputs recompute whether
 * the code and login buttons are enabled. An 11-character phone number starts a membership lookup
 * that shows or hides the referral field. While that field is visible, the request type is
 * "register" and login stays disabled until a referral lookup succeeds. A Handler-driven countdown
 * locks the code button for 60 seconds after a code is sent. A successful login stores the token
 * and user, posts a LoginMessage on the EventBus and finishes.
 */
package com.evtazo.passport;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginByWechatActivity extends BaseActivity implements TextWatcher {
    private String accessToken;
    private String openId;

    private Button vertifyBtn;
    private Button loginBtn;
    private EditText userNameEditText;
    private EditText vertifyCodeEditText;
    private EditText referCodeEditText;
    private ViewGroup referUserWrapper;
    private TextView referUserTextView;
    private ImageView referUSerImageView;

    /**
     * Seconds left before another code may be requested; zero or below means the button follows
     * phone-number validity.
     */
    private int vertifyTimeLeft = 0;
    /**
     * Once set, the idle button shows the resend label instead of the initial one.
     */
    private Boolean hasSendVertify = false;
    /**
     * Data from the last successful referral lookup for the current code, or null.
     */
    private Map referInfo = null;

    Handler handler = new Handler();
    /**
     * Runs once per second. Starting from 60, the first tick shows "59 s". The runnable reposts
     * itself while time remains, so the tick that reaches 0 redraws the button as enabled and
     * stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            vertifyTimeLeft -= 1;
            setupVertifyBtn();
            if (vertifyTimeLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_wechat);

        // Forwarded unchanged as "at" and "op" in the login request. The avatar and nickname
        // extras are optional and only decorate the header.
        accessToken = getIntent().getStringExtra("at");
        openId = getIntent().getStringExtra("op");
        String headUrl = getIntent().getStringExtra("headimgurl");
        String nickname = getIntent().getStringExtra("nickname");
        if (!Utils.isEmpty(headUrl)) {
            Picasso.with(this).load(headUrl).into((ImageView) findViewById(R.id.passport_logo));
        }
        if (!Utils.isEmpty(nickname)) {
            TextView titleTextView = (TextView) findViewById(R.id.app_name_text);
            titleTextView.setText(nickname);
        }

        vertifyCodeEditText = (EditText)findViewById(R.id.vertify_code_edittext);
        vertifyBtn = (Button)findViewById(R.id.get_vertify);
        vertifyBtn.setOnClickListener((userItem) -> {
            Log.i(TAG, "click vertify btn");
            ArrayMap params = new ArrayMap<>();
            // The request type follows the referral field's visibility, which the membership
            // lookup sets.
            params.put("type", referCodeEditText.getVisibility() == View.GONE ? "login" : "register");
            params.put("mobile", userNameEditText.getText().toString());
            // The button is disabled before the request so it cannot be pressed twice. The success
            // path keeps it locked through the countdown, and the other two callbacks unlock it
            // again if the number is still a valid phone number.
            vertifyBtn.setEnabled(false);
            post("login/get_mobile_code", params, (call, response) -> {
                ToastUtils.showToast(this, "短信验证码已发至+86 " + userNameEditText.getText().toString().trim());
                // Sets the countdown before the first tick runs 1000 ms later; that tick
                // decrements it and redraws the button.
                vertifyTimeLeft = 60;
                handler.postDelayed(runnable, 1000);
                this.hasSendVertify = true;
            }, (call, response) -> vertifyBtn.setEnabled(Utils.isPhoneNumber(userNameEditText.getText().toString())),
                    (call, e) -> {
                vertifyBtn.setEnabled(Utils.isPhoneNumber(userNameEditText.getText().toString()));
                Toast.makeText(this, "请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
            });
        });

        userNameEditText = (EditText)findViewById(R.id.username_edittext);
        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener((userItem) -> {
            ArrayMap params = new ArrayMap<>();
            params.put("mobile", userNameEditText.getText().toString());
            params.put("vcode", vertifyCodeEditText.getText().toString());
            params.put("referee_code", referCodeEditText.getText().toString());
            params.put("type", referCodeEditText.getVisibility() == View.GONE ? "login" : "register");
            params.put("zcly", "8");
            params.put("at", accessToken);
            params.put("op", openId);
            post("login/logoreg", params, (call, response) -> {
                Log.i(TAG, "login success");
                Map data = (Map) response.get("data");
                // Both values go through String.valueOf, so a missing key is stored as the text
                // "null" rather than as a null.
                Auth.setToken(this, String.valueOf(data.get("token")));
                Auth.setTokenUser(this, String.valueOf(data.get("user")));
                Utils.hideKeyboad(getWindow().getDecorView());
                EventBus.getDefault().post(new LoginMessage());
                // The close button sets the same result code, so callers receive this code whether
                // the user signs in or cancels.
                setResult(591);
                finish();
            });
        });

        referCodeEditText = (EditText)findViewById(R.id.refer_code_edittext);
        referUserWrapper = (ViewGroup)findViewById(R.id.refer_user_wrapper);
        referUserTextView = (TextView)findViewById(R.id.refer_user_textview);
        referUSerImageView = (ImageView)findViewById(R.id.refer_user_imageview);

        userNameEditText.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable s) {
                setupSubmitBtn();
                setupVertifyBtn();

                String username = userNameEditText.getText().toString();
                // Only input of exactly 11 characters is looked up. A member (data 1) hides the
                // referral field and wrapper, which turns the request type into "login" and drops
                // the referral requirement in setupSubmitBtn.
                if (username.length() == 11) {
                    ArrayMap params = new ArrayMap<>();
                    params.put("mobile", username);
                    post("login/isMember", params, (call, response) -> {
                        int isMember = (int)response.get("data");
                        if (isMember == 1) {
                            referCodeEditText.setVisibility(View.GONE);
                            referUserWrapper.setVisibility(View.GONE);
                        }else {
                            referCodeEditText.setVisibility(View.VISIBLE);
                            // The referral card is shown again only if an earlier lookup already
                            // stored referrer data.
                            if (referInfo != null) {
                                referUserWrapper.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs after the visibility change, because the visibility decides whether
                        // referInfo is required.
                        setupSubmitBtn();
                    });
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        vertifyCodeEditText.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable s) {
                setupSubmitBtn();
                setupVertifyBtn();
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        referCodeEditText.addTextChangedListener(new TextWatcher(){

            public void afterTextChanged(Editable s) {
                // Any edit invalidates the previous referrer, and the button is recomputed at
                // once, so login is disabled until a new lookup answers.
                referInfo = null;
                referUserWrapper.setVisibility(View.GONE);
                setupSubmitBtn();
                setupVertifyBtn();
                String referCode = referCodeEditText.getText().toString();
                // A lookup runs for 8 characters that are not all digits, or for any 11
                // characters. For example, "AB12CD34" and "13800000000" are sent, while "12345678"
                // is not.
                if ((referCode.length() == 8  && !referCode.matches("^\\d{8}$")) || referCode.length() == 11) {
                    ArrayMap params = new ArrayMap<>();
                    params.put("referee_code", referCode);
                    post("login/get_referee", params, (call, response) -> {
                        // A successful lookup sets referInfo, which setupSubmitBtn requires before
                        // a new user can submit. It is cleared whenever the code is edited
                        // later.
                        if (!referCode.equals(referCodeEditText.getText().toString())) {
                            // A reply for a code that has since been edited is dropped. Otherwise
                            // a slow answer for an old code could set referInfo for the current
                            // one.
                            return;
                        }
                        referInfo = (Map) response.get("data");
                        referUserWrapper.setVisibility(View.VISIBLE);
                        referUserTextView.setText(String.valueOf(referInfo.get("referee_nickname")));
                        // The referrer's avatar is loaded only when the URL value is present and
                        // not empty; otherwise the app logo is shown.
                        if (referInfo.get("referee_headurl") != null && !Utils.isEmpty((String.valueOf(referInfo.get("referee_headurl"))))) {
                            Picasso.with(LoginByWechatActivity.this).load(String.valueOf(referInfo.get("referee_headurl"))).into(referUSerImageView);
                        } else {
                            referUSerImageView.setImageResource(R.drawable.logo);
                        }
                        setupSubmitBtn();
                    });
                }
            }

            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });


        ImageButton closeBtn = (ImageButton)findViewById(R.id.close_btn);
        closeBtn.setOnClickListener((userItem) -> {
            EventBus.getDefault().post(new EventMessage(R.string.event_message_login_cancel));
            setResult(591);
            finish();
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the same recomputation as the field watchers registered in onCreate.
        setupSubmitBtn();
        setupVertifyBtn();
    }

    @Override
    public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    void setupSubmitBtn() {
        // The base rule is a valid phone number plus a non-empty code.
        boolean isSubmitEnable = Utils.isPhoneNumber(userNameEditText.getText().toString())
                && !Utils.isEmpty(vertifyCodeEditText.getText().toString());
        if (referCodeEditText.getVisibility() == View.VISIBLE) { //新用户入口，需要验证推荐人
            isSubmitEnable = isSubmitEnable && referInfo != null;
        }

        if (isSubmitEnable) {
            loginBtn.setAlpha(1.0f);
            loginBtn.setEnabled(true);
        } else {
            // A disabled button is also dimmed to 60% opacity.
            loginBtn.setAlpha(0.6f);
            loginBtn.setEnabled(false);
        }
    }

    void setupVertifyBtn () {
        if (vertifyTimeLeft > 0) {
            vertifyBtn.setEnabled(false);
            // During the countdown, the label shows the remaining seconds, for example "42 s".
            vertifyBtn.setText(String.format("%s s", vertifyTimeLeft));
        } else {
            // When idle, the button is enabled only for a valid phone number, even after a code
            // has been sent.
            vertifyBtn.setEnabled(Utils.isPhoneNumber(userNameEditText.getText().toString()));
            vertifyBtn.setText(hasSendVertify ? "重新获取" : "获取验证码");
        }
    }
}
