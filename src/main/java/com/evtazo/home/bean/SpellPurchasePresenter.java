/*
 * Presenter that loads an initial list from express_lane_pingou and filtered, paged lists from
 * express_lane, passing each SpellPurchaseBen result to a SpellPurchaseView. getData and
 * getContestSelectionData show a loading dialog and hide it in both callbacks; getLoadAll shows
 * none. The view is held from onAttach to onDetach, and the callbacks check it for null before
 * use.
 */
package com.evtazo.home.bean;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class SpellPurchasePresenter implements BasePresenter<SpellPurchaseView> {

    private SpellPurchaseView mview;

    @Override
    public void onAttach(SpellPurchaseView view) {
        mview = view;
    }

    @Override
    public void onDetach() {
        mview = null;
    }

    /**
     * mview is used directly before the request, so a view must be attached. The dialog is hidden
     * before code is checked, and code 1 with null data shows nothing.
     */
    public void getData(Context context) {
        mview.onShowLoadingDialog("");
        DataRequest<SpellPurchaseDataben> beanLoad = new DataRequest<>();
        beanLoad.noParamsRequest(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/express_lane_pingou", SpellPurchaseDataben.class,
                new RequestCallback<SpellPurchaseDataben>() {
                    @Override
                    public void onDone(SpellPurchaseDataben datum) {
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                        }
                        if (datum.getCode() == 1) {
                            if (null != datum.getData()) {
                                if (null != mview) {
                                    mview.getData(datum.getData());
                                }
                            }
                        } else {
                            if (null != mview) {
                                mview.onToast("暂无数据！", 1);
                            }
                        }
                    }

                    @Override
                    public void onErr(SpellPurchaseDataben datum) {
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                            mview.onToast("数据加载失败!", 1);
                        }
                    }
                });
    }


    /**
     * The page size is 10 here, and no price bounds are sent. Note that id comes last in this
     * parameter list.
     */
    public void getContestSelectionData(Context context, int page, String order, String sort, String id) {
        mview.onShowLoadingDialog("");
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(10));
        map.put("order", order);
        map.put("sort", sort);
        DataRequest<SpellPurchaseDataben> beanLoad = new DataRequest<>();
        // This is a different endpoint from getData, so the first list and the filtered lists come
        // from separate sources.
        beanLoad.request(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/express_lane", map, SpellPurchaseDataben.class, new RequestCallback<SpellPurchaseDataben>() {
            @Override
            public void onDone(SpellPurchaseDataben datum) {
                if (null != mview) {
                    mview.onHideLoadingDialog();
                }
                if (datum.getCode() == 1) {
                    if (null != datum.getData()) {
                        if (null != mview) {
                            mview.getContestSelectiontData(datum.getData());
                        }
                    }

                } else {
                    if (null != mview) {
                        mview.onToast("暂无数据！", 1);
                    }
                }
            }

            @Override
            public void onErr(SpellPurchaseDataben datum) {
                if (null != mview) {
                    mview.onHideLoadingDialog();
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }


    /**
     * Paging call with the same endpoint and parameters as getContestSelectionData, but without
     * any loading dialog.
     */
    public void getLoadAll(Context context, int page, String order, String sort, String id) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(10));
        map.put("order", order);
        map.put("sort", sort);
        DataRequest<SpellPurchaseDataben> beanLoad = new DataRequest<>();
        beanLoad.request(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/express_lane", map, SpellPurchaseDataben.class, new RequestCallback<SpellPurchaseDataben>() {
            @Override
            public void onDone(SpellPurchaseDataben datum) {
                // A non-1 code shows the no-data toast, just as on a first load.
                if (datum.getCode() == 1) {
                    if (null != datum.getData()) {
                        if (null != mview) {
                            mview.getLoadAll(datum.getData());
                        }
                    }

                } else {
                    if (null != mview) {
                        mview.onToast("暂无数据！", 1);
                    }
                }
            }

            @Override
            public void onErr(SpellPurchaseDataben datum) {
                if (null != mview) {
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }
}
