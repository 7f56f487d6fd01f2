/*
 * Home screen presenter that sends requests through DataRequest to endpoints under
 * RequestConfig.getBaseHost() and routes the parsed results to a NewHomPresenterView. The view
 * lives in mview from onAttach to onDetach, and every view call in the callbacks is guarded by a
 * null check, so late responses reach no view. The request methods are independent of each other:
 * base page data, nav link lookup, first-page and paged recommended goods, the reward pop-up and
 * the activity list. getPageBaseData also writes an authorization flag through SPUtil.
 */
package com.evtazo.home.bean;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.utils.SPUtil;

public class NewHomPresenter implements BasePresenter<NewHomPresenterView> {

    private NewHomPresenterView mview;

    @Override
    public void onAttach(NewHomPresenterView view) {
        mview = view;
    }

    @Override
    public void onDetach() {
        mview = null;
    }

    /**
     * Parameterless request for the page base data. A code other than 1 shows a load-failure
     * toast, while code 1 with null data does nothing at all.
     */
    public void getPageBaseData(Context context) {
        DataRequest<HomDataBean> beanLoad = new DataRequest<>();
        beanLoad.noParamsRequest(context, "getHomBean", RequestConfig.getBaseHost() + "mobile/index/new_index", HomDataBean.class, new RequestCallback<HomDataBean>() {
            @Override
            public void onDone(HomDataBean datum) {
                if (datum.getCode() == 1) {
                    if (null != datum.getData()) {
                        if (null != mview) {
                            mview.getHomData(datum.getData());
                        }
                        // The flag is saved as true only when is_tbk_pdd_user has more than one
                        // character: "12" gives true, while "1", "" and null give false. This runs
                        // whether or not a view is attached.
                        if (null != datum.getData().getIs_tbk_pdd_user()) {
                            if (datum.getData().getIs_tbk_pdd_user().length() > 1) {
                                SPUtil.saveAuthorization(true);
                            } else {
                                SPUtil.saveAuthorization(false);
                            }
                        } else {
                            SPUtil.saveAuthorization(false);
                        }
                    }
                } else {
                    if (null != mview) {
                        mview.onToast("数据加载失败！", 1);
                    }
                }
            }

            @Override
            public void onErr(HomDataBean datum) {
                if (null != mview) {
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }

    /**
     * Resolves a nav item to a short link; onDone does not check code, and a missing data or
     * interfaceData shows a load-failure toast.
     */
    public void navJumpCall(Context context, HomBean.NavBean navBean) {
        // The nav item's id is the only parameter. navBean must be non-null, since getId is called
        // before the request is built.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", String.valueOf(navBean.getId()));
        DataRequest<HomBean> beanLoad = new DataRequest<>();
        beanLoad.request(context, "navJumpCall", RequestConfig.getBaseHost() + "mobile/index/yqf_to_link", map, HomBean.class, new RequestCallback<HomBean>() {
            @Override
            public void onDone(HomBean datum) {
                if (null == datum.getData() || null == datum.getData().getInterfaceData()) {
                    if (null != mview) {
                        mview.onToast("数据加载失败!", 1);
                    }
                    return;
                }
                // The short link is not checked, so a null link still reaches navJump.
                String link = datum.getData().getInterfaceData().getShortLink();
                if (null != mview) {
                    mview.navJump(link);
                }
            }

            @Override
            public void onErr(HomBean datum) {
                if (null != mview) {
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }


    /**
     * Always asks for page 1 with a limit of 20, so the result replaces the list rather than
     * extending it. selectObject is echoed back to getHomRefreshData with the list.
     */
    public void refreshPageData(Context context, int selectObject) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("limit", String.valueOf(20));
        map.put("page", String.valueOf(1));
        // The tab index becomes the "type" string by concatenation; for example, 3 gives "3".
        map.put("type", selectObject + "");

        DataRequest<HomBean> beanLoad = new DataRequest<>();
        beanLoad.request(context, "RecommendGoodBean", RequestConfig.getBaseHost() + "mobile/index/recommend_good", map, HomBean.class, new RequestCallback<HomBean>() {
            @Override
            public void onDone(HomBean datum) {
                // A null data or list shows "no data"; an empty list is still delivered to the view.
                if (null != datum.getData() && null != datum.getData().getList()) {
                    if (null != mview) {
                        mview.getHomRefreshData(datum.getData().getList(), selectObject);
                    }
                } else {
                    if (null != mview) {
                        mview.onToast("暂无数据！", 1);
                    }
                }
            }

            @Override
            public void onErr(HomBean datum) {
                if (null != mview) {
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }

    /**
     * 首页分页加载数据
     */
    public void onLoadMorePageData(Context context, int page, int selectObject) {

        // Same endpoint, limit and type as refreshPageData, but with the caller's page. This
        // presenter keeps no page counter, so the caller must track it.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("limit", String.valueOf(20));
        map.put("page", String.valueOf(page));
        map.put("type", selectObject + "");
        DataRequest<HomBean> beanLoad = new DataRequest<>();
        // Uses the same request tag string, "getHomBean", as getPageBaseData.
        beanLoad.request(context, "getHomBean", RequestConfig.getBaseHost() + "mobile/index/recommend_good", map, HomBean.class, new RequestCallback<HomBean>() {
            @Override
            public void onDone(HomBean datum) {
                // Here a null list is read as the end of data and shows the no-more-data toast. An
                // empty non-null list is still passed to getHomLoadData.
                if (null != datum.getData() && null != datum.getData().getList()) {
                    if (null != mview) {
                        mview.getHomLoadData(datum.getData().getList(), selectObject);
                    }

                } else {
                    if (null != mview) {
                        mview.onToast("没有更多的数据了！", 1);
                    }
                }
            }

            @Override
            public void onErr(HomBean datum) {
                if (null != mview) {
                    mview.onToast("数据加载失败!", 1);
                }
            }
        });
    }

    /**
     * 获取弹窗奖励
     */
    public void getIndexReward(Context context) {
        // Failures are silent: onErr is empty, and a null data just skips the view, so no pop-up
        // is shown.
        DataRequest<IndexRewardBean> beanLoad = new DataRequest<>();
        beanLoad.noParamsRequest(context, "getIndexReward", RequestConfig.getBaseHost() + "mobile/index/getPullRewardBanner", IndexRewardBean.class, new RequestCallback<IndexRewardBean>() {
            @Override
            public void onDone(IndexRewardBean datum) {
                if (null != datum.getData() && null != mview) {
                    // The whole response is passed to the view, not only its data.
                    mview.setIndexReward(datum);
                }
            }

            @Override
            public void onErr(IndexRewardBean datum) {
            }
        });
    }

    /**
     * 获取活动列表
     */
    public void getIndexActivityList(Context context) {
        // As with getIndexReward, errors are ignored, and only a non-null data list reaches
        // setIndexActivityList.
        DataRequest<IndexActivityBean> beanLoad = new DataRequest<>();
        beanLoad.noParamsRequest(context, "get_activity_list", RequestConfig.getBaseHost() + "mobile/index/get_activity_list", IndexActivityBean.class, new RequestCallback<IndexActivityBean>() {
            @Override
            public void onDone(IndexActivityBean datum) {
                if (null != datum.getData() && null != mview) {
                    mview.setIndexActivityList(datum.getData());
                }
            }

            @Override
            public void onErr(IndexActivityBean datum) {
            }
        });
    }

}
