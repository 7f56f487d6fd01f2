/*
 * Callbacks the like-message presenter uses to deliver a page of rows, an empty first page, or a
 * failure text.
 */
package com.evtazo.grass.personcenter.interactionmsg.dianzan;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

public interface MsgZanView extends BaseView {
    // 获取点赞列表数据回调
    void onGetDianZanMsgListSucc(ArrayList<MsgZanBean.MsgZanDataBean.MsgZanListBean> list);
    void onGetDianZanMsgListEmpty();
    void onGetDianZanMsgListFail(String err);
}
