/*
 * First step of changing the account phone number. onCreate loads the current number from
 * "user/setting/phone" and stores the response in responseData; "mobile" fills the display, while
 * "yua_mobiel" is the number the code is sent to and validated against. The code button requests a
 * code and starts a 120-second countdown, driven by a Handler that reposts a runnable each second.
 * Submitting posts the typed code to "user/setting/phone_validate" and opens EditMobile2Activity
 * when the reply message reports success. The activity stays open until the second step posts the
 * update-mobile EventMessage. Button states are recomputed after the response, after each text
 * edit and on each countdown tick.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditMobile1Activity extends BaseActivity implements TextWatcher {
    Button vertifyBtn;
    Button submitBtn;
    EditText vertifyCodeEditText;
    /**
     * Seconds left before another code can be requested. While it is above 0, the button is
     * disabled and shows the count.
     */
    int vertifyTimeLeft = 0;
    /**
     * Becomes true after the first code request succeeds, which switches the button label to the
     * resend text.
     */
    Boolean hasSendVertify = false;

    // 原来的旧数据
    private Map responseData;

    /**
     * Created as a field, so it uses the looper of the thread that builds the activity, and the
     * runnable can update views.
     */
    Handler handler = new Handler();

    /**
     * Each tick takes one second off, refreshes the button and reposts itself while time remains.
     * Starting from 120, the 120th tick reaches 0, which re-enables the button with the resend
     * label.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            vertifyTimeLeft--;
            EditMobile1Activity.this.setupVertifyBtn();
            if (vertifyTimeLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_mobile1);

        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("手机号设置");

        initView();

        get("user/setting/phone", null, (call, response) -> {
            // responseData is null until this runs, so setupSubmitBtn returns early and the code
            // button stays disabled before the response.
            EditMobile1Activity.this.responseData = (Map) response.get("data");

            ((TextView) EditMobile1Activity.this.findViewById(R.id.mobile_old)).setText(String.valueOf(EditMobile1Activity.this.responseData.get("mobile")));

            // Both buttons depend on responseData, so they are re-evaluated once it arrives.
            EditMobile1Activity.this.setupSubmitBtn();
            EditMobile1Activity.this.setupVertifyBtn();
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Removing the pending runnable stops the countdown, so no tick touches views after
            // the activity is destroyed.
            handler.removeCallbacks(runnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage e) {
        // EditMobile2Activity posts this id after the new number is accepted, so this first step
        // closes as well.
        if (e.eventID == R.string.event_message_update_mobile) {
            finish();
        }
    }

    void initView() {
        vertifyCodeEditText = findViewById(R.id.vertify_code_edittext);
        vertifyCodeEditText.addTextChangedListener(this);
        vertifyBtn = findViewById(R.id.get_vertify);
        vertifyBtn.setOnClickListener(v -> {
            // Without loaded data or a stored number there is nothing to send a code to, so the
            // click does nothing.
            if (this.responseData == null || this.responseData.get("yua_mobiel") == null) {
                return;
            }

            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("type", "old_mobile");
            params.put("mobile", String.valueOf(this.responseData.get("yua_mobiel")));

            post("user/setting/get_mobile_code", params, (call, response) -> {
                // The countdown starts only in the success callback, so a failed request leaves
                // the button enabled.
                vertifyTimeLeft = 120;
                handler.postDelayed(this.runnable, 1000);
                hasSendVertify = true;
            });
        });

        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(v -> {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("vcode", String.valueOf(vertifyCodeEditText.getText()));

            post("user/setting/phone_validate", params, (call, response) -> {
                // Success is recognised by the reply message containing either success word.
                // Otherwise the user stays on this step with no action taken.
                if (String.valueOf(response.get("msg")).contains("成功") || String.valueOf(response.get("msg")).contains("success")) {
                    startActivity(new Intent(this, EditMobile2Activity.class));
                }
            });

        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the code field is watched, so each edit rechecks whether the submit button can be
        // enabled.
        setupSubmitBtn();
        setupVertifyBtn();
    }

    void setupVertifyBtn() {
        if (this.vertifyBtn == null) {
            return;
        }
        if (vertifyTimeLeft > 0) {
            this.vertifyBtn.setEnabled(false);
            // Shows the remaining seconds followed by the seconds unit, for example 87 while
            // counting down.
            this.vertifyBtn.setText(String.format("%s秒", vertifyTimeLeft));
        } else {
            // Enabled only when data is loaded and "yua_mobiel" passes isPhoneNumber. A missing
            // value becomes the string "null" through String.valueOf.
            this.vertifyBtn.setEnabled(responseData != null && Utils.isPhoneNumber(String.valueOf(responseData.get("yua_mobiel"))));
            this.vertifyBtn.setText(hasSendVertify ? "重新获取" : "获取验证码");
        }
    }

    void setupSubmitBtn() {
        if (this.responseData == null || this.submitBtn == null) {
            return;
        }

        // A missing "yua_mobiel" is replaced by an empty string before the check, and the code
        // field must also be non-empty. The button is dimmed to 0.6 and disabled otherwise.
        Boolean isValid = Utils.isPhoneNumber(String.valueOf(this.responseData.get("yua_mobiel") != null ? this.responseData.get("yua_mobiel") : ""))
                && !Utils.isEmpty(this.vertifyCodeEditText.getText().toString());
        if (isValid) {
            this.submitBtn.setAlpha(1);
            this.submitBtn.setEnabled(true);
        } else {
            this.submitBtn.setAlpha((float) 0.6);
            this.submitBtn.setEnabled(false);
        }
    }
}
