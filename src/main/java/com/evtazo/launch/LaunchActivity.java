/*
 * Runs the app's startup sequence: a repeat launch with the protocol already accepted jumps
 * straight to MainActivity; otherwise it builds an ordered list of preset hosts, requests the
 * alert status, and moves to the next host on each failure. After a successful status call it
 * shows the first-install protocol dialog or, once that is accepted, fetches the ad switches,
 * starts the preloader and routes through WeekHandle. Routing opens WelcomeActivity on the first
 * run, ADActivity when the alert status is 1, and MainActivity otherwise, passing the preloader id
 * and alert fields as extras. On devices matched by isBrandVivo the ad and preload steps are
 * skipped and MainActivity opens after two seconds.
 */
package com.evtazo.launch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.billy.android.preloader.PreLoader;
import com.evtazo.R;
import com.evtazo.XiangChengApplication;
import com.evtazo.adView.AdShowBean;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.dialogframent.SplashDialog;
import com.evtazo.home.Loader.LaunchActivityLoader1;
import com.evtazo.home.Loader.LaunchActivityLoader2;
import com.evtazo.home.MainActivity;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.http.HttpUtils;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.SharedPreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchActivity extends BaseActivity{
    /**
     * Used both as the name of the preferences file and as the boolean key inside it, by
     * isFirstRun and setIsFirstRun.
     */
    public static final String KEY_IS_FIRST_RUN = "KEY_IS_FIRST_RUN";
    private static final int MSG_FINISH_LAUNCHER_ACTIVITY = 0x105;
    private ViewGroup container;
    private boolean isAdClick;
    private boolean isPause;//广告点击后，用户回到LaunchActivity的标志位
    String zj_adId;//广告位id
    /**
     * Id returned by PreLoader.preLoad in show(); routing passes it as the "preLoaderId" extra so
     * the next screen can refer to the same preload.
     */
    int preLoaderId;
    /**
     * Set from the alert status response before any routing happens; read by WeekHandle and
     * intentAD, and cleared in onDestroy.
     */
    private LauchuBen.AlertBean alert;

    /**
     * Read once in onCreate from "first_install_protocol", which defaults to true and becomes
     * false only when the protocol dialog is accepted.
     */
    private boolean firstInstall;

    /**
     * Sent unchanged as the "urlpath" extra to every screen this activity opens.
     */
    private final String urlPath = "";
    /**
     * True while an alert status request is in flight, so initHost does nothing if called again;
     * only mHandlerUrl clears it, just before a retry.
     */
    private boolean isBoone;

    Bundle bundle = null;
    private boolean loadAdOnly = false;
    /**
     * Main-thread handler used only for the delayed posts to show() and to the direct MainActivity
     * start.
     */
    Handler mHandler1 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstInstall = SharedPreferenceUtils.getBoolean("first_install_protocol", true);
        // A second launch while other activities are alive and the protocol was already accepted
        // skips all startup work and jumps straight to MainActivity. This activity is already in
        // the stack (added in super.onCreate), so it takes a second one.
        if (XiangChengApplication.getInstance().activities.size() > 1 && !firstInstall){
            Intent intent = new Intent(this, MainActivity.class);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else {
            setContentView(R.layout.activity_launch);
            initSharedPreference();
            container = this.findViewById(R.id.ll_container);
            zj_adId = "YOUR_AD_ID";
            loadAdOnly = false;
            // Runs after initSharedPreference because the failover in initHost reads listHostUrl
            // and selectHostIndex, which that method fills.
            initHost();
        }
    }
    /**
     * Position in listHostUrl of the host currently in use; onFailure advances it by one per
     * failed request.
     */
    private int selectHostIndex = 0;
    private final List<String> listHostUrl = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private void initSharedPreference() {//预置多个域名
        List<String> listUrl = new ArrayList<>();
        listUrl.add("https://login.app.shop-a.example/");
        listUrl.add("https://data1.app.shop-b.example/");
        listUrl.add("https://data2.app.shop-b.example/");
        listUrl.add("https://data3.app.shop-b.example/");
        listUrl.add("https://login.app.shop-b.example/");
        listUrl.add("https://data.app.shop-b.example/");
        listUrl.add("https://login1.app.shop-a.example/");

        // The first preset host is stored and applied as the base host before the stored value is
        // read, so the read just below returns this entry.
        SharedPreferenceUtils.putString("APP_HOST_URL", listUrl.get(0));
        selectHostIndex = 0;
        RequestConfig.setBaseHost();

        //以当前域名为起点排列候选域名顺序
        String url = SharedPreferenceUtils.getString("APP_HOST_URL", "");
        // Empty or missing stored host: keep the preset order as it is, starting from the first
        // entry.
        if (url == null || url.equals("")) {
            SharedPreferenceUtils.putString("APP_HOST_URL", listUrl.get(0));
            selectHostIndex = 0;
            RequestConfig.setBaseHost();
            listHostUrl.addAll(listUrl);
        } else {
            // Finds the index of the stored host; if no entry matches, selectHostIndex stays 0 and
            // nothing is added in this loop.
            for (int i = 0; i < listUrl.size(); i++) {
                if (listUrl.get(i).equals(url)) {
                    selectHostIndex = i;
                    listHostUrl.add(listUrl.get(i));
                    break;
                }
            }

            // Rotates the list: hosts from the selected index to the end, then the ones before it,
            // so failover tries later hosts before wrapping to earlier ones.
            for (int i = selectHostIndex; i < listUrl.size(); i++) {
                listHostUrl.add(listUrl.get(i));
            }

            for (int i = 0; i < selectHostIndex; i++) {
                listHostUrl.add(listUrl.get(i));
            }
        }
    }
    /**
     * Cancelling finishes the activity; accepting stores false for "first_install_protocol" so
     * later launches skip this dialog, runs the first-install SDK setup, then takes the same
     * device branch as a normal launch.
     */
    private void loadFirstDialog() {
        SplashDialog dialog = new SplashDialog(this);
        dialog.setOnFunctionListener(new SplashDialog.OnFunctionListener() {
            @Override
            public void onCancelClick() {
                finish();
            }

            @Override
            public void onAcceptClick() {
                SharedPreferenceUtils.putBoolean("first_install_protocol", false);
                XiangChengApplication.firstInstallSdk();
                if (isBrandVivo()) {
                    //vivo
                    mHandler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                            finish();
                        }
                    }, 2000);
                } else {
                    initAdStatus();
                }
            }
        });
        dialog.show();
    }
    /**
     * Case-insensitive match against either Build.BRAND or Build.MANUFACTURER, so a device that
     * reports the string in just one of them still matches.
     */
    public static boolean isBrandVivo() {
        return "vivo".equalsIgnoreCase(android.os.Build.BRAND) ||
                "vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    //请求接口
    private void initHost() {
        // Ignores repeat calls while a request is pending; the flag is reset only by the retry
        // path.
        if (!isBoone) {
            isBoone = true;
            Map<String, String> params = new HashMap<>();
            HttpUtils.compat().posaLertstatus(params).compose(new AsyncCall<>())
                    .subscribe(new HttpCallbackCompat<LauchuBen>() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onSuccess(LauchuBen lauchuBen, String legend) {
                            // Stored before branching so that routing, which may run seconds
                            // later, sees the alert from this response.
                            alert = lauchuBen.getAlert();
                            if (firstInstall) {
                                loadFirstDialog();
                            } else {
                                if (isBrandVivo()) {
                                    //vivo
                                    mHandler1.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                                            finish();
                                        }
                                    }, 2000);
                                } else {
                                    initAdStatus();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String msg) {
                            try {
                                // Retries while a later entry exists; once the last entry in
                                // listHostUrl has failed, the error dialog is shown and pressing
                                // OK finishes the activity.
                                if (selectHostIndex < (listHostUrl.size() - 1)) {
                                    selectHostIndex++;
                                    // The next host is stored, applied through
                                    // RequestConfig.setBaseHost, and HttpUtils is initialised
                                    // again before the request is repeated.
                                    SharedPreferenceUtils.putString("APP_HOST_URL", listHostUrl.get(selectHostIndex));
                                    RequestConfig.setBaseHost();
                                    HttpUtils.init();
                                    // The retry goes through mHandlerUrl rather than calling
                                    // initHost here, so it runs as a new main-thread message after
                                    // this callback returns.
                                    Message message = new Message();
                                    message.what = 1;
                                    mHandlerUrl.sendMessage(message);
                                } else {
                                    (new AlertDialog.Builder(LaunchActivity.this))
                                            .setTitle("提示")
                                            .setMessage("接口异常，请联系客服")
                                            .setNegativeButton("", null)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    finish();
                                                }
                                            }).setCancelable(true).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Handles message 1 from onFailure by clearing the in-flight flag and issuing the status
     * request against the newly selected host.
     */
    Handler mHandlerUrl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isBoone = false;
                initHost();
            }
        }
    };
    /**
     * Stores the three ad switches from the response; a failed call still proceeds to show(), so
     * routing never waits on this request succeeding.
     */
    private void initAdStatus() {
        Map<String, String> params = new HashMap<>();
        HttpUtils.compat().getAdShowStatus(params).compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<AdShowBean>() {
                    @Override
                    public void onSuccess(AdShowBean adShowBean, String legend) {
                        SPUtil.setAD_INDEX_OPEN(adShowBean.getAd_index_open());//首页开关
                        SPUtil.setAD_USER_OPEN(adShowBean.getAd_user_open());//我的页面广告开关
                        SPUtil.setAD_SIGN_OPEN(adShowBean.getAd_sign_open());//签到页面广告

                        // A value of 1 for the home ad switch goes on to routing after one
                        // second; any other value goes straight to routing.
                        if (SPUtil.getAD_INDEX_OPEN() == 1) {
                            mHandler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    show();
                                }
                            }, 1000);
                        } else {
                            show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        show();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Starts preloading with the two loaders, then queues the routing message; preLoaderId is
     * assigned first because WeekHandle reads it when the message is handled.
     */
    private void show() {
        try {
            preLoaderId = PreLoader.preLoad(new LaunchActivityLoader1(), new LaunchActivityLoader2());
            // A new handler is created for each call and kept in the static field, which onDestroy
            // uses to drop its queued messages.
            mHandler = new WeekHandle(LaunchActivity.this);
            mHandler.sendEmptyMessage(MSG_FINISH_LAUNCHER_ACTIVITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchSplashAD() {

    }

    /**
     * Copies status, image, url and title from the alert into the intent; with no alert the intent
     * is left unchanged, so receivers fall back to their defaults.
     */
    private void intentAD(Intent intent) {
        if (alert != null) {
            intent.putExtra("status", alert.getStatus());
            intent.putExtra("image", alert.getImage());
            intent.putExtra("url", alert.getUrl());
            intent.putExtra("title", alert.getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alert != null) {
            alert = null;
        }
        // Removes any queued routing message so it is not handled after this activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private static WeekHandle mHandler;

    /**
     * Holds the activity through a weak reference; each message is handled only while get()
     * returns non-null, otherwise it is dropped.
     */
    class WeekHandle extends Handler {//弱引用持有Activity
        WeakReference<LaunchActivity> weakReference;

        WeekHandle(LaunchActivity launchActivity) {
            weakReference = new WeakReference<>(launchActivity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (weakReference.get() != null) {
                    int what = msg.what;
                    switch (what) {
                        case MSG_FINISH_LAUNCHER_ACTIVITY:
                            // The flag is cleared before WelcomeActivity starts, so only the first
                            // launch that reaches routing shows the guide.
                            if (isFirstRun(weakReference.get())) {
                                setIsFirstRun(weakReference.get(), false);
                                Intent intent = new Intent(weakReference.get(), WelcomeActivity.class);
                                intent.putExtra("preLoaderId", weakReference.get().preLoaderId);
                                intent.putExtra("urlpath", urlPath);
                                weakReference.get().intentAD(intent);
                                weakReference.get().startActivity(intent);
                                finish();
                            } else {
                                if (alert != null) {
                                    // Status 1 opens ADActivity with the display time, button and
                                    // ad fields taken directly from the alert.
                                    if (alert.getStatus() == 1) {//开广告状态
                                        Intent intent2 = new Intent(weakReference.get(), ADActivity.class);
                                        intent2.putExtra("urlpath", urlPath);
                                        intent2.putExtra("time", alert.getTime());
                                        intent2.putExtra("button", alert.getButton());
                                        intent2.putExtra("preLoaderId", weakReference.get().preLoaderId);
                                        intent2.putExtra("image", alert.getImage());
                                        intent2.putExtra("url", alert.getUrl());
                                        intent2.putExtra("title", alert.getTitle());
                                        startActivity(intent2);
                                        finish();
                                    } else {
                                        Intent intent2 = new Intent(weakReference.get(), MainActivity.class);
                                        intent2.putExtra("urlpath", urlPath);
                                        weakReference.get().intentAD(intent2);
                                        intent2.putExtra("preLoaderId", weakReference.get().preLoaderId);
                                        weakReference.get().startActivity(intent2);
                                        finish();
                                    }
                                } else {
                                    // With no alert from the status call, MainActivity opens with
                                    // the preloader id and urlPath only, since intentAD adds
                                    // nothing.
                                    Intent intent2 = new Intent(weakReference.get(), MainActivity.class);
                                    intent2.putExtra("preLoaderId", weakReference.get().preLoaderId);
                                    intent2.putExtra("urlpath", urlPath);
                                    weakReference.get().intentAD(intent2);
                                    weakReference.get().startActivity(intent2);
                                    finish();
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when nothing has been stored yet, so a fresh install counts as a first run.
     */
    public static Boolean isFirstRun(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("KEY_IS_FIRST_RUN", context.MODE_PRIVATE);
        Boolean isFirstRun = sharedPreferences.getBoolean(KEY_IS_FIRST_RUN, true);
        return isFirstRun;
    }

    /**
     * Uses commit(), which writes synchronously, so the value is stored before the next screen
     * starts.
     */
    public static void setIsFirstRun(Context context, Boolean isFirstRun) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_IS_FIRST_RUN, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_IS_FIRST_RUN, isFirstRun);
        editor.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the user left after an ad click, so a return to this activity can be
        // detected.
        if (isAdClick) {
            isPause = true;
        }
    }

}
