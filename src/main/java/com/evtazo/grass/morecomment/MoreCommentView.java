/*
 * Lists the callbacks MoreCommentPresenter uses to report results: one success and one failure
 * method per request, each failure carrying a message string.
 */
package com.evtazo.grass.morecomment;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangedetail.AddCommentBean;

public interface MoreCommentView extends BaseView {
    void onGetMoreCommentBeanSucc(MoreCommentBean.MoreCommentDataBean bean);

    void onGetMoreCommentBeanFail(String s);

    void onOrangeDetailDeleteCommentSucc(String s);

    void onOrangeDetailDeleteCommentFail(String s);

    void onAddCommentSucc(AddCommentBean bean);

    void onAddCommentFail(String s);
}
