/*
 * Settings screen for the assistant's push switch. onCreate fetches the current switch state and
 * labels open_tv to match. Tapping open_tv sends the opposite value. Only after the server accepts
 * it do the label and the shared status change and a PushStatusChange event go out. message_tv
 * shows a fixed explanation popup.
 */
package com.evtazo.xchelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.home.PushStatusChange;
import com.evtazo.utils.PopupwindowNotice;

import org.greenrobot.eventbus.EventBus;

public class XCHelperSettingActivity extends BaseActivity {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.open_tv)
    TextView openTv;
    @BindView(R.id.message_tv)
    RelativeLayout messageTv;
    PopupwindowNotice ppw;

    /**
     * Static, so the last known value carries over between instances of this screen; it starts as
     * "1", so a tap before the first fetch returns sends "0".
     */
    static String status = "1";

    public static void starXCHelperSettingActivity(Context context) {
        context.startActivity(new Intent(context, XCHelperSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xchelper_setting);
        ButterKnife.bind(this);
        headerView.titleTextView.setText("设置");
        // A single popup is created here and reused for the explanation each time message_tv is
        // tapped.
        ppw = new PopupwindowNotice(this);
        Api.beforeSub(this, Api.service2().postGetHelperSwitchStatus())
                .subscribe(new MObserverResponse<ResponseBody<String>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<String> data) {
                        status = data.getData();
                        // If the server returns null data, status becomes null and is treated as off.
                        if ("1".equals(status)) {
                            openTv.setText("已开启");
                        } else {
                            openTv.setText("已关闭");
                        }
                    }
                });
    }

    @OnClick({R.id.message_tv, R.id.open_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_tv:
                ppw.setTitle("助手说明").setText("1. 早8点-晚10点，预计每20分钟发一款商品，每天大概推送30款商品;\n\n" +
                        "2. 优先推送您自己添加的商品，当您未添加时，星河优品助手会默认推送每日享购及推品任务商品;\n\n" +
                        "3. 每晚会自动清空您加入助手的商品;").setBtnType(1).
                        showPopupwindow(getWindow().getDecorView());
                ppw.setCenterBtnClickListener("我知道了", new PopupwindowNotice.CenterBtnClickListener() {
                    @Override
                    public void onCenterBtnClick() {
                        ppw.dismiss();
                    }
                });
                break;
            case R.id.open_tv:
                // Toggles from the cached status: "1" sends "0", and "0" or any other value, null
                // included, sends "1".
                if ("1".equals(status)) {
                    updateStatus("0");
                } else {
                    updateStatus("1");
                }
                break;
        }
    }

    /**
     * Posts the new value s; the label and status are set only in onData, and from s rather than
     * from the response body.
     */
    public void updateStatus(String s) {
        Api.beforeSub(this, Api.service2().postHelperSwitch(s))
                .subscribe(new MObserverResponse<ResponseBody<String>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<String> data) {
                        // Tells other screens on the default bus that the push switch changed,
                        // before the label is updated.
                        EventBus.getDefault().post(new PushStatusChange(XCHelperSettingActivity.this));
                        if (s.equals("0")) {
                            openTv.setText("已关闭");
                        } else {
                            openTv.setText("已开启");
                        }
                        status = s;
                    }
                });
    }
}
