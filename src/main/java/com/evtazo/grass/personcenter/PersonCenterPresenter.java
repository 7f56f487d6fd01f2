/*
 * Runs the server requests for the person-center screen and reports each outcome to a
 * PersonCenterView. onAttach stores the view and onDetach clears it, and every callback checks
 * that field first, so replies that arrive after detach are dropped. Each method builds an
 * ArrayMap of string parameters, sends it with DataRequest to one RequestConfig endpoint, and has
 * the JSON parsed into the matching bean class. The two page loads show a loading dialog before
 * the request and hide it in both callbacks. The toggle and delete actions run without a dialog.
 */
package com.evtazo.grass.personcenter;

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

public class PersonCenterPresenter implements BasePresenter<PersonCenterView> {


    /**
     * Set only by onAttach and nulled by onDetach; the network callbacks run later, so each one
     * reads this field again instead of capturing the view.
     */
    private PersonCenterView mView;


    @Override
    public void onAttach(PersonCenterView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * Loads one page of a user's person-center data. Success needs both a body and its inner data;
     * a null body or null inner data gives the same fixed failure message.
     */
    void onRequestPersonCenterHomeData(Context context, String tag, int page, int limit, int toUserId) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        // The request takes only strings, so the numbers are converted, for example page 2, limit
        // 10 and toUserId 57 become "2", "10" and "57".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("to_user_id", String.valueOf(toUserId));

        DataRequest<PersonCenterBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.GET_PERSON_CENTER, params, PersonCenterBean.class, new RequestCallback<PersonCenterBean>() {
            @Override
            public void onDone(PersonCenterBean data) {
                // The dialog is hidden before the body is checked, so it closes on every outcome
                // while a view is attached.
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    if (data != null) {
                        if (data.getData() != null) {
                            mView.onGetPersonCenterHomeDataSucc(data.getData());
                        } else {
                            mView.onGetPersonCenterHomeDataFail("获取数据失败");
                        }
                    } else {
                        mView.onGetPersonCenterHomeDataFail("获取数据失败");
                    }
                }

            }

            // Passes the message carried by the error body straight to the view and hides the
            // dialog, like the done path.
            @Override
            public void onErr(PersonCenterBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onGetPersonCenterHomeDataFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Toggles the collect state of one article. There is no loading dialog; on success the view
     * gets the message from the inner data object.
     */
    void onChangeCollectStateForOrangeItem(final Context context, String tag, int articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", String.valueOf(articleId));
        DataRequest<CollectItemBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.COLLECT_OR_NOT, params, CollectItemBean.class, new RequestCallback<CollectItemBean>() {
            @Override
            public void onDone(CollectItemBean data) {
                if (mView == null) {
                    return;
                }
                // A body whose getData() is null is reported as a failure, like a null body.
                if (data != null && data.getData() != null) {
                    mView.onChangeCollectStateSucc(data.getData().getMsg());
                } else {
                    mView.onChangeCollectStateFail("操作失败");
                }
            }

            // Forwards the error body's own message, not the fixed text used in onDone.
            @Override
            public void onErr(CollectItemBean data) {
                if (mView != null) {
                    mView.onChangeCollectStateFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Loads the detail of one item. isId and type are sent unchanged as "id" and "download", and
     * the request always asks for page "1" with limit "10".
     */
    void onRequestOrangeItemDetailData(Context context, String tag, String isId, String type) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", isId);
        params.put("download", type);
        params.put("page", "1");
        params.put("limit", "10");

        DataRequest<OrangeDetailBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.SHARE_MORE_DETAIL, params, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
            @Override
            public void onDone(OrangeDetailBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // Only the body is checked. A non-null body with null inner data still reaches
                    // the success callback, and the empty callback is used only when the whole
                    // body is null.
                    if (data != null) {
                        mView.onGetShareMoreDataSucc(data.getData());
                    } else {
                        mView.onGetShareMoreDataEmpty();
                    }
                }
            }

            @Override
            public void onErr(OrangeDetailBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onGetShareMoreDataFail(data.getMsg());
                }
            }
        });
    }

    /**
     * Deletes one of the user's own items by id, with no loading dialog. The success callback
     * receives the body's getData() value directly as its message.
     */
    void onDeleteOwnOrangeItem(final Context context, String tag, int articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(articleId));

        DataRequest<DelItemBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.DELETE_ORANGE_ITEM, params, DelItemBean.class, new RequestCallback<DelItemBean>() {
            @Override
            public void onDone(DelItemBean data) {
                // The body is checked before the view. A null body with no view attached does
                // nothing.
                if (data != null) {
                    if (mView != null) {
                        mView.onDeleteOrangeItemSucc(data.getData());
                    }
                } else if (mView != null) {
                    mView.onDeleteOrangeItemFail("操作失败");
                }
            }

            @Override
            public void onErr(DelItemBean data) {
                if (mView != null) {
                    mView.onDeleteOrangeItemFail(data.getMsg());
                }
            }
        });
    }


    /**
     * Toggles following of the user given by toUserId. Success is reported only when the body is
     * non-null and its inner message is non-empty.
     */
    void onChangeOrangeItemFocus(Context context, String tag, int toUserId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("to_user_id", String.valueOf(toUserId));


        DataRequest<OrangeFocusBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.CHANGE_ORANGE_FOCUS, params, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
            @Override
            public void onDone(OrangeFocusBean data) {
                if (data != null) {
                    // A non-null body whose message is empty or null falls through here, so
                    // neither the success nor the failure callback is called.
                    if (!TextUtils.isEmpty(data.getData().getMsg())) {
                        if (mView != null) {
                            mView.onChangePersonCenterFocusStateSucc(data.getData().getMsg());
                        }
                    }
                } else {
                    if (mView != null) {
                        mView.onChangePersonCenterFocusStateFail("操作失败");
                    }
                }
            }

            @Override
            public void onErr(OrangeFocusBean data) {
                if (mView != null) {
                    mView.onChangePersonCenterFocusStateFail(data.getMsg());
                }
            }
        });
    }


    /**
     * Toggles the like state of an article. Success passes both the message and the new like flag
     * from the inner data object.
     */
    void onChangeDianZanState(Context context, String tag, String articleId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("article_id", articleId);

        DataRequest<DianZanBean> request = new DataRequest<>();
        request.request(context, tag, RequestConfig.CHANGE_ZAN_STATE, params, DianZanBean.class, new RequestCallback<DianZanBean>() {
            @Override
            public void onDone(DianZanBean data) {
                if (data != null && data.getData() != null) {
                    if (mView != null)
                        mView.onChangeZanStateSucc(data.getData().getMsg(), data.getData().getLike());
                } else if (data != null && mView != null) {
                    mView.onChangeZanStateFail("操作失败");
                }
            }

            @Override
            public void onErr(DianZanBean data) {
                // Uses the error body's message, as the other onErr handlers in this class do.
                if (mView != null) {
                    mView.onChangeZanStateFail(data.getMsg());
                }
            }
        });
    }
}
