/*
 * Edits one assistant's settings: onCreate fetches them using the intent's "id" extra and fills
 * the two fields, and save sends the fields back through updateAssistant and closes once onData is
 * reached. The id sent on save is the cid from the settings reply, so save depends on that reply
 * having arrived; before it, cid is still null.
 */
package com.evtazo.xchelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.utils.ToastUtils;
import com.evtazo.xchelper.dto.GroupSettingDto;

/**
 * One running group assistant: edits its welcome message and its nickname in the group.
 */
public class GroupHelperActivity extends BaseActivity {

    private EditText welcomeEt;
    private EditText nicknameEt;
    /**
     * The assistant id sent back on save; set by the settings reply.
     */
    private String cid;

    /**
     * Puts the id under the key "id" that onCreate reads back.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, GroupHelperActivity.class).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_helper);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("群助手设置");
        welcomeEt = findViewById(R.id.welcome_et);
        nicknameEt = findViewById(R.id.nickname_et);
        findViewById(R.id.save_bt).setOnClickListener(v -> save());
        // The intent extra is used only for this lookup.
        Api.beforeSub(this, Api.service().getAssistant(getIntent().getStringExtra("id")))
                .subscribe(new MObserverResponse<ResponseBody<GroupSettingDto>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<GroupSettingDto> data) {
                        cid = data.getData().getCid();
                        welcomeEt.setText(data.getData().getWelcome());
                        nicknameEt.setText(data.getData().getChatroomnickname());
                    }
                });
    }

    private void save() {
        // Sends the fields' current text as typed, empty text included, with no check.
        Api.beforeSub(this, Api.service().updateAssistant(cid, welcomeEt.getText().toString(), nicknameEt.getText().toString()))
                .subscribe(new MObserverResponse<ResponseBody>(this, true) {
                    @Override
                    protected void onData(ResponseBody data) {
                        // ToastUtils switches to the application context, so the toast stays on
                        // screen after finish closes this activity.
                        ToastUtils.showToast(GroupHelperActivity.this, "保存成功");
                        finish();
                    }
                });
    }
}
