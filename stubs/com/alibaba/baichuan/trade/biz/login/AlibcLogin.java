package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for Alibaba's Taobao login: nobody is logged in unless a test calls
 * {@link #setLogin(boolean)}; showing the login page fails because the service is unreachable.
 */
public class AlibcLogin {

    /** Code given to login callbacks when the service cannot be reached. */
    public static final int LOGIN_FAIL_NETWORK = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    /** For tests: sets the answer of {@link #isLogin()}. */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(LOGIN_FAIL_NETWORK, "taobao login service unreachable"));
    }
}
