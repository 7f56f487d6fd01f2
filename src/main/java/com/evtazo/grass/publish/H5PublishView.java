/*
 * Receives H5PublishPresenter's two goods lookups as Succ/Fail pairs; the loading-dialog methods
 * are inherited through BaseView.
 */
package com.evtazo.grass.publish;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.goods.share.RelativeGoodsBean;

public interface H5PublishView extends BaseView {

    void onGetRelativeGoodsSucc(RelativeGoodsBean goods);

    void onGetRelativeGoodsFail(String errMsg);

    void onGetChengXuanFromH5GoodsIdSucc(H5ChengXuanBean.H5ChengXuanDataBean.GoodsInfo goodsInfo);

    void onGetChengXuanFromH5GoodsIdFail(String errMsg);
}
