package com.evtazo.grass.orangedetail;

import com.evtazo.before.core.base.BaseView;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;

/**
 * Callbacks of OrangeDetailPresenter for the post detail page; each request has a success and a
 * failure method, the detail request also an empty case.
 */
public interface OrangeDetailView extends BaseView {

    /**
     * data has passed the presenter checks: it has data and info, and on pages after the first a
     * non-empty comment list.
     */
    void onGetOrangeDetailSucc(OrangeDetailBean data);

    /**
     * Sent when the body, its data or its info is missing, on any page.
     */
    void onGetOrangeDetailEmpty();

    /**
     * Also used with a fixed message when a later page has no comments.
     */
    void onGetOrangeDetailFail(String msg);

    /**
     * data is the new comment as a map, or a message string.
     */
    void onAddCommentSucc(Object data);

    void onAddCommentFail(String msg);

    void onChangeOrangeDetailFocusSucc(String msg);

    void onChangeOrangeDetailFocusFail(String msg);

    /**
     * @param like like count after the change
     */
    void onChangeOrangeDetailZanStateSucc(String msg, int like);

    void onChangeOrangeDetailZanStateFail(String msg);

    void onChangeOrangeDetailCollectStateSucc(String msg);

    void onChangeOrangeDetailCollectStateFail(String msg);

    void onOrangeDetailReportSucc(String msg);

    void onOrangeDetailReportFail(String msg);

    void onOrangeDetailDeleteSucc(String msg);

    void onOrangeDetailDeleteFail(String msg);

    void onOrangeDetailDeleteCommentSucc(String msg);

    void onOrangeDetailDeleteCommentFail(String msg);
}
