/*
 * Settings screen driven by ZPSettingsPresenter. onCreate binds the text views and entry rows and
 * attaches the presenter. onResume asks the presenter for the account data and the real name under
 * two request tags, and the presenter answers through the ZPSettingsView callbacks below. Because
 * the requests run on every resume, changes made in the name, phone or WeChat screens show once
 * the user comes back. onDestroy detaches the presenter and cancels both tags.
 */
package com.evtazo.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.before.core.custom.IntentMaker;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.home.MainActivity;
import com.evtazo.mine.settings.ZPSettingsBean;
import com.evtazo.mine.settings.ZPSettingsPresenter;
import com.evtazo.mine.settings.ZPSettingsView;
import com.evtazo.passport.Auth;
import com.evtazo.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: account data with entries to edit the real name, change the phone number and rebind
 * WeChat, and the logout button. The data is reloaded whenever the screen returns.
 */
public class SettingsActivity extends BaseActivity implements ZPSettingsView {
    private ZPSettingsPresenter presenter;
    private ImageView avatarIv;
    private TextView nicknameTv;
    private TextView trueNameTv;
    private TextView mobileTv;
    private TextView wechatTv;
    /**
     * Last real name received, or empty until the first reply arrives.
     */
    private String trueName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("设置");

        avatarIv = findViewById(R.id.avatar);
        nicknameTv = findViewById(R.id.nickname);
        trueNameTv = findViewById(R.id.true_name_tv);
        mobileTv = findViewById(R.id.mobile_tv);
        wechatTv = findViewById(R.id.wechat_tv);

        // trueName is read when the row is tapped, not when the listener is set, so the editor
        // opens with the most recently fetched name.
        findViewById(R.id.true_name_ll).setOnClickListener(v -> new IntentMaker().startNameEditActivity(this,
                "真实姓名", "姓名", trueName, "请输入真实姓名", "user/setting/true_name", "true_name"));
        findViewById(R.id.mobile_ll).setOnClickListener(v -> startActivity(new Intent(this, EditMobile1Activity.class)));
        findViewById(R.id.wechat_ll).setOnClickListener(v -> new IntentMaker().startWeChatChangeBindActivity(this));
        findViewById(R.id.logout_btn).setOnClickListener(v -> logout());

        presenter = new ZPSettingsPresenter();
        // Attached here because onResume, which runs after onCreate, is the first place the
        // presenter is used.
        presenter.onAttach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These strings are the request tags; onDestroy cancels by the same two strings, so both
        // places must match.
        presenter.onRequestSettingsData(this, "settingsData");
        presenter.onRequestTrueName(this, "trueName");
    }

    /**
     * Drops the login, tells the other screens and returns to the home tab.
     */
    private void logout() {
        // Auth is cleared before the event is posted, so screens reacting to the logout already
        // see no login.
        Auth.clearAuth(this);
        EventBus.getDefault().post(new EventMessage(R.string.event_message_logout));
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes every activity stacked above an existing MainActivity instead of
        // pushing a second one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("go", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestSettingsBeanSucc(ZPSettingsBean.SettingsDataBean data) {
        // A null payload leaves the values already on screen unchanged.
        if (data == null) {
            return;
        }
        // Null fields become empty strings, so neither the image loader nor the TextViews receive
        // null. An empty or null WeChat nickname shows 未绑定 instead.
        IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getHeadimgurl() != null ? data.getHeadimgurl() : "", avatarIv);
        nicknameTv.setText(data.getNickname() != null ? data.getNickname() : "");
        mobileTv.setText(data.getMobile() != null ? data.getMobile() : "");
        wechatTv.setText(!TextUtils.isEmpty(data.getWx_nickname()) ? data.getWx_nickname() : "未绑定");
    }

    @Override
    public void onRequestSettingsBeanFail(String err) {
        ToastUtils.showToast(this, err);
    }

    @Override
    public void onRequestTrueNameSucc(String trueName) {
        // Stored so the next tap on the name row passes this value to the editor.
        this.trueName = trueName;
        trueNameTv.setText(trueName);
    }

    @Override
    public void onRequestTrueNameFail(String err) {
        ToastUtils.showToast(this, err);
    }

    /**
     * tips is not used; only the base activity's progress dialog is shown.
     */
    @Override
    public void onShowLoadingDialog(String tips) {
        showProgressDialog();
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * type is not used; every message becomes a plain toast.
     */
    @Override
    public void onToast(String msg, int type) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
        // Uses the tags from onResume, so any request still in flight for this screen is
        // cancelled.
        OkGo.getInstance().cancelTag("settingsData");
        OkGo.getInstance().cancelTag("trueName");
    }
}
