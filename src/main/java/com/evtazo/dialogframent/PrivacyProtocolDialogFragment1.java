/*
 * Non-cancelable dialog on dialog_protocol with two links that open agreement pages on the current
 * base host and two buttons. Accepting posts agreeSave and closes only when that request succeeds;
 * a failure leaves it open and shows the returned message as a toast.
 */
package com.evtazo.dialogframent;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evtazo.R;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.http.HttpUtils;
import com.evtazo.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks a logged-in user to agree to updated agreements (the home screen shows it when
 * user/index/checkUserAgress answers agress_detail 1). Agreeing is saved with
 * user/index/userAgressSave; declining only closes it.
 */
public class PrivacyProtocolDialogFragment1 extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close it, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_protocol, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("协议更新提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText("我们更新了《用户协议》和《隐私政策》，请您阅读并同意后继续使用。");
        // The page URLs are built from RequestConfig.getBaseHost() at click time, so they follow
        // whichever host is saved then.
        view.findViewById(R.id.tv_protocol_user).setOnClickListener(v ->
                Router.route(getContext(), RequestConfig.getBaseHost() + "mobile/login/rprotocol.html"));
        view.findViewById(R.id.tv_protocol_privacy).setOnClickListener(v ->
                Router.route(getContext(), RequestConfig.getBaseHost() + "readme.html"));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_accept).setOnClickListener(v -> agree());
        return view;
    }

    private void agree() {
        // The save request carries an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        HttpUtils.compat().agreeSave(map).compose(new AsyncCall<>()).subscribe(new HttpCallbackCompat<Object>() {
            // Dismissing only here keeps the dialog up while the request is in flight and after
            // any failure, so the user can tap accept again.
            @Override
            public void onSuccess(Object response, String msg) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

            // Nothing to do on finish; success and failure handle all follow-up.
            @Override
            public void onFinish() {
            }
        });
    }
}
