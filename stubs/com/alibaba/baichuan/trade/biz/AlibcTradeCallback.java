package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/** Plain stand-in for Alibaba trade's AlibcTradeCallback. */
public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
