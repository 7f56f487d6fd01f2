/*
 * Callbacks that ChengXuanPresenter uses to deliver a search outcome: a non-empty list, a failure
 * message, or an empty first page.
 */
package com.evtazo.grass.addrelativegoods;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface ChengXuanView extends BaseView {
    void onGetChengXuanGoodsSuss(ArrayList<ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean> list);

    void onGetChengXuanGoodsFail(String msg);

    void onGetChengXuanGoodsEmpty();
}
