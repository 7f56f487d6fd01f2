package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

import java.util.Map;

/**
 * Plain stand-in for Alibaba's AlibcTrade: the Taobao app is never installed here, so a page is
 * opened as H5 (with ACTION_VIEW) when the show params ask for that fallback; otherwise, or when
 * nothing can show it, the callback gets a failure.
 */
public class AlibcTrade {

    /** Code given to the callback when the page cannot be opened. */
    public static final int OPEN_FAILED = -1;

    /**
     * @param taokeParams affiliate parameters; not used here
     * @return 0 when the page was handed to H5, else {@link #OPEN_FAILED}
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, Object taokeParams, Map<String, String> trackParams,
                                AlibcTradeCallback callback) {
        if (showParams != null && showParams.getNativeOpenFailedMode() == AlibcFailModeType.AlibcNativeFailModeJumpH5) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return 0;
            } catch (ActivityNotFoundException e) {
                // Falls through to the failure below.
            }
        }
        if (callback != null) {
            callback.onFailure(OPEN_FAILED, "淘宝客户端未安装");
        }
        return OPEN_FAILED;
    }
}
