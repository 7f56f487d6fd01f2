package com.evtazo.common.route;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.SPUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * Web page of the Taobao authorization. The page reports the outcome through
 * xcJsBridge.authResult(code): 9999 is success, any other code is the "fail" reason shown by
 * AuthorizationDialogFrament. The outcome goes to the screen named by "type_show" (1 home,
 * 4 grass feed) and the page closes.
 */
public class Webview1Activity extends BaseActivity {

    private static final int AUTH_SUCCESS = 9999;

    private WebView webView;
    private int typeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // 0 when absent, in which case the outcome is stored but sent to no screen.
        typeShow = getIntent().getIntExtra("type_show", 0);

        ((TextView) findViewById(R.id.title_textview)).setText("淘宝授权");
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());

        LinearLayout linayout = findViewById(R.id.linayout);
        webView = new WebView(this);
        // Zero height with weight 1 lets the web view fill the space left by the other children;
        // index 0 puts it first.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        linayout.addView(webView, 0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Redirects of the authorization stay inside this page.
        webView.setWebViewClient(new WebViewClient());
        // The page calls this exact name, xcJsBridge, so renaming it breaks the callback.
        webView.addJavascriptInterface(new JavascriptObject(this), "xcJsBridge");
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Success is stored at once; the home screen only hears of failures, the grass feed of both
     * (it reloads on success).
     */
    void onAuthResult(int code) {
        if (code == AUTH_SUCCESS) {
            SPUtil.saveAuthorization(true);
        }
        // Only type 1 and type 4 are told; any other type_show sends nothing.
        if (typeShow == 1 && code != AUTH_SUCCESS) {
            LiveDataBus.get().with("WebviewActivity_key_test_hommain", Integer.class).setValue(code);
        } else if (typeShow == 4) {
            LiveDataBus.get().with("WebviewActivity_GrassHotFragment", Integer.class).setValue(code);
        }
        // The page closes whatever the code is.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before closing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed and nulled so onBackPressed after this cannot touch a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    static class JavascriptObject {
        /**
         * Weak so the web view holding the bridge does not keep a finished activity alive.
         */
        WeakReference<Webview1Activity> activityWeakReference;

        JavascriptObject(Webview1Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void authResult(int code) {
            Webview1Activity activity = activityWeakReference.get();
            if (activity != null) {
                // JavascriptInterface calls arrive off the main thread; onAuthResult posts values
                // and finishes, so it is run on the UI thread.
                activity.runOnUiThread(() -> activity.onAuthResult(code));
            }
        }
    }
}
