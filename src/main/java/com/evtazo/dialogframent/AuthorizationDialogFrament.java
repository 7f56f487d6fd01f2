/*
 * Dialog that asks the user to authorize a Taobao account, or reports a failed authorization, and
 * drives the authorization flow. Its arguments pick the variant and the failure text. The send
 * buttons log in through the Alibaba trade SDK if needed; setUrl then resolves a redirect off the
 * main thread and posts it to the "url" key of LiveDataBus. The observer registered in
 * onCreateView on that key opens Webview1Activity with the URL and type_show, then dismisses the
 * dialog. show and onActivityCreated are overridden to add the fragment with state loss allowed
 * and to attach the content view inside a try/catch.
 */
package com.evtazo.dialogframent;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.evtazo.R;
import com.evtazo.common.route.Webview1Activity;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.ToastUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

public class AuthorizationDialogFrament extends DialogFragment {

    private Unbinder bind;
    /**
     * Read from the "type_show" argument and forwarded unchanged to Webview1Activity and to any
     * replacement failure dialog.
     */
    private int type_show;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.txt_count)
    AppCompatTextView txt_count;
    @BindView(R.id.details_txt)
    AppCompatTextView details_txt;
    @BindView(R.id.send)
    AppCompatTextView send;
    @BindView(R.id.web_authorization)
    AppCompatTextView web_authorization;
    @BindView(R.id.send_new)
    AppCompatTextView send_new;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Everything below runs inside one catch. A missing argument Bundle therefore throws after
        // inflation and binding, and the view is returned with the layout's default texts.
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            // The transparent window background leaves only the inflated layout's own shape
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            view = inflater.inflate(R.layout.frament_authorization_dialog, null);
            bind = ButterKnife.bind(this, view);
            Bundle args = getArguments();
            // A true "boolean" argument shows the authorize prompt; false shows the failure
            // variant, whose wording comes from "fail".
            boolean b = args.getBoolean("boolean", false);
            type_show=args.getInt("type_show",0);
            int fail= args.getInt("fail",0);
            if(b){
                icon.setBackgroundResource(R.mipmap.taobao_icom);
                txt_count.setText("请完成淘宝授权");
                // The %s is filled with a newline, which splits the message onto two lines.
                details_txt.setText(String.format("淘宝授权后下单或分享商品可以获取%s收益!","\n"));
                send.setText("去授权");
            }else {
                icon.setBackgroundResource(R.mipmap.fail_img);
                txt_count.setText("授权失败");
                // fail is 0 when the argument is absent. A value outside 0 to 3 leaves the detail
                // text as laid out, though the title and button still switch to the failure
                // wording.
                if(fail==0){
                    details_txt.setText(String.format("淘宝授权失败将无法通过下单或分享%s产品获得收益!","\n"));
                }else if (fail==1){
                    details_txt.setText(String.format("系统繁忙，请重试！"));
                    send.setVisibility(View.GONE);
                    web_authorization.setVisibility(View.VISIBLE);
                    send_new.setVisibility(View.VISIBLE);

                }else if (fail==2){
                    details_txt.setText(String.format("淘宝账号已授权其他如意京选账号%s请更换淘宝账号重新授权！","\n"));
                }else if (fail==3){
                    details_txt.setText(String.format("淘宝实名认证信息不完善,%s请先前往补充信息！","\n"));
                }
                send.setText("重新授权");

            }
            // The observer uses the fragment as its lifecycle owner; each URL it receives opens
            // the web view and closes the dialog.
            LiveDataBus.get().with("url", String.class).observe(this, s -> {
                android.content.Intent intent = new Intent(getContext(), Webview1Activity.class);
                intent.putExtra("type_show", type_show);
                intent.putExtra("url",s);
                getContext().startActivity(intent);
                dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any reflection failure is printed and ignored, and the fragment is added regardless.
        try {

            //反射DialogFragment类创建一个实例

            Class fClass = Class.forName("androidx.fragment.app.DialogFragment");

            // 获取构造函数

            Constructor localConstructor = fClass.getConstructor();

            // 创建fragment实例对象

            Object newFragment = localConstructor.newInstance();
            //反射设置 mDismissed =false
            Field mDismissed = fClass.getDeclaredField(" mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(newFragment, false);

            //反射设置 mShownByMe =false
            Field mShownByMe = fClass.getDeclaredField("mShownByMe");

            mShownByMe.setAccessible(true);

            mShownByMe.set(newFragment, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (manager == null) {
            return;
        }
        if (manager.beginTransaction() == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit would throw.
        ft.commitAllowingStateLoss();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //设置dialog动画
            params.windowAnimations = R.style.mydialog;
            // Showing-dialog is switched off so the superclass call skips its own dialog setup. It
            // is then switched back on, and the same steps are done here, where an
            // IllegalStateException is caught and printed instead of crashing.
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(true);
            View view = getView();
            if (null != view) {
                // A view that already has a parent cannot become dialog content, and the thrown
                // exception lands in the catch below.
                if (view.getParent() != null) {
                    throw new IllegalStateException( "DialogFragment can not be attached to a container view" );
                }
                getDialog().setContentView(view);
            }
            final FragmentActivity activity = getActivity();
            if (null != activity) {
                getDialog().setOwnerActivity(activity);
            }
            // Restores the dialog's window state only when the saved bundle holds an entry under
            // this key.
            if (null != savedInstanceState) {
                Bundle dialogState = savedInstanceState.getBundle("SAVED_DIALOG_STATE_TAG");
                if (null != dialogState) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (bind != null)
                bind.unbind();
            // Destroying this dialog also tears down the Alibaba trade SDK.
            AlibcTradeSDK.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cancel,R.id.send,R.id.web_authorization,R.id.send_new})
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.cancel:
                    dismissAllowingStateLoss();
                    break;
                case R.id.send:
                case R.id.send_new:
                    // Without an SDK login, the user sees the login screen first; both branches
                    // reach setUrl once logged in.
                    if (!AlibcLogin.getInstance().isLogin()) {
                        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String s, String s1) {
                                setUrl();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // On login failure, false is saved through SPUtil.savenIstaobao
                                // and a fresh failure dialog replaces this one. That dialog
                                // carries no "fail" argument, so it shows the fail 0 text.
                                SPUtil.savenIstaobao(false);
                                AuthorizationDialogFrament auth = new AuthorizationDialogFrament();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("boolean", false);
                                bundle.putInt("type_show",type_show);
                                auth.setArguments(bundle);
                                auth.setCancelable(false);
                                auth.show(getFragmentManager(), "AuthorizationDialogFrament");
                                dismissAllowingStateLoss();
                            }
                        });
                    } else {
                        setUrl();
                    }
                    break;
                case R.id.web_authorization:
                    // Opens the authorization site in an external browser and closes the dialog.
                    Uri url = Uri.parse("https://auth.mall.example");
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent);
                    dismissAllowingStateLoss();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Needs a non-empty stored user id, which becomes the state parameter of the OAuth URL;
     * otherwise it only toasts that the login has expired.
     */
    private void setUrl(){
        if (SPUtil.getUserId() != null && SPUtil.getUserId().length() > 0) {
            String url = String.format("https://auth.mall.example/auth/oauth?state=%s&p=ryjx", SPUtil.getUserId());
            // The lookup does network I/O, which Android forbids on the main thread. It therefore
            // runs on a new thread and posts the result to the "url" key for the observer in
            // onCreateView.
            new Thread(() -> {

                String urls=getRedirectUrl(url);
                LiveDataBus.get().with("url", String.class).postValue(urls);
            }).start();
        } else {
            ToastUtils.showToast(getContext(), "登入状态失效，请重新登入！");
        }
    }



    // 获取重定向地址
    private String getRedirectUrl(String url){
        // Returns the Location header of the first response without following it. On any
        // exception, or when the reply has no such header, the result is null, and that null is
        // still posted.
        String redirectUrl = null;
        try {
            URL muUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) muUrl.openConnection();
            //阻止重定向设置
            conn.setInstanceFollowRedirects(false);
            // Only the connect timeout is set; reading the header is what opens the connection and
            // sends the request.
            conn.setConnectTimeout(5000);
            //重定向之后的url
            redirectUrl = conn.getHeaderField("Location");
            conn.disconnect();

        }catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getContext(), e.getMessage().toString());

        }

        return redirectUrl;
    }
    /**
     * Opens the URL through the Alibaba trade SDK and lets it choose native or web. It names the
     * Taobao client and falls back to the H5 page when the native open fails.
     */
    private void openByUrl(String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTrade.openByUrl(getActivity(), "trade", url, null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null,
                new AlibcTradeCallback() {

                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        // 成功
                        AlibcLogger.i("WebViewActivity", "request success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                        // Only code -1 shows the SDK's message to the user; other failures are
                        // just logged.
                        if (code == -1) {
                            Toast.makeText(getActivity(), msg,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                });


    }

    // 不保存对话框状态
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

}
