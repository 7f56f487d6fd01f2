/*
 * Provides a one-field edit screen. The caller passes the title, label, current text, hint, API
 * path and parameter key as intent extras. Submitting posts a single key/text pair to that path
 * and finishes the activity in the response callback. An empty field is rejected with a toast, and
 * as a TextWatcher the screen dims the field while it is empty.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.utils.ToastUtils;

import java.util.Map;

public class NameEditActivity extends BaseActivity implements TextWatcher {
    Button onClickSubmit;
    EditText editText;
    private String mapKeyStr;
    private String apiStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        // Each extra is read with getStringExtra, which returns null when the caller did not
        // supply it.
        String titleStr = getIntent().getStringExtra("titleStr");
        String leftStr = getIntent().getStringExtra("leftStr");
        String contentStr = getIntent().getStringExtra("contentStr");
        String hintStr = getIntent().getStringExtra("hintStr");
        apiStr = getIntent().getStringExtra("apiStr");
        this.mapKeyStr = getIntent().getStringExtra("mapKey");

        onClickSubmit=findViewById(R.id.onClickSubmit);
        editText=findViewById(R.id.name_edit_text);

        ((HeaderView)findViewById(R.id.header_view)).titleTextView.setVisibility(View.VISIBLE);
        ((HeaderView)findViewById(R.id.header_view)).titleTextView.setText(titleStr);

        // set content from former page
        ((TextView)findViewById(R.id.title)).setText(leftStr);
        editText.setText(contentStr);
        editText.setHint(hintStr);
        // contentStr must be non-null here, or length() throws; the cursor is placed at the end of
        // the existing text.
        editText.setSelection(contentStr.length());
        editText.addTextChangedListener(this);

        onClickSubmit.setOnClickListener(view -> {
            // Only a completely empty field is rejected; whitespace-only text is still posted.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast(NameEditActivity.this,"文本未修改！");
                return;
            }
            Map<String, String> params = new ArrayMap<>();
            // The parameter name comes from the caller's mapKey extra, so one screen can edit
            // different profile fields.
            params.put(((String) this.mapKeyStr), editText.getText().toString());

            // The screen closes whenever the callback runs, without inspecting the response.
            post(apiStr, params, (call, response) -> finish());
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Alpha is 1 with at least one character and 0.6 when the field is empty.
        if (charSequence.length()>=1){
            editText.setAlpha(1);
        }else {
            editText.setAlpha((float) 0.6);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
