/*
 * Screen built on two dependent requests: postWechatGroupName returns a group name and a cid, and
 * only then does loadRobotWechat ask for the assistant's WeChat id for that cid. Each copy button
 * copies what its TextView shows at that moment, which is the layout's own text until the replies
 * arrive. Done posts XChelperRefresh on the default EventBus and closes, so a subscriber can
 * reload its list.
 */
package com.evtazo.xchelper;

import android.os.Bundle;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.xchelper.entity.GroupNameEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies for a group assistant: asks the server for the group name to use and the assistant's
 * WeChat id, both shown with a copy button. Done reloads the group list.
 */
public class ApllyStep1Activity extends BaseActivity {

    private TextView groupNameTv;
    private TextView robotWechatTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aplly_step1);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setText("申请群助手");
        groupNameTv = findViewById(R.id.group_name_tv);
        robotWechatTv = findViewById(R.id.robot_wechat_tv);
        findViewById(R.id.copy_name_tv).setOnClickListener(v -> {
            Utils.copyToClipboard(this, groupNameTv.getText().toString());
            showPastSuccessToast();
        });
        findViewById(R.id.copy_wechat_tv).setOnClickListener(v -> {
            Utils.copyToClipboard(this, robotWechatTv.getText().toString());
            showPastSuccessToast();
        });
        findViewById(R.id.finish_bt).setOnClickListener(v -> {
            // Posted whether or not the requests succeeded; the event carries no data.
            EventBus.getDefault().post(new XChelperRefresh());
            finish();
        });
        Api.beforeSub(this, Api.service2().postWechatGroupName())
                .subscribe(new MObserverResponse<ResponseBody<GroupNameEntity>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<GroupNameEntity> data) {
                        groupNameTv.setText(data.getData().getChatroomname());
                        // Started from inside onData, so the second request runs only after the
                        // first reply has reached onData.
                        loadRobotWechat(data.getData().getCid());
                    }
                });
    }

    /**
     * The assistant's WeChat id for the application cid.
     */
    private void loadRobotWechat(int cid) {
        Api.beforeSub(this, Api.service2().postHelperWechatName(cid))
                .subscribe(new MObserverResponse<ResponseBody<String>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<String> data) {
                        // The reply's data is the WeChat id string itself, shown unchanged.
                        robotWechatTv.setText(data.getData());
                    }
                });
    }
}
