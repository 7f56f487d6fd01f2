/*
 * Callbacks that a view must offer for loading dialogs and toast messages.
 */
package com.evtazo.before.core.custom.pics.core.base;

public interface BaseView {

    // 开始加载
    void onShowLoadingDialog(String msg);

    // 停止加载
    void onHideLoadingDialog();

    // toast显示信息
    void onToast(String msg, int type);
}
