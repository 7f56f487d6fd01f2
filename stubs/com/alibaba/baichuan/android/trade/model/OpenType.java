package com.alibaba.baichuan.android.trade.model;

/** Plain stand-in for Alibaba trade's OpenType: open in the Taobao app, or let the SDK choose. */
public enum OpenType {
    Auto,
    Native
}
