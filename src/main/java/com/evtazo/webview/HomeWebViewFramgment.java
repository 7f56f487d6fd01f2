/*
 * Shows a web store page inside a Tencent X5 WebView hosted by a lazily loaded fragment, with a
 * title bar, a back button and a share icon. initView builds the WebView in code, attaches the two
 * clients and a JavaScript bridge, writes login cookies and loads the store index page with auth
 * headers. The WebViewClient records each navigated url, sends login pages to PassportActivity,
 * toggles the back button, and after each page load asks the page's getAppShareConfig() for share
 * data that it stores in shareEntity. Tapping the share icon opens a popup whose two buttons share
 * shareEntity through WXshareUtils and may post the goods id on EventBus. Both clients reach the
 * fragment through WeakReferences.
 */
package com.evtazo.webview;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.auth.third.core.context.KernelContext;
import com.blankj.ALog;
import com.google.gson.Gson;
import com.evtazo.Entity.ShareEntity;
import com.evtazo.Entity.WebpageInfo;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.ProgressView;
import com.evtazo.grass.GrassShareMsg;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.CommonPopupWindow;
import com.evtazo.utils.Dp2pxUtil;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.StatusBarUtils;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.WXshareUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Views come from the layout named by getLayoutId and are wired in initView; OnClickListener is
 * implemented only to route taps on the share icon.
 */
public class HomeWebViewFramgment extends BaseLazyLoadFragment implements View.OnClickListener {
    private ImageButton back_btn;
    private ImageView iv_share;
    private WebView webView;
    private ProgressView progressView;
    /**
     * Read only in the share popup's dismiss listener, where the dim is lifted just when this is
     * null or not showing.
     */
    private PopupWindow ppw_program;
    private CommonPopupWindow ppw_share;
    /**
     * Last url seen by shouldOverrideUrlLoading; the icon's first click handler passes it to
     * initPPWshare, and it stays null until the page navigates once.
     */
    private String loadUrl;
    String overrUrl;
    private WebpageInfo webpageInfo;
    /**
     * Parsed from the page's getAppShareConfig() result after each load; while it is null, both
     * popup buttons do nothing.
     */
    private ShareEntity shareEntity;
    /**
     * The url of the latest initPPWshare call; the popup's click handlers read it at tap time.
     */
    private String shareUrl;

