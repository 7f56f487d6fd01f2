/*
 * Runs the screen's two network calls through DataRequest and hands the results to the attached
 * MyFocusView. Each call shows the loading dialog first, and each callback hides it and then calls
 * one view method. Every view call is guarded by a null check, so responses arriving after
 * onDetach are ignored. The list call reports an empty first page as the empty state, an empty
 * later page as a failure with an end-of-list message, and a null body as a failure.
 */
package com.evtazo.grass.personcenter.myfocus;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.grass.orangecommunity.OrangeFocusBean;

public class MyFocusPresenter implements BasePresenter<MyFocusView> {

    /**
     * Set by onAttach and cleared by onDetach; the callbacks test it before every use.
     */
    private MyFocusView mView;

    @Override
    public void onAttach(MyFocusView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * page is captured by the callback so it can tell the first page from later ones.
     */
    void onGetOwnFocusListData(Context context, String tag, final int page, int limit, int userId) {
        if (null != mView) {
            mView.onShowLoadingDialog(null);
        }

        // All parameters are sent as strings.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        // userId is the person whose follow list is fetched, sent under "to_user_id".
        params.put("to_user_id", String.valueOf(userId));

        DataRequest<MyFocusBean> request = new DataRequest<>();
        request.request(
                context,
                tag,
                RequestConfig.GET_OWN_FOCUS,
                params,
                MyFocusBean.class,
                new RequestCallback<MyFocusBean>() {
                    @Override
                    public void onDone(MyFocusBean myFocusBean) {
                        if (null != mView) {
                            mView.onHideLoadingDialog();
                            if (null != myFocusBean) {
                                // For example, an empty list with page 1 shows the empty state,
                                // while an empty list with page 3 reports the end-of-list failure.
                                if (myFocusBean.getData().getList().size() == 0) {
                                    if (page == 1) {
                                        mView.onGetMyFocusDataEmpty();
                                    } else {
                                        mView.onGetMyFocusDataFail("没有更多了");
                                    }
                                } else {
                                    mView.onGetMyFocusDataSucc(myFocusBean.getData().getList());
                                }
                            } else {
                                // A null body is reported as a generic failure.
                                mView.onGetMyFocusDataFail("获取数据失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(MyFocusBean myFocusBean) {
                        if (null != mView) {
                            mView.onHideLoadingDialog();
                            // The failure text comes from the response body's message.
                            mView.onGetMyFocusDataFail(myFocusBean.getMsg());
                        }
                    }
                }
        );
    }

    /**
     * Only the target user id is sent, so the server decides whether this follows or unfollows.
     */
    void onChangeMyFocusState(Context context, String tag, int toUserId) {
        if (null != mView) {
            mView.onShowLoadingDialog(null);
        }

        ArrayMap<String, String> params = new ArrayMap<>();
        // The target of the toggle is the row's user, not the owner of the list.
        params.put("to_user_id", String.valueOf(toUserId));

        DataRequest<OrangeFocusBean> request = new DataRequest<>();
        request.request(
                context,
                tag,
                RequestConfig.CHANGE_ORANGE_FOCUS,
                params,
                OrangeFocusBean.class,
                new RequestCallback<OrangeFocusBean>() {
                    @Override
                    public void onDone(OrangeFocusBean orangeFocusBean) {
                        if (null != mView) {
                            mView.onHideLoadingDialog();
                            if (null != orangeFocusBean) {
                                // Success is reported only when the response carries a non-empty
                                // message; otherwise only the dialog is hidden and the row stays
                                // unchanged.
                                if (!TextUtils.isEmpty(orangeFocusBean.getData().getMsg())) {
                                    mView.onChangeMyFocusStateSucc(orangeFocusBean.getData().getMsg());
                                }
                            } else {
                                // A null body is reported as a generic failure.
                                mView.onChangeMyFocusStateFail("操作失败");
                            }
                        }
                    }

                    @Override
                    public void onErr(OrangeFocusBean orangeFocusBean) {
                        if (null != mView) {
                            mView.onHideLoadingDialog();
                            // The failure text comes from the response body's message.
                            mView.onChangeMyFocusStateFail(orangeFocusBean.getMsg());
                        }
                    }
                }
        );
    }
}
