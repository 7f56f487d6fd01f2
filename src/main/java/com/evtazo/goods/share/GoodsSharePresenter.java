/*
 * Sends goods-share and community-post requests and reports each outcome to an attached view. Each
 * method builds a string parameter map and hands it to DataRequest with an endpoint from
 * RequestConfig. The onDone and onErr results then go to a matching pair of view callbacks. The
 * only shared state is mView, set by onAttach and cleared by onDetach; each callback rechecks it
 * because a response can arrive after the view has detached, and the result is then dropped. The
 * list, relative-goods and detail requests show a loading dialog first; the focus, like, delete
 * and collect toggles show none.
 */
package com.evtazo.goods.share;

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

public class GoodsSharePresenter implements BasePresenter<GoodsShareView> {

    /**
     * Null before onAttach and after onDetach; callbacks treat null as nobody to notify.
     */
    private GoodsShareView mView;

    @Override
    public void onAttach(GoodsShareView view) {
        mView = view;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * 获取商品分享内容
     * @param context
     * @param tag
     * @param skuID
     */
    void onRequestGoodsShareData(Context context, String tag, final int page, final int limit, String skuID, String goodsFrom) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // Paging values travel as decimal strings, so page 2 with limit 20 become "2" and "20".
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));
        map.put("sku_id", skuID);
        map.put("goods_from", goodsFrom) ;

        new DataRequest<GoodsShareBean>().request(context, tag, RequestConfig.GOODS_DETAIL_SHARE, map, GoodsShareBean.class, new RequestCallback<GoodsShareBean>() {
            @Override
            public void onDone(GoodsShareBean response) {
                // The dialog is hidden before the detach check; both checks test the same field,
                // so a detached view gets neither the hide nor the result.
                if (mView != null) {
                    mView.onHideLoadingDialog();
                }
                if (mView == null) return;
                if (response != null) {

                    // getData() and getList() are used without null checks.
                    if (response.getData().getList().size()==0){
                        // An empty list counts as empty content only on page 1. On page 3, for
                        // example, it is reported as a failure carrying the no-more-data message,
                        // which lets the view stop paging.
                        if (page==1){
                            mView.onGetGoodsShareListEmpty();
                        }else{
                            mView.onGetGoodsShareListFail("没有更多了");
                        }

                    }else{
                        mView.onGetGoodsShareListSucc(response.getData());
                    }
                } else {
                    mView.onGetGoodsShareListFail("获取数据失败");
                }
            }

            @Override
            public void onErr(GoodsShareBean errData) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // A null server message becomes an empty string before reaching the view.
                    mView.onGetGoodsShareListFail(errData.getMsg() == null ? "" : errData.getMsg());
                }
            }
        });
    }

    void onRequestRelativeGoods(Context context, String tag, String goodsId) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", goodsId);
        new DataRequest<RelativeGoodsBean>().request(context, tag, RequestConfig.RELATIVE_GOODS_DATA, map, RelativeGoodsBean.class, new RequestCallback<RelativeGoodsBean>() {
            @Override
            public void onDone(RelativeGoodsBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                }
                if (mView == null) return;

                if (data != null) {
                    mView.onGetRelativeGoodsSucc(data);
                } else {
                    mView.onGetRelativeGoodsFail("获取商品信息失败");
                }
            }

            @Override
            public void onErr(RelativeGoodsBean errData) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    // The error message is forwarded as returned, with no null substitution.
                    mView.onGetRelativeGoodsFail(errData.getMsg());
                }
            }
        });
    }

    /**
     * Toggles following the given user, whose id is sent as decimal text under to_user_id.
     */
    void onChangeOrangeItemFocus(Context context, String tag, int userID) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("to_user_id", String.valueOf(userID));
        new DataRequest<OrangeFocusBean>().request(context, tag, RequestConfig.CHANGE_ORANGE_FOCUS, map, OrangeFocusBean.class, new RequestCallback<OrangeFocusBean>() {
            @Override
            public void onDone(OrangeFocusBean data) {
                if (mView == null) return;
                if (data != null) {

                    // Success is reported only when the nested message is non-empty; an empty or
                    // null message produces no callback.
                    if (!TextUtils.isEmpty(data.getData().getMsg()))
                        mView.onChangePersonCenterFocusStateSucc(data.getData().getMsg());
                } else {
                    mView.onChangePersonCenterFocusStateFail("操作失败");
                }
            }

            @Override
            public void onErr(OrangeFocusBean errData) {
                if (mView == null) return;
                mView.onChangePersonCenterFocusStateFail(errData.getMsg());
            }
        });
    }

    void onRequestOrangeItemDetailData(Context context, String tag, String postID, String postType) {
        if (mView != null) {
            mView.onShowLoadingDialog(null);
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", postID);
        map.put("download", postType);
        // Always asks for the first page of 10 entries; postType travels as the download
        // parameter.
        map.put("page", "1");
        map.put("limit", "10");
        new DataRequest<OrangeDetailBean>().request(context, tag, RequestConfig.SHARE_MORE_DETAIL, map, OrangeDetailBean.class, new RequestCallback<OrangeDetailBean>() {
            @Override
            public void onDone(OrangeDetailBean data) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                }
                if (mView == null) return;
                if (data != null) {
                    mView.onGetShareMoreDataSucc(data.getData());
                } else {
                    // A null response is reported through the empty callback, not as a failure.
                    mView.onGetShareMoreDataEmpty();
                }
            }

            @Override
            public void onErr(OrangeDetailBean errData) {
                if (mView != null) {
                    mView.onHideLoadingDialog();
                    mView.onGetShareMoreDataFail(errData.getMsg());
                }
            }
        });
    }


    /**
     * Toggles the like state; checks mView before every view call, as the other methods here do.
     */
    void onChangeDianZanState(Context context, String tag, String articleID) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("article_id", articleID);
        new DataRequest<DianZanBean>().request(context, tag, RequestConfig.CHANGE_ZAN_STATE, map, DianZanBean.class, new RequestCallback<DianZanBean>() {
            @Override
            public void onDone(DianZanBean data) {
                if (data != null && mView != null) {
                    // Passes both the server message and the returned like value, so the view can
                    // update text and state together.
                    mView.onChangeZanStateSucc(data.getData().getMsg(), data.getData().getLike());

                }
            }

            @Override
            public void onErr(DianZanBean errData) {
                if (mView != null) {
                    mView.onChangeZanStateFail(errData.getMsg());
                }
            }
        });
    }

    void onDeleteOwnOrangeItem(Context context, String tag, int itemID) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", String.valueOf(itemID));
        new DataRequest<DelItemBean>().request(context, tag, RequestConfig.DELETE_ORANGE_ITEM, map, DelItemBean.class, new RequestCallback<DelItemBean>() {
            @Override
            public void onDone(DelItemBean data) {
                if (mView == null) return;
                if (data != null) {
                    // The view receives data.getData() directly as its success string.
                    mView.onDeleteOrangeItemSucc(data.getData());
                } else {
                    mView.onDeleteOrangeItemFail("操作失败");
                }
            }

            @Override
            public void onErr(DelItemBean errData) {
                if (mView == null) return;
                mView.onDeleteOrangeItemFail(errData.getMsg());
            }
        });
    }

    void onChangeCollectStateForOrangeItem(Context context, String tag, int postID) {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The post id travels under article_id, the same key the like toggle uses.
        map.put("article_id", String.valueOf(postID));
        new DataRequest<CollectItemBean>().request(context, tag, RequestConfig.COLLECT_OR_NOT, map, CollectItemBean.class, new RequestCallback<CollectItemBean>() {
            @Override
            public void onDone(CollectItemBean data) {
                if (mView == null) return;
                if (data != null) {
                    mView.onChangeCollectStateSucc(data.getData().getMsg());
                } else {
                    mView.onChangeCollectStateFail("操作失败");
                }
            }

            @Override
            public void onErr(CollectItemBean errData) {
                if (mView == null) return;
                mView.onChangeCollectStateFail(errData.getMsg());
            }
        });
    }
}
