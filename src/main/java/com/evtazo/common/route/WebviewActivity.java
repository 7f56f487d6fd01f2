/*
 * Shows a full-screen embedded WebView page that loads either an HTML string or a URL sent with
 * login headers and cookies, and ties the page to native login, routing, file upload and share
 * features. onCreate builds the WebView, attaches MyWebViewClient, MyWebChromeClient and the
 * JavascriptObject bridge, reads the Intent extras, then calls syncCookie before loadData so the
 * first request already carries the cookies. MyWebViewClient sends login pages to PassportActivity
 * and hands non-http links to Router or the system browser. After each page finishes it asks the
 * page's JavaScript for share and link-conversion settings, which decide whether the toolbar share
 * and link buttons appear and what the share popups contain. Upload callbacks that
 * MyWebChromeClient stores in uploadMessage or uploadMessageAboveL are answered later in
 * onActivityResult or cancelFileChooser. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.evtazo.common.route;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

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
 * Launched with the extras "url", "html", "title" and "webpageInfo"; when "html" is present it is
 * rendered instead of the URL. A result of FINISH_CODE for request 10000, the login screen opened
 * by MyWebViewClient, closes this screen.
 */
public class WebviewActivity extends BaseActivity {

    private static final String TAG = "WRWebviewA";
    /**
     * Request code for the gallery chooser started by takePhoto; onActivityResult compares against
     * it to route the returned image to the right callback.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 128;
    /**
     * Request code for the camera capture started by takeCamera; its result falls back to the file
     * at cameraFielPath when the Intent carries no data.
     */
    private static final int FILE_CAMERA_RESULT_CODE = 129;
    private WebView webView;
    /**
     * Holds the last URL passed through shouldOverrideUrlLoading; onLoginMessge reads the part
     * after "ref=" to choose the page to reopen after login.
     */
    String overrUrl;
    /**
     * Pending upload callback of the single-Uri openFileChooser form; it is answered once, either
     * in onActivityResult or in cancelFileChooser, and then set back to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending upload callback of the onShowFileChooser form, which takes an array of Uris;
     * onActivityResult checks it before uploadMessage, so when it is set it gets the result.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private ImageView iv_link;
    private ImageView iv_share;
    private String url;
    /**
     * When not null, loadData renders this string and the url field is never loaded, although it
     * is still used for the mini-program code request and for share statistics.
     */
    private String html;
    /**
     * Result code that PassportActivity can return for request 10000; onActivityResult then
     * finishes this activity.
     */
    private final static int FINISH_CODE = 9999;
    private TextView titleTextView;
    private CookieSyncManager syncManager;
    private LinearLayout linayout;
    private ProgressView progressView;
    private String title;
    private LinkEntity linkEntity;
    private LinkShareDialog linkShareDialog;
    private WebpageInfo webpageInfo;
    private ShareEntity shareEntity;


    /**
     * Absolute path the camera is told to write to; it is set in takeCamera and read back in
     * onActivityResult when the camera returns no data Uri.
     */
    private String cameraFielPath; //拍照是图片路径
    private ImageView ivShare;
    private LinearLayout llShare;

    /**
     * Filled from the "ADAactivity" LiveDataBusX channel; when it is set together with urlpath,
     * closing or backing out reopens MainActivity with both values instead of just finishing.
     */
    private int preLoaderId;
    /**
     * Null until the "ADAactivity" channel delivers a value, and while it is null both the close
     * and the back paths simply finish.
     */
    private String urlpath;
    /**
     * QR-code popup shared by both share menus; their dismiss listeners look at it so that the
     * dimmed background stays while it is showing.
     */
    private PopupWindow ppw_program;
    private CommonPopupWindow ppw_share;
    private ImageView right_share_orange;
    /**
     * Flags set by checkUrlShouldShowCXShare from the loaded page's ending; at most one can be
     * true because the three endings exclude each other, and the friend and timeline handlers read
     * them at click time to pick the share text.
     */
    private boolean index;
    private boolean newIndex;
    private boolean memberIndex;
    /**
     * Page URL remembered by checkUrlShouldShowCXShare and used as the link in the shop share
     * cards.
     */
    private String articleHrefUrl;
    private CommonPopupWindow cxSharePop;
    /**
     * Filled asynchronously by requestSmallApplicationQrcodeImg; while it is empty the shop share
     * popup hides its mini-program entry, and the QR popup loads its image from this URL.
     */
    private String qrcodeImgUrl;

