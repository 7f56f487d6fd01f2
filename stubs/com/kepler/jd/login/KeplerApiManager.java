package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.IOaidCallBck;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/**
 * Plain stand-in for the JD Kepler SDK: its service cannot be reached here, so init reports
 * failure on the main thread, and opening a page reports that the JD app is not installed.
 */
public class KeplerApiManager {

    /** Status given to an OpenAppAction when the JD app is missing. */
    public static final int OPEN_APP_NOT_INSTALLED = 3;

    private static final WebViewService WEB_VIEW_SERVICE = new WebViewService();

    public static void asyncInitSdk(Context context, String appKey, String appSecret, String uuid,
                                    IOaidCallBck oaidCallBck, AsyncInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure("kepler service unreachable"));
    }

    public static WebViewService getWebViewService() {
        return WEB_VIEW_SERVICE;
    }

    /** Opens JD pages in the JD app; the app is never installed here. */
    public static class WebViewService {

        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                       OpenAppAction action, OpenSchemeCallback callback) {
            if (action != null) {
                action.onStatus(OPEN_APP_NOT_INSTALLED, url);
            }
            if (callback != null) {
                callback.callback("JD app not installed: " + url);
            }
        }

        public void openAppWebViewPageJX(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
            if (action != null) {
                action.onStatus(OPEN_APP_NOT_INSTALLED, url);
            }
        }
    }
}
