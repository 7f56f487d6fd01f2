package com.ali.auth.third.ui.webview;

import android.content.Context;
import android.webkit.WebView;

/** Plain stand-in for Alibaba auth's AuthWebView: a plain WebView. */
public class AuthWebView extends WebView {

    public AuthWebView(Context context) {
        super(context);
    }
}
