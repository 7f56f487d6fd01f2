/*
 * Sets the header title. On each submit tap it trims the typed text and stops with a prompt if
 * nothing is left; otherwise it posts the text. The success callback shows a thank-you toast and
 * finishes the screen.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.utils.ToastUtils;

import java.util.Map;

/**
 * 意见反馈: sends the typed opinion to the server and closes on success.
 */
public class FeedbackActivity extends BaseActivity {
    EditText contentEditText;
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("意见反馈");

        contentEditText = findViewById(R.id.feedback_content);
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(v -> {
            // Trimming first means input made only of spaces counts as empty and is never sent.
            String content = contentEditText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this, "请输入您的意见");
                return;
            }
            Map<String, Object> params = new ArrayMap<>();
            params.put("content", content);
            // Finishing happens inside the callback, so the screen stays open with the typed text
            // until post reports a reply.
            post("user/setting/feedback", params, (call, response) -> {
                ToastUtils.showToast(this, "提交成功，感谢您的反馈");
                finish();
            });
        });
    }
}
