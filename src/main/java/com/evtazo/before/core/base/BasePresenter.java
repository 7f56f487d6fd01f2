/*
 * Contract for a presenter bound to one view type: onAttach hands it the view and onDetach
 * releases it.
 */
package com.evtazo.before.core.base;

public interface BasePresenter<T extends BaseView> {
    void onAttach(T mvpView);

    void onDetach();
}
