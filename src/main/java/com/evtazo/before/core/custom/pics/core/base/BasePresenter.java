/*
 * Presenter contract that pairs onAttach with a BaseView subtype and onDetach.
 */
package com.evtazo.before.core.custom.pics.core.base;

public interface BasePresenter<T extends BaseView> {
    /**
     * 释放占用的资源
     */
    void onDetach();

    void onAttach(T t);
}
