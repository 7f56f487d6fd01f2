/*
 * Shows the text passed in the "text" argument in a scrollable dialog and offers jd, tb and pdd
 * buttons that send that text to the server for conversion, plus a cancel button. Clicks arrive in
 * OnClick. Each channel first checks login and opens PassportActivity when the user is not logged
 * in. tb also needs a stored authorization flag, and pdd first asks the server which path to take.
 * getLink blanks the clipboard, shows the loader and posts the text with a type. On the UI thread
 * it then dismisses this dialog and opens NewLinkShareActivity, an authorization dialog or a
 * failure dialog. show adds the fragment with a commit that tolerates saved state.
 */
package com.evtazo.dialogframent.spinchain;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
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
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.SPUtil;
import com.tuyenmonkey.mkloader.MKLoader;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinchainDialogFrament extends DialogFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; it stays null if
     * inflation threw before binding.
     */
    private Unbinder bind;

    @BindView(R.id.spinchain_txt)
    AppCompatTextView spinchain_txt;

    @BindView(R.id.iv_loader)
    MKLoader iv_loader;

    /**
     * Stays "" when the "text" argument is absent; getLink sends it as "content".
     */
    private String text = "";
    /**
     * Taken from the application context, not the activity; getLink uses it to blank the clipboard
     * before each request.
     */
    private ClipboardManager clipboardManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Any exception below is only printed, so view is returned as far as it got, possibly
        // null.
        View view = null;
        try {
            // The no-title feature has to be requested before the dialog gets content, which
            // onActivityCreated sets later.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Inflated with no parent; onActivityCreated throws if it finds the view already
            // attached to a container.
            view = inflater.inflate(R.layout.frament_spinchain_dialog, null);
            bind = ButterKnife.bind(this, view);

            clipboardManager = (ClipboardManager) XiangChengApplication.
                    getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // With no arguments bundle this throws after inflation and binding, so the view is
            // still returned but keeps empty text.
            if (getArguments().getString("text") != null) {
                text = getArguments().getString("text");
            }
            spinchain_txt.setText(text);

            // Lets text longer than the view's height scroll inside the text view.
            spinchain_txt.setMovementMethod(ScrollingMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.mydialog;
            // 如果需要  在这里设置style
            if (getShowsDialog()) {
                setShowsDialog(false);
            }
            super.onActivityCreated(savedInstanceState);
            setShowsDialog(true);
            View view = getView();
            if (view != null) {
                if (view.getParent() != null) {
                    // This is thrown inside the try, so it is only printed and the dialog is left
                    // without the view as content.
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                getDialog().setContentView(view);
            }
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                getDialog().setOwnerActivity(activity);
            }
            if (savedInstanceState != null) {
                // Only restores dialog state when the saved bundle holds this key.
                Bundle dialogState = savedInstanceState.getBundle("SAVED_DIALOG_STATE_TAG");
                if (dialogState != null) {
                    getDialog().onRestoreInstanceState(dialogState);
                }
            }

        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does not call super, so outState gets nothing from this fragment or its dialog.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存任何状态
    }

    /**
     * Each time this dialog is destroyed it also calls AlibcTradeSDK.destory.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        AlibcTradeSDK.destory();
    }

    /**
     * Unlike tb, the jd and pdd branches open the login screen without dismissing this dialog.
     */
    @OnClick({R.id.jd, R.id.tb, R.id.pdd, R.id.cancel})
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.jd:
                    if (!Auth.isLogined(getActivity())) {
                        startActivity(new Intent(getActivity(), PassportActivity.class));
                    } else {
                        getLink(1);
                    //埋点
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("type","1");
                    DimensionStatisticsUtil.statistics(getActivity(), "change_url_alert_click", hashMap);
                    }
                    break;
                case R.id.tb:
                    if (!Auth.isLogined(getActivity())) {
                        dismiss();
                        startActivity(new Intent(getActivity(), PassportActivity.class));
                    } else {
                        // Without the authorization flag, the authorization dialog appears only
                        // when a user id is stored; with an empty user id the click does nothing.
                        if (!SPUtil.geAuthorization()) {
                            if (!TextUtils.isEmpty(SPUtil.getUserId())) {
                                dismiss();
                                AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                                Bundle bundle = new Bundle();
                                // These argument values are read by AuthorizationDialogFrament.
                                bundle.putInt("type_show", 1);
                                bundle.putBoolean("boolean", true);
                                authorizationDialogFrament.setArguments(bundle);
                                authorizationDialogFrament.setCancelable(false);
                                authorizationDialogFrament.show(getFragmentManager(), "AuthorizationDialogFrament");
                            }
                        } else {
                            //changURl
                            getLink(3);
                        //埋点
                        HashMap<String,String> hashMap = new HashMap<>();
                        // The tb event is recorded with type "2", while its request type is 3.
                        hashMap.put("type","2");
                        DimensionStatisticsUtil.statistics(getActivity(), "change_url_alert_click", hashMap);
                    }
                    }
                    break;
                case R.id.pdd:
                    if (!Auth.isLogined(getActivity())) {
                        startActivity(new Intent(getActivity(), PassportActivity.class));
                    } else {
                        pddChannel();
                    }
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks "index/get_user_pdd" whether the user is already a pdd user; errors are ignored, so
     * nothing visible happens on failure.
     */
    private void pddChannel() {
        Request.getInstance().request(getActivity(), "index/get_user_pdd", null, 941,
                (call, response) -> {
                    // An is_pdd of "0" goes straight to openPddChannel; any other value runs
                    // getLink(2), posted to the UI thread because getLink changes views.
                    if (((Map) response.get("data")).get("is_pdd").toString().equals("0")) {
                        openPddChannel();
                    } else {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLink(2);
                            }
                        });
                    }
                },
                (call, e) -> {
                });
    }

    /**
     * Fetches a url from "index/get_channel_url" and opens it in WebviewActivity; a failed request
     * is ignored.
     */
    private void openPddChannel() {
        Request.getInstance().request(getActivity(), "index/get_channel_url", null, 941,
                (call, response) -> {
                    String url = ((Map) response.get("data")).get("url").toString();
                    WebviewActivity.startWithUrl(getContext(), url);
                },
                (call, e) -> {
                });
    }

    /**
     * Checks the top-level msg: for example, "success" or "操作成功" both give true. A missing msg
     * throws NullPointerException.
     */
    public boolean isHttpSuccess(Map result) {
        if (result.get("msg").toString().equals("success") || result.get("msg").toString().contains("成功"))
            return true;
        else
            return false;
    }

    /**
     * type is 1 for jd, 2 for pdd and 3 for tb, as the callers pass it; the loader stays visible
     * until either callback hides it.
     */
    final void getLink(final int type) {
        if (iv_loader != null) {
            if (iv_loader.getVisibility() == View.GONE) {
                iv_loader.setVisibility(View.VISIBLE);
            }
        }

        // Replaces the clipboard with an empty clip labelled "Label" before every request.
        ClipData clip = ClipData.newPlainText("Label", "");
        clipboardManager.setPrimaryClip(clip);
        Map<String, Object> params = new ArrayMap();
        params.put("content", text);
        params.put("type", type);

        Request.getInstance().request(getActivity(), "good/return_url", params, 941,
                (call, response) -> {
                    //返回主线程
                    HttpUtils.runOnUiThread(() -> {
                        //关闭加载大转盘
                        if (iv_loader != null) {
                            if (iv_loader.getVisibility() == View.VISIBLE) {
                                iv_loader.setVisibility(View.GONE);
                            }
                        }
                        // This dialog is dismissed before the response is read, allowing state
                        // loss so it still works after state was saved.
                        dismissAllowingStateLoss();
                        try {
                            // A data value that is not a Map throws ClassCastException, which the
                            // catch below turns into the failure dialog.
                            Map data = (Map) response.get("data");
                            if (response != null && data != null) {
                                if (isHttpSuccess(response)) {
                                    String content = data.get("content").toString();
                                    // Defaults for keys the server leaves out: no robot ("0") and
                                    // empty strings for the rest.
                                    String show_robot = "0";
                                    String go_to_url = "";
                                    String tbk_pwd = "";
                                    String jCommand = "";
                                    //是否展示机器人
                                    if (data.get("show_robot") != null) {
                                        show_robot = String.valueOf(data.get("show_robot"));
                                    }
                                    //是否带go_to_url
                                    if (data.get("go_to_url") != null) {
                                        go_to_url = String.valueOf(data.get("go_to_url"));
                                    }

                                    //是否带tbk_pwd
                                    if (data.get("tbk_pwd") != null) {
                                        tbk_pwd = String.valueOf(data.get("tbk_pwd"));
                                    }

                                    //是否带jCommand
                                    if (data.get("jCommand") != null) {
                                        jCommand = String.valueOf(data.get("jCommand"));
                                    }

                                    // The goods_arr list picks the NewLinkShareActivity.start
                                    // overload that also takes the goods list.
                                    if (data.get("goods_arr") != null) {
                                        List<Map> goodsArr = (List<Map>) data.get("goods_arr");
                                        // A non-numeric show_robot throws NumberFormatException,
                                        // which ends in the failure dialog below.
                                        NewLinkShareActivity.start(getActivity(), content, goodsArr, Integer.parseInt(show_robot), go_to_url, type, tbk_pwd, jCommand);
                                    } else {
                                        NewLinkShareActivity.start(getActivity(), content, Integer.parseInt(show_robot), go_to_url, type, tbk_pwd, jCommand);
                                    }
                                } else {
                                    // Only this exact message opens the authorization dialog,
                                    // without type_show; any other failure message shows the
                                    // failure dialog.
                                    if (response.get("msg").toString().equals("您不是渠道用户")) {
                                        AuthorizationDialogFrament authorizationDialogFrament = new AuthorizationDialogFrament();
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("boolean", true);
                                        authorizationDialogFrament.setArguments(bundle);
                                        authorizationDialogFrament.setCancelable(false);
                                        authorizationDialogFrament.show(getFragmentManager(), "AuthorizationDialogFrament");
                                    } else {
                                        new LinkagefailureDialogFrament().show(getFragmentManager(),
                                                "LinkagefailureDialogFrament");
                                        dismissAllowingStateLoss();
                                    }
                                }

                            } else {
                                //失败框
                                new LinkagefailureDialogFrament().show(getFragmentManager(),
                                        "LinkagefailureDialogFrament");
                                dismissAllowingStateLoss();
                            }
                        } catch (Exception e) {
                            //关闭加载大转盘
                            if (iv_loader != null) {
                                // The loader is already hidden above, so this is a no-op when the
                                // exception came from parsing.
                                if (iv_loader.getVisibility() == View.VISIBLE) {
                                    iv_loader.setVisibility(View.GONE);
                                }
                            }
                            new LinkagefailureDialogFrament().show(getFragmentManager(),
                                    "LinkagefailureDialogFrament");
                        }
                    });
                }, (call, e) -> {
                    // A failed request hides the loader and shows the failure dialog; if showing
                    // it throws, the error is only printed.
                    HttpUtils.runOnUiThread(() -> {
                        //关闭加载大转盘
                        if (iv_loader != null) {
                            if (iv_loader.getVisibility() == View.VISIBLE) {
                                iv_loader.setVisibility(View.GONE);
                            }
                        }
                        try {
                            new LinkagefailureDialogFrament().show(getFragmentManager(),
                                    "LinkagefailureDialogFrament");
                            dismissAllowingStateLoss();
                        } catch (Exception e1) {
                            //关闭加载大转盘
                            if (iv_loader != null) {
                                if (iv_loader.getVisibility() == View.VISIBLE) {
                                    iv_loader.setVisibility(View.GONE);
                                }
                            }
                            e1.printStackTrace();
                        }
                    });
                });
    }

    /**
     * The reflection below works on a newly constructed DialogFragment, not on this instance; any
     * failure is printed and showing goes on.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        //防止异常
        try {
            Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = dialogFragmentClass.getConstructor().newInstance();
            Field mDismissed = dialogFragmentClass.getDeclaredField(" mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(dialogFragment, false);
            Field mShownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(dialogFragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null manager returns without showing anything.
        if (manager == null || manager.beginTransaction() == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the exception a normal commit throws after the activity
        // has saved its state.
        ft.commitAllowingStateLoss();
    }
}
