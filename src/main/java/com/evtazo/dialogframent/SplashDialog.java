/*
 * Builds the consent dialog on the shared dialog_protocol layout: onCreate sets the content, fills
 * the title and body text, and wires two links that open web pages and two buttons that close the
 * dialog and then report the choice. The listener is read only when a button is clicked, so
 * setOnFunctionListener may be called before or after show(); with no listener set, either button
 * just dismisses.
 */
package com.evtazo.dialogframent;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.evtazo.R;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;

/**
 * First-install dialog asking the user to accept the user agreement and privacy policy; both can
 * be read from links in it. It cannot be dismissed without choosing: decline or accept go to the
 * OnFunctionListener.
 */
public class SplashDialog extends AppCompatDialog {

    /**
     * Null until setOnFunctionListener is called; both button handlers check it before use.
     */
    private OnFunctionListener onFunctionListener;

    public interface OnFunctionListener {
        void onCancelClick();

        void onAcceptClick();
    }

    public SplashDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    public void setOnFunctionListener(OnFunctionListener onFunctionListener) {
        this.onFunctionListener = onFunctionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which chain straight
        // into setText or setOnClickListener and so need every id to exist in dialog_protocol.
        setContentView(R.layout.dialog_protocol);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.tv_title)).setText("用户协议和隐私政策");
        ((TextView) findViewById(R.id.tv_content)).setText("欢迎使用！我们依据相关法律制定了《用户协议》和《隐私政策》，请您在使用前仔细阅读并同意。点击“同意”即表示您已阅读并同意上述协议。");
        // The host is read at click time, so the page follows whatever base host RequestConfig
        // returns then.
        findViewById(R.id.tv_protocol_user).setOnClickListener(v ->
                openPage(RequestConfig.getBaseHost() + "mobile/login/rprotocol.html", "用户协议"));
        findViewById(R.id.tv_protocol_privacy).setOnClickListener(v ->
                openPage(RequestConfig.getBaseHost() + "readme.html", "隐私协议"));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Dismissing first lets the listener open another screen or dialog with this one
            // already gone.
            dismiss();
            if (onFunctionListener != null) {
                onFunctionListener.onCancelClick();
            }
        });
        findViewById(R.id.tv_accept).setOnClickListener(v -> {
            dismiss();
            if (onFunctionListener != null) {
                onFunctionListener.onAcceptClick();
            }
        });
    }

    /**
     * Same pages and titles as the protocol links of the login screen.
     */
    private void openPage(String url, String title) {
        // Picks the web screen by API level: 29 and above get WebviewActivity28, 28 and below get
        // WebviewActivity; a device on API 28 fails the > 28 test and opens WebviewActivity.
        Intent intent = new Intent(getContext(), Build.VERSION.SDK_INT > 28 ? WebviewActivity28.class : WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        getContext().startActivity(intent);
    }
}
