/*
 * Hosts one web page inside the app. onCreate builds the WebView, its settings, the script bridge
 * and both clients, then calls loadData. loadData either renders an HTML extra or loads the URL
 * extra with login and version headers, after syncCookie has written the login token into cookies.
 * MyWebViewClient steers navigation: login pages go to PassportActivity, non-http links go to
 * Router, and download links go to the browser. After each page it asks the page's script for
 * share and link configs, which drive the toolbar buttons and popups. MyWebChromeClient passes
 * file-upload callbacks to the activity, which answers them from the camera or gallery in
 * onActivityResult.
 */
package com.evtazo.common.route;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.FileProvider;

import com.blankj.ALog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.evtazo.Entity.LinkEntity;
import com.evtazo.Entity.ShareEntity;
import com.evtazo.Entity.TopicEntity;
import com.evtazo.Entity.WebpageInfo;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.ProgressView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.grass.GrassShareMsg;
import com.evtazo.home.Button4Listener;
import com.evtazo.home.GenerateLink.NewLinkShareActivity;
import com.evtazo.home.LinkShareDialog;
import com.evtazo.home.MainActivity;
import com.evtazo.launch.ADAPathUrl;
import com.evtazo.mine.msg.LoginMessage;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.service.DownloadImageService;
import com.evtazo.utils.BitmapToBase64;
import com.evtazo.utils.CommonPopupWindow;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.Dp2pxUtil;
import com.evtazo.utils.LiveDataBusX;
import com.evtazo.utils.ShareStatisticUtil;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.WXshareUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus from onCreate to onDestroy so that a LoginMessage can reload the page
 * with new credentials. The WebView, clients and popups all reach the activity's fields directly,
 * so most state lives here.
 */
public class WebviewActivity28 extends BaseActivity {
    private static final String TAG = "WRWebviewA";
    /**
     * Last URL seen by either shouldOverrideUrlLoading. onLoginMessge reads the part after "ref="
     * from it to know where to go after login. It stays null until the page first navigates.
     */
    String overrUrl;
    /**
     * File-chooser callback from the pre-5.0 openFileChooser path. MyWebChromeClient sets it, and
     * onActivityResult or cancelFileChooser must answer it once and then clear it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback given by onShowFileChooser on 5.0 and later. It is kept until a chooser result, a
     * camera result or a cancel delivers the Uris, then set to null so the null check in
     * onActivityResult ignores any later results.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request codes that onActivityResult uses to tell gallery results (128) from camera results
     * (129). FINISH_CODE is the result code that closes this page when it comes back for the login
     * request 10000.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    private static final int FINISH_CODE = 9999;
    /**
     * Path of the file the camera app is told to write into. onActivityResult falls back to it
     * when the camera returns no data Uri.
     */
    private String cameraFielPath;
    private LinearLayout linayout;
    private WebView webView;
    private ProgressView progressView;
    private String html;
    private String url;
    private String title;
    private TextView titleTextView;
    /**
     * Created in onCreate. syncCookie uses it to persist cookies below API 21, and onResume
     * restarts its syncing.
     */
    private CookieSyncManager syncManager;
    private ImageView right_share_orange;
    private ImageView iv_link;
    /**
     * preLoaderId and urlpath arrive through the ADAactivity LiveDataBusX channel. While urlpath
     * is set, leaving by the header buttons opens MainActivity with both values instead of just
     * finishing.
     */
    private int preLoaderId;
    private String urlpath;
    /**
     * Home, new-user and member share popup. It is built on the first click in
     * checkUrlShouldShowCXShare and reused after that.
     */
    private CommonPopupWindow cxSharePop;
    private ImageView iv_share;
    private WebpageInfo webpageInfo;
    /**
     * Page share popup, built by initPPWshare from shareEntity on its first call and reused after
     * that.
     */
    private CommonPopupWindow ppw_share;
    /**
     * Parsed from the page's getAppShareConfig result after each finished page, and read by
     * initPPWshare's buttons when clicked.
     */
    private ShareEntity shareEntity;
    /**
     * Mini-program image popup. Both share popups check whether it is showing before they restore
     * the window alpha.
     */
    private PopupWindow ppw_program;
    private ImageView ivShare;
    private LinearLayout llShare;
    private LinkShareDialog linkShareDialog;
    private LinkEntity linkEntity;
    /**
     * Image URL from the getQrcode request. It is empty until that request answers, and while it
     * is empty the mini-program entry of the home share popup is hidden.
     */
    private String qrcodeImgUrl;
    /**
     * checkUrlShouldShowCXShare sets these from the finished page's URL suffix. At most one can be
     * true because the three suffixes cannot end the same string. The true one picks the title and
     * text of the webpage shared from cxSharePop.
     */
    private boolean index;
    private boolean newIndex;
    private boolean memberIndex;
    /**
     * URL of the page on which the home, new-user or member share was last set up. It becomes the
     * link inside the shared webpage.
     */
    private String articleHrefUrl;

