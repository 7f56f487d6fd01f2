/*
 * Takes text from the "text" argument and asks the server to turn it into a share link for the
 * platform picked with the jd, pdd or tb button. Every platform path first needs a login and opens
 * PassportActivity otherwise. tb also needs a stored authorization flag, and pdd first asks the
 * server whether the user has joined its channel. getLink shows a loader, empties the clipboard,
 * sends a rewardSign request and posts the text and type to good/return_url. On the UI thread it
 * then opens NewLinkShareActivity or shows an authorization or failure dialog. onDestroy also
 * tears down the trade SDK.
 */
package com.evtazo.dialogframent.spinchain;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.lzy.okgo.utils.HttpUtils;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.request.Request;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.dialogframent.AuthorizationDialogFrament;
import com.evtazo.home.GenerateLink.NewLinkShareActivity;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.SPUtil;
import com.tuyenmonkey.mkloader.MKLoader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择平台转换链接的弹窗
 */
public class SpinchainDialogFragment extends DialogFragment {

    private Unbinder bind;
    /**
     * Set in onCreateView and used by getLink to overwrite the clipboard.
     */
    private ClipboardManager clipboardManager;
    /**
     * Sent as "content" to good/return_url. It stays empty when the argument is missing.
     */
    private String text = "";
    @BindView(R.id.spinchain_txt)
    AppCompatTextView spinchain_txt;
    /**
     * Spinner shown while good/return_url is pending. Every use null-checks it.
     */
    @BindView(R.id.iv_loader)
    MKLoader iv_loader;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            view = inflater.inflate(R.layout.frament_spinchain_dialog, null);
            bind = ButterKnife.bind(this,view);
            clipboardManager = (ClipboardManager) XiangChengApplication.getInstance().getSystemService(android.app.Service.CLIPBOARD_SERVICE);
            // Throws when no arguments bundle was set. The catch prints it and returns the bound
            // view without text.
            if(getArguments().getString("text") != null){
                text = getArguments().getString("text");
            }
            spinchain_txt.setText(text);
            spinchain_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mydialog;
                    if (getShowsDialog()) {
            setShowsDialog(false);
        }
            // showsDialog is false during this call, so the base class skips attaching and
            // restoring the dialog. The lines below do that themselves.
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            if (savedInstanceState != null) {
                Bundle dialogState = savedInstanceState.getBundle("SAVED_DIALOG_STATE_TAG");
                if (dialogState != null) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }
    //不保存实例状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Runs on every destruction of this dialog, whichever button was pressed.
        AlibcTradeSDK.destory();
    }

    @OnClick({R.id.jd,R.id.pdd,R.id.tb,R.id.cancel})
    public void OnClick(View view) {
        try {
        switch (view.getId()) {
            case R.id.jd:
                // For jd and pdd a missing login opens the login screen without dismissing, so
                // this dialog remains behind it. tb dismisses first.
                if(!Auth.isLogined(getActivity())){
                    Intent login = new Intent(getActivity(),PassportActivity.class);
                    startActivity(login);
                    return;
                }
                // Type 1 is sent to the server. The statistics event below fires once the request
                // is issued, not when it succeeds.
                getLink(1);
                HashMap<String,String> jd = new HashMap<>();
                jd.put("type","1");
                DimensionStatisticsUtil.statistics(getActivity(),"change_url_alert_click",jd);
                break;
            case R.id.pdd:
                if(!Auth.isLogined(getActivity())){
                    Intent login = new Intent(getActivity(),PassportActivity.class);
                    startActivity(login);
                    return;
                }
                // pddChannel chooses between opening the channel page and getLink(2).
                pddChannel();
                break;
            case R.id.tb:
                if(!Auth.isLogined(getActivity())){
                    dismiss();
                    Intent login = new Intent(getActivity(),PassportActivity.class);
                    startActivity(login);
                    return;
                }
                // Without the stored authorization flag, the authorization dialog opens only when
                // a user id is stored. With no user id the branch returns and does nothing else,
                // leaving this dialog open.
                if(!SPUtil.geAuthorization()){
                    if(!TextUtils.isEmpty(SPUtil.getUserId())){
                        dismiss();
                        AuthorizationDialogFrament valuesDialog = new AuthorizationDialogFrament();
                        Bundle bundle = new Bundle();
                        // type_show is 1 here. The prompt opened from getLink sets only the
                        // boolean.
                        bundle.putInt("type_show",1);
                        bundle.putBoolean("boolean", true);
                        valuesDialog.setArguments(bundle);
                        valuesDialog.setCancelable(false);
                        valuesDialog.show(getFragmentManager(), "AuthorizationDialogFrament");
                    }
                    return;
                }
                // tb uses server type 3 but statistics type "2": jd is 1 and "1", pdd is 2 with no
                // event, tb is 3 and "2".
                getLink(3);
                HashMap<String,String> tb = new HashMap<>();
                tb.put("type","2");
                DimensionStatisticsUtil.statistics(getActivity(),"change_url_alert_click",tb);
                break;
            case R.id.cancel:
                dismiss();
                break;

        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void pddChannel() {
        // The error callback is empty, so a failed status request leaves the dialog open with
        // nothing else happening.
        Request.getInstance().request(getActivity(), "index/get_user_pdd", null, 0x3ad,
                (call, map1) -> {
                    // "0" in data.is_pdd leads to openPddChannel; any other value runs getLink(2)
                    // on the UI thread. A missing data or is_pdd throws inside the callback.
                    if (((Map) map1.get("data")).get("is_pdd").toString().equals("0")) {//未加入
                        openPddChannel();
                    }else{//已加入
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLink(2);
                            }
                        });
                    }
                }, (call, e) -> {
                });
    }

    @SuppressLint("CheckResult")
    private void openPddChannel() {
        Request.getInstance().request(getActivity(), "index/get_channel_url", null, 0x3ad, (call, map) -> {
            // data.url from get_channel_url opens in WebviewActivity. This dialog stays open, and
            // request failures are ignored.
            String url = ((Map) map.get("data")).get("url").toString();
            WebviewActivity.startWithUrl(getContext(),url);
        }, (call, e) -> {
        });
    }

    /**
     * True when msg is exactly "success" or contains "成功". Throws when msg is absent, which
     * getLink's try turns into the failure dialog.
     */
    public boolean isHttpSuccess(Map map) {
        return map.get("msg").toString().equals("success")
                || map.get("msg").toString().contains("成功");
    }
    /**
     * rewardSign with type 4. Its result goes to HttpCallbackCompat.createVoid(), and nothing here
     * waits for it.
     */
    private void upLoadIntegral() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        com.evtazo.http.HttpUtils.compat()
                .rewardSign(map)
                .compose(new AsyncCall<>())
                .subscribe(HttpCallbackCompat.createVoid());
    }
    @SuppressLint("CheckResult")
    private void getLink(int i) {
        // Shown only if it was GONE. Each later step hides it only if it is VISIBLE.
        if (iv_loader!=null&&iv_loader.getVisibility() == View.GONE) {
            iv_loader.setVisibility(View.VISIBLE);
        }
        // The clipboard is emptied and rewardSign sent before the request, so both happen even
        // when the conversion fails.
        ClipData mClipData = ClipData.newPlainText("Label", "");
        clipboardManager.setPrimaryClip(mClipData);
        upLoadIntegral();
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("content", text);
        arrayMap.put("type", i);
        Request.getInstance().request(getActivity(), "good/return_url", arrayMap, 0x3ad, (call, map) -> {
            // Response handling runs on the UI thread because it changes views and shows
            // fragments.
            HttpUtils.runOnUiThread(() -> {
                if (iv_loader!=null&&iv_loader.getVisibility() == View.VISIBLE) {
                    iv_loader.setVisibility(View.GONE);
                }
                // This dialog is dismissed before the response is examined, so every follow-up
                // screen or dialog opens without it.
                dismissAllowingStateLoss();
                try {
                    Map mapNew = (Map) map.get("data");
                    // A null data field counts as failure and shows LinkagefailureDialogFrament.
                    if (map != null && mapNew != null) {
                        if (isHttpSuccess(map)) {
                            // content is the one required field. A null value throws into the
                            // catch, which shows the failure dialog.
                            String content = mapNew.get("content").toString();
                            String rule = "";
                            if (mapNew.get("reminder_content") != null) {
                               rule = String.valueOf(mapNew.get("reminder_content"));
                            }
                            int show_robot = 0;
                            if (mapNew.get("show_robot") != null) {
                                // show_robot must be an integer string when present. For example,
                                // "1" gives 1, while "1.0" throws NumberFormatException and ends
                                // in the failure dialog.
                                show_robot = Integer.parseInt(String.valueOf(mapNew.get("show_robot")));
                            }
                            String go_to_url = "";
                            if (mapNew.get("go_to_url") != null) {
                                go_to_url = String.valueOf(mapNew.get("go_to_url"));
                            }
                            String tbk_pwd = "";
                            if (mapNew.get("tbk_pwd") != null) {
                                tbk_pwd = String.valueOf(mapNew.get("tbk_pwd"));
                            }
                            String jCommand = "";
                            if (mapNew.get("jCommand") != null) {
                                jCommand = String.valueOf(mapNew.get("jCommand"));
                            }
                            List goods_arr;
                            // With goods_arr present, the overload taking the goods list is used;
                            // otherwise the one without it. Both also receive the request type i.
                            if (mapNew.get("goods_arr") != null) {
                                goods_arr = (List) mapNew.get("goods_arr");
                                NewLinkShareActivity.start(getActivity(), content, goods_arr, show_robot, go_to_url, i, tbk_pwd, jCommand, rule);
                            } else {
                                NewLinkShareActivity.start(getActivity(), content, show_robot, go_to_url, i, tbk_pwd, jCommand, rule);
                            }
                        } else if (map.get("msg").toString().equals("您不是渠道用户")) {
                            AuthorizationDialogFrament valuesDialog = new AuthorizationDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("boolean", true);
                            valuesDialog.setArguments(bundle);
                            valuesDialog.setCancelable(false);
                            valuesDialog.show(getFragmentManager(), "AuthorizationDialogFrament");
                        } else {
                            LinkagefailureDialogFrament linkagefailuredialogframent = new LinkagefailureDialogFrament();
                            linkagefailuredialogframent.show(getFragmentManager(), "LinkagefailureDialogFrament");
                            dismissAllowingStateLoss();
                        }
                    } else {
                        LinkagefailureDialogFrament linkagefailuredialogframent = new LinkagefailureDialogFrament();
                        linkagefailuredialogframent.show(getFragmentManager(), "LinkagefailureDialogFrament");
                        dismissAllowingStateLoss();
                    }
                } catch (Exception exception) {
                    if (iv_loader!=null&&iv_loader.getVisibility() == View.VISIBLE) {
                        iv_loader.setVisibility(View.GONE);
                    }
                    LinkagefailureDialogFrament linkagefailuredialogframent = new LinkagefailureDialogFrament();
                    linkagefailuredialogframent.show(getFragmentManager(), "LinkagefailureDialogFrament");
                }
            });
        }, (call, e) -> {
            // A network failure also hides the loader and swaps this dialog for the failure
            // dialog.
            HttpUtils.runOnUiThread(() -> {
                if (iv_loader!=null&&iv_loader.getVisibility() == View.VISIBLE) {
                    iv_loader.setVisibility(View.GONE);
                }
                try {
                    LinkagefailureDialogFrament linkagefailuredialogframent = new LinkagefailureDialogFrament();
                    linkagefailuredialogframent.show(getFragmentManager(), "LinkagefailureDialogFrament");
                    dismissAllowingStateLoss();
                } catch (Exception e1) {
                    if (iv_loader!=null&&iv_loader.getVisibility() == View.VISIBLE) {
                        iv_loader.setVisibility(View.GONE);
                    }
                    e1.printStackTrace();
                }
            });
        });
    }
    //通过反射重置对话框状态，并以允许状态丢失的方式提交
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Reflective reset on a separate DialogFragment instance. Failures are printed, and
            // the add below runs either way.
            Class cls = Class.forName("androidx.fragment.app.DialogFragment");
            java.lang.reflect.Constructor localConstructor = cls.getConstructor();
            Object localObject = localConstructor.newInstance();
            Field field = cls.getDeclaredField(" mDismissed");
            field.setAccessible(true);
            field.set(localObject, false);
            Field field1 = cls.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(localObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With a null manager nothing is added and no error is raised.
        if(manager != null){
            if (manager.beginTransaction() != null) {
                FragmentTransaction beansTransaction = manager.beginTransaction();
                beansTransaction.add(this, tag);
                // Allows the add after the host saved its state, where commit would throw.
                beansTransaction.commitAllowingStateLoss();
            }
        }

    }
}
