/*
 * Registration and login screen configured by the integer extra "extra_type": 2 is an old-user
 * login with a fixed phone number, 3 a plain phone login, and any other value the registration
 * flow tied to "extra_code". A valid phone number loads an image captcha from the server, and its
 * text is required to request an SMS code, which starts a 60-second countdown run by handler and
 * runnable through setupVerifyBtn. The login button checks fields and protocol agreement according
 * to the type, then posts to mobile_login or register_user; both success paths store the token and
 * user data, post a LoginMessage, set result 591 and finish. The two protocol links open a web
 * view activity chosen by SDK level.
 */
package com.evtazo.passport;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.ToastUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity2 extends BaseActivity {

    private static final String TAG = "WRLoginActivity";

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_img_verify_code)
    EditText etImgVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.img_verify_code)
    ImageView imgCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.img_check)
    ImageView imgCheck;
    @BindView(R.id.ll_protocol_container)
    LinearLayout llProtocolContainer;
    @BindView(R.id.ll_invite_code_container)
    LinearLayout llInviteCodeContainer;
    /**
     * Bound to the ll_old_user view; only loadBaseInfo touches it, hiding it for type 2.
     */
    @BindView(R.id.ll_old_user)
    LinearLayout llNewUserContainer;
    /**
     * Toggled by the img_check icon; every type except 3 needs it true before login.
     */
    private boolean hasSendVerify;
    private boolean isProtocol;
    private int verifyTimeLeft = 0;
    /**
     * Stays -1 when the extra is missing, which behaves as registration everywhere: captcha and
     * SMS type "register", the register_user endpoint, invite code sent and protocol required.
     */
    private int extraType = -1;

    private void setupVerifyBtn() {
        // Same rule as the other login screen: disabled with the seconds shown while counting,
        // otherwise enabled only for a valid phone number.
        if (verifyTimeLeft > 0) {
            tvGetVerifyCode.setEnabled(false);
            tvGetVerifyCode.setText(String.format("%s s", verifyTimeLeft));
        } else {
            tvGetVerifyCode.setEnabled(Utils.isPhoneNumber(etPhone.getText().toString()));
            tvGetVerifyCode.setText(hasSendVerify ? "重新获取" : "获取验证码");
        }
    }

    Handler handler = new Handler();

    /**
     * Decrements first, so a countdown started at 60 shows "59 s" on the first tick; at 0 it
     * refreshes the button once more and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 定时任务回调
            verifyTimeLeft--;
            setupVerifyBtn();
            if (verifyTimeLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        TextView tvProtcol1 = findViewById(R.id.tv_protocol1);
        // Underlines both protocol link texts.
        tvProtcol1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView tvProtcol2 = findViewById(R.id.tv_protocol2);
        tvProtcol2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves a valid phone number reloads the captcha with a fresh
                // timestamp, replacing the previous image.
                String phone = etPhone.getText().toString().trim();
                if (Utils.isPhoneNumber(phone)) {
                    updateImageVerify(phone);
                }
            }
        });
        // Read before loadBaseInfo, because setText there fires the phone watcher added above, and
        // updateImageVerify needs extraType already set to choose the captcha type.
        extraType = getIntent().getIntExtra("extra_type", -1);
        loadBaseInfo(extraType);
    }

    private void loadBaseInfo(int extraType) {
        // Type 2 fills the phone from "extra_mobile" and locks it; INVISIBLE hides the SMS button
        // and the container while keeping their space in the layout.
        if (extraType == 2) {//老用户登录，设置用户名，不可修改
            etPhone.setEnabled(false);
            etPhone.setText(getIntent().getStringExtra("extra_mobile"));
            tvGetVerifyCode.setVisibility(View.INVISIBLE);
            llNewUserContainer.setVisibility(View.INVISIBLE);
        } else if (extraType == 3) {//常规登录3， 隐藏邀请码，隐藏协议
            llInviteCodeContainer.setVisibility(View.INVISIBLE);
            llProtocolContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void updateImageVerify(String phone) {
        imgCode.setVisibility(View.VISIBLE);
        // The v timestamp makes each URL distinct, so Glide, which caches by URL, fetches a new
        // image on every reload.
        long timeStamp = System.currentTimeMillis();
        String urlStr = "";
        // Type 3 asks for a login captcha and every other type for a register captcha, the same
        // split as the SMS request type below.
        if (extraType == 3) {//手机号 登录
            urlStr = RequestConfig.getBaseHost() + "mobile/login/verify?mobile=" + phone + "&v=" + timeStamp + "&type=login";
        } else {
            urlStr = RequestConfig.getBaseHost() + "mobile/login/verify?mobile=" + phone + "&v=" + timeStamp + "&type=register";
        }
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(urlStr).into(imgCode);

    }

    @OnClick({R.id.close_btn, R.id.img_check, R.id.tv_login, R.id.img_verify_code, R.id.tv_get_verify_code, R.id.tv_protocol1, R.id.tv_protocol2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
            case R.id.img_check:
                // Icon and flag change together, so the image always shows the current agreement
                // state.
                if (isProtocol) {
                    imgCheck.setImageResource(R.drawable.ic_un_select);
                    isProtocol = false;
                } else {
                    imgCheck.setImageResource(R.drawable.ic_select);
                    isProtocol = true;
                }
                break;
            case R.id.img_verify_code:
                // Tapping the captcha image reloads it, but only for a valid phone number.
                String phone = etPhone.getText().toString().trim();
                if (Utils.isPhoneNumber(phone)) {
                    updateImageVerify(phone);
                } else {
                    showToast("请输入正确的手机号！");
                }
                break;
            case R.id.tv_get_verify_code:
                String mobile = etPhone.getText().toString().trim();
                // This local imgCode holds the captcha text and hides the ImageView field of the
                // same name within this case.
                String imgCode = etImgVerifyCode.getText().toString().trim();
                // Checks run in order: phone first, then captcha text, and each failure shows a
                // toast and sends nothing.
                if (!Utils.isPhoneNumber(mobile)) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                if (Utils.isEmpty(imgCode)) {
                    showToast("请输入完整的图形验证码！");
                    return;
                }
                Map<String, String> params = new ArrayMap<>();
                params.put("type", extraType == 3 ? "login" : "register");
                params.put("mobile", mobile);
                params.put("img_code", imgCode);
                post("login/send_msg", params, (call, response) -> {
                    ToastUtils.showToast(LoginActivity2.this,
                            "短信验证码已发至" + "+86 " + etPhone.getText().toString().trim());
                    // Same countdown as the other screen: 60 set before the first tick, roughly 60
                    // seconds until the button re-enables with the retry label.
                    verifyTimeLeft = 60;
                    handler.postDelayed(runnable, 1000);
                    hasSendVerify = true;
                });
                break;
            case R.id.tv_login:
                phone = etPhone.getText().toString().trim();
                String verify = etVerifyCode.getText().toString().trim();
                String img_code = etImgVerifyCode.getText().toString().trim();
                String invite_code_str = etInviteCode.getText().toString().trim();
                // Type 2 skips the field check entirely, its phone being prefilled and its SMS
                // button hidden; other types need phone, SMS code and captcha non-empty. Type 3
                // skips the protocol check.
                if (extraType != 2) {
                    if (phone.equals("") || verify.equals("") || img_code.equals("")) {
                        showToast("请完善内容！");
                        return;
                    }
                }
                if (extraType != 3) {
                    if (!isProtocol) {
                        showToast("请同意协议！");
                        return;
                    }

                }
                Map<String, String> params2 = new ArrayMap<>();
                // The untrimmed phone text is sent, although the checks above used the trimmed
                // value.
                params2.put("mobile", etPhone.getText().toString());
                if (extraType == 3) {//常规登录
                    // Plain login sends only mobile and the SMS code.
                    params2.put("msg_code", verify);
                    post("login/mobile_login", params2, (call, response) -> {
                        Utils.hideKeyboad(getWindow().getDecorView());
                        Log.i(TAG, "login success");
                        // From here the success handling matches the other login screen: a
                        // one-character is_tbk_pdd_user saves false, a longer one true, and a
                        // non-integer user_level makes parseInt throw after the token is stored.
                        Map<String,Object> map = (Map<String,Object>)response.get("data");
                        Auth.setToken(this,  String.valueOf(map.get("token")));
                        Auth.setTokenUser(this, String.valueOf(map.get("user")));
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
                            SPUtil.saveUserLevel(Integer.parseInt(String.valueOf(map.get("user_level"))));
                        }
                        EventBus.getDefault().post(new LoginMessage());
                        setResult(591);
                        finish();
                        LiveDataBus.get().with("logintype", Integer.class).postValue(0);
                    });
                } else {
                    // Both remaining types send "extra_code" as user_third_id; type 2 adds nothing
                    // else, while registration also sends the invite code, possibly empty, the SMS
                    // code and zcly fixed at "7".
                    params2.put("user_third_id", getIntent().getStringExtra("extra_code"));
                    if (extraType != 2) {//老用户登录，不用传递邀请码
                        params2.put("referee_code", invite_code_str);
                        params2.put("msg_code", verify);
                        params2.put("zcly", String.valueOf(7));
                    }
                    post("login/register_user", params2, (call, response) -> {
                        Utils.hideKeyboad(getWindow().getDecorView());
                        Log.i(TAG, "login success");
                        Map<String,Object> map = (Map<String,Object>)response.get("data");
                        Auth.setToken(this,  String.valueOf(map.get("token")));
                        Auth.setTokenUser(this, String.valueOf(map.get("user")));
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
                            SPUtil.saveUserLevel(Integer.parseInt(String.valueOf(map.get("user_level"))));
                        }
                        EventBus.getDefault().post(new LoginMessage());
                        setResult(591);
                        finish();
                        LiveDataBus.get().with("logintype", Integer.class).postValue(0);
                    });
                }

                break;
            case R.id.tv_protocol1:
                // SDK levels above 28 open WebviewActivity28, older ones WebviewActivity; both
                // receive the page through the url and title extras.
                Intent intent = new Intent(this, Build.VERSION.SDK_INT>28?WebviewActivity28.class:WebviewActivity.class);
                intent.putExtra("url", RequestConfig.getBaseHost() + "mobile/login/rprotocol.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                Intent intent2 = new Intent(this, Build.VERSION.SDK_INT>28?WebviewActivity28.class:WebviewActivity.class);
                intent2.putExtra("url", RequestConfig.getBaseHost() + "readme.html");
                intent2.putExtra("title", "隐私协议");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending countdown tick so runnable cannot update views after destruction.
        if (handler != null && runnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