    /**
     * Only the url extra is set, so the page loads by URL rather than html, and the header shows
     * the document title because there is no title extra.
     */
    public static void startWithUrl(Context context, String url) {
        context.startActivity(new Intent(context, WebviewActivity28.class).putExtra("url", url));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed. The activity then stays open with whatever
        // was built before the failure, and later callbacks may find fields still null.
        try {
            setContentView(R.layout.activity_webview);
            setForeground(false);
            setIsshow(true);
            EventBus.getDefault().register(this);

            // createInstance must run before CookieSyncManager.getInstance(), which onDestroy
            // calls. It must also run before syncCookie uses syncManager on pre-5.0 devices.
            syncManager = CookieSyncManager.createInstance(getApplicationContext());
            right_share_orange = (ImageView) findViewById(R.id.bar_right_iv);
            linayout = (LinearLayout) findViewById(R.id.linayout);
            ivShare = (ImageView) findViewById(R.id.iv_share);
            llShare = (LinearLayout) findViewById(R.id.ll_share);
            // The WebView is built from the application context and added in code at index 0. With
            // height 0 and weight 1, it takes whatever space the other children of linayout leave.
            webView = new WebView(getApplicationContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
            webView.setLayoutParams(param);
            linayout.addView(webView, 0);
            TextView closeButton = (TextView) findViewById(R.id.tv_header_close);
            closeButton.setVisibility(View.VISIBLE);
            // The close button returns to MainActivity only when preLoaderId is above zero and
            // urlpath is set; otherwise it just finishes.
            closeButton.setOnClickListener(view -> {
                if (preLoaderId > 0 && urlpath != null) {
                    Intent i = new Intent(WebviewActivity28.this, MainActivity.class);
                    i.putExtra("preLoaderId", preLoaderId);
                    i.putExtra("urlpath", urlpath);
                    startActivity(i);
                    finish();
                } else {
                    finish();
                }
            });
            // Back first walks the WebView history and leaves only when there is none. Unlike the
            // close button it accepts a preLoaderId of 0, so its default of 0 plus a set urlpath
            // is enough to open MainActivity.
            findViewById(R.id.back_btn).setOnClickListener((View view) -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (preLoaderId >= 0 && urlpath != null) {
                        Intent i = new Intent(WebviewActivity28.this, MainActivity.class);
                        i.putExtra("preLoaderId", preLoaderId);
                        i.putExtra("urlpath", urlpath);
                        startActivity(i);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
            iv_link = findViewById(R.id.right_link_orange);
            iv_share = findViewById(R.id.right_share_orange);

            titleTextView = (TextView) findViewById(R.id.title_textview);
            title = getIntent().getStringExtra("title");
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText((title == null) ? "" : title);
            webView.setWebViewClient(new MyWebViewClient(this));
            webView.setWebChromeClient(new MyWebChromeClient(this));
            // The progress bar is a 2dp child of the WebView itself. It starts at 10 until
            // onProgressChanged reports real values.
            progressView = new ProgressView(this);
            progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 2)));
            progressView.setColor(Color.RED);
            progressView.setProgress(10);
            webView.addView(progressView);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//使用javaScript
            webSettings.setUseWideViewPort(true);//可任意比例资料点
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);//设置缩放
            webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
            webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

            // No cache is used, so each load is fetched from the network.
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setBlockNetworkImage(false);
            // Mixed-content mode exists only from API 21. Compatibility mode lets HTTPS pages load
            // some HTTP resources.
            if (Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // The user agent is replaced as a whole, not appended to, when the intent URL contains
            // any of the listed host fragments. contains matches anywhere, including the query
            // string. loadData and onLoginMessge send the same value as a header for the same
            // list.
            String intentUrl = getIntent().getStringExtra("url");
            if (intentUrl != null) {
                if (intentUrl.contains("m9.shortlink.example") || intentUrl.contains("mall-cn.example") || intentUrl.contains("app.partner-shop.example")
                        || intentUrl.contains("login.app.mall-com.example") || intentUrl.contains("data1.app.mall-cn.example") || intentUrl.contains("data2.app.mall-cn.example")
                        || intentUrl.contains("data3.app.mall-cn.example") || intentUrl.contains("login.app.mall-cn.example") || intentUrl.contains("data.app.mall-cn.example")
                        || intentUrl.contains("login1.app.mall-com.example") || intentUrl.contains("mall-com.example")) {
                    webSettings.setUserAgentString("XC_webkit_android");
                }
            }
            // Pages call xcJsBridge.route(url) to hand a link to Router; see JavascriptObject.
            webView.addJavascriptInterface(new JavascriptObject(this), "xcJsBridge");
            // Only long presses on images are handled. For IMAGE_TYPE the hit-test extra is the
            // image URL, which is downloaded after the user confirms. Returning false for other
            // types leaves the WebView's default long-press behaviour in place.
            webView.setOnLongClickListener((View view) -> {
                WebView webView = (WebView) view;
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    final String extra = result.getExtra();
                    new AlertDialog.Builder(WebviewActivity28.this)
                            .setTitle("提示")
                            .setMessage("保存图片到本地吗")
                            .setNegativeButton("保存", (dialog, which) -> {
                                dialog.dismiss();
                                ArrayList<String> data = new ArrayList<>();
                                data.add(extra);
                                DownloadImageService.startDownloadImage(WebviewActivity28.this, data);
                            })
                            .setNeutralButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                    return true;
                }
                return false;
            });
            // html takes priority over url in loadData. The QR code request below still runs
            // whenever url is set, even when html is shown.
            html = getIntent().getStringExtra("html");
            url = getIntent().getStringExtra("url");
            if (url != null) {
                //请求小程序码
                requestSmallApplicationQrcodeImg(url);
            }
            webpageInfo = (WebpageInfo) getIntent().getSerializableExtra("webpageInfo");
            // Each non-null ADAPathUrl posted on this channel overwrites preLoaderId and urlpath,
            // which the close and back buttons read.
            LiveDataBusX.get().with("ADAactivity", ADAPathUrl.class).observe(this, adaPathUrl -> {
                if (adaPathUrl != null) {
                    preLoaderId = adaPathUrl.getPreLoaderId();
                    urlpath = adaPathUrl.getUrlpath();
                }
            });
            // Cookies are written before loadData, so the page's first request already carries
            // api-user and api-user-token.
            syncCookie();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求小程序码
     *
     * @param url 带请求的url
     */
    private void requestSmallApplicationQrcodeImg(String url) {
        // The type sent is picked from the end of the URL, case-sensitive. ".../#/index" gives 0,
        // and ".../#/newIndex" gives 1 because it does not end with lowercase "index".
        // ".../#/member" gives 2, and anything else gives -1, which is still sent.
        if (url != null) {
            int type = -1;
            if (url.endsWith("index")) {
                type = 0;
            } else if (url.endsWith("newIndex")) {
                type = 1;
            } else if (url.endsWith("member")) {
                type = 2;
            }
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("type", String.valueOf(type));
            new DataRequest<QrcodeBean>().request(mContext, "getQrcode", RequestConfig.GET_SMALL_APP_QRCODE, params, QrcodeBean.class,
                    new RequestCallback<QrcodeBean>() {
                        @Override
                        public void onDone(QrcodeBean data) {
                            // Only a successful reply fills qrcodeImgUrl. onErr leaves it
                            // unchanged, so the mini-program entry stays hidden.
                            if (data != null) {
                                qrcodeImgUrl = data.getData().getProgram_img();
                            }
                        }

                        @Override
                        public void onErr(QrcodeBean errdata) {

                        }
                    });
        }
    }

    /**
     * Renders the html extra directly, or loads url with login, version and OS headers. Headers
     * passed to loadUrl apply only to that one request, so the page's later requests depend on the
     * cookies from syncCookie.
     */
    private void loadData() {
        if (html != null) {
            webView.loadData(html, "text/html", "utf-8");
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Api-User-Token", Auth.token(this));
            headers.put("Api-User", Auth.tokenUser(this));
            headers.put("Api-AppVersion", Utils.getVersionCode(this) + "");
            Log.d("AppVersion", Utils.getVersionCode(this) + "");
            headers.put("Version", Utils.getVersionCode(this) + "");
            String intentUrl = getIntent().getStringExtra("url");
            if (intentUrl != null) {
                if (intentUrl.contains("m9.shortlink.example") || intentUrl.contains("mall-cn.example") || intentUrl.contains("app.partner-shop.example")
                        || intentUrl.contains("login.app.mall-com.example") || intentUrl.contains("data1.app.mall-cn.example")
                        || intentUrl.contains("data2.app.mall-cn.example") || intentUrl.contains("data3.app.mall-cn.example") || intentUrl.contains("login.app.mall-cn.example")
                        || intentUrl.contains("data.app.mall-cn.example") || intentUrl.contains("login1.app.mall-com.example") || intentUrl.contains("mall-com.example")) {
                    headers.put("User-Agent", "XC_webkit_android");
                }
            }
            headers.put("appOS", "Android");
            Log.i(TAG, "headers: " + headers.keySet());
            // Checks the starting URL for a topic page before loading; onPageFinished checks again
            // for every later page.
            checkUrlShouldShowShare(url, this);
            webView.loadUrl(url, headers);
        }

    }

    /**
     * Runs on the main thread after a LoginMessage is posted. On shop pages it returns to the page
     * named by "ref=" in the last intercepted URL, with fresh cookies and headers. On any other
     * page it restarts this activity with the same extras, so onCreate repeats setup under the new
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessge(LoginMessage loginMessage) {
        if (url.contains("webstore.example/dist/") || url.contains("mall-com.example/dist/")) {
            if (overrUrl.contains("ref=")) {
                String refUrl = overrUrl.split("ref=")[1];
                // Only hosts accepted by isShopHost are loaded. Any other ref target is dropped
                // and the current page stays.
                if (!isShopHost(Uri.parse(refUrl).getHost())) {
                    return;
                }
                url = refUrl;
                ALog.e("refUrl:" + url);
                //刷新url请求
                syncCookie();
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-User-Token", Auth.token(this));
                headers.put("Api-User", Auth.tokenUser(this));
                headers.put("Api-AppVersion", Utils.getVersionCode(this) + "");
                headers.put("Version", Utils.getVersionCode(this) + "");
                String intentUrl = getIntent().getStringExtra("url");
                if (intentUrl != null) {
                    if (intentUrl.contains("m9.shortlink.example") || intentUrl.contains("mall-cn.example") || intentUrl.contains("app.partner-shop.example")
                            || intentUrl.contains("login.app.mall-com.example") || intentUrl.contains("data1.app.mall-cn.example")
                            || intentUrl.contains("data2.app.mall-cn.example") || intentUrl.contains("data3.app.mall-cn.example") || intentUrl.contains("login.app.mall-cn.example")
                            || intentUrl.contains("data.app.mall-cn.example") || intentUrl.contains("login1.app.mall-com.example") || intentUrl.contains("mall-com.example")) {
                        headers.put("User-Agent", "XC_webkit_android");
                    }
                }
                headers.put("appOS", "Android");
                Log.i(TAG, "headers: " + headers.keySet());
                webView.goBack();
                webView.loadUrl(url, headers);
            }

        } else {
            // Starting a fresh instance and finishing this one rebuilds the WebView, cookies and
            // headers from the same html, url, title and webpageInfo extras.
            Intent i = new Intent(WebviewActivity28.this, WebviewActivity28.class);
            i.putExtra("html", html).putExtra("url", url).putExtra("title", title).putExtra("webpageInfo", webpageInfo);
            startActivity(i);
            finish();
        }
    }

    /**
     * Accepts the two shop domains and their subdomains only. The leading dot in the suffix test
     * matters: "m.webstore.example" and "a.b.mall-com.example" pass, but "xwebstore.example" does
     * not. A null host, which Uri.getHost gives for a string without one, returns false.
     */
    private static boolean isShopHost(String host) {
        if (host == null) {
            return false;
        }
        return host.equals("webstore.example") || host.endsWith(".webstore.example")
                || host.equals("mall-com.example") || host.endsWith(".mall-com.example");
    }

    /**
     * Shows the topic share bar for a topic fetched by checkUrlShouldShowShare. A click records
     * statistics for logged-in users on URLs marked "&topictype=topic" or "&topictype=navi", then
     * copies the topic's short text to the clipboard. The listener is replaced on each call, so it
     * uses the latest topic.
     */
    private void showShare(TopicEntity topicEntity) {
        llShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener((View v) -> {
            if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("topic_url", url);
                if (Auth.isLogined(mContext))
                    DimensionStatisticsUtil.statistics(mContext, "home_topic_share_click", map);
            }
            if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("topic_url", url);
                if (Auth.isLogined(mContext))
                    DimensionStatisticsUtil.statistics(mContext, "home_navi_share_click", map);
            }
            if (topicEntity != null) {
                Utils.copyToClipboard(this, topicEntity.getShort_content());
                Toast.makeText(this, "复制成功！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 首页、新人页、会员页的分享入口
     */
    private void checkUrlShouldShowCXShare(String url, WebviewActivity28 webviewActivity) {
        // Called from onPageFinished with each finished URL. The flags need an exact ending:
        // ".../dist/index.html#/member" sets memberIndex, but ".../dist/index.html#/member?x=1"
        // sets none and hides the button.
        articleHrefUrl = url;
        if (url.endsWith("dist/index.html#/index")) {
            index = true;
        } else {
            index = false;
        }
        if (url.endsWith("dist/index.html#/newIndex")) {
            newIndex = true;
        } else {
            newIndex = false;
        }
        if (url.endsWith("dist/index.html#/member")) {
            memberIndex = true;
        } else {
            memberIndex = false;
        }
        // The click listener is set again for each matching page, but cxSharePop is built only on
        // the first click and then reused. The url and webviewActivity captured inside the popup
        // come from that first build, while its share buttons read the current flag fields and
        // articleHrefUrl.
        if (index || newIndex || memberIndex) {
            right_share_orange.setVisibility(View.VISIBLE);
            right_share_orange.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("topic_url", url);
                    if (Auth.isLogined(webviewActivity))
                        DimensionStatisticsUtil.statistics(webviewActivity, "home_topic_share_click", map);
                }
                if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("topic_url", url);
                    if (Auth.isLogined(webviewActivity))
                        DimensionStatisticsUtil.statistics(webviewActivity, "home_navi_share_click", map);
                }
                if (cxSharePop == null) {
                    cxSharePop = new CommonPopupWindow(webviewActivity, R.layout.ppw_share,
                            Dp2pxUtil.dip2px(webviewActivity, 120), Dp2pxUtil.dip2px(webviewActivity, 100)) {
                        @Override
                        protected void initView(View view) {
                            // qrcodeImgUrl is read when initView runs. If the getQrcode reply has
                            // not arrived by then, the mini-program entry is hidden.
                            if (TextUtils.isEmpty(qrcodeImgUrl)) {
                                view.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.GONE);
                            } else {
                                view.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.tv_ppw_share_smallProgress).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View clickedView) {
                                        if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                                            ArrayMap<String, String> map = new ArrayMap<>();
                                            map.put("topic_url", url);
                                            if (Auth.isLogined(webviewActivity))
                                                DimensionStatisticsUtil.statistics(webviewActivity, "home_topic_share_mini_click", map);
                                        }
                                        if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                                            ArrayMap<String, String> map = new ArrayMap<>();
                                            map.put("topic_url", url);
                                            if (Auth.isLogined(webviewActivity))
                                                DimensionStatisticsUtil.statistics(webviewActivity, "home_icon_share_mini_click", map);
                                        }
                                        // The share popup is dismissed before the mini-program
                                        // popup is shown, so its dismiss listener finds
                                        // ppw_program not showing and restores alpha 1. The 0.5
                                        // dim is applied again below when ppw_program shows.
                                        cxSharePop.getPopupWindow().dismiss();
                                        View v = LayoutInflater.from(webviewActivity).inflate(R.layout.layout_ppw_program, null);
                                        ppw_program = new PopupWindow(v, WebviewActivity28.this.getWindow().getAttributes().width, WebviewActivity28.this.getWindow().getAttributes().height);
                                        ImageView iv_icon = v.findViewById(R.id.iv_ppw_grogram);
                                        WindowManager windowManager = (WindowManager) webviewActivity.getSystemService(Context.WINDOW_SERVICE);
                                        DisplayMetrics outMetrics = new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                                        int width = outMetrics.widthPixels;
                                        iv_icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                // Runs on the first layout, then removes itself. The
                                                // division is done on ints before the multiply. With
                                                // a 1080 px wide screen, the width is 756, 756 / 750
                                                // gives 1, and the height becomes 1160.
                                                iv_icon.getLayoutParams().width = (int) (width * 0.7);
                                                iv_icon.getLayoutParams().height = (int) (iv_icon.getLayoutParams().width / 750) * 1160;
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                    iv_icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                }
                                            }
                                        });
                                        // These params, 3/4 of the screen width and centred, are
                                        // set before the first layout. The layout listener above
                                        // therefore edits them rather than the inflated ones.
                                        int width1 = Utils.getScreanWidth(webviewActivity) * 3 / 4;
                                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width1, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        iv_icon.setLayoutParams(params);
                                        IvLoadHelper.getInstance().
                                                loadNormalNetworkImage(webviewActivity, qrcodeImgUrl, iv_icon);
                                        v.findViewById(R.id.share_gallery).setOnClickListener(view1 -> {
                                            // Glide fetches the QR image again as a Bitmap for
                                            // saving. The popup closes at once, without waiting,
                                            // and the toast reports the outcome when the bitmap
                                            // arrives.
                                            Glide.with(webviewActivity).asBitmap().load(qrcodeImgUrl).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    if (Utils.saveImageToGallery(webviewActivity, resource)) {
                                                        showToast("保存图片成功");
                                                    } else {
                                                        showToast("保存图片失败");
                                                    }
                                                }
                                            });
                                            webviewActivity.ppw_program.dismiss();
                                        });
                                        v.findViewById(R.id.share_wechat_friend).setOnClickListener(view12 -> {
                                            // Shares the bitmap of whatever the image view shows.
                                            // If the image has not loaded yet there is no drawable
                                            // and nothing is shared, but the popup still closes.
                                            if (iv_icon.getDrawable() != null)
                                                new WXshareUtils(webviewActivity).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 0);
                                            ppw_program.dismiss();
                                        });
                                        v.findViewById(R.id.share_wechat_timeline).setOnClickListener(view13 -> {
                                            if (iv_icon.getDrawable() != null)
                                                new WXshareUtils(webviewActivity).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 1);
                                            ppw_program.dismiss();
                                        });
                                        // Long press saves the same way as the gallery button,
                                        // closes the popup, and returns false so the press is not
                                        // consumed.
                                        iv_icon.setOnLongClickListener(view14 -> {
                                            Glide.with(webviewActivity).asBitmap().load(qrcodeImgUrl).into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    if (Utils.saveImageToGallery(webviewActivity, resource)) {
                                                        showToast("保存图片成功");
                                                    } else {
                                                        showToast("保存图片失败");
                                                    }
                                                }
                                            });
                                            ppw_program.dismiss();
                                            return false;
                                        });
                                        v.findViewById(R.id.iv_ppw_smallprogram_close).setOnClickListener(view15 -> ppw_program.dismiss());
                                        ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                        ppw_program.setTouchable(true);
                                        ppw_program.setOutsideTouchable(true);
                                        ppw_program.setFocusable(true);
                                        // Dims the window to 0.5 while the mini-program popup
                                        // shows; its own dismiss listener restores 1.
                                        Utils.setBackgroundAlpha(0.5f, webviewActivity);
                                        ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, webviewActivity));
                                        ppw_program.showAtLocation(WebviewActivity28.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    }
                                });
                            }
                            // Each share button picks title and text from whichever flag the
                            // current page set, with articleHrefUrl as the link. The friend button
                            // passes 0 to shareWebpage and the timeline button passes 1.
                            view.findViewById(R.id.tv_ppw_share_friend).setOnClickListener(view16 -> {
                                cxSharePop.getPopupWindow().dismiss();
                                WebpageInfo webpageInfo = null;
                                if (index) {
                                    webpageInfo = new WebpageInfo("星辰商城华丽上线!", "新态度、新生活、新未来，万众期待的星辰商城即将上线！惊喜商品等你抢，等你赚。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                if (newIndex) {
                                    webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "星辰汇聚全球好物，分享快乐、分享爱。开启你的优雅生活，新人精选，挑你所选。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                if (memberIndex) {
                                    webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "汇聚高性价比全球好货，星辰顾问优先专享。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                new WXshareUtils(webviewActivity).shareWebpage(webpageInfo, 0);
                            });
                            view.findViewById(R.id.tv_ppw_share_timeline).setOnClickListener(view17 -> {
                                cxSharePop.getPopupWindow().dismiss();
                                WebpageInfo webpageInfo = null;
                                if (index) {
                                    webpageInfo = new WebpageInfo("星辰商城华丽上线！", "新态度、新生活、新未来，万众期待的星辰商城即将上线！惊喜商品等你抢，等你赚。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                if (newIndex) {
                                    webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "星辰汇聚全球好物，分享快乐、分享爱。开启你的优雅生活，新人精选，挑你所选。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                if (memberIndex) {
                                    webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "汇聚高性价比全球好货，星辰顾问优先专享。", articleHrefUrl,
                                            RequestConfig.default_image_url_logo);
                                }
                                new WXshareUtils(webviewActivity).shareWebpage(webpageInfo, 1);
                            });
                        }
                    };
                }
                // Dims the page to 0.6 before showing. The dismiss listener restores full opacity
                // only when no mini-program popup is showing, so closing this popup to open that
                // one keeps the dim that popup manages.
                Utils.setBackgroundAlpha(0.6f, webviewActivity);
                cxSharePop.getPopupWindow().setOnDismissListener(() -> {
                    if (ppw_program == null || !ppw_program.isShowing()) {
                        Utils.setBackgroundAlpha(1f, webviewActivity);
                    }
                });
                cxSharePop.showBashOfAnchor(view, new CommonPopupWindow.LayoutGravity(256), 20, 0);
            });
        } else {
            right_share_orange.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the page share popup on the first call and reuses it afterwards, so its listeners
     * keep the url from that first call. Friend and timeline share a webpage built from the
     * current shareEntity. The mini-program entry opens a popup with the program image.
     */
    private void initPPWshare(String url) {
        if (ppw_share == null) {
            ppw_share = new CommonPopupWindow(mContext, R.layout.ppw_share,
                    Dp2pxUtil.dip2px(mContext, 120), Dp2pxUtil.dip2px(mContext, 150)) {
                @Override
                protected void initView(View view) {
                    view.findViewById(R.id.tv_ppw_share_friend).setOnClickListener(view1 -> {
                        if (shareEntity != null) {
                            // On grass detail pages the id is everything after the first "id=":
                            // "?id=42" gives "42", while "?id=42&s=1" gives "42&s=1". The click is
                            // counted and posted as a GrassShareMsg before sharing.
                            if (url.contains("grass_detail.html")) {
                                String id = url.substring(url.indexOf("id=") + 3);
                                ShareStatisticUtil.shareAcitvityClicked(mContext, id);
                                EventBus.getDefault().post(new GrassShareMsg(id));
                            }
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            new WXshareUtils(mContext).shareWebpage(webpageInfo, 0);
                        }
                    });
                    view.findViewById(R.id.tv_ppw_share_timeline).setOnClickListener(view12 -> {
                        if (shareEntity != null) {
                            if (url.contains("grass_detail.html")) {
                                String id = url.substring(url.indexOf("id=") + 3);
                                ShareStatisticUtil.shareAcitvityClicked(mContext, id);
                                EventBus.getDefault().post(new GrassShareMsg(id));
                            }
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            new WXshareUtils(mContext).shareWebpage(webpageInfo, 1);
                        }
                    });
                    // A one-element array lets the click lambdas below store the chosen image URL,
                    // since captured locals must be effectively final.
                    final String[] programUrl = {""};
                    // The entry is hidden only when both image fields are empty. On click, the
                    // large image is preferred over the small one.
                    if (TextUtils.isEmpty(shareEntity.getProgram_large_img()) && TextUtils.isEmpty(shareEntity.getProgram_img())) {
                        view.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.VISIBLE);
                    }
                    view.findViewById(R.id.tv_ppw_share_smallProgress).setOnClickListener(view13 -> {
                        if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                            ArrayMap<String, String> map = new ArrayMap<>();
                            map.put("topic_url", url);
                            if (Auth.isLogined(mContext))
                                DimensionStatisticsUtil.statistics(WebviewActivity28.this, "home_topic_share_mini_click", map);
                        }
                        if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                            ArrayMap<String, String> map = new ArrayMap<>();
                            map.put("topic_url", url);
                            if (Auth.isLogined(mContext))
                                DimensionStatisticsUtil.statistics(WebviewActivity28.this, "home_icon_share_mini_click", map);
                        }
                        if (shareEntity != null) {
                            if (!TextUtils.isEmpty(shareEntity.getProgram_large_img())) {
                                programUrl[0] = shareEntity.getProgram_large_img();
                                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_ppw_program, null);
                                // Large image: the popup is sized from the window's layout
                                // attributes, and the image is 3/4 of the screen width and
                                // centred.
                                ppw_program = new PopupWindow(v, WebviewActivity28.this.getWindow().getAttributes().width, WebviewActivity28.this.getWindow().getAttributes().height);
                                ImageView imageView = v.findViewById(R.id.iv_ppw_grogram);
                                int bmWidth = Utils.getScreanWidth(mContext) * 3 / 4;
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bmWidth,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                imageView.setLayoutParams(params);
                                Glide.with((Context) mContext).load(programUrl[0]).into(imageView);
                                v.findViewById(R.id.share_gallery).setOnClickListener(view1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(programUrl[0]).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                });
                                v.findViewById(R.id.share_wechat_friend).setOnClickListener(view12 -> {
                                    if (imageView.getDrawable() != null)
                                        new WXshareUtils(mContext).shareImage(BitmapToBase64.drawableToBitmap(imageView.getDrawable()), 0);
                                });
                                v.findViewById(R.id.share_wechat_timeline).setOnClickListener(view1 -> {
                                    if (imageView.getDrawable() != null)
                                        new WXshareUtils(mContext).shareImage(BitmapToBase64.drawableToBitmap(imageView.getDrawable()), 1);
                                });
                                v.findViewById(R.id.iv_ppw_grogram).setOnLongClickListener(view1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(programUrl[0]).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                    return false;
                                });
                                v.findViewById(R.id.iv_ppw_smallprogram_close).setOnClickListener(view14 -> ppw_program.dismiss());
                                ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                ppw_program.setTouchable(true);
                                ppw_program.setOutsideTouchable(true);
                                ppw_program.setFocusable(true);
                                Utils.setBackgroundAlpha(0.5f, mContext);
                                ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, mContext));
                                ppw_program.showAtLocation(WebviewActivity28.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                // The share popup is dismissed after ppw_program is already
                                // showing. Its dismiss listener sees that and leaves the 0.5 dim
                                // in place.
                                ppw_share.getPopupWindow().dismiss();
                            } else if (!TextUtils.isEmpty(shareEntity.getProgram_img())) {
                                programUrl[0] = shareEntity.getProgram_img();
                                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_ppw_program_old, null);
                                // Small image: the older layout in a fixed 250 x 400 dp popup,
                                // saved by its button or by a long press on the image.
                                ppw_program = new PopupWindow(v, Dp2pxUtil.dip2px(mContext, 250), Dp2pxUtil.dip2px(mContext, 400));
                                v.findViewById(R.id.tv_ppw_program_save).setOnClickListener(view12 -> {
                                    Glide.with((Context) mContext).asBitmap().load(shareEntity.getProgram_img()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                });
                                v.findViewById(R.id.iv_ppw_grogram).setOnLongClickListener(view1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(shareEntity.getProgram_img()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                    return false;
                                });
                                Glide.with((Context) mContext).load(shareEntity.getProgram_img()).into((ImageView) v.findViewById(R.id.iv_ppw_grogram));
                                ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                ppw_program.setTouchable(true);
                                ppw_program.setOutsideTouchable(true);
                                ppw_program.setFocusable(true);
                                Utils.setBackgroundAlpha(0.6f, mContext);
                                ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, mContext));
                                ppw_program.showAtLocation(WebviewActivity28.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                ppw_share.getPopupWindow().dismiss();
                            } else {
                                ToastUtils.showToast(mContext, "暂无小程序码");
                            }
                        }
                    });
                }
            };
        }
        // Uses the same dim and restore rule as the home share popup, anchored to iv_share.
        Utils.setBackgroundAlpha(0.6f, mContext);
        ppw_share.getPopupWindow().setOnDismissListener(() -> {
            if (ppw_program == null || !ppw_program.isShowing()) {
                Utils.setBackgroundAlpha(1f, mContext);
            }
        });
        ppw_share.showBashOfAnchor(iv_share, new CommonPopupWindow.LayoutGravity(256), 20, 0);
    }

    /**
     * Handles only URLs containing "topic/jdtopic". The id query parameter is read through Router,
     * and for logged-in users the topic is fetched and passed to showShare. Nothing here hides the
     * bar for other URLs, so once shown it stays for later pages.
     */
    private void checkUrlShouldShowShare(String url, WebviewActivity28 webviewActivity) {
        if (webviewActivity != null) {
            if (url.contains("topic/jdtopic")) {
                //加载分享信息
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    Map<String, String> params = Router.getParams(uri.getQuery());
                    String topicId = Router.getParamsValue(params, "id");
                    if (!TextUtils.isEmpty(url) && Auth.isLogined(webviewActivity)) {
                        Api.beforeSub(webviewActivity, Api.service().getTopic(topicId)).subscribe(new MObserverResponse<ResponseBody<TopicEntity>>() {
                            @Override
                            protected void onData(ResponseBody<TopicEntity> body) {
                                webviewActivity.showShare(body.getData());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * @param url 检测的url
     * @return 是否需要用浏览器打开（apk或opentype=1），是返回true, 否返回false
     */
    private boolean checkUrl(String url) {
        if (url == null) return false;
        if (url.endsWith(".apk") || url.contains("opentype=1")) return true;
        return false;
    }

    /**
     * 用系统的浏览器打开
     */
    private void openBrowser(String url, WebviewActivity28 webviewActivity) {
        // Any app registered for ACTION_VIEW on this Uri may take it. The WebView's own load is
        // stopped by the caller returning true.
        if (webviewActivity != null) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webviewActivity.startActivity(intent);
        }
    }


    /**
     * Restarts cookie syncing and, when logged in, rewrites the token cookies, so they carry the
     * current token after a return from PassportActivity. syncCookie clears the whole store first,
     * so cookies set by pages are dropped on each resume while logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        syncManager.startSync();
        if (Auth.isLogined(this))
            syncCookie();
    }


    /**
     * @Description 将登录信息同步到WebView的Cookie
     */
    void syncCookie() {
        // Removes every cookie in the WebView store first. It then writes api-user and
        // api-user-token for the base host and each fixed host, so pages there receive the
        // logged-in identity. With no token user nothing is written and the store is left empty.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        if (Utils.isEmpty(Auth.tokenUser(this))) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://login.app.mall-com.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://login.app.mall-com.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://data1.app.mall-cn.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://data1.app.mall-cn.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://data2.app.mall-cn.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://data2.app.mall-cn.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://data3.app.mall-cn.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://data3.app.mall-cn.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://login.app.mall-cn.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://login.app.mall-cn.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://data.app.mall-cn.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://data.app.mall-cn.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://login1.app.mall-com.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://login1.app.mall-com.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("https://m.webstore.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("https://m.webstore.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("http://wechat.svn.webstore.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("http://wechat.svn.webstore.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("http://m.test.webstore.example/", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("http://m.test.webstore.example/", "api-user-token=" + Auth.token(this));
            cookieManager.setCookie("http://bridge.consoletest.cloudmall.example", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("http://bridge.consoletest.cloudmall.example", "api-user-token=" + Auth.token(this));
        }
        // Writes reach storage through CookieSyncManager.sync before API 21 and through
        // CookieManager.flush from 21 on.
        if (Build.VERSION.SDK_INT < 21) {
            if (syncManager != null) {
                syncManager.sync();
            }
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Tears down in order: remove the progress bar, stop loading, drop child views and the client,
     * stop cookie sync, destroy the WebView, then clear the container. The finally block runs
     * super.onDestroy and the EventBus unregister even when teardown throws.
     */
    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                if (progressView != null) {
                    webView.removeView(progressView);
                }
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                //再关闭cookie
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
                linayout.removeAllViews();
            }
            Runtime.getRuntime().gc();
        } catch (Throwable e1) {
            e1.printStackTrace();
        } finally {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The system back key only walks history or finishes. Unlike the header back button, it never
     * opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            finish();
    }


    /**
     * Asks for CAMERA before showing the source dialog. On refusal the pending file callback is
     * answered with null so the page is not left waiting. The subscription is registered through
     * addDisposable.
     */
    private void showSelectImageDialog() {
        addDisposable(new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
            if (aBoolean) {
                openImageChooserActivity();
            } else {
                ToastUtils.showToast(WebviewActivity28.this, "您拒绝了权限，无法获取照片！");
                cancelFileChooser();
            }
        }));

    }

    /**
     * Answers the page's pending file request with nothing, so that it can ask again.
     */
    private void cancelFileChooser() {
        // Both callbacks are cleared after answering, so a second call does nothing. The WebView
        // expects each callback to receive exactly one value.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Back or an outside touch cancels the dialog, which answers the callback with null. The two
     * buttons only dismiss it, which does not fire the cancel listener, so the callback waits for
     * onActivityResult.
     */
    private void openImageChooserActivity() {
        new AlertDialog.Builder(this)
                .setTitle("上传照片")
                .setMessage("")
                .setOnCancelListener((DialogInterface dialogInterface) -> {
                    cancelFileChooser();
                })
                .setNeutralButton("从相册选择", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    takePhoto();
                })
                .setNegativeButton("拍照", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    takeCamera();
                })
                .create()
                .show();
    }

    /**
     * Opens any app that can return an openable image, with the result coming back under
     * FILE_CHOOSER_RESULT_CODE. If no app exists, the exception is printed and the callback stays
     * pending.
     */
    private void takePhoto() {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera writes to the same file name each time, so each capture replaces the last. From
     * API 24 the file is shared through a FileProvider content Uri, because file Uris given to
     * other apps are refused there. If external storage is not mounted, no camera is started.
     */
    private void takeCamera() {
        try {
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File cameraSavePath = new File(Environment.getExternalStorageDirectory() + "/XIANG_CHNEG/");
                if (!cameraSavePath.exists()) {
                    cameraSavePath.mkdirs();
                }
                cameraFielPath = cameraSavePath.getPath() + "upload.jpg";
                ALog.e("cameraFilePath:" + cameraFielPath);
                File imgFile = new File(cameraFielPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, "com.evtazo.FileProvider", imgFile);
                } else {
                    uri = Uri.fromFile(imgFile);
                }
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takeIntent, FILE_CAMERA_RESULT_CODE);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * Request 10000 is the login screen started by MyWebViewClient, and a FINISH_CODE result
     * closes this page. File results are handled only while a callback is pending. Any result
     * other than RESULT_OK answers the callback with null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000 && resultCode == FINISH_CODE) {
            finish();
        }
        if (null == uploadMessage && null == uploadMessageAboveL) return;
        if (resultCode != RESULT_OK) {
            cancelFileChooser();
            return;
        }
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            // With EXTRA_OUTPUT set, a camera app may return no data, so the saved file is offered
            // as a file Uri instead. If that file is also missing, the page receives an array
            // holding null.
            Uri result = intent != null && intent.getData() != null ? intent.getData() : null;
            if (result == null && hasFile(cameraFielPath)) {
                result = Uri.fromFile(new File(cameraFielPath));
            }
            if (uploadMessageAboveL != null) {//>=5.0使用上传文件替代方案
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {//<5.0使用上传文件替代方案
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // On 5.0 and later, gallery results go through onActivityResultAboveL, which also
            // reads multiple selections.
            Uri result = intent == null ? null : intent.getData();
            if (uploadMessageAboveL != null) {//>=5.0使用上传文件替代方案
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {//<5.0使用上传文件替代方案
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught, so null
     * returns false.
     */
    public static boolean hasFile(String filePath) {
        try {
            return new File(filePath).exists();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Collects every item of a multi-select ClipData, but a non-null data string replaces that
     * list with its single Uri. A null intent delivers null, which the WebView treats as no file
     * chosen. The caller checks that uploadMessageAboveL is set.
     */
    private void onActivityResultAboveL(Intent intent) {
        Uri[] results = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * Bridge object exposed to pages, holding the activity weakly so that the WebView does not
     * keep it alive. Bridge methods run on a WebView background thread, so the Router call is
     * posted to the UI thread.
     */
    static class JavascriptObject {
        WeakReference<WebviewActivity28> webviewActivityWeakReference;

        JavascriptObject(WebviewActivity28 webviewActivity) {
            webviewActivityWeakReference = new WeakReference<>(webviewActivity);
        }

        @JavascriptInterface
        public void route(String url) {
            ALog.i("route to " + url);
            webviewActivityWeakReference.get().runOnUiThread(() -> Router.route(webviewActivityWeakReference.get(), url));
        }
    }

    /**
     * Intercepts navigation and reads the share and link configs after each page. It holds the
     * activity weakly and reads and writes its fields directly.
     */
    static class MyWebViewClient extends WebViewClient {
        WeakReference<WebviewActivity28> weakReference;

        public MyWebViewClient(WebviewActivity28 webviewActivity) {
            weakReference = new WeakReference<>(webviewActivity);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时按默认处理，取消加载
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Older-API callback; from API 24 the WebResourceRequest overload below is used instead.
         * Login pages open PassportActivity and cancel the load. Non-http links go to Router, and
         * ".apk" or "opentype=1" links open the browser. Returning false lets the WebView load the
         * URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (weakReference.get() != null) {
                // overrUrl is recorded before any decision so that onLoginMessge can later read
                // the ref target of a login link.
                weakReference.get().overrUrl = url;
            }
            ALog.e("OverrideUrl:" + url);
            if (url.contains("/login/index.html")
                    || url.contains("/login/login.html")
                    || url.contains("/login/wechatauth.html")) {//跳转登录页
                if (weakReference.get() != null) {
                    // onActivityResult checks the result code of request 10000. Returning true
                    // keeps the login page itself from loading in the WebView.
                    weakReference.get().startActivityForResult(new Intent(weakReference.get(), PassportActivity.class), 10000);
                }
                return true;
            } else if (!url.startsWith("https") && !url.startsWith("http") || weakReference.get().checkUrl(url)) {//非http链接交给路由，下载链接用浏览器打开
                if (weakReference.get().checkUrl(url)) {
                    weakReference.get().openBrowser(url, weakReference.get());
                } else {
                    Router.route(weakReference.get(), url);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            ALog.e("OverrideUrl:" + url);
            // Unlike the older overload, this one also checks for a topic page before deciding.
            weakReference.get().checkUrlShouldShowShare(url, weakReference.get());//检查url是否是专题页，展示分享
            weakReference.get().overrUrl = url;
            if (request.getUrl().toString().contains("/login/index.html")
                    || request.getUrl().toString().contains("/login/login.html")
                    || request.getUrl().toString().contains("/login/wechatauth.html")) {//跳转登录页
                if (weakReference.get() != null) {
                    weakReference.get().startActivityForResult(new Intent(weakReference.get(), PassportActivity.class), 10000);
                }
                return true;
            } else if (!url.startsWith("https") && !url.startsWith("http") || weakReference.get().checkUrl(url)) {//非http链接交给路由，下载链接用浏览器打开
                if (weakReference.get().checkUrl(url)) {
                    weakReference.get().openBrowser(url, weakReference.get());
                } else {
                    Router.route(weakReference.get(), url);
                }
                return true;

            }
            return false;
        }

        /**
         * After each page finishes, the topic bar and home share button are re-checked. Two page
         * functions, getAppShareConfig and getAppLinkConfig, are then asked for share and link
         * JSON, which set up iv_share and iv_link.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ALog.e("OnPageFinish:" + url);

            weakReference.get().checkUrlShouldShowShare(url, weakReference.get());//检查url是否是专题页，展示分享
            weakReference.get().checkUrlShouldShowCXShare(url, weakReference.get());
            // Below API 18 the share function runs only through a javascript: URL, whose result is
            // never read. The share and link buttons are not updated on that path.
            if (Build.VERSION.SDK_INT < 18) {
                if (weakReference.get() != null) {
                    weakReference.get().webView.loadUrl("javascript:getAppShareConfig()");
                }
            } else {
                //评估JS
                weakReference.get().webView.evaluateJavascript("javascript:getAppShareConfig()", (String value) -> {
                    // The result arrives as JSON text: a page function returning a string gives a
                    // quoted string, and one returning nothing gives "null". iv_share is made
                    // visible first, then hidden again if the config is missing or incomplete.
                    weakReference.get().iv_share.setVisibility(View.VISIBLE);
                    Log.d("webview", "结果分享：" + value);
                    if (value != null && !value.equals("") && !value.equals("null")) {
                        Log.d("webview", "结果不会null");
                        //去掉首尾引号
                        String replace = weakReference.get().gson.fromJson(value, String.class);
                        ALog.i("js返回值：", replace);
                        // The first fromJson unwraps the JSON string into the page's object text,
                        // and the second maps that text to ShareEntity. A config without image,
                        // title or url hides the button below.
                        weakReference.get().shareEntity = weakReference.get().gson.fromJson(replace, ShareEntity.class);
                        //当文案不全时 隐藏分享按钮
                        if (weakReference.get().shareEntity == null || TextUtils.isEmpty(weakReference.get().shareEntity.getImage()) || TextUtils.isEmpty(weakReference.get().shareEntity.getTitle()) || TextUtils.isEmpty(weakReference.get().shareEntity.getUrl())) {
                            weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                            Log.d("webview", "weakReference.get().iv_share.setVisibility(View.INVISIBLE)");
                        } else {
                            weakReference.get().iv_share.setVisibility(View.VISIBLE);
                        }
                        // The click listener is set even when the button is hidden. It records
                        // statistics for topic and navi URLs, then opens initPPWshare with this
                        // page's URL.
                        weakReference.get().iv_share.setOnClickListener(view2 -> {
                            if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                                ArrayMap<String, String> map = new ArrayMap<>();
                                map.put("topic_url", url);
                                if (Auth.isLogined(weakReference.get()))
                                    DimensionStatisticsUtil.statistics(weakReference.get(), "home_topic_share_click", map);
                            }
                            if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                                ArrayMap<String, String> map = new ArrayMap<>();
                                map.put("topic_url", url);
                                if (Auth.isLogined(weakReference.get()))
                                    DimensionStatisticsUtil.statistics(weakReference.get(), "home_navi_share_click", map);
                            }
                            weakReference.get().initPPWshare(url);
                        });
                    } else {
                        Log.d("webview", "分享结果是null");
                        if (weakReference.get() != null) {
                            //无分享json隐藏分享按钮
                            weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                if (weakReference.get() != null) {
                    // The link config follows the same two-step parse. A non-null result shows
                    // iv_link, and its click fetches topic/topicurl for the LinkEntity id while
                    // the loading view is shown.
                    weakReference.get().webView.evaluateJavascript("javascript:getAppLinkConfig()", (String value) -> {
                        Log.d("webview", "转链结果：" + value);
                        if (value != null && !value.equals("") && !value.equals("null")) {
                            //去掉首尾引号
                            String replace = weakReference.get().gson.fromJson(value, String.class);
                            ALog.i(replace);
                            weakReference.get().linkEntity = weakReference.get().gson.fromJson(replace, LinkEntity.class);
                            weakReference.get().iv_link.setVisibility(View.VISIBLE);
                            Log.d("webview", "转链结果不会null");
                            weakReference.get().iv_link.setOnClickListener(view1 -> {
                                weakReference.get().showLoading();
                                ArrayMap<String, String> params = new ArrayMap<>();
                                params.put("id", weakReference.get().linkEntity.getId());
                                weakReference.get().get("topic/topicurl", params, (call, response) -> {
                                    ALog.i(response.toString());
                                    // Reads data.goods_url_list.goods_url_list as a list of maps.
                                    // The message is data.title on the first line, then "title
                                    // url" for each item with a non-null url. For title "Sale" and
                                    // items A with u1 and B without a url, it is "Sale\nA u1\n".
                                    List<Map<String, String>> goods_url_list = (List<Map<String, String>>) ((Map) ((Map) response.get("data")).get("goods_url_list")).get("goods_url_list");
                                    StringBuffer sb = new StringBuffer(((Map) response.get("data")).get("title").toString() + "\n");
                                    for (int i = 0; i < goods_url_list.size(); i++) {
                                        if (goods_url_list.get(i).get("url") != null) {
                                            sb.append(goods_url_list.get(i).get("title").toString() + " " + goods_url_list.get(i).get("url").toString() + "\n");
                                        }
                                    }
                                    weakReference.get().dismissLoading();
                                    weakReference.get().linkShareDialog = new LinkShareDialog.Builder(weakReference.get())
                                            .setButtonClick(new Button4Listener() {
                                                @Override
                                                public void leftButton() {
                                                    weakReference.get().linkShareDialog.dismiss();
                                                }

                                                @Override
                                                public void rightButton() {
                                                    // The right button passes the built text and
                                                    // data.go_to_url to NewLinkShareActivity; the left
                                                    // button only closes the dialog.
                                                    NewLinkShareActivity.start(weakReference.get(), sb.toString(), 0, String.valueOf(((Map) response.get("data")).get("go_to_url")), 1, "", "");
                                                    weakReference.get().linkShareDialog.dismiss();
                                                }
                                            }).setMessage(sb.toString())
                                            .setTitle("识别到以下链接").create();
                                    weakReference.get().linkShareDialog.show();
                                    if (Auth.isLogined(weakReference.get()))
                                        DimensionStatisticsUtil.statistics(weakReference.get(), "change_url_alert", null);
                                });

                            });
                        } else {
                            Log.d("webview", "转链结果为null");
                            weakReference.get().iv_link.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * Feeds file-chooser callbacks, page title, load progress and console output back to the
     * activity, which it holds weakly.
     */
    static class MyWebChromeClient extends WebChromeClient {
        private WeakReference<WebviewActivity28> webviewActivityWeakReference;

        MyWebChromeClient(WebviewActivity28 webviewActivity) {
            webviewActivityWeakReference = new WeakReference<>(webviewActivity);
        }

        // Android 5.0 以下选择文件
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Not an override: older WebViews find this method by its name. Only the callback is
            // stored; acceptType and capture are ignored, and the dialog offers images only.
            if (webviewActivityWeakReference.get() != null) {
                webviewActivityWeakReference.get().uploadMessage = uploadMsg;
                webviewActivityWeakReference.get().showSelectImageDialog();
            }
        }

        // For Android API >= 21 (5.0 OS)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            // Returning true tells the WebView the app owns the request, to be answered later by
            // onActivityResult or cancelFileChooser. A newer call overwrites an unanswered older
            // callback.
            if (webviewActivityWeakReference.get() != null) {
                webviewActivityWeakReference.get().uploadMessageAboveL = filePathCallback;
                webviewActivityWeakReference.get().showSelectImageDialog();
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            super.onReceivedTitle(view, webTitle);
            // The page title is shown only when no title extra was given.
            if (webviewActivityWeakReference.get().title == null) {
                webviewActivityWeakReference.get().titleTextView.setText(webTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (webviewActivityWeakReference.get() != null) {
                // The bar hides at 100 and reappears with the new value when a later load reports
                // progress.
                if (newProgress == 100) {
                    webviewActivityWeakReference.get().progressView.setVisibility(View.GONE);
                } else {
                    webviewActivityWeakReference.get().progressView.setVisibility(View.VISIBLE);
                    webviewActivityWeakReference.get().progressView.setProgress(newProgress);
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            // Logs each console message with its level, source and line, then keeps the default
            // handling.
            ALog.e("console[" + message.messageLevel() + "] " + message.message() + "(" + message.sourceId() + ":" + message.lineNumber() + ")");
            return super.onConsoleMessage(message);
        }
    }

}
