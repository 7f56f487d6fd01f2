/*
 * Presenter callbacks to the screen: share passes back a row position and its share count, and
 * getData delivers a page of material items.
 */
package com.evtazo.grass;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.report.PubMatreialBen;

import java.util.List;

public interface PublicityMaterView extends BaseView {

    /*分享素材回调*/
    void share(int position, int share);

    /*获取页面数据接口*/
    void getData(List<PubMatreialBen.ListBean> list);
}
