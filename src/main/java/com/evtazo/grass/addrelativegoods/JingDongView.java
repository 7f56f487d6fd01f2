/*
 * Callbacks for a JingDong goods list: a non-empty page, an empty first page, or a failure
 * message.
 */
package com.evtazo.grass.addrelativegoods;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface JingDongView extends BaseView {
    void onGetJingDongDataSucc(ArrayList<JDGoodsBean.JDDataBean.JDListBean> list);
    void onGetJingDongDataEmpty();
    void onGetJingDongDataFail(String text);
}
