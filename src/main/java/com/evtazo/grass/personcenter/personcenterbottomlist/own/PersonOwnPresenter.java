/*
 * Drives the personal-center "own" list screen. Each method builds a string parameter map, sends
 * one DataRequest to a RequestConfig endpoint and turns the parsed bean into PersonOwnView
 * callbacks. The view lives in mView between onAttach and onDetach, and callbacks check it before
 * reporting, so results that arrive after a detach are mostly dropped. Only the list and detail
 * loads show a loading dialog, which they hide when their callback runs; the focus, like, collect
 * and delete actions report without one. Requests are not queued or cancelled, so overlapping
 * calls each report back on their own.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist.own;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.orangecommunity.CollectItemBean;
import com.evtazo.grass.orangecommunity.DelItemBean;
import com.evtazo.grass.orangecommunity.DianZanBean;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.orangecommunity.OrangeFocusBean;
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonBean;

public class PersonOwnPresenter implements BasePresenter<PersonOwnView> {

    /**
     * Read when a response arrives, not when the request is sent, so a detach in between silences
     * that response.
     */
    private PersonOwnView mView;

    @Override
    public void onAttach(PersonOwnView personOwnView) {
        this.mView = personOwnView;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * page is final because the callback compares it with 1 to tell an empty first page from the
     * end of paging; pageShow is sent as the page size, e.g. page 3 with pageShow 10 sends page=3,
     * limit=10.
     */
    void onRequestPersonOwnList(Context context, String token, final int page, int pageShow) {

        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageShow));

        DataRequest<PersonBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.GET_PERSON_CENTER, params, PersonBean.class, new RequestCallback<PersonBean>() {

            @Override
            public void onDone(PersonBean personBean) {
                // Returning here also skips hiding the dialog, since there is no view left to hide
                // it on.
                if (mView == null) {
                    return;
                }
                mView.onHideLoadingDialog();

                if (personBean != null) {
                    // An empty list on page 1 reports the empty state, and on any later page it
                    // reports "no more". Callbacks past this point run only while mView is
                    // attached, because of the return above.
                    if (personBean.getData().getList().size() == 0) {
                        if (page == 1) {
                            mView.onGetPersonOwnListEmpty();
                        } else {
                            mView.onGetPersonOwnListFail("没有更多了");
                        }
                    } else {
                        mView.onGetPersonOwnListSucc(personBean.getData());
                    }
                } else {
                    // A null bean on the success path produces the same message as onErr.
                    mView.onGetPersonOwnListFail("获取数据失败");
                }
            }

            @Override
            public void onErr(PersonBean personBean) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onGetPersonOwnListFail("获取数据失败");
                }
            }
        });
    }

    /**
     * Sends the target user id as to_user_id; the text shown to the user comes from the server's
     * reply.
     */
    void onChangeOrangeItemFocus(Context context, String token, int to_uid) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("to_user_id", String.valueOf(to_uid));

        DataRequest<OrangeFocusBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.CHANGE_ORANGE_FOCUS, params, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {

            @Override
            public void onDone(OrangeFocusBean orangeFocusBean) {
                if (mView == null) {
                    return;
                }
                if (orangeFocusBean != null) {
                    // Success is reported only when the reply carries a non-empty message; an
                    // empty message produces no callback at all, and a null bean is reported as
                    // failure.
                    if (!TextUtils.isEmpty(orangeFocusBean.getData().getMsg())) {
                        mView.onChangePersonCenterFocusStateSucc(orangeFocusBean.getData().getMsg());
                    }
                } else {
                    mView.onChangePersonCenterFocusStateFail("操作失败");
                }
            }

            @Override
            public void onErr(OrangeFocusBean orangeFocusBean) {
                // The failure text is the msg of the bean handed to onErr.
                if (mView != null) {
                    mView.onChangePersonCenterFocusStateFail(orangeFocusBean.getMsg());
                }
            }
        });
    }

    /**
     * Loads one item's detail with fixed paging of page=1 and limit=10, passing id and download
     * through unchanged.
     */
    void onRequestOrangeItemDetailData(Context context, String token, String id, String download) {

        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        params.put("download", download);
        params.put("page", "1");
        params.put("limit", "10");

        DataRequest<OrangeDetailBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.SHARE_MORE_DETAIL, params, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {

            @Override
            public void onDone(OrangeDetailBean orangeDetailBean) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                }

                // A null bean maps to the empty state here, unlike the list load, which treats it
                // as a failure.
                if (orangeDetailBean != null) {
                    mView.onGetShareMoreDataSucc(orangeDetailBean.getData());
                } else {
                    mView.onGetShareMoreDataEmpty();
                }
            }

            @Override
            public void onErr(OrangeDetailBean orangeDetailBean) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                }

                if (mView != null) {
                    mView.onGetShareMoreDataFail(orangeDetailBean.getMsg());
                }
            }
        });
    }

    /**
     * Toggles the like state of the article given by id.
     */
    void onChangeDianZanState(Context context, String token, String id) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", id);

        DataRequest<DianZanBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.CHANGE_ZAN_STATE, params, DianZanBean.class, new RequestCallback<DianZanBean>() {
            @Override
            public void onDone(DianZanBean dianZanBean) {
                // A null bean produces no callback, so the view gets neither success nor failure.
                if (dianZanBean != null) {
                    if (mView != null) {
                        // The like value from the reply is forwarded with the message, so the new
                        // state comes from the server rather than from a local toggle.
                        mView.onChangeZanStateSucc(dianZanBean.getData().getMsg(), dianZanBean.getData().getLike());
                    }
                }
            }

            @Override
            public void onErr(DianZanBean dianZanBean) {
                if (mView != null) {
                    mView.onChangeZanStateFail(dianZanBean.getMsg());
                }
            }
        });
    }

    /**
     * Toggles the collect state of article_id; the server's message becomes the success text.
     */
    void onChangeCollectStateForOrangeItem(Context context, String token, int article_id) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", String.valueOf(article_id));

        DataRequest<CollectItemBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.COLLECT_OR_NOT, params, CollectItemBean.class, new RequestCallback<CollectItemBean>() {

            @Override
            public void onDone(CollectItemBean collectItemBean) {
                if (mView == null) {
                    return;
                }
                if (collectItemBean != null) {
                    mView.onChangeCollectStateSucc(collectItemBean.getData().getMsg());
                } else {
                    mView.onChangeCollectStateFail("操作失败");
                }
            }

            @Override
            public void onErr(CollectItemBean collectItemBean) {
                if (mView != null) {
                    mView.onChangeCollectStateFail(collectItemBean.getMsg());
                }
            }
        });
    }

    /**
     * Deletes the user's own item by id; on success the reply's data is passed to the view as its
     * message string.
     */
    void onDeleteOwnOrangeItem(Context context, String token, int id) {

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(id));

        DataRequest<DelItemBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, token, RequestConfig.DELETE_ORANGE_ITEM, params, DelItemBean.class, new RequestCallback<DelItemBean>() {

            @Override
            public void onDone(DelItemBean delItemBean) {
                if (mView == null) {
                    return;
                }
                if (delItemBean != null) {
                    mView.onDeleteOrangeItemSucc(delItemBean.getData());
                } else {
                    mView.onDeleteOrangeItemFail("操作失败");
                }
            }

            @Override
            public void onErr(DelItemBean delItemBean) {
                if (mView != null) {
                    mView.onDeleteOrangeItemFail(delItemBean.getMsg());
                }
            }
        });
    }
}
