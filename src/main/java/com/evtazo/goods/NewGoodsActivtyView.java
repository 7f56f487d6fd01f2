package com.evtazo.goods;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.goods.share.NewTbkBean;

/**
 * Callbacks from NewGoodsActivtyPresenter; failures arrive through onToast.
 */
public interface NewGoodsActivtyView extends BaseView {

    /**
     * The presenter calls this only with a bean parsed from an object payload.
     */
    void getTaoBaoDetailsData(NewGoodsBen newGoodsBen);

    void getPddDetailsData(NewGoodsBen newGoodsBen);

    /**
     * url is the Taobao link that the trade SDK opens.
     */
    void getTaoBaoUrl(String url);

    /**
     * Called with the whole link data, never null from the presenter.
     */
    void getPddUrl(NewTbkBean newTbkBean);
}