    @Override
    public void initView(View rootView) {
        iv_share = rootView.findViewById(R.id.right_share_orange);
        // onPageFinished may replace this listener with one bound to the finished page's url.
        iv_share.setOnClickListener(this);
        TextView title_textview = rootView.findViewById(R.id.title_textview);
        title_textview.setVisibility(View.VISIBLE);
        title_textview.setText("如意小店");
        back_btn = rootView.findViewById(R.id.back_btn);
        // Hidden until onPageFinished finds back history.
        back_btn.setVisibility(View.GONE);
        // Goes back only within the WebView's own history; with none, a tap does nothing.
        back_btn.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });

        try {
            // Building happens inside try, so any exception here is printed and the fragment is
            // left without a loaded page.
            webView = new WebView(getContext());

            LinearLayout linayout_webview = rootView.findViewById(R.id.linayout_webview);
            // Height 0 with weight 1 makes the WebView take the remaining vertical space; index 0
            // places it first in the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
            webView.setLayoutParams(layoutParams);
            linayout_webview.addView(webView, 0);
            webView.setWebViewClient(new MyWebViewClient(this));
            webView.setWebChromeClient(new MyWebChromeClient(this));

            // The 2dp red bar starts at 10 so it is visible before the first progress callback,
            // and as a child of the WebView it sits over the top of the page.
            progressView = new ProgressView(getContext());
            progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 2f)));
            progressView.setColor(Color.RED);
            progressView.setProgress(10);

            webView.addView(progressView);
            WebSettings webSettings = webView.getSettings();
            //设置 DOM storage API 是否可用。
            webSettings.setDomStorageEnabled(true);
            // With no cache, every load goes to the network.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The same agent string is also sent as a header below.
            webSettings.setUserAgentString("XC_webkit_android");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // compatibility mode: insecure scripts are not loaded into secure pages
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setBlockNetworkImage(false);
            // Exposes the bridge object to page JavaScript under the name xcJsBridge.
            webView.addJavascriptInterface(new JavascriptObject(this), "xcJsBridge");
            // Cookies are written before loadUrl so the first request already carries them.
            syncCookie();
            // These headers are passed with this one loadUrl call only.
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Api-User-Token", Auth.token(getContext()));
            extraHeaders.put("Api-User", Auth.tokenUser(getContext()));
            // Appending "" turns the numeric version code into the header's string value.
            extraHeaders.put("Api-AppVersion", Utils.getVersionCode(KernelContext.getApplicationContext()) + "");
            extraHeaders.put("Version", Utils.getVersionCode(KernelContext.getApplicationContext()) + "");
            extraHeaders.put("User-Agent", "XC_webkit_android");
            extraHeaders.put("appOS", "Android");
            webView.loadUrl(RequestConfig.getBaseHost() + "mobile/goStore/index.html", extraHeaders);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CookieSyncManager syncManager;

    /**
     * Clears every cookie, then, if a user is stored, sets api-user and api-user-token for the
     * base host; with no user the store stays empty. Finally the changes are flushed on API 21 and
     * up, or synced through syncManager on older versions when it is not null.
     */
    void syncCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        if (Utils.isEmpty(Auth.tokenUser(getContext()))) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
        } else {
            //[api-user,api-user-token]
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user=" + Auth.tokenUser(getContext()));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user-token=" + Auth.token(getContext()));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user=" + Auth.tokenUser(getContext()));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user-token=" + Auth.token(getContext()));
        }
        if (Build.VERSION.SDK_INT < 21) {
            if (syncManager != null) {
                syncManager.sync();
            }
        } else {
            cookieManager.flush();

        }
    }

    /**
     * Holds the fragment weakly, so the bridge object handed to the WebView does not keep the
     * fragment alive.
     */
    static class JavascriptObject {
        WeakReference<HomeWebViewFramgment> weakReference;

        JavascriptObject(HomeWebViewFramgment mainFragment) {
            weakReference = new WeakReference(mainFragment);
        }
    }

    /**
     * Static with a WeakReference so WebView callbacks do not retain the fragment; each use checks
     * get() for null.
     */
    static class MyWebChromeClient extends WebChromeClient {
        private WeakReference<HomeWebViewFramgment> weakReference;

        MyWebChromeClient(HomeWebViewFramgment fragment) {
            this.weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (weakReference.get() != null) {
                if (i == 100) {
                    weakReference.get().progressView.setVisibility(View.GONE);
                } else {
                    weakReference.get().progressView.setVisibility(View.VISIBLE);
                    weakReference.get().progressView.setProgress(i);
                }
            }

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * As an inner class it also writes the enclosing fragment's loadUrl directly, next to the weak
     * reference it keeps.
     */
    class MyWebViewClient extends WebViewClient {
        WeakReference<HomeWebViewFramgment> weakReference;

        public MyWebViewClient(final HomeWebViewFramgment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书校验失败时拒绝加载
            sslErrorHandler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {
            if (weakReference.get() != null) weakReference.get().overrUrl = url;
            // The share icon is shown only on goods detail urls and hidden on others.
            weakReference.get().iv_share.setVisibility(url.contains("mobile/small_shop/goods_detail") ? View.VISIBLE : View.GONE);
            loadUrl = url;
            if (url.contains("/login/index.html") || url.contains("/login/login.html") || url.contains("/login/wechatauth.html")) {
                if (weakReference.get() != null) {
                    weakReference.get().startActivity(new Intent(weakReference.get().getContext(), PassportActivity.class));
                }
                return true;
            } else if (!url.startsWith("https") && !url.startsWith("http")) {
                return true;
            } else return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (webView.canGoBack()) {
                weakReference.get().back_btn.setVisibility(View.VISIBLE);
            } else {
                weakReference.get().back_btn.setVisibility(View.GONE);
            }
            ALog.e("OnPageFinish:" + s);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Below API 18 the script runs through loadUrl, which returns no value, so share
                // data and the icon are not updated on those versions.
                if (weakReference.get() != null)
                    weakReference.get().webView.loadUrl("javascript:getAppShareConfig()");
            } else {
                weakReference.get().webView.evaluateJavascript("javascript:getAppShareConfig()", value -> {
                    // The icon is shown first; the checks below hide it with INVISIBLE, which
                    // keeps its space in the title bar.
                    weakReference.get().iv_share.setVisibility(View.VISIBLE);
                    if (value != null && !value.equals("") && !value.equals("null")) {
                        // The bridge result arrives as a JSON string literal, with escaped quotes
                        // and surrounding quotes. It is decoded as a JSON string, so for example
                        // "{\"a\":1}" becomes {"a":1}.
                        value = new Gson().fromJson(value, String.class);
                        weakReference.get().shareEntity = new Gson().fromJson(value, ShareEntity.class);
                        // A missing image, title or url hides the icon, though shareEntity keeps
                        // the parsed object.
                        if (weakReference.get().shareEntity == null ||
                                TextUtils.isEmpty(weakReference.get().shareEntity.getImage()) ||
                                TextUtils.isEmpty(weakReference.get().shareEntity.getTitle()) ||
                                TextUtils.isEmpty(weakReference.get().shareEntity.getUrl())
                        ) {
                            weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                        } else {
                            weakReference.get().iv_share.setVisibility(View.VISIBLE);
                        }

                        // The icon's handler now passes this finished page's url instead of
                        // loadUrl; with an empty or "null" result it is not replaced.
                        weakReference.get().iv_share.setOnClickListener(v -> weakReference.get().initPPWshare(s));
                    } else {
                        if (weakReference.get() != null) weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                    }
                });

            }

        }

    }

    /**
     * Records the url, builds the popup on the first call, dims the window to 0.6, sets the
     * dismiss listener and shows the popup beside the share icon.
     */
    private void initPPWshare(String url) {
        shareUrl = url;
        if (ppw_share == null) {
            // The popup is built only once. Its click handlers read shareUrl, which every call
            // updates, so they post the goods id of the latest url.
            ppw_share = new CommonPopupWindow(getContext(), R.layout.ppw_share, Dp2pxUtil.dip2px(getContext(), 80), Dp2pxUtil.dip2px(getContext(), 120)) {
                @Override
                protected void initView(View contentView) {
                    contentView.findViewById(R.id.tv_ppw_share_friend).setOnClickListener(v -> {
                        if (shareEntity != null) {
                            if (shareUrl.contains("mobile/small_shop/goods_detail")) {
                                // The id is all text after the first "id=": for
                                // "...goods_detail.html?id=123" this gives "123", and for
                                // "...?id=123&x=1" it gives "123&x=1".
                                String goodsid = shareUrl.substring(shareUrl.indexOf("id=") + 3);
                                EventBus.getDefault().post(new GrassShareMsg(goodsid));
                            }
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            // The friend button passes 0 here; the timeline button below passes 1,
                            // otherwise the two handlers match.
                            new WXshareUtils(getContext()).shareWebpage(webpageInfo, 0);
                        }
                    });
                    // 设置按钮的点击事件
                    contentView.findViewById(R.id.tv_ppw_share_timeline).setOnClickListener(v -> {
                        if (shareEntity != null) {
                            if (shareUrl.contains("mobile/small_shop/goods_detail")) {
                                String goodsid = shareUrl.substring(shareUrl.indexOf("id=") + 3);
                                EventBus.getDefault().post(new GrassShareMsg(goodsid));
                            }
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            new WXshareUtils(getContext()).shareWebpage(webpageInfo, 1);
                        }
                    });
                    View tv_ppw_share_smallProgress = contentView.findViewById(R.id.tv_ppw_share_smallProgress);
                    // The third share option is always hidden in this popup.
                    tv_ppw_share_smallProgress.setVisibility(View.GONE);
                }
            };
        }
        // Dimming happens before the popup shows; the dismiss listener below undoes it.
        Utils.setBackgroundAlpha(0.6f, getContext());
        // The listener is set again on each call, and only lifts the dim when ppw_program is not
        // showing.
        ppw_share.getPopupWindow().setOnDismissListener(() -> {
            if (ppw_program == null || !ppw_program.isShowing()) {
                Utils.setBackgroundAlpha(1f, getContext());
            }
        });
        ppw_share.showBashOfAnchor(iv_share, new CommonPopupWindow.LayoutGravity(256), 20, 0);

    }

    private void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
        try {
            // Each time the fragment becomes visible it posts false on the "onFragmentVisble"
            // channel, then sets a white status bar with dark icons.
            LiveDataBus.get().with("onFragmentVisble",
                    Boolean.class).setValue(false);
            StatusBarUtils.setColor(getActivity(), getResources().getColor(R.color.white), 0);
            StatusBarUtil.StatusBarLightMode(getActivity());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_share_orange:
                // Passes the last overridden url, which can differ from the finished page url used
                // once onPageFinished replaces the listener.
                initPPWshare(loadUrl);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view; the next initView builds a fresh one.
        webView.destroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }


}
