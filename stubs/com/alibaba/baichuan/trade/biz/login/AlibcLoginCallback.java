package com.alibaba.baichuan.trade.biz.login;

/** Plain stand-in for Alibaba's Taobao login callback. */
public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String msg);
}
