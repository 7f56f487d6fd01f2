/*
 * Application subclass that sets up shared services only in the app's main process and tracks live
 * activities. onCreate builds a cached thread pool and runs preferences, utility and HTTP setup on
 * the main thread, then queues a background task that installs the custom toast, runs the SDK
 * setup when a stored flag allows it, and registers lifecycle callbacks. The static instance,
 * WeChat API handles and the isJDInited flag are shared with the static init methods and the
 * app-launch helpers, which check the flag before opening pages. The activity stack is filled and
 * trimmed by the lifecycle callbacks and used to finish activities by class.
 */
package com.evtazo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.blankj.ALog;
import com.bumptech.glide.request.target.ViewTarget;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.IOaidCallBck;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.evtazo.before.core.base.SAppDataHolder;
import com.evtazo.before.core.custom.CusToast;
import com.evtazo.http.HttpUtils;
import com.evtazo.http.Logger;
import com.evtazo.utils.AppMetaData;
import com.evtazo.utils.SPUtil;
import com.evtazo.utils.download.SharedPreferenceUtils;
import com.evtazo.utils.download.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class XiangChengApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Preference key read by firstInstallSdkBase; because the read defaults to true, SDK setup is
     * skipped until false has been stored under this key.
     */
    public static final String FIRST_INSTALL_PROTOCOL = "first_install_protocol";
    /**
     * Only created in the main process, so it stays null in any other process.
     */
    public ExecutorService cachedThreadPool;
    /**
     * Assigned in onCreate in the main process only; the static init methods read it, so they must
     * run after that assignment.
     */
    public static XiangChengApplication instance;
    /**
     * Activities in creation order, pushed by onActivityCreated and removed by onActivityDestroyed
     * or finishNameActivity.
     */
    public Stack<Activity> activities = new Stack<>();
    /**
     * Set true only by the Kepler init success callback and never reset; it stays false unless
     * initJDALI has been called and succeeded, so both launch methods return false until then.
     */
    public static boolean isJDInited = false;
    public static IWXAPI iwxapi;
    // 微信支付接口 IWXAPI--得到Api后我们要用它来开启微信客户端
    public static IWXAPI wxPayApi;

    public static XiangChengApplication getInstance() {
        return instance;
    }

    
    /**
     * isMain compares the current process name with the package name, so secondary processes skip
     * all of this setup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (this.isMain()) {
            cachedThreadPool = Executors.newCachedThreadPool();
            // Gives Glide its own view tag id, so Glide's request tag does not occupy the view's
            // plain tag.
            ViewTarget.setTagId(R.id.glide_tag);
            instance = this;
            SPUtil.init(this);
            Utils.init(this);
            HttpUtils.init();       //初始化OkGo数据请求
            // Everything below runs on a pool thread, so onCreate returns without waiting; since
            // registration comes last, activities created before it completes are never added to
            // the stack.
            cachedThreadPool.execute(() -> {
                holdToast();
                firstInstallSdkBase();
                
                //管理activity
                registerActivityLifecycleCallbacks(instance);
            });
        }
    }
    
    /**
     * With no stored value the default true makes the check fail, so firstInstallSdk runs only
     * after false has been saved under FIRST_INSTALL_PROTOCOL.
     */
    public static void firstInstallSdkBase() {
        if (!SharedPreferenceUtils.getBoolean(FIRST_INSTALL_PROTOCOL, true)) {
            firstInstallSdk();
        }
    }
    
    /**
     * Reads the static instance, so it needs onCreate to have run first; steps go logging flag,
     * WeChat, ALog, X5 engine with no callback, Umeng, then the HTTP client.
     */
    public static void firstInstallSdk() {
        Logger.init(false);
        initWx();
        initALog();
        // 初始化腾讯x5
        QbSdk.initX5Environment(instance, null);
        initUMeng();
        initHttpRequest();
    }
    
    /**
     * Not called from onCreate here. Each call sends a fresh device id: a random UUID string of 36
     * characters with its 4 dashes removed, leaving 32 hex characters.
     */
    public static void initJDALI() {
        KeplerApiManager.asyncInitSdk(XiangChengApplication.instance,
                "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                UUID.randomUUID().toString().replace("-", ""),
                new IOaidCallBck() {
                    @Override
                    public String getOaid() {
                        return "oaid";
                    }
                },
                new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.i("bobwang", "init sdk success");
                        isJDInited = true;
                    }
                    @Override
                    public void onFailure(String s) {
                        Log.i("bobwang", "init sdk failure-----------"+s);
                    }
                });

        // Started right after the Kepler init without waiting for it; the two finish independently
        // and only the Kepler success changes isJDInited.
        AlibcTradeSDK.asyncInit(Utils.getApp(), new AlibcTradeInitCallback() {


            @Override
            public void onSuccess() {
                Log.i("bobwang", "init alibaichuan sdk success-----------");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("bobwang","init alibaichuan sdk failure-----------"+msg+"-----"+code);
            }
        });
    }
    
    public static void initWx() {
        // Two separate API objects are registered under the same app id: iwxapi with signature
        // checking explicitly off, wxPayApi through the two-argument overload.
        iwxapi = WXAPIFactory.createWXAPI(instance, "YOUR_WX_APP_ID", false);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        wxPayApi = WXAPIFactory.createWXAPI(instance, "YOUR_WX_APP_ID");
        wxPayApi.registerApp("YOUR_WX_APP_ID");
        
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, the earliest point the application can act, so the watchdog is
        // stopped before finalizers start timing out.
        fixTimeoutException();
    }
    
    /**
     * OPPO手机修复无脉冲异常。
     */
    private void fixTimeoutException() {
        // Limited to OPPO devices below API 24. Reflection gets the FinalizerWatchdogDaemon
        // singleton and invokes the stop method declared on its superclass, so a slow finalize no
        // longer raises TimeoutException; any reflection failure is caught and only printed.
        if (Build.BRAND.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT < 24) {
            try {
                Class<?> DaemonClazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method stop = DaemonClazz.getSuperclass().getDeclaredMethod("stop");
                stop.setAccessible(true);
                Field INSTANCE = DaemonClazz.getDeclaredField("INSTANCE");
                INSTANCE.setAccessible(true);
                stop.invoke(INSTANCE.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Builds one OkHttpClient with 25000 ms (25 s) read, write and connect timeouts plus full-body
     * request logging.
     */
    static void initHttpRequest() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志
        builder.readTimeout(25000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(25000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(25000L, TimeUnit.MILLISECONDS);

        // The same client goes to SAppDataHolder and then to OkGo, which is set to no cache and
        // zero retries, so a failed request is reported once and not repeated.
        OkHttpClient okHttpClient = builder.build();
        SAppDataHolder.getInstance().setHttpClient(okHttpClient);
        //必须调用初始化
        OkGo.getInstance().init(XiangChengApplication.getInstance())
                .setOkHttpClient(okHttpClient)                          //设置超时
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(0);                                            //不需要重试
        SAppDataHolder.getInstance().initCompValue(XiangChengApplication.getInstance());
    }
    
    /**
     * Runs first in the background task, so the custom toast is stored before the SDK setup that
     * follows.
     */
    private void holdToast() {
        SAppDataHolder.getInstance().setCusToast(new CusToast());
    }
    
    
    /**
     * The channel comes from the UMENG_CHANNEL meta-data lookup with "debug" passed as the
     * fallback; the final argument is null.
     */
    private static void initUMeng() {
        //友盟初始化
        UMConfigure.init(
                XiangChengApplication.getInstance(),
                "YOUR_UMENG_APP_KEY",
                AppMetaData.getAppMetaDataString(
                        XiangChengApplication.getInstance(),
                        "UMENG_CHANNEL",
                        "debug"
                ),
                UMConfigure.DEVICE_TYPE_PHONE,
                null);                                                                         //消息推送key 不需要初始化
    }

    /**
     * The master switch follows the debugMode meta-data (fallback true), but with console and file
     * output both off, the ALog.d call at the end prints nothing unless one of them is turned on.
     */
    private static void initALog() {
        // 日志初始化
        ALog.Config config = ALog.init(Utils.getApp())                // 初始化（必须）
                .setLogSwitch(AppMetaData.getAppMetaDataBoolean(Utils.getApp(), "debugMode", true)) // 设置 log 总开关，包括输出到控制台和文件，默认开
                .setConsoleSwitch(false)                            // 设置是否输出到控制台开关，默认开
                .setGlobalTag(null)                                 // 设置 log 全局标签，默认为空
                // 当全局标签不为空时，我们输出的 log 全部为该 tag，
                // 为空时，如果传入的 tag 为空那就显示类名，否则显示 tag
                .setLogHeadSwitch(true)                             // 设置 log 头信息开关，默认为开
                .setLog2FileSwitch(false)                           // 打印 log 时是否存到文件的开关，默认关
                .setDir("")                              // 当自定义路径为空时，写入应用的 /cache/log/ 中
                .setFilePrefix("")                                // 当文件前缀为空时，默认为"alog"，即写入文件为"alog-MM-dd.txt"
                .setBorderSwitch(true)                              // 输出日志是否带边框开关，默认开
                .setConsoleFilter(Log.INFO)                      // log 的控制台过滤器，和 logcat 过滤器同理，默认 Verbose
                .setFileFilter(Log.VERBOSE)                        // log 文件过滤器，和 logcat 过滤器同理，默认 Verbose
                .setStackDeep(1);                                 // log 栈深度，默认为 1

        ALog.d(config.toString());
    }
    
    /**
     * Creates a new API object on every call instead of reusing iwxapi, and always targets the
     * release build of the mini program. The toast is shown as soon as sendReq returns, whatever
     * its result.
     */
    public void launchMiniApp(String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(com.evtazo.utils.download.Utils.getApp(), "YOUR_WX_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = userName; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        api.sendReq(req);
        Toast.makeText(this,"开启浮窗权限~",Toast.LENGTH_LONG).show();
    }

    /**
     * Installation is probed by asking PackageManager for the package info with no flags;
     * NameNotFoundException means not installed. From Android 11 the lookup also needs the package
     * to be visible to this app through manifest queries.
     */
    public boolean isJXReady() {
        final PackageManager packageManager = getPackageManager();
        // 查询京喜是否已安装
        boolean isAppInstalled = false;
        try {
            packageManager.getPackageInfo("com.jd.pingou",
                    0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        return isAppInstalled;
    }

    /**
     * Same probe as isJXReady, for the com.jingdong.app.mall package.
     */
    public boolean isJdReady(Context context) {
        final PackageManager packageManager = getPackageManager();
        // 查询京东是否已安装
        boolean isAppInstalled = false;
        try {
            packageManager.getPackageInfo("com.jingdong.app.mall",
                    0);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        return isAppInstalled;
    }

    /**
     * Returns true whenever the SDK is initialised, even if the open call threw or the scheme
     * callback reported an error, since both are only logged; returns false without trying while
     * isJDInited is false.
     */
    public boolean launchJdApp(String url) {

        if (isJDInited) {
            try {
                KeplerApiManager.getWebViewService().openAppWebViewPage(this,
                        url,
                        new KeplerAttachParameter(),
                        null, new OpenSchemeCallback() {
                            @Override
                            public void callback(String s) {
                                Log.e("bobwang", "错误----"+s);
                            }
                        });
            }catch (Exception e) {
                Log.e("bobwang", "错误----"+e);
            }

            return true;
        }
        return false;
    }

    /**
     * Unlike launchJdApp, any exception from the open call reaches the caller.
     */
    public boolean launchJXApp(String url) {
        if (isJDInited) {
            KeplerApiManager.getWebViewService().openAppWebViewPageJX(this,
                url,
                new KeplerAttachParameter(),
                null);
            return true;
        }
        return false;
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Activities created before registration in onCreate's background task never pass through
        // here, so the stack may miss them.
        if (null == activity) {
            return;
        }
        activities.add(activity);
    }
    
    @Override
    public void onActivityStarted(Activity activity) {
        
    }
    
    @Override
    public void onActivityResumed(Activity activity) {
        
    }
    
    @Override
    public void onActivityPaused(Activity activity) {
        
    }
    
    @Override
    public void onActivityStopped(Activity activity) {
        
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        
    }
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Returns early only when both hold; a null activity with a non-empty stack falls through,
        // where contains(null) is false and nothing is removed.
        if (null == activity && activities.isEmpty()) {
            return;
        }
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
    
    /**
     * 根据指定的Acticity clazz将其所有实例finish
     *
     * @param cls clazz
     */
    public synchronized void finishNameActivity(Class cls) {
        // Finishes every tracked instance whose class is exactly cls (== excludes subclasses), but
        // removes only the last one finished here. Example: A1 and A2 both finish, A2 leaves the
        // stack now and A1 when its destroy callback runs.
        Activity fin = null;
        for (Activity ac : activities) {
            if (ac.getClass() == cls) {
                if (!ac.isFinishing()) {
                    ac.finish();
                    fin = ac;
                }
            }
        }
        if (null != fin) {
            activities.remove(fin);
        }
    }
    
    /**
     * Finds this process's name by matching its pid in the running-process list; with no match the
     * name stays "", which never equals the package name, so the process counts as not main.
     */
    private boolean isMain() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        String processInfo = "";
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.pid == pid) {
                processInfo = runningAppProcess.processName;
                break;
            }
        }
        return processInfo.equals(getPackageName());
    }
    
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("内存低", "回调内存XiangChengApplication");
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("内存低", "回调内存XiangChengApplication");
    }
    
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
