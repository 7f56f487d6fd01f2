/*
 * Second step of changing the phone number. The user types the new number and asks for a code with
 * type "new_mobile", which starts a 120-second countdown driven by a reposting Handler runnable.
 * Submitting sends the number and the code to "user/setting/phone_ok". Its callback posts the
 * update-mobile EventMessage, which closes the first step, and then finishes this activity. Both
 * fields share one TextWatcher, so any edit re-evaluates both buttons.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;

import org.greenrobot.eventbus.EventBus;

public class EditMobile2Activity extends BaseActivity implements TextWatcher {
    EditText mobileEditText;
    private Button vertifyBtn;
    private EditText vertifyCodeEditText;
    private Button submitBtn;
    private int vertifyTimeLeft = 0;
    private boolean hasSendVertify;

    /**
     * Built when the activity is constructed, so the countdown runnable runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    /**
     * Takes one second off per tick and reposts itself until the count reaches 0. Starting at 120,
     * the button is re-enabled after 120 ticks.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            vertifyTimeLeft--;
            setupVertifyBtn();
            if (vertifyTimeLeft > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_mobile2);

        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("手机号设置");

        mobileEditText = findViewById(R.id.mobile_new);
        // Watching the new-number field lets both buttons react as soon as the number becomes
        // valid or invalid.
        mobileEditText.addTextChangedListener(this);

        initVerifyView();
    }

    void initVerifyView() {
        vertifyCodeEditText = findViewById(R.id.vertify_code_edittext);
        vertifyCodeEditText.addTextChangedListener(this);
        vertifyBtn = findViewById(R.id.get_vertify);
        vertifyBtn.setOnClickListener(v -> {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("type", "new_mobile");
            // The number is sent exactly as typed. The button is clickable only while that text
            // passes isPhoneNumber.
            params.put("mobile", String.valueOf(mobileEditText.getText()));

            post("user/setting/get_mobile_code", params, (call, response) -> {
                // The countdown starts only once a reply arrives, so a failed request leaves the
                // button usable.
                vertifyTimeLeft = 120;
                handler.postDelayed(this.runnable, 1000);
                hasSendVertify = true;
            });
        });

        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(v -> {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("mobile", String.valueOf(mobileEditText.getText()));
            params.put("vcode", String.valueOf(vertifyCodeEditText.getText()));

            // The callback does not inspect the reply before it announces the update and closes.
            post("user/setting/phone_ok", params, (call, response) -> {
                // EditMobile1Activity listens for this id and finishes, so the user leaves both
                // steps together.
                EventBus.getDefault().post(new EventMessage(R.string.event_message_update_mobile));
                finish();
            });

        });
    }

    @Override
    public void afterTextChanged(Editable editable) {
        setupSubmitBtn();
        setupVertifyBtn();
    }

    void setupVertifyBtn() {
        if (this.vertifyBtn == null) {
            return;
        }
        if (vertifyTimeLeft > 0) {
            this.vertifyBtn.setEnabled(false);
            this.vertifyBtn.setText(String.format("%s秒", vertifyTimeLeft));
        } else {
            // With no countdown running, the button depends only on whether the typed new number
            // passes isPhoneNumber.
            this.vertifyBtn.setEnabled(Utils.isPhoneNumber(mobileEditText.getText().toString()));
            this.vertifyBtn.setText(hasSendVertify ? "重新获取" : "获取验证码");
        }
    }

    void setupSubmitBtn() {
        // submitBtn is used without a null check; initVerifyView assigns it in onCreate before any
        // user edit can reach this method.
        Boolean isValid = Utils.isPhoneNumber(mobileEditText.getText().toString())
                && !Utils.isEmpty("" + vertifyCodeEditText.getText());
        if (isValid) {
            this.submitBtn.setAlpha(1);
            this.submitBtn.setEnabled(true);
        } else {
            this.submitBtn.setAlpha((float) 0.6);
            this.submitBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
}
