/*
 * Presenter for category goods that sends the same seven query parameters to category_goods from
 * three entry points. The entry points differ only in loading-dialog handling and in which view
 * callback gets the result. getContestSelectionData shows a dialog first and hides it in both
 * callbacks. getData shows none but still hides one on completion, and getLoadAll touches no
 * dialog. The view is held from onAttach to onDetach, and each callback checks it for null.
 */
package com.evtazo.home.bean;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class NewHomeCategoryPresenter implements BasePresenter<NewHomeCategoryView> {

    private NewHomeCategoryView mview;

    @Override
    public void onAttach(NewHomeCategoryView view) {
        mview = view;
    }

    @Override
    public void onDetach() {
        mview = null;
    }

    /**
     * The page size is fixed at 20. The id, order, sort and price bounds go into the map exactly
     * as passed, nulls included.
     */
    public void getData(Context context, String id, int page, String order, String sort, String minPrice, String maxPrice) {

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(20));
        map.put("order", order);
        map.put("sort", sort);
        map.put("minprice", minPrice);
        map.put("maxprice", maxPrice);
        DataRequest<NewHomCategoryData> beanLoad = new DataRequest<>();
        // All three methods use the same "getData" request tag and the same endpoint.
        beanLoad.request(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/category_goods", map, NewHomCategoryData.class,
                new RequestCallback<NewHomCategoryData>() {
                    @Override
                    public void onDone(NewHomCategoryData datum) {
                        // The dialog is hidden before code is checked, so it closes on success and
                        // on a non-1 code alike.
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                        }
                        // Code 1 with null data shows nothing; any other code shows the no-data
                        // toast.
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
                    public void onErr(NewHomCategoryData datum) {
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                            mview.onToast("数据加载失败!", 1);
                        }
                    }
                });
    }

    /**
     * 获取分类商品数据，请求时显示加载框
     */
    public void getContestSelectionData(Context context, String id, int
            page, String order, String sort, String minPrice, String maxPrice) {
        // mview is used without a null check here, so calling this before onAttach or after
        // onDetach throws NullPointerException.
        mview.onShowLoadingDialog("");
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(20));
        map.put("order", order);
        map.put("sort", sort);
        map.put("minprice", minPrice);
        map.put("maxprice", maxPrice);
        DataRequest<NewHomCategoryData> beanLoad = new DataRequest<>();
        beanLoad.request(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/category_goods", map, NewHomCategoryData.class,
                new RequestCallback<NewHomCategoryData>() {
                    @Override
                    public void onDone(NewHomCategoryData datum) {
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                        }
                        if (datum.getCode() == 1) {
                            if (null != datum.getData()) {
                                if (null != mview) {
                                    // Same payload type as getData, but delivered through a
                                    // separate view callback.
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
                    public void onErr(NewHomCategoryData datum) {
                        if (null != mview) {
                            mview.onHideLoadingDialog();
                            mview.onToast("数据加载失败!", 1);
                        }
                    }
                });
    }


    /**
     * 获取更多数据
     */
    public void getLoadAll(Context context, String id, int
            page, String order, String sort, String minPrice, String maxPrice) {

        // No loading dialog is shown or hidden when paging. The caller supplies the page number it
        // wants next.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(20));
        map.put("order", order);
        map.put("sort", sort);
        map.put("minprice", minPrice);
        map.put("maxprice", maxPrice);
        DataRequest<NewHomCategoryData> beanLoad = new DataRequest<>();
        beanLoad.request(context, "getData", RequestConfig.getBaseHost() + "mobile/new_goods/category_goods", map, NewHomCategoryData.class,
                new RequestCallback<NewHomCategoryData>() {
                    @Override
                    public void onDone(NewHomCategoryData datum) {
                        // A non-1 code shows the same no-data toast as a first load; there is no
                        // separate end-of-list message.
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
                    public void onErr(NewHomCategoryData datum) {
                        if (null != mview) {
                            mview.onToast("数据加载失败!", 1);
                        }
                    }
                });
    }

}
