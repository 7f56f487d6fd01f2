package com.alibaba.baichuan.trade.biz.context;

/** Plain stand-in for Alibaba trade's AlibcTradeResult: the outcome of a finished trade (the app reads nothing from it). */
public class AlibcTradeResult {
}
