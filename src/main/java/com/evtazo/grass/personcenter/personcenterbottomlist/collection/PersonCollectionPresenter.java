/*
 * Sends the network requests behind the collection list: loading a page of collected items,
 * toggling focus on a user, loading a share's detail, liking, deleting an own post and changing
 * collect state. Each method builds a map of string parameters and sends it through a new
 * DataRequest under the caller's request tag. The response is then mapped to a success, empty or
 * failure callback on PersonCollectionView. Only the list and detail requests show and hide the
 * loading dialog. A view must be attached for any callback to reach the screen.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist.collection;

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

/**
 * Presenter for the collection list and actions on its items. Callbacks that arrive after the
 * view has detached are dropped.
 */
public class PersonCollectionPresenter implements BasePresenter<PersonCollectionView> {
    /**
     * Set by onAttach and cleared by onDetach; each callback reads it when the response arrives,
     * not when the request was sent.
     */
    private PersonCollectionView mView;

    @Override
    public void onAttach(PersonCollectionView view) {
        this.mView = view;
    }

    @Override
    public void onDetach() {
        this.mView = null;
    }

    /**
     * 获取我收藏的内容
     *
     * @param context
     * @param requestTag
     * @param page
     * @param onPerPage
     */
    void onRequestPersonCollection(Context context, String requestTag, int page, int onPerPage) {
        // The loading dialog is shown only if a view is attached at send time, and it is hidden in
        // both the success and the error callback.
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // Page and limit are sent as decimal strings, so page 2 with onPerPage 10 becomes "2" and
        // "10".
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("limit", String.valueOf(onPerPage));
        DataRequest<PersonBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.GET_MY_COLLECTIONS,
                paramsMap, PersonBean.class, new RequestCallback<PersonBean>() {
                    @Override
                    public void onDone(PersonBean model) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            if (model != null) {
                                // An empty list means different things by page. On page 1 the
                                // collection is empty and the empty state is shown. On a later
                                // page, such as page 3 returning 0 items, the end has been reached
                                // and the failure callback gets "没有更多了". A non-empty list of any
                                // size is passed on whole.
                                if (model.getData().getList().size() == 0) {
                                    if (page == 1) {
                                        mView.onGetPersonCollectionListEmpty();
                                    } else {
                                        mView.onGetPersonCollectionListFail("没有更多了");
                                    }
                                } else {
                                    mView.onGetPersonCollectionListSucc(model.getData());
                                }
                            } else {
                                // A null response is reported as a generic load failure.
                                mView.onGetPersonCollectionListFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(PersonBean e) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            // The failure callback receives the message carried by the error bean.
                            mView.onGetPersonCollectionListFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 切换关注状态
     *
     * @param context
     * @param requestTag
     * @param userId
     */
    void onChangeOrangeItemFocus(Context context, String requestTag, int userId) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // The target user id is sent as "to_user_id"; unlike the list request, no loading dialog
        // is shown.
        paramsMap.put("to_user_id", String.valueOf(userId));
        DataRequest<OrangeFocusBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.CHANGE_ORANGE_FOCUS,
                paramsMap, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
                    @Override
                    public void onDone(OrangeFocusBean model) {
                        if (mView == null) {
                            return;
                        }
                        if (model != null) {
                            // An empty or null server message is ignored and neither callback
                            // fires. A response after onDetach is dropped.
                            if (!TextUtils.isEmpty(model.getData().getMsg())) {
                                mView.onChangePersonCenterFocusStateSucc(model.getData().getMsg());
                            }
                        } else {
                            // A null response is reported with a fixed failure text.
                            mView.onChangePersonCenterFocusStateFail("操作失败");
                        }
                    }

                    @Override
                    public void onErr(OrangeFocusBean e) {
                        if (mView != null) {
                            mView.onChangePersonCenterFocusStateFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取分享详情数据
     *
     * @param context
     * @param requestTag
     * @param shareId
     * @param isDownLoad
     */
    void onRequestOrangeItemDetailData(Context context, String requestTag, String shareId, String isDownLoad) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // Only page 1 with limit 10 is requested here, and isDownLoad is passed through unchanged
        // as "download".
        paramsMap.put("id", shareId);
        paramsMap.put("download", isDownLoad);
        paramsMap.put("page", "1");
        paramsMap.put("limit", "10");
        DataRequest<OrangeDetailBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.SHARE_MORE_DETAIL,
                paramsMap, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
                    @Override
                    public void onDone(OrangeDetailBean model) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            if (model != null) {
                                mView.onGetShareMoreDataSucc(model.getData());
                            } else {
                                // A null response is treated as empty, not as a failure, so
                                // onGetShareMoreDataFail fires only from onErr.
                                mView.onGetShareMoreDataEmpty();
                            }
                        }
                    }

                    @Override
                    public void onErr(OrangeDetailBean e) {
                        if (mView != null) {
                            mView.onHideLoadingDialog();
                            mView.onGetShareMoreDataFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 点赞
     *
     * @param context
     * @param requestTag
     * @param orangeItemId
     */
    void onChangeDianZanState(Context context, String requestTag, String orangeItemId) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // The item id is sent as "article_id", the same key the collect request uses.
        paramsMap.put("article_id", orangeItemId);
        DataRequest<DianZanBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.CHANGE_ZAN_STATE,
                paramsMap, DianZanBean.class, new RequestCallback<DianZanBean>() {
                    @Override
                    public void onDone(DianZanBean model) {
                        // A null response gives the view no callback at all, not even a failure
                        // notice. On success the view receives the server's message and the like
                        // value from the response data.
                        if (model != null && mView != null) {
                            mView.onChangeZanStateSucc(model.getData().getMsg(),
                                    model.getData().getLike());
                        }
                    }

                    @Override
                    public void onErr(DianZanBean e) {
                        if (mView != null) {
                            mView.onChangeZanStateFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 删除自己的桔子社区帖子
     *
     * @param context
     * @param requestTag
     * @param orangeItemId
     */
    void onDeleteOwnOrangeItem(Context context, String requestTag, int orangeItemId) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // The numeric post id is sent as a decimal string under "id".
        paramsMap.put("id", String.valueOf(orangeItemId));
        DataRequest<DelItemBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.DELETE_ORANGE_ITEM,
                paramsMap, DelItemBean.class, new RequestCallback<DelItemBean>() {
                    @Override
                    public void onDone(DelItemBean model) {
                        // A response after onDetach is dropped, as in the list and collect
                        // callbacks.
                        if (mView == null) {
                            return;
                        }
                        if (model != null) {
                            // The response data itself is passed on as the success message.
                            mView.onDeleteOrangeItemSucc(model.getData());
                        } else {
                            mView.onDeleteOrangeItemFail("操作失败");
                        }
                    }

                    @Override
                    public void onErr(DelItemBean e) {
                        if (mView != null) {
                            mView.onDeleteOrangeItemFail(e.getMsg());
                        }
                    }
                });
    }

    /**
     * 更改收藏状态
     *
     * @param context
     * @param requestTag
     * @param articleId
     */
    void onChangeCollectStateForOrangeItem(Context context, String requestTag, int articleId) {
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // Each branch checks the view separately, so a response after onDetach produces no
        // callback.
        paramsMap.put("article_id", String.valueOf(articleId));
        DataRequest<CollectItemBean> mDataRequest = new DataRequest<>();
        mDataRequest.request(context, requestTag, RequestConfig.COLLECT_OR_NOT, paramsMap,
                CollectItemBean.class, new RequestCallback<CollectItemBean>() {
                    @Override
                    public void onDone(CollectItemBean model) {
                        if (model != null) {
                            if (mView != null) {
                                // Only the server's message is passed on; this presenter does not
                                // record whether the item ended up collected.
                                mView.onChangeCollectStateSucc(model.getData().getMsg());
                            }
                        } else {
                            if (mView != null) {
                                mView.onChangeCollectStateFail("操作失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(CollectItemBean e) {
                        if (mView != null) {
                            mView.onChangeCollectStateFail(e.getMsg());
                        }
                    }
                });
    }
}
