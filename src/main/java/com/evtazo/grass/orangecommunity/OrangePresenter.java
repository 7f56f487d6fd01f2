/*
 * Presenter for the community list screen. Each package-private method builds an ArrayMap of
 * string parameters and sends it with DataRequest to one RequestConfig endpoint under the caller's
 * pageToken. It then routes the parsed bean to a success, empty or failure callback on the
 * attached OrangeView. The only state is the view reference, which onAttach sets and onDetach
 * clears. Each callback reads that reference when the response arrives, not when the request was
 * made, so onAttach must come first for results to be shown. Requests are independent, and nothing
 * here orders or cancels them.
 */
package com.evtazo.grass.orangecommunity;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class OrangePresenter implements BasePresenter<OrangeView> {

    /**
     * Held between onAttach and onDetach. Null means no screen is listening, and every callback
     * that finds it null skips the view.
     */
    private OrangeView mView;

    @Override
    public void onAttach(OrangeView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    /**
     * 获取更多分享列表数据
     *
     * @param context   context
     * @param pageToken pageToken
     * @param page      page
     * @param limit     limit
     */
    void onRequestOrangeList(Context context, String pageToken, final int page, int limit) {
        // Only the first page shows the blocking loading dialog, so later pages load without
        // covering the list. The matching hide in onDone is gated the same way.
        if (page == 1 && mView != null) {
            mView.onShowLoadingDialog(null);
        }

        // Page and limit are sent as decimal strings. For example, page 3 with limit 20 becomes
        // page="3" and limit="20".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));

        DataRequest<OrangeBean> request = new DataRequest<>();
        request.request(context, pageToken, RequestConfig.GET_ORANGE_LIST, params, OrangeBean.class, new RequestCallback<OrangeBean>() {

            @Override
            public void onDone(OrangeBean orangeBean) {
                if (page == 1 && mView != null) {
                    mView.onHideLoadingDialog();
                }

                // A null bean is reported as a failure with a fixed message. For a non-null bean,
                // getData() and getList() are dereferenced without checks, so the response must
                // carry both.
                if (orangeBean != null) {
                    // An empty list on page 1 triggers onGetOrangeListEmpty. An empty later page,
                    // such as page 4 after three full pages, makes no view call at all, so the end
                    // of the list shows only as a missing result.
                    if (orangeBean.getData().getList().size() == 0) {
                        //没有更多数据了
                        if (page == 1) {
                            if (mView != null) {
                                mView.onGetOrangeListEmpty();
                            } else {
                                if (mView != null) {
                                    mView.onGetOrangeListFail("没有更多了");
                                }
                            }

                        }

                    } else {
                        // A non-empty page passes the whole data object, not just the list, and
                        // the call does not say which page it came from.
                        if (mView != null) {
                            mView.onGetOrangeListSucc(orangeBean.getData());
                        }
                    }

                } else {
                    if (mView != null) {
                        mView.onGetOrangeListFail("请求数据失败");
                    }
                }
            }

            @Override
            public void onErr(OrangeBean orangeBean) {
                // Unlike onDone, the error path hides the loading dialog whatever the page. The
                // failure callback is skipped when the server message is null.
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    if (orangeBean.getMsg() != null) {
                        mView.onGetOrangeListFail(orangeBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 更改关注状态
     *
     * @param context     context
     * @param pageToken   pageToken
     * @param focusUserId 关注的用户id
     */
    void onChangeOrangeItemFocus(Context context, String pageToken, int focusUserId) {
        // Only the target user id is sent, with no desired follow state. The view receives the
        // returned message, not a new state.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("to_user_id", String.valueOf(focusUserId));
        DataRequest<OrangeFocusBean> request = new DataRequest<>();
        // Like the list request, these callbacks check mView first, so a response arriving after
        // onDetach is dropped.
        request.request(context, pageToken, RequestConfig.CHANGE_ORANGE_FOCUS, params, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
            @Override
            public void onDone(OrangeFocusBean orangeFocusBean) {
                if (mView == null) return;
                if (orangeFocusBean != null) {
                    // A response whose message is null or empty makes no view call, neither
                    // success nor failure.
                    if (!TextUtils.isEmpty(orangeFocusBean.getData().getMsg())) {
                        mView.onChangeOrangeFocusSucc(orangeFocusBean.getData().getMsg());
                    }
                } else {
                    mView.onChangeOrangeFocusFail("操作失败");
                }
            }

            @Override
            public void onErr(OrangeFocusBean orangeFocusBean) {
                if (mView == null) return;
                mView.onChangeOrangeFocusFail(orangeFocusBean.getMsg());
            }
        });
    }

    /**
     * 请求ShareMore数据
     *
     * @param context   context
     * @param pageToken pageToken
     * @param id        id
     * @param download  download
     */
    void onRequestOrangeItemDetailData(Context context, String pageToken, String id, String download) {
        // The same endpoint is called by ShareMorePresenter.onRequestShareMoreData, but this
        // request also fixes paging to the first page of 10 entries.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", id);
        params.put("download", download);
        params.put("page", "1");
        params.put("limit", "10");
        DataRequest<OrangeDetailBean> request = new DataRequest<>();
        request.request(context, pageToken, RequestConfig.SHARE_MORE_DETAIL, params, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
            @Override
            public void onDone(OrangeDetailBean orangeDetailBean) {
                if (mView == null) return;
                // Any non-null bean counts as success, even if its data is null. Only a null bean
                // maps to the empty callback.
                if (orangeDetailBean != null) {
                    mView.onGetShareMoreDataSucc(orangeDetailBean.getData());
                } else {
                    mView.onGetShareMoreDataEmpty();
                }
            }

            @Override
            public void onErr(OrangeDetailBean orangeDetailBean) {
                if (mView == null) return;
                mView.onGetShareMoreDataFail(orangeDetailBean.getMsg());
            }
        });
    }

    /**
     * 更改点赞状态
     *
     * @param context   context
     * @param pageToken pageToken
     */
    void onChangeDianZanState(Context context, String pageToken, String articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", articleId);
        DataRequest<DianZanBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, pageToken, RequestConfig.CHANGE_ZAN_STATE, params, DianZanBean.class, new RequestCallback<DianZanBean>() {
            @Override
            public void onDone(DianZanBean dianZanBean) {
                // Success passes both the message and the like value from the response, so the
                // view gets the resulting state rather than having to toggle it itself. A null
                // bean makes no view call here, while the other actions report a fixed failure
                // message.
                if (dianZanBean != null && mView != null) {
                    mView.onChangeZanStateSucc(dianZanBean.getData().getMsg(), dianZanBean.getData().getLike());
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
     * 删除自己的某条发布的数据
     *
     * @param context   context
     * @param pageToken pageToken
     * @param id        分享某条数据的id
     */
    void onDeleteOwnOrangeItem(Context context, String pageToken, int id) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(id));
        DataRequest<DelItemBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, pageToken, RequestConfig.DELETE_ORANGE_ITEM, params, DelItemBean.class, new RequestCallback<DelItemBean>() {
            @Override
            public void onDone(DelItemBean delItemBean) {
                if (mView == null) return;
                if (delItemBean != null) {
                    // On success, getData() is passed straight through, and the view receives it
                    // as a String.
                    mView.onDeleteOrangeItemSucc(delItemBean.getData());
                } else {
                    mView.onDeleteOrangeItemFail("操作失败");
                }
            }

            @Override
            public void onErr(DelItemBean delItemBean) {
                if (mView == null) return;
                mView.onDeleteOrangeItemFail(delItemBean.getMsg());
            }
        });
    }

    /**
     * 更改收藏状态
     *
     * @param context   context
     * @param pageToken pageToken
     * @param id        收藏的id
     */
    void onChangeCollectStateForOrangeItem(Context context, String pageToken, int id) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The collect toggle sends its int id under the same article_id key that the like request
        // uses for its String id.
        params.put("article_id", String.valueOf(id));
        DataRequest<CollectItemBean> dataRequest = new DataRequest<>();
        dataRequest.request(context, pageToken, RequestConfig.COLLECT_OR_NOT, params, CollectItemBean.class, new RequestCallback<CollectItemBean>() {
            @Override
            public void onDone(CollectItemBean collectItemBean) {
                if (mView == null) return;
                if (collectItemBean != null) {
                    mView.onChangeCollectStateSucc(collectItemBean.getData().getMsg());
                } else {
                    mView.onChangeCollectStateFail("操作失败");
                }
            }

            @Override
            public void onErr(CollectItemBean collectItemBean) {
                if (mView == null) return;
                mView.onChangeCollectStateFail(collectItemBean.getMsg());
            }
        });
    }

    void onReportOrangeItemOrDetailComment(Context context, String pageToken, int id, int type, String content) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", String.valueOf(id));
        // The type is sent unchanged as a decimal string, and the report content goes under the
        // title key.
        params.put("type", String.valueOf(type));
        params.put("title", content);
        DataRequest<OrangeReportBean> request = new DataRequest<>();
        request.request(context, pageToken, RequestConfig.REPORT_ITEM_OR_COMMENT, params, OrangeReportBean.class, new RequestCallback<OrangeReportBean>() {
            @Override
            public void onDone(OrangeReportBean orangeReportBean) {
                if (mView == null) return;
                // This follows the same pattern as delete and collect: a non-null bean is a
                // success carrying the server message, and a null bean gives a fixed failure
                // message.
                if (orangeReportBean != null) {
                    mView.onReportOrangeItemSucc(orangeReportBean.getData().getMsg());
                } else {
                    mView.onReportOrangeItemFail("操作失败");
                }
            }

            @Override
            public void onErr(OrangeReportBean orangeReportBean) {
                if (mView == null) return;
                mView.onReportOrangeItemFail(orangeReportBean.getMsg());
            }
        });
    }
}
