package com.alibaba.baichuan.android.trade.callback;

/** Plain stand-in for Alibaba trade's init callback. */
public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
