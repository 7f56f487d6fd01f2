package com.alibaba.baichuan.trade.biz.applink.adapter;

/** Plain stand-in for Alibaba trade's AlibcFailModeType: what to do when the Taobao app cannot open the page. */
public enum AlibcFailModeType {
    /** Open the page as H5 instead. */
    AlibcNativeFailModeJumpH5
}
