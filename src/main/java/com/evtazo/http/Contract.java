package com.evtazo.http;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Groups the presenter and view contracts shared by screens that issue requests through HttpUtils.
 */
public interface Contract {

    /**
     * A presenter holds at most one view between attach and detach; requests finishing after
     * detach must not touch the view.
     */
    interface IPresenter<V extends IView> {

        /**
         * 附加View
         */
        void attach(V view);

        /**
         * 解除View
         */
        void detach();
    }

    /**
     * Screens implement this so request callbacks can show toasts and dialogs and tie streams to
     * their lifecycle.
     */
    interface IView {
        /**
         * get Context，for some API.
         */
        Context getContext();

        /**
         * show Toast Info.
         */
        void showToast(String msg);

        /**
         * show Toast Info.
         */
        void showErrorToast(String msg);


        /**
         * show Loading Dialog
         */
        void showLoadingDialog(String tips);

        /**
         * dismiss Loading Dialog.
         */
        void dismissLoadingDialog();

        /**
         * show Loading Dialog
         */
        void showLoadingFullDialog(String tips);

        /**
         * dismiss Loading Dialog.
         */
        void dismissLoadingFullDialog();
        /**
         * 关闭页面
         */
        void close();
        /**
         * Unlike close, carries no comment of its own; the name suggests skipping any exit step,
         * but implementations decide.
         */
        void closeImmediately();
        /**
         * 绑定生命周期
         */
        <T> LifecycleTransformer<T> bindLifecycle(int resId);
        /**
         * 绑定生命周期
         */
        <T> LifecycleTransformer<T> bindOnDestroy();
    }
}
