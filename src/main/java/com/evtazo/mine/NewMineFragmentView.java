/*
 * Callbacks through which NewMineFragmentPtesenter hands user info and extra data to its screen.
 */
package com.evtazo.mine;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.mine.adapter.MoreBen;

public interface NewMineFragmentView extends BaseView {
    /*用户信息*/
    void getMineData(NewMineBen mineBen);

    /*更多数据*/
    void getMoreBean(MoreBen moreBen);
}
