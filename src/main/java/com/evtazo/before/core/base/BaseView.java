/*
 * Callbacks a view offers its presenter: showing or hiding a loading dialog and showing a typed
 * toast.
 */
package com.evtazo.before.core.base;

public interface BaseView {

    void onShowLoadingDialog(String tips);

    void onHideLoadingDialog();

    void onToast(String msg, int type);

}
