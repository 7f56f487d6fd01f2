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
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;

/**
 * Privacy notice shown on the home screen while the first-run flag (SPUtil.getIsFirst) is set.
 * Agreeing clears the flag and posts true on "isFrist", so the home screen goes on to its next
 * first-run prompt; declining only closes it, so it shows again next time.
 */
public class PrivacyProtocolDialogFrament extends DialogFragment {

    /**
     * Not cancelable: it closes only through its buttons.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_protocol, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("隐私保护提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText("我们非常重视您的个人信息和隐私保护。请您阅读《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的信息。");
        view.findViewById(R.id.tv_protocol_user).setOnClickListener(v ->
                Router.route(getContext(), RequestConfig.getBaseHost() + "mobile/login/rprotocol.html"));
        view.findViewById(R.id.tv_protocol_privacy).setOnClickListener(v ->
                Router.route(getContext(), RequestConfig.getBaseHost() + "readme.html"));
        // Declining leaves the first-run flag set, so the notice shows again on the next start.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_accept).setOnClickListener(v -> {
            // The flag is cleared before the post, so a receiver that reads it sees the first run
            // as done.
            SPUtil.saveIsFirst(false);
            // The key must match the observer's key exactly, as spelled. setValue is allowed here
            // because click listeners run on the main thread.
            LiveDataBus.get().with("isFrist", boolean.class).setValue(true);
            dismissAllowingStateLoss();
        });
        return view;
    }
}
