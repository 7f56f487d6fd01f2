/*
 * Lets the user paste a product link or share text, converts it through the "good/return_url"
 * request, and then opens NewLinkShareActivity with the result or shows
 * LinkagefailureDialogFrament. All six clickable views go into onViewClicked, which picks a
 * conversion type: 1 from the commit button, and 3 from the tb button once the user is logged in
 * and SPUtil reports authorization. Type 2 comes from the pdd path when the server's is_pdd flag
 * is not "0". When is_pdd is "0", the activity instead fetches a channel URL and opens it in
 * WebviewActivity. A LiveDataBus observer registered in onCreate shows the authorization dialog
 * whenever an Integer is posted under its key.
 */
package com.evtazo.home.GenerateLink;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.dialogframent.spinchain.LinkagefailureDialogFrament;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;

import java.util.List;
import java.util.Map;

//转链
public class GenerateActivity extends BaseActivity {
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they stay null until that call
     * and must not be touched before it.
     */
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.iv_generateLink_close)
    ImageView ivGenerateLinkClose;
    @BindView(R.id.rl_generateLink_notice)
    RelativeLayout rlGenerateLinkNotice;
    @BindView(R.id.et_genetateLink)
    EditText etGenetateLink;
    @BindView(R.id.tv_generateLink_clear)
    TextView tvGenerateLinkClear;
    @BindView(R.id.btn_generateLink_commit)
    Button btnGenerateLinkCommit;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Setup after binding sits in a try, so a failure while setting the title or registering
        // the observer is printed and the screen still opens.
        try {
            setForeground(false);
            setIsshow(true);
            titleTextview.setVisibility(View.VISIBLE);
            titleTextview.setText("转链");//设置title
            //授权失败时弹出授权提示框
            LiveDataBus
                    .get()
                    .with("WebviewActivity_key_test", Integer.class)
                    .observe(this, value -> {
                        // The posted Integer is passed on as "fail" with "boolean" set to false.
                        // The tb button's dialog differs: it sets "boolean" to true and carries no
                        // "fail" value.
                        AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("boolean", false);
                        bundle.putInt("fail",value);
                        authorizationDialogFrament.setArguments(bundle);
                        // Not cancelable, so back or an outside touch does not dismiss it; the
                        // user has to act on the dialog itself.
                        authorizationDialogFrament.setCancelable(false);
                        authorizationDialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * An id that the switch handles but that is missing from this list never reaches this method,
     * because only these views get the forwarding listener.
     */
    @OnClick({R.id.back_btn, R.id.iv_generateLink_close, R.id.btn_generateLink_commit, R.id.tb, R.id.pdd, R.id.tv_generateLink_clear})
    public void onViewClicked(View view) {
        // Any exception from a branch is printed and swallowed, so a failed click only leaves
        // behind whatever ran before the throw.
        try {
            switch (view.getId()) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.iv_generateLink_close:
                    rlGenerateLinkNotice.setVisibility(View.GONE);
                    break;
                case R.id.tv_generateLink_clear://清空
                    etGenetateLink.setText("");
                    break;
                case R.id.btn_generateLink_commit://转链
                    // Only the exact empty string is skipped here, so text made only of spaces
                    // still goes to commit; pddChannel trims first.
                    if (!etGenetateLink.getText().toString().equals("")) {
                        commit(1);
                    }
                    break;
                case R.id.tb://转链
                    // The checks run in order: empty text does nothing, and a logged-out user is
                    // sent to PassportActivity. A logged-in user without stored authorization sees
                    // the dialog, and only the remaining case converts with type 3.
                    if (!etGenetateLink.getText().toString().equals("")) {
                        if (!Auth.isLogined(this)) {//用户未登录
                            Intent intent = new Intent(this, PassportActivity.class);
                            startActivity(intent);
                        } else if (!SPUtil.geAuthorization()) {
                            //提示框：转链需要授权
                            AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();//判断是否是转链执行的操作
                            bundle.putBoolean("boolean", true);
                            authorizationDialogFrament.setArguments(bundle);
                            authorizationDialogFrament.setCancelable(false);
                            authorizationDialogFrament.show(getSupportFragmentManager(), "AuthorizationDialogFrament");
                        } else {
                            commit(3);
                        }
                    }
                    break;
                case R.id.pdd://拼多多渠道推广
                    pddChannel();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //拼多多渠道
    private void pddChannel() {
        // The text is trimmed, so "   " counts as empty and shows the toast without sending any
        // request.
        if (etGenetateLink.getText().toString().trim().equals("")){
            showToast("请粘贴原始链接~");
            return;
        }
        showLoading();
        // On is_pdd "0" the loading indicator is left up here; openPddChannel shows it again and
        // hides it after its own request. Every other outcome hides it here or in the two trailing
        // callbacks.
        request("index/get_user_pdd", null,941, (call, r) -> {
            Map<String, Object> obj = (Map<String, Object>) r.get("data");
            String status = obj.get("is_pdd").toString();
            if (status.equals("0")){
                openPddChannel();
            } else {
                dismissLoading();
                if(!Auth.isLogined(this)){//用户未登录
                    Intent intent = new Intent(this,PassportActivity.class);
                    startActivity(intent);
                    return;
                }
                // commit shows the loading indicator again after it was hidden above, so the
                // conversion request is covered too.
                commit(2);
            }
        }, (call, r) -> dismissLoading(), (call, e) -> dismissLoading());
    }

    //打开并绑定拼多多渠道
    private void openPddChannel(){
        showLoading();
        request("index/get_channel_url", null,941, (call, r) -> {
            Map<String, Object> obj = (Map<String, Object>) r.get("data");
            String url = obj.get("url").toString();
            // The server-supplied URL is opened as received, and no conversion request is sent on
            // this path.
            WebviewActivity.startWithUrl(this, url);
            dismissLoading();
        }, (call, r) -> dismissLoading(), (call, e) -> dismissLoading());
    }

    //转链
    private void commit(int status) {
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The raw text is sent untrimmed as content.
        params.put("content", etGenetateLink.getText().toString());
        //type=1以内容优先判断平台，type=2强行当做拼多多处理，type=3强行当做淘宝处理
        params.put("type", status);
        Log.e("link", etGenetateLink.getText().toString());
            request("good/return_url", params,941, (call, r) -> {
                try {
                    // Loading is hidden before any parsing, so every branch below, including the
                    // catch, leaves it dismissed.
                    dismissLoading();
                    // A response that passes isHttpSuccess but has no data map is still treated as
                    // a failed conversion.
                    if (isHttpSuccess(r)) {
                        Map<String, Object> data = (Map<String, Object>) r.get("data");
                        if (data == null){
                            LinkagefailureDialogFrament linkagefailureDialogFrament = new LinkagefailureDialogFrament();
                            linkagefailureDialogFrament.show(getSupportFragmentManager(), "LinkagefailureDialogFrament");
                            return;
                        }

                        // String.valueOf turns a missing content entry into the text "null"
                        // instead of failing.
                        String content = String.valueOf(data.get("content"));
                        // Each optional field falls back to "" (or 0 for show_robot) when absent,
                        // so none of them reaches NewLinkShareActivity as null.
                        String reminderContent = data.get("reminder_content") != null ? String.valueOf(data.get("reminder_content")) : "";
                        String pwd = data.get("tbk_pwd") != null ? String.valueOf(data.get("tbk_pwd")) : "";
                        // show_robot is parsed from its text form. Text that is not a plain
                        // integer, such as "1.0", throws NumberFormatException, and the catch
                        // below shows the failure dialog.
                        int showRobot = data.get("show_robot") != null ? Integer.parseInt(String.valueOf(data.get("show_robot"))) : 0;
                        String gotoUrl = data.get("go_to_url") != null ? String.valueOf(data.get("go_to_url")) : "";
                        String jCommand = data.get("jCommand") != null ? String.valueOf(data.get("jCommand")) : "";
                        Log.i(TAG, "success: "+content);
                        // When goods_arr is present, the overload that takes the goods list is
                        // used; otherwise the same values are passed without it. status is
                        // forwarded in both cases.
                        if (data.get("goods_arr") != null) {
                            List<Map> arr = (List<Map>) data.get("goods_arr");
                            NewLinkShareActivity.start(mContext, content, arr, showRobot, gotoUrl, status, pwd, jCommand, reminderContent);
                        } else {
                            NewLinkShareActivity.start(mContext, content, showRobot, gotoUrl, status, pwd, jCommand, reminderContent);
                        }
                    }else {
                        LinkagefailureDialogFrament linkagefailureDialogFrament = new LinkagefailureDialogFrament();
                        linkagefailureDialogFrament.show(getSupportFragmentManager(), "LinkagefailureDialogFrament");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    LinkagefailureDialogFrament linkagefailureDialogFrament = new LinkagefailureDialogFrament();
                    linkagefailureDialogFrament.show(getSupportFragmentManager(), "LinkagefailureDialogFrament");
                }
            }, (call, r) -> {
                LinkagefailureDialogFrament linkagefailureDialogFrament = new LinkagefailureDialogFrament();
                linkagefailureDialogFrament.show(getSupportFragmentManager(), "LinkagefailureDialogFrament");
                dismissLoading();
            }, (call, e) -> {
                LinkagefailureDialogFrament linkagefailureDialogFrament = new LinkagefailureDialogFrament();
                linkagefailureDialogFrament.show(getSupportFragmentManager(), "LinkagefailureDialogFrament");
                dismissLoading();
            });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
