/*
 * Shows a product's detail page in a Tencent X5 WebView that is built only when needed. initView
 * reads the goods id and prepares cookie sync. onFragmentFirst creates the WebView, inserts it as
 * the first child of web_parent_layout and loads the detail URL for that id. onDestroy finds the
 * WebView again at child 0 and tears it down, so nothing may be inserted ahead of it.
 */
package com.evtazo.goods;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.home.BaseLazyLoadFragment;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

//商品-详情
public class GoodsDetailFragment extends BaseLazyLoadFragment {

    private LinearLayout web_parent_layout;

    String goodsId;

    /**
     * Stores the id under goods_id, the same key initView reads.
     */
    public static GoodsDetailFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);

        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {

        goodsId = getArguments().getString("goods_id");
        web_parent_layout = view.findViewById(R.id.web_parent_layout);

        // Creates the cookie sync instance that onDestroy later fetches and stops.
        CookieSyncManager.createInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();

        try {
            // Built with the application context, here rather than in initView, so the WebView
            // does not hold the activity.
            WebView webView = new WebView(getActivity().getApplicationContext());
            // With a height of 0 and weight 1, the WebView takes the space left over in the
            // layout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

            webView.setLayoutParams(params);
            // Index 0 is where onDestroy looks for it.
            web_parent_layout.addView(webView, 0);
            initWebView(webView);
            // For id 123 the path after the base host becomes mobile/good/detail_show.html?id=123;
            // a null id gives id=null.
            webView.loadUrl(RequestConfig.getBaseHost() + "mobile/good/detail_show.html?id=" + goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView(WebView webView) {

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true); // 启用DOM存储
        // The application cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the
        // application's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(XiangChengApplication.getInstance().getCacheDir().getAbsolutePath());

        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setAppCacheEnabled(true); // 启用缓存
        settings.setCacheMode(-1); // 根据cache-control决定是否从网络上取数据。
        // Pages see this exact user agent string in place of the default one.
        settings.setUserAgentString("XC_webkit_android"); // 设置自定义UA

        settings.setJavaScriptEnabled(true); // 启用JS脚本

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setSupportZoom(true); // 支持缩放
        settings.setTextSize(WebSettings.TextSize.NORMAL); // 设置文字的大小(NORMAL 正常)

        // Android5.0以上允许混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // compatibility mode: insecure scripts are not loaded into secure pages
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private static class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any SSL error cancels that load instead of letting it continue.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // These overrides only delegate to the defaults, so no URL is intercepted.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }

    private static class MyWebChromeClient extends WebChromeClient {

        /**
         * Every callback in this client defers to the default behavior.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public void onDestroy() {

        try {

            // Acts only if the first child is a WebView, which holds only after onFragmentFirst
            // has run.
            if (null != web_parent_layout && web_parent_layout.getChildAt(0) instanceof WebView) {
                WebView webView = (WebView) web_parent_layout.getChildAt(0);

                webView.stopLoading();

                webView.stopLoading();
                // Child views are removed and the client detached before destroy; the emptied
                // WebView is taken out of its parent last.
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                web_parent_layout.removeAllViews();
            }

        } catch (Throwable e) {
            // Any Throwable is caught, so a teardown failure cannot skip super.onDestroy, which
            // runs in finally.
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain web_parent_layout, which initView looks up.
        return R.layout.fragment_detail_goods;
    }
}