    /**
     * Passes only the "url" extra, so there is no title extra and onReceivedTitle shows the page's
     * own title.
     */
    public static void startWithUrl(Context context, String url) {
        context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits inside one try block: any exception is printed and the remaining
        // steps, including cookie sync and loading, are skipped, leaving the screen partly set up.
        try {
            setContentView(R.layout.activity_webview);
            setForeground(false);
            setIsshow(true);
            //注册eventbus
            EventBus.getDefault().register(this);
            syncManager = CookieSyncManager.createInstance(getApplicationContext());
            right_share_orange = findViewById(R.id.bar_right_iv);
            linayout = findViewById(R.id.linayout);
            ivShare = findViewById(R.id.iv_share);
            llShare = findViewById(R.id.ll_share);

            // The WebView is built in code with the application context and placed at index 0 of
            // linayout; with height 0 and weight 1 it takes whatever space the other children
            // leave.
            webView = new WebView(getApplicationContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F);
            webView.setLayoutParams(layoutParams);
            linayout.addView(webView, 0);
            TextView tv_close = findViewById(R.id.tv_header_close);
            tv_close.setVisibility(View.VISIBLE);
            // The close button ignores WebView history; it reopens MainActivity only when
            // preLoaderId is greater than 0 and urlpath is set, and otherwise just finishes.
            tv_close.setOnClickListener(v -> {
                if (preLoaderId > 0 && urlpath != null) {
                    Intent intent1 = new Intent(WebviewActivity.this, MainActivity.class);
                    intent1.putExtra("preLoaderId", preLoaderId);
                    intent1.putExtra("urlpath", urlpath);
                    startActivity(intent1);
                    finish();
                } else {
                    finish();
                }
            });

            // The back button first walks back through WebView history. Only when there is none
            // does it leave, and because preLoaderId starts at 0 and the test is >= 0, the
            // MainActivity path here depends in practice on urlpath being non-null.
            findViewById(R.id.back_btn).setOnClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (preLoaderId >= 0 && urlpath != null) {
                        Intent intent1 = new Intent(this, MainActivity.class);
                        intent1.putExtra("preLoaderId", preLoaderId);
                        intent1.putExtra("urlpath", urlpath);
                        startActivity(intent1);
                        finish();
                    } else {
                        finish();
                    }
                }
            });
            iv_link = findViewById(R.id.right_link_orange);
            iv_share = findViewById(R.id.right_share_orange);
            titleTextView = findViewById(R.id.title_textview);
            // A null title shows as empty text at first, and MyWebChromeClient.onReceivedTitle
            // then fills in the page title; a given title is never replaced.
            title = getIntent().getStringExtra("title");
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title == null ? "" : title);
            // Both clients keep only a weak reference to the activity, and each callback reads it
            // through get().
            webView.setWebViewClient(new MyWebViewClient(this));
            webView.setWebChromeClient(new MyWebChromeClient(this));

            // A 2dp red progress bar is added as a child of the WebView and starts at 10;
            // onProgressChanged updates it and hides it at 100, and onDestroy removes it before
            // destroying the WebView.
            progressView = new ProgressView(this);
            progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 2)));
            progressView.setColor(0xffFF0000);
            progressView.setProgress(10);
            webView.addView(progressView);

            WebSettings webSettings = webView.getSettings();
            webSettings.setDomStorageEnabled(true);
            // No cache mode makes every load go to the network, so pages always see the current
            // cookies and headers.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The same value is also sent as the User-Agent header in loadData and onLoginMessge,
            // so server pages can recognise this app.
            webSettings.setUserAgentString("XC_webkit_android");
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // compatibility mode: insecure scripts are not loaded into secure pages
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setBlockNetworkImage(false);

            // Exposes JavascriptObject to page scripts as the global xcJsBridge, so a page can
            // call xcJsBridge.route(url) to reach native routing.
            webView.addJavascriptInterface(new JavascriptObject(this), "xcJsBridge");

            // A long press is handled only when it lands on an image: the listener returns true to
            // consume it and offers to save the image. For any other hit it returns false and the
            // WebView's default handling runs.
            webView.setOnLongClickListener(v -> {
                final WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    final String imageUrl = result.getExtra();//拿到图片的url
                    ALog.e("ImageUrl:" + imageUrl);
                    // The "保存" choice on the negative button starts DownloadImageService with a
                    // one-element list holding the image URL; the neutral button only closes the
                    // dialog.
                    new AlertDialog.Builder(this).setTitle("提示").setMessage("保存图片到本地吗").setNegativeButton("保存",
                            (dialog, which) -> {
                                dialog.dismiss();
                                ArrayList<String> urls = new ArrayList<>();
                                urls.add(imageUrl);
                                DownloadImageService.startDownloadImage(this, urls);
                            }
                    ).setNeutralButton("取消", (dialog, which) ->
                            dialog.dismiss()).create().show();
                    return true;
                }
                return false;
            });

            html = getIntent().getStringExtra("html");
            // Nothing here guards against a null url; loadData and checkUrlShouldShowShare both
            // use it when no html extra is given.
            url = getIntent().getStringExtra("url");
            //获取小程序码
            if (url != null) {
                // Done only for URL loads; the answer arrives later and is stored in qrcodeImgUrl
                // for the shop share popup.
                requestSmallApplicationQrcodeImg(url);
            }
            //打开网页接受分享内容
            webpageInfo = (WebpageInfo) getIntent().getSerializableExtra("webpageInfo");
            // Observed with this activity as lifecycle owner, so updates stop when it is
            // destroyed; a null payload leaves preLoaderId and urlpath unchanged.
            LiveDataBusX.get().with("ADAactivity", ADAPathUrl.class).observe(this, adaPathUrl -> {
                if (adaPathUrl != null) {
                    preLoaderId = adaPathUrl.getPreLoaderId();
                    urlpath = adaPathUrl.getUrlpath();
                }
            });
            // Cookies are written before loadData so the first page request already carries the
            // login cookies along with the headers.
            syncCookie();
            loadData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //获取小程序码路径
    private void requestSmallApplicationQrcodeImg(String url) {
        // The page type comes from the URL's ending: "index" gives 0, "newIndex" gives 1 and
        // "member" gives 2. A URL ending in "#/newIndex" does not end with lower-case "index", so
        // it gets 1. Any other URL still sends type -1.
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
            // The request runs asynchronously under the tag "getQrcode"; onErr does nothing, so
            // after a failure qrcodeImgUrl stays null and the mini-program entry stays hidden.
            new DataRequest<QrcodeBean>().request(mContext, "getQrcode", RequestConfig.GET_SMALL_APP_QRCODE, params, QrcodeBean.class, new RequestCallback<QrcodeBean>() {
                @Override
                public void onDone(QrcodeBean data) {
                    if (data != null) {
                        // The image URL is read from the nested data object, which is dereferenced
                        // without a check once the outer bean is non-null.
                        qrcodeImgUrl = data.getData().getProgram_img();
                    }
                }

                @Override
                public void onErr(QrcodeBean bean) {

                }
            });
        }
    }


    /**
     * Chooses between the two launch modes: the html extra is rendered directly as UTF-8 text/html
     * without headers, otherwise the URL is requested with the login token, user, app version,
     * user agent and OS headers.
     */
    private void loadData() {
        if (this.html != null) {
            webView.loadData(this.html, "text/html", "utf-8");
        } else {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Api-User-Token", Auth.token(this));
            headers.put("Api-User", Auth.tokenUser(this));
            // The same version code goes out under two header names, "Api-AppVersion" and
            // "Version".
            headers.put("Api-AppVersion", "" + Utils.getVersionCode(this));
            Log.d("AppVersion", "" + Utils.getVersionCode(this));
            headers.put("Version", "" + Utils.getVersionCode(this));
            headers.put("User-Agent", "XC_webkit_android");
            headers.put("appOS", "Android");
            // Only the header names are logged, not the token values.
            Log.i(TAG, "headers: " + headers.keySet());
            // Runs before the load so that a topic page can fetch its topic and show the
            // copy-share row as early as possible.
            checkUrlShouldShowShare(url, this);
            webView.loadUrl(this.url, headers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessge(LoginMessage loginMessage) {
        if (url.contains("shop-one.example/dist/") || url.contains("shop-two.example/dist/")) {
            // overrUrl is read without a null check, so this branch expects a navigation to the
            // login page to have gone through shouldOverrideUrlLoading first.
            if (overrUrl.contains("ref=")) {
                // Takes the text after the first "ref=" up to any later "ref=": for a value like
                // ".../login?ref=X" refUrl is X.
                String refUrl = overrUrl.split("ref=")[1];
                // Only a target whose host passes isShopHost is reopened; for any other host, or
                // one Uri cannot parse, the login event changes nothing here.
                if (!isShopHost(Uri.parse(refUrl).getHost())) {
                    return;
                }
                url = refUrl;
                ALog.e("refUrl:" + url);
                syncCookie();
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Api-User-Token", Auth.token(this));
                headers.put("Api-User", Auth.tokenUser(this));
                headers.put("Api-AppVersion", "" + Utils.getVersionCode(this));
                headers.put("Version", "" + Utils.getVersionCode(this));
                headers.put("User-Agent", "XC_webkit_android");
                headers.put("appOS", "Android");
                Log.i(TAG, "headers: " + headers.keySet());
                // goBack first leaves the login page in history, and then the ref page loads with
                // the refreshed cookies and headers.
                webView.goBack();
                webView.loadUrl(this.url, headers);
            }
        } else {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("html", html).putExtra("url", url).putExtra("title", title).putExtra("webpageInfo", webpageInfo);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Accepts exactly the two shop hosts or any of their subdomains. The leading dot in the suffix
     * check means a host such as "xshop-one.example" passes neither equals nor endsWith, while
     * "m.shop-one.example" passes. A null host returns false.
     */
    private static boolean isShopHost(String host) {
        if (host == null) {
            return false;
        }
        return host.equals("shop-one.example") || host.endsWith(".shop-one.example")
                || host.equals("shop-two.example") || host.endsWith(".shop-two.example");
    }

    /**
     * Shows the copy-share row for a topic page: a click logs the topic or navigation share
     * statistic for logged-in users and then copies the topic's short content to the clipboard
     * with a toast. It is called with the TopicEntity fetched in checkUrlShouldShowShare.
     */
    private void showShare(TopicEntity model) {
        llShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(v -> {
            // The topic and navigation checks are independent ifs, so a URL with both markers logs
            // both events.
            if (!TextUtils.isEmpty(url) && url.contains("&topictype=topic")) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("topic_url", url);
                if (Auth.isLogined(mContext)) {
                    DimensionStatisticsUtil.statistics(mContext, "home_topic_share_click",arrayMap);
                }
            }

            if (!TextUtils.isEmpty(url) && url.contains("&topictype=navi")) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("topic_url", url);
                if (Auth.isLogined(mContext)) {
                    DimensionStatisticsUtil.statistics(mContext, "home_navi_share_click",arrayMap);
                }
            }

            if (model != null) {
                Utils.copyToClipboard(this, model.getShort_content());
                Toast.makeText(this, "复制成功！", Toast.LENGTH_LONG).show();
            }
        });
    }

    //根据地址是否展示分享
    private void checkUrlShouldShowCXShare(String s, WebviewActivity webviewActivity) {
        articleHrefUrl = s;
        index = s.endsWith("dist/index.html#/index");
        newIndex = s.endsWith("dist/index.html#/newIndex");
        memberIndex = s.endsWith("dist/index.html#/member");
        if (index || newIndex || memberIndex) {
            right_share_orange.setVisibility(View.VISIBLE);
        } else {
            right_share_orange.setVisibility(View.GONE);
            return;
        }
        right_share_orange.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(s) && s.contains("&topictype=topic")) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("topic_url", s);
                if (Auth.isLogined(webviewActivity)) {
                    DimensionStatisticsUtil.statistics(webviewActivity, "home_topic_share_click",arrayMap);
                }
            }

            if (!TextUtils.isEmpty(s) && s.contains("&topictype=navi")) {
                ArrayMap<String, String> arrayMap = new ArrayMap<>();
                arrayMap.put("topic_url", s);
                if (Auth.isLogined(webviewActivity)) {
                    DimensionStatisticsUtil.statistics(webviewActivity, "home_navi_share_click",arrayMap);
                }
            }

            // The popup is created once and reused, so its inner handlers keep the s and
            // webviewActivity of the call that created it, while index, newIndex, memberIndex,
            // articleHrefUrl and qrcodeImgUrl are fields read when the handlers run.
            if (cxSharePop == null) {
                cxSharePop = new CommonPopupWindow(webviewActivity, R.layout.ppw_share, Dp2pxUtil.dip2px(webviewActivity, 120f), Dp2pxUtil.dip2px(webviewActivity, 100f)) {
                    @Override
                    protected void initView(View currentView) {
                        // Whether the mini-program entry shows depends on qrcodeImgUrl at the
                        // moment initView runs for this popup.
                        if (TextUtils.isEmpty(qrcodeImgUrl)) {
                            //隐藏分享到小程序
                            currentView.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.GONE);
                        } else {
                            //根据状态
                            currentView.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.VISIBLE);
                            currentView.findViewById(R.id.tv_ppw_share_smallProgress).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(s) && s.contains("&topictype=topic")) {
                                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                                        arrayMap.put("topic_url", s);
                                        if (Auth.isLogined(webviewActivity)) {
                                            DimensionStatisticsUtil.statistics(webviewActivity, "home_topic_share_mini_click",arrayMap);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(s) && s.contains("&topictype=navi")) {
                                        ArrayMap<String, String> arrayMap = new ArrayMap<>();
                                        arrayMap.put("topic_url", s);
                                        if (Auth.isLogined(webviewActivity)) {
                                            DimensionStatisticsUtil.statistics(webviewActivity, "home_icon_share_mini_click",arrayMap);
                                        }
                                    }

                                    // The menu is closed before the QR popup opens, so its dismiss
                                    // listener sees no QR popup showing yet and restores full
                                    // brightness; the QR popup then dims the screen again to 0.5.
                                    cxSharePop.getPopupWindow().dismiss();
                                    //生成小程序码，并长按保存
                                    View contentView = LayoutInflater.from(webviewActivity).inflate(R.layout.layout_ppw_program, null);
                                    // The QR popup takes its size from the window's layout
                                    // attributes and is centred on the decor view further down.
                                    ppw_program = new PopupWindow(contentView, getWindow().getAttributes().width, getWindow().getAttributes().height);
                                    ImageView iv_icon = contentView.findViewById(R.id.iv_ppw_grogram);
                                    //获取屏幕宽度
                                    WindowManager wm = (WindowManager) webviewActivity.getSystemService(Context.WINDOW_SERVICE);
                                    DisplayMetrics outMetrics = new DisplayMetrics();
                                    wm.getDefaultDisplay().getMetrics(outMetrics);

                                    int width = outMetrics.widthPixels;
                                    //监听dialog 控件宽高动态设置长方形
                                    iv_icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            iv_icon.getLayoutParams().width = (int) (width * 0.7);
                                            iv_icon.getLayoutParams().height = iv_icon.getLayoutParams().width * 1160 / 750;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                iv_icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                            }
                                        }
                                    });

                                    // The starting width is three quarters of the screen with
                                    // wrap-content height, centred in the RelativeLayout; the
                                    // layout listener above then changes these same new params.
                                    int w = Utils.getScreanWidth(webviewActivity) * 3 / 4;
                                    //设置宽高不固定
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                    iv_icon.setLayoutParams(layoutParams);

                                    IvLoadHelper.getInstance().loadNormalNetworkImage(webviewActivity, qrcodeImgUrl, iv_icon);
                                    //保存按钮
                                    contentView.findViewById(R.id.share_gallery).setOnClickListener(galleryView -> {
                                        // The bitmap is fetched again through Glide rather than
                                        // read from the ImageView, and the popup is dismissed at
                                        // once while the save and toast happen later in
                                        // onResourceReady.
                                        Glide.with(webviewActivity).asBitmap().load(qrcodeImgUrl).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                                //保存到相册
                                                if (Utils.saveImageToGallery(webviewActivity, bitmap)) {
                                                    showToast("保存图片成功");
                                                } else {
                                                    showToast("保存图片失败");
                                                }
                                            }
                                        });
                                        webviewActivity.ppw_program.dismiss();
                                    });

                                    //分享到好友
                                    contentView.findViewById(R.id.share_wechat_friend).setOnClickListener(shareFirend -> {
                                        // Shares whatever the ImageView currently shows; if the
                                        // image has not loaded yet there is no drawable and
                                        // nothing is shared, but the popup is dismissed anyway.
                                        // Going by the file's comments, argument 0 is the friend
                                        // share and 1 the timeline share.
                                        if (iv_icon.getDrawable() != null) {
                                            new WXshareUtils(webviewActivity).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 0);
                                        }
                                        ppw_program.dismiss();
                                    });

                                    //分层到朋友圈
                                    contentView.findViewById(R.id.share_wechat_timeline).setOnClickListener(shareFirend -> {
                                        if (iv_icon.getDrawable() != null) {
                                            new WXshareUtils(webviewActivity).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 1);
                                        }
                                        ppw_program.dismiss();
                                    });

                                    //长按保存图片
                                    contentView.findViewById(R.id.iv_ppw_grogram).setOnLongClickListener(v12 -> {
                                        Glide.with(webviewActivity).asBitmap().load(qrcodeImgUrl).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                //保存到相册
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

                                    //关闭按钮
                                    contentView.findViewById(R.id.iv_ppw_smallprogram_close).setOnClickListener(v1 -> {
                                        ppw_program.dismiss();
                                    });

                                    // A background drawable with outside touch enabled lets a tap
                                    // outside close the popup; the screen is dimmed to 0.5 and its
                                    // dismiss listener brings it back to 1.
                                    ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                    ppw_program.setTouchable(true);
                                    ppw_program.setOutsideTouchable(true);
                                    ppw_program.setFocusable(true);
                                    Utils.setBackgroundAlpha(0.5f, webviewActivity);
                                    ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, webviewActivity));
                                    ppw_program.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                }
                            });
                        }

                        // Builds the share card from fixed texts chosen by the flag that matched
                        // this page, with articleHrefUrl as the link and the default logo image.
                        // If no flag is true, null is passed to shareWebpage.
                        currentView.findViewById(R.id.tv_ppw_share_friend).setOnClickListener(v -> {
                            cxSharePop.getPopupWindow().dismiss();
                            //分享到好友
                            WebpageInfo webpageInfo = null;
                            if (index) {
                                webpageInfo = new WebpageInfo("橙选商城华丽上线!", "新态度、新生活、新未来，万众期待的橙选商城即将上线！惊喜商品等你抢，等你赚。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            } else if (newIndex) {
                                webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "橙选汇聚全球好物，分享快乐、分享爱。开启你的优雅生活，新人精选，挑你所选。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            } else if (memberIndex) {
                                webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "汇聚高性价比全球好货，橙选顾问优先专享。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            }
                            new WXshareUtils(webviewActivity).shareWebpage(webpageInfo, 0);
                        });
                        //分享到朋友圈
                        currentView.findViewById(R.id.tv_ppw_share_timeline).setOnClickListener(v -> {
                            cxSharePop.getPopupWindow().dismiss();
                            //分层到朋友圈
                            WebpageInfo webpageInfo = null;
                            if (index) {
                                webpageInfo = new WebpageInfo("橙选商城华丽上线！", "新态度、新生活、新未来，万众期待的橙选商城即将上线！惊喜商品等你抢，等你赚。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            }
                            if (newIndex) {
                                webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "橙选汇聚全球好物，分享快乐、分享爱。开启你的优雅生活，新人精选，挑你所选。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            }
                            if (memberIndex) {
                                webpageInfo = new WebpageInfo("自用省钱 分享赚钱！", "汇聚高性价比全球好货，橙选顾问优先专享。", articleHrefUrl, RequestConfig.default_image_url_logo);
                            }
                            new WXshareUtils(webviewActivity).shareWebpage(webpageInfo, 1);
                        });
                    }
                };
            }
            // Dims the screen before showing. The dismiss listener restores brightness only when
            // the QR popup is not showing, so a hand-off to ppw_program keeps the dim until that
            // popup closes.
            Utils.setBackgroundAlpha(0.6f, webviewActivity);
            cxSharePop.getPopupWindow().setOnDismissListener(() -> {
                //页面判断
                if (ppw_program == null || !ppw_program.isShowing()) {
                    Utils.setBackgroundAlpha(1f, webviewActivity);
                }
            });
            cxSharePop.showBashOfAnchor(v, new CommonPopupWindow.LayoutGravity(256), 20, 0);
        });
    }


    //显示分享
    private void initPPWshare(String s) {
        // Builds the page-defined share menu once from shareEntity, which onPageFinished fills
        // from the page's getAppShareConfig result. Later calls reuse the same popup, so the s
        // captured by its handlers is the one passed on the first call.
        if (ppw_share == null) {
            ppw_share = new CommonPopupWindow(mContext, R.layout.ppw_share, Dp2pxUtil.dip2px(mContext, 120f), Dp2pxUtil.dip2px(mContext, 150f)) {
                @Override
                protected void initView(View currentView) {
                    //分享给好友
                    currentView.findViewById(R.id.tv_ppw_share_friend).setOnClickListener(v -> {
                        // Each share is ignored while shareEntity is null; otherwise the card is
                        // built from the entity's title, description, URL and image.
                        if (shareEntity != null) {
                            //打点
                            if (s.contains("grass_detail.html")) {
                                // The activity id is everything after the first "id=":
                                // "grass_detail.html?id=42" gives "42", but "id=42&x=1" gives
                                // "42&x=1". Without "id=", indexOf returns -1 and the substring
                                // starts at index 2.
                                String activityId = s.substring(s.indexOf("id=") + 3);
                                ShareStatisticUtil.shareAcitvityClicked(mContext, activityId);
                                EventBus.getDefault().post(new GrassShareMsg(activityId));
                            }
                            // Assigning the field rather than a local also changes the webpageInfo
                            // extra that onLoginMessge carries into a restarted screen.
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            new WXshareUtils(mContext).shareWebpage(webpageInfo, 0);
                        }
                    });
                    //分享到朋友圈
                    currentView.findViewById(R.id.tv_ppw_share_timeline).setOnClickListener(v -> {
                        if (shareEntity != null) {
                            //打点
                            if (s.contains("grass_detail.html")) {
                                String activityId = s.substring(s.indexOf("id=") + 3);
                                ShareStatisticUtil.shareAcitvityClicked(mContext, activityId);
                                EventBus.getDefault().post(new GrassShareMsg(activityId));
                            }
                            webpageInfo = new WebpageInfo(shareEntity.getTitle(), shareEntity.getDescription(), shareEntity.getUrl(), shareEntity.getImage());
                            new WXshareUtils(mContext).shareWebpage(webpageInfo, 1);
                        }
                    });
                    //分享小程序
                    final String[] programUrl = {""};
                    //如果程序码已空 隐藏分享
                    if (TextUtils.isEmpty(WebviewActivity.this.shareEntity.getProgram_large_img())
                            && TextUtils.isEmpty(WebviewActivity.this.shareEntity.getProgram_img())) {
                        currentView.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.GONE);
                    } else {
                        currentView.findViewById(R.id.tv_ppw_share_smallProgress).setVisibility(View.VISIBLE);
                    }

                    currentView.findViewById(R.id.tv_ppw_share_smallProgress).setOnClickListener(v -> {

                        if (!TextUtils.isEmpty(s) && s.contains("&topictype=topic")) {
                            ArrayMap<String, String> arrayMap = new ArrayMap<>();
                            arrayMap.put("topic_url", s);
                            if (Auth.isLogined(mContext)) {
                                DimensionStatisticsUtil.statistics(WebviewActivity.this, "home_topic_share_mini_click",arrayMap);
                            }
                        }

                        if (!TextUtils.isEmpty(s) && s.contains("&topictype=navi")) {
                            ArrayMap<String, String> arrayMap = new ArrayMap<>();
                            arrayMap.put("topic_url", s);
                            if (Auth.isLogined(mContext)) {
                                DimensionStatisticsUtil.statistics(WebviewActivity.this, "home_icon_share_mini_click",arrayMap);
                            }
                        }

                        if (shareEntity != null) {
                            // The large program image is preferred and opens the full-size QR
                            // layout with save and share buttons; otherwise program_img opens the
                            // older fixed 250x400dp layout with only saving; with neither, a toast
                            // reports that there is no code.
                            if (!TextUtils.isEmpty(WebviewActivity.this.shareEntity.getProgram_large_img())) {
                                programUrl[0] = WebviewActivity.this.shareEntity.getProgram_large_img();
                                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_ppw_program, null);
                                ppw_program = new PopupWindow(contentView, getWindow().getAttributes().width, getWindow().getAttributes().height);
                                ImageView iv_icon = contentView.findViewById(R.id.iv_ppw_grogram);
                                int w = Utils.getScreanWidth(mContext) * 3 / 4;
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                iv_icon.setLayoutParams(layoutParams);
                                // The image is displayed with a plain Glide load; the save, share
                                // and long-press handlers below either reload it as a bitmap or
                                // read the ImageView's drawable.
                                Glide.with((Context) mContext).load(programUrl[0]).into(iv_icon);

                                //保存到相册
                                contentView.findViewById(R.id.share_gallery).setOnClickListener(v1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(programUrl[0]).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //保存到相册
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                });
                                //分享到好友
                                contentView.findViewById(R.id.share_wechat_friend).setOnClickListener(v12 -> {
                                    if (iv_icon.getDrawable() != null) {
                                        new WXshareUtils(mContext).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 0);
                                    }
                                });

                                //分层到朋友圈
                                contentView.findViewById(R.id.share_wechat_timeline).setOnClickListener(v12 -> {
                                    if (iv_icon.getDrawable() != null) {
                                        new WXshareUtils(mContext).shareImage(BitmapToBase64.drawableToBitmap(iv_icon.getDrawable()), 1);
                                    }
                                });

                                //长按保存图片
                                contentView.findViewById(R.id.iv_ppw_grogram).setOnLongClickListener(v1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(programUrl[0]).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //保存到相册
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                    return false;
                                });

                                //关闭按钮
                                contentView.findViewById(R.id.iv_ppw_smallprogram_close).setOnClickListener(v1 -> {
                                    ppw_program.dismiss();
                                });

                                ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                ppw_program.setTouchable(true);
                                ppw_program.setOutsideTouchable(true);
                                ppw_program.setFocusable(true);
                                Utils.setBackgroundAlpha(0.5f, mContext);
                                ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, mContext));
                                ppw_program.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                // The menu is dismissed after the QR popup is already showing, so
                                // the menu's dismiss listener finds ppw_program showing and keeps
                                // the screen dimmed.
                                ppw_share.getPopupWindow().dismiss();
                            } else if (!TextUtils.isEmpty(WebviewActivity.this.shareEntity.getProgram_img())) {
                                programUrl[0] = WebviewActivity.this.shareEntity.getProgram_img();
                                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_ppw_program_old, null);
                                int w = Dp2pxUtil.dip2px(mContext, 250f);
                                int h = Dp2pxUtil.dip2px(mContext, 400f);
                                ppw_program = new PopupWindow(contentView, w, h);
                                //保存  加载小程序码
                                contentView.findViewById(R.id.tv_ppw_program_save).setOnClickListener(v1 -> {
                                    // The old layout saves straight from shareEntity's program_img
                                    // rather than from programUrl[0]; both hold the same value on
                                    // this path.
                                    Glide.with((Context) mContext).asBitmap().load(WebviewActivity.this.shareEntity.getProgram_img()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //保存到相册
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                });
                                //长按保存图片
                                contentView.findViewById(R.id.iv_ppw_grogram).setOnLongClickListener(v1 -> {
                                    Glide.with((Context) mContext).asBitmap().load(WebviewActivity.this.shareEntity.getProgram_img()).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //保存到相册
                                            if (Utils.saveImageToGallery(mContext, resource)) {
                                                showToast("保存图片成功");
                                            } else {
                                                showToast("保存图片失败");
                                            }
                                        }
                                    });
                                    return false;
                                });

                                ImageView imageView = contentView.findViewById(R.id.iv_ppw_grogram);
                                Glide.with((Context) mContext).load(WebviewActivity.this.shareEntity.getProgram_img()).into(imageView);
                                ppw_program.setBackgroundDrawable(new BitmapDrawable());
                                ppw_program.setTouchable(true);
                                ppw_program.setOutsideTouchable(true);
                                ppw_program.setFocusable(true);
                                // The older layout dims to 0.6 instead of 0.5; its dismiss
                                // listener restores full brightness.
                                Utils.setBackgroundAlpha(0.6f, mContext);
                                ppw_program.setOnDismissListener(() -> Utils.setBackgroundAlpha(1f, mContext));
                                ppw_program.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                ppw_share.getPopupWindow().dismiss();
                            } else {
                                ToastUtils.showToast(mContext, "暂无小程序码");
                            }
                        }
                    });
                }
            };
        }

        // Dimmed before showing; the same rule as the shop menu keeps the dim while a QR popup
        // opened from this menu is still showing.
        Utils.setBackgroundAlpha(0.6f, mContext);
        ppw_share.getPopupWindow().setOnDismissListener(() -> {
            //页面判断
            if (ppw_program == null || !ppw_program.isShowing()) {
                Utils.setBackgroundAlpha(1f, mContext);
            }
        });
        ppw_share.showBashOfAnchor(iv_share, new CommonPopupWindow.LayoutGravity(256), 20, 0);
    }

    /**
     * For topic pages whose URL contains "topic/jdtopic" and a logged-in user, reads the id query
     * parameter through Router and asks the API for that topic, then shows the copy-share row. It
     * is called from loadData, from shouldOverrideUrlLoading and from onPageFinished, so one page
     * can start more than one request.
     */
    private void checkUrlShouldShowShare(String url, WebviewActivity webviewActivity) {
        if (webviewActivity != null) {
            if (url.contains("topic/jdtopic")) {
                Uri uri = Uri.parse(url);
                if (uri != null) {
                    Map<String, String> params = Router.getParams(uri.getQuery());
                    String id = Router.getParamsValue(params, "id");
                    if (!TextUtils.isEmpty(url) && Auth.isLogined(webviewActivity)) {
                        //请求服务器
                        Api.beforeSub(webviewActivity, Api.service().getTopic(id)).subscribe(new MObserverResponse<ResponseBody<TopicEntity>>() {
                            @Override
                            protected void onData(ResponseBody<TopicEntity> tResponseBody) {
                                webviewActivity.showShare(tResponseBody.getData());
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Marks links that must leave the WebView: any URL ending in ".apk" or containing "opentype=1"
     * anywhere. Since it is a substring test, "opentype=10" also matches. The parsed query is only
     * logged, and a null URL returns false.
     */
    private boolean checkUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();
        ALog.e("query" + query);
        if (url.endsWith(".apk") || url.contains("opentype=1")) {
            return true;
        }
        return false;
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it, started from the given activity;
     * nothing happens when that activity is null.
     */
    private void openBrowser(String url, WebviewActivity webviewActivity) {
        if (webviewActivity != null) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            webviewActivity.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        syncManager.startSync();
        if(Auth.isLogined(this)){
            syncCookie();
        }
    }


    /**
     * Rebuilds the WebView cookies from the stored login. It first clears every cookie, including
     * ones the pages set themselves, then writes api-user and api-user-token for the base API host
     * and for a second fixed host, but only when a token user exists. Finally it persists them,
     * with CookieSyncManager before Lollipop and flush from Lollipop on.
     */
    void syncCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();

        // When there is no logged-in user, no cookies are added, so pages see a logged-out
        // session.
        if (Utils.isEmpty(Auth.tokenUser(this))) {
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user-token=" + Auth.token(this));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie(RequestConfig.getBaseHost(), "api-user-token=" + Auth.token(this));
            //添加到白名单内
            cookieManager.setCookie("http://console-test.example", "api-user=" + Auth.tokenUser(this));
            cookieManager.setCookie("http://console-test.example", "api-user-token=" + Auth.token(this));
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (syncManager != null) {
                syncManager.sync();
            }
        } else {
            cookieManager.flush();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (webView != null) {
                //destroy 前判断是否包含
                if (progressView != null) {
                    webView.removeView(progressView);
                }
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();

                webView.destroy();
                webView = null;
                linayout.removeAllViews();
            }
            Runtime.getRuntime().gc();
        } catch (Throwable error) {
            error.printStackTrace();
        } finally {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * The camera permission is requested each time the page opens a file chooser; the subscription
     * is tracked through addDisposable. If it is denied, a toast is shown and the pending page
     * callback receives null.
     */
    private void showSelectImageDialog() {
        addDisposable(new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(isGranted -> {
            if (isGranted) {
                //授权成功
                openImageChooserActivity();
            } else {
                //授权失败
                ToastUtils.showToast(this, "您拒绝了权限，无法获取照片！");
                cancelFileChooser();
            }
        }));
    }

    /**
     * Answers the page's pending file request with nothing, so that it can ask again.
     */
    private void cancelFileChooser() {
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
     * Cancelling the dialog with back or an outside tap answers the page with null; the buttons
     * dismiss it and start the gallery ("从相册选择") or the camera ("拍照") instead.
     */
    private void openImageChooserActivity() {
        new AlertDialog.Builder(this).setTitle("上传照片").setMessage("").setOnCancelListener(dialog -> {
            cancelFileChooser();
        }).setNeutralButton("从相册选择", (dialog, which) -> {
            dialog.dismiss();
            takePhoto();
        }).setNegativeButton("拍照", (dialog, which) -> {
            dialog.dismiss();
            takeCamera();
        }).create().show();
    }

    /**
     * Asks for any openable image through a system chooser; the answer comes back to
     * onActivityResult under FILE_CHOOSER_RESULT_CODE.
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
     * Starts the camera with an output location, but only when external storage is mounted. On
     * Android N and later the file is passed as a content Uri from FileProvider with this app's
     * authority, below that as a file Uri.
     */
    private void takeCamera() {
        try {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory() + "/XIANG_CHNEG/";
                File fileDir = new File(path);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The file name is fixed, so each capture overwrites the previous one.
                cameraFielPath = fileDir.getPath() + "upload.jpg";
                ALog.e("cameraFilePath:" + cameraFielPath);
                File file = new File(cameraFielPath);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(this, "com.evtazo.FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(imageCaptureIntent, FILE_CAMERA_RESULT_CODE);
            }
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10000 is the request code MyWebViewClient uses when it opens PassportActivity for a
        // login page.
        if (requestCode == 10000 && resultCode == FINISH_CODE) {
            finish();
        }
        if (uploadMessage == null && uploadMessageAboveL == null)
            return;
        if (resultCode != Activity.RESULT_OK) {
            cancelFileChooser();
            return;
        }
        if (requestCode == FILE_CAMERA_RESULT_CODE) {
            Uri result = null;
            // Many camera apps return no data when an output Uri was given, so the captured file
            // path is used as the fallback; if neither exists, the array form receives a single
            // null element.
            if (intent != null && intent.getData() != null) {
                result = intent.getData();
            }
            if (result == null && hasFile(cameraFielPath)) {
                result = Uri.fromFile(new File(cameraFielPath));
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // For the gallery, the newer callback goes through onActivityResultAboveL, which can
            // return several Uris, and the older callback gets the single data Uri.
            Uri result = intent != null ? intent.getData() : null;
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * Returns false both when the file is missing and when File construction throws, for example
     * on a null path, which gives a NullPointerException.
     */
    public static boolean hasFile(String file) {
        try {
            File f = new File(file);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Collects the Uris from ClipData, which is used for multiple selection. If the Intent also
     * has a data string, that single Uri replaces the ClipData list. A null Intent delivers null.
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
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }


    /**
     * Static nested class holding the activity weakly; it fills the upload callbacks, the title,
     * the progress bar and the console log.
     */
    static class MyWebChromeClient extends WebChromeClient {

        private WeakReference<WebviewActivity> webviewActivityWeakReference;

        MyWebChromeClient(WebviewActivity webviewActivity) {
            this.webviewActivityWeakReference = new WeakReference<>(webviewActivity);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if (webviewActivityWeakReference.get() != null) {
                webviewActivityWeakReference.get().uploadMessage = valueCallback;
                webviewActivityWeakReference.get().showSelectImageDialog();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (webviewActivityWeakReference.get() != null) {
                webviewActivityWeakReference.get().uploadMessageAboveL = filePathCallback;
                webviewActivityWeakReference.get().showSelectImageDialog();
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is shown only when no "title" extra was given.
            if (webviewActivityWeakReference.get().title == null) {
                webviewActivityWeakReference.get().titleTextView.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webviewActivityWeakReference.get() != null) {
                if (newProgress == 100) {
                    webviewActivityWeakReference.get().progressView.setVisibility(View.GONE);
                } else {
                    webviewActivityWeakReference.get().progressView.setVisibility(View.VISIBLE);
                    webviewActivityWeakReference.get().progressView.setProgress(newProgress);
                }
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is copied to ALog as level, message and source:line.
            String message = "console[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")";
            ALog.e(message);
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * Inner class that decides which navigations stay in the WebView and, after each load, reads
     * the page's share and link settings through JavaScript.
     */
    class MyWebViewClient extends WebViewClient {
        WeakReference<WebviewActivity> weakReference;

        public MyWebViewClient(WebviewActivity webviewActivity) {
            weakReference = new WeakReference<>(webviewActivity);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (weakReference.get() != null) {
                weakReference.get().overrUrl = url;
            }
            ALog.e("OverrideUrl:" + url);
            if (url.contains("/login/index.html") || url.contains("/login/login.html") || url.contains("/login/wechatauth.html")) {
                if (weakReference.get() != null) {
                    Intent intent = new Intent(weakReference.get(), PassportActivity.class);
                    weakReference.get().startActivityForResult(intent, 10000);
                }
                return true;
            } else if (!url.startsWith("https") && !url.startsWith("http") || weakReference.get().checkUrl(url)) {
                if (weakReference.get().checkUrl(url)) {
                    weakReference.get().openBrowser(url, weakReference.get());
                } else {
                    Router.route(weakReference.get(), url);
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            ALog.e("OverrideUrl:" + url);
            if (url.contains("https://mobile.yangkeduo.com/duo_cms_mall.html")) {
                WebviewActivity.this.finish();
                return true;
            }
            weakReference.get().checkUrlShouldShowShare(url, weakReference.get());
            weakReference.get().overrUrl = url;
            if (request.getUrl().toString().contains("/login/index.html") || request.getUrl().toString().contains("/login/login.html") || request.getUrl().toString().contains("/login/wechatauth.html")) {
                if (weakReference.get() != null) {
                    Intent intent = new Intent(weakReference.get(), PassportActivity.class);
                    weakReference.get().startActivityForResult(intent, 10000);
                }
                return true;
            } else if (!url.startsWith("https") && !url.startsWith("http") || weakReference.get().checkUrl(url)) {
                if (weakReference.get().checkUrl(url)) {
                    weakReference.get().openBrowser(url, weakReference.get());
                } else {
                    Router.route(weakReference.get(), url);
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            ALog.e("OnPageFinish:" + s);
            weakReference.get().checkUrlShouldShowShare(s, weakReference.get());
            weakReference.get().checkUrlShouldShowCXShare(s, weakReference.get());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (weakReference.get() != null) {
                    weakReference.get().webView.loadUrl("javascript:getAppShareConfig()");
                }
            } else {
                weakReference.get().webView.evaluateJavascript("javascript:getAppShareConfig()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                        weakReference.get().iv_share.setVisibility(View.VISIBLE);
                        Log.d("webview", "结果分享：" + value);
                        if (value != null && !value.equals("") && !value.equals("null")) {
                            Log.d("webview", "结果不会null");
                            // evaluateJavascript returns the result as JSON, so a string result
                            // arrives quoted and escaped. The first fromJson unwraps it to the
                            // page's JSON text, and the second parses that text into ShareEntity.
                            String json = weakReference.get().gson.fromJson(value, String.class);
                            ALog.i("js返回值：", json);
                            weakReference.get().shareEntity = weakReference.get().gson.fromJson(json, ShareEntity.class);
                            if (weakReference.get().shareEntity == null || TextUtils.isEmpty(weakReference.get().shareEntity.getImage()) || TextUtils.isEmpty(weakReference.get().shareEntity.getTitle()) || TextUtils.isEmpty(weakReference.get().shareEntity.getUrl())) {
                                weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                                Log.d("webview", "weakReference.get().iv_share.setVisibility(View.INVISIBLE)");
                            } else {
                                weakReference.get().iv_share.setVisibility(View.VISIBLE);
                            }
                            // The click logs the topic or navigation share statistic and then
                            // opens the share menu from initPPWshare with the finished page URL.
                            weakReference.get().iv_share.setOnClickListener(v -> {
                                if (!TextUtils.isEmpty(s) && s.contains("&topictype=topic")) {
                                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                                    arrayMap.put("topic_url", s);
                                    if (Auth.isLogined(weakReference.get())) {
                                        DimensionStatisticsUtil.statistics(weakReference.get(), "home_topic_share_click",arrayMap);
                                    }
                                }

                                if (!TextUtils.isEmpty(s) && s.contains("&topictype=navi")) {
                                    ArrayMap<String, String> arrayMap = new ArrayMap<>();
                                    arrayMap.put("topic_url", s);
                                    if (Auth.isLogined(weakReference.get())) {
                                        DimensionStatisticsUtil.statistics(weakReference.get(), "home_navi_share_click",arrayMap);
                                    }
                                }

                                weakReference.get().initPPWshare(s);
                            });
                        } else {
                            Log.d("webview", "分享结果是null");
                            if (weakReference.get() != null) {
                                weakReference.get().iv_share.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

                if (weakReference.get() != null) {
                    // The link setting goes through the same two-step decoding into linkEntity. A
                    // non-null result shows the link button and "null" or empty hides it.
                    weakReference.get().webView.evaluateJavascript("javascript:getAppLinkConfig()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                            //此处为 js 返回的结果
                            Log.d("webview", "转链结果：" + value);
                            if (value != null && !value.equals("") && !value.equals("null")) {
                                //开启转链功能
                                String s1 = weakReference.get().gson.fromJson(value, String.class);
                                ALog.i(s1);
                                weakReference.get().linkEntity = weakReference.get().gson.fromJson(s1, LinkEntity.class);
                                weakReference.get().iv_link.setVisibility(View.VISIBLE);
                                Log.d("webview", "转链结果不会null");
                                weakReference.get().iv_link.setOnClickListener(v -> {
                                    weakReference.get().showLoading();
                                    ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
                                    arrayMap.put("id", weakReference.get().linkEntity.getId());
                                    // The response is read as nested maps: data.title opens the
                                    // text, then one "title url" line for each goods entry whose
                                    // url is not null. Two entries A and B with urls u1 and u2
                                    // under title T give "T\nA u1\nB u2\n".
                                    weakReference.get().get("topic/topicurl", arrayMap, (call, response) -> {
                                        ALog.i(response.toString());
                                        List goods_url_list = (List) ((Map) ((Map) response.get("data")).get("goods_url_list")).get("goods_url_list");
                                        StringBuffer stringBuffer = new StringBuffer(((Map) response.get("data")).get("title").toString() + "\n");

                                        for (int i = 0; i < goods_url_list.size(); i++) {
                                            if (((Map) goods_url_list.get(i)).get("url") != null) {
                                                stringBuffer.append(((Map) goods_url_list.get(i)).get("title").toString() + " " + ((Map) goods_url_list.get(i)).get("url").toString() + "\n");
                                            }
                                        }
                                        weakReference.get().dismissLoading();
                                        weakReference.get().linkShareDialog = new LinkShareDialog.Builder(weakReference.get()).setButtonClick(new Button4Listener() {
                                            @Override
                                            public void leftButton() {
                                                weakReference.get().linkShareDialog.dismiss();
                                            }

                                            @Override
                                            public void rightButton() {
                                                // The right button passes the collected text and the
                                                // response's go_to_url to NewLinkShareActivity and
                                                // closes the dialog; the left button only closes it.
                                                NewLinkShareActivity.start(weakReference.get(), stringBuffer.toString(), 0, String.valueOf(((Map) response.get("data")).get("go_to_url")), 1, "", "");
                                                weakReference.get().linkShareDialog.dismiss();
                                            }
                                        }).setMessage(stringBuffer.toString()).setTitle("识别到以下链接").create();
                                        // The dialog is shown only while the activity is not
                                        // finishing, because the response can arrive after the
                                        // user has left.
                                        if (!weakReference.get().isFinishing()) {
                                            weakReference.get().linkShareDialog.show();
                                        }

                                        // The change_url_alert statistic is logged only for
                                        // logged-in users, and it is logged even if the dialog was
                                        // not shown.
                                        if (Auth.isLogined(weakReference.get())) {
                                            DimensionStatisticsUtil.statistics(weakReference.get(), "change_url_alert", null);
                                        }
                                    });
                                });
                            } else {
                                Log.d("webview", "转链结果为null");
                                weakReference.get().iv_link.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }

            }

        }
    }

    /**
     * Object exposed to pages as xcJsBridge; it holds the activity weakly and offers only route.
     */
    static class JavascriptObject {
        WeakReference<WebviewActivity> webviewActivityWeakReference;

        JavascriptObject(WebviewActivity webviewActivity) {
            webviewActivityWeakReference = new WeakReference<>(webviewActivity);
        }

        @JavascriptInterface
        public void route(String url) {
            ALog.i("route to " + url);
            // The route call is posted to the UI thread before Router.route runs, so page scripts
            // can call it from the bridge thread.
            webviewActivityWeakReference.get().runOnUiThread(() -> Router.route(webviewActivityWeakReference.get(), url));

        }
    }
}
