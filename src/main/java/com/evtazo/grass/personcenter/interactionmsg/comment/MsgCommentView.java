package com.evtazo.grass.personcenter.interactionmsg.comment;

import com.evtazo.before.core.base.BaseView;

import java.util.ArrayList;

/**
 * Callbacks that deliver one page of comment messages, an empty first page or failure text.
 */
public interface MsgCommentView extends BaseView {

    void onGetCommentListSucc(ArrayList<MsgCommentBean.MsgCommentDataBean.MsgCommentListBean> list);

    void onGetCommentListEmpty();

    void onGetCommentListFail(String err);

}
