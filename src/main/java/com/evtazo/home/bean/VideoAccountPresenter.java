/*
 * Drives a video-number screen. getData loads banner content from mobile/video_number/index, and
 * two methods fetch product lists of 20 items per page, either searched by keyword or taken from a
 * recommendation endpoint when no keyword is given. getContestSelectionData shows a loading dialog
 * and passes the page to loadRefreshData, while getLoadAll builds the same request without a
 * dialog and passes results to loadMoreData. The view is held between onAttach and onDetach, and
 * callbacks skip it once it has been cleared.
 */
package com.evtazo.home.bean;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class VideoAccountPresenter implements BasePresenter<VideoAccountView> {

    private VideoAccountView mview;

    @Override
    public void onAttach(VideoAccountView view) {
        this.mview = view;
    }

    @Override
    public void onDetach() {
        this.mview = null;
    }

    /**
     * Sends a request without parameters. The view must already be attached, because the loading
     * dialog is shown before any null check.
     */
    public void getData(Context context) {
        mview.onShowLoadingDialog("");
        DataRequest<BannerBean> dataRequest = new DataRequest<>();
        dataRequest.noParamsRequest(context, "getData", RequestConfig.getBaseHost() + "mobile/video_number/index", BannerBean.class, new RequestCallback<BannerBean>() {
            @Override
            public void onDone(BannerBean data) {
                if (mview!=null){
                    mview.onHideLoadingDialog();
                    // A reply without a data object shows the load-failure toast.
                    if (data.getData() != null) {
                        // Only the banner list inside the reply's data object reaches the view.
                        mview.loadBanner(data.getData().getBanner());
                    } else {
                        mview.onToast("数据加载失败!",1);
                    }
                }
            }

            @Override
            public void onErr(BannerBean data) {
                if (mview!=null){
                    mview.onHideLoadingDialog();
                    mview.onToast("数据加载失败!",1);
                }
            }
        });
    }

    /**
     * name and status must be non-null, since equals is called on both; an empty name means no
     * keyword search.
     */
    public void getContestSelectionData(Context context, String name, int page, String sort, String status) {
        mview.onShowLoadingDialog("");
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page", String.valueOf(page));
        arrayMap.put("limit",  String.valueOf(20));
        arrayMap.put("sort", sort);
        // Status picks the sort field: "0" sends an empty sort_name, "1" to "3" send
        // commissionShare, price or number, and any other value leaves sort_name out of the
        // request.
        if (status.equals("0")){
            arrayMap.put("sort_name", "");
        }else if (status.equals("1")){
            arrayMap.put("sort_name", "commissionShare");
        }else if (status.equals("2")){
            arrayMap.put("sort_name", "price");
        }else if (status.equals("3")){
            arrayMap.put("sort_name", "number");
        }
        if (!name.equals("")){
            arrayMap.put("keyword", name);
        }
        // Worked example: name "shoe", page 2 and status "2" send page=2, limit=20, sort,
        // sort_name=price and keyword=shoe to mobile/video_number/search. With name "" the same
        // call goes to mobile/video_number/recommend_good_test with no keyword.
        String url = "video_number/search";
        if (name.equals("")){
            url = "video_number/recommend_good_test";
        }
        DataRequest<SpellPurchaseDataben> dataRequest = new DataRequest<>();
        String finalUrl = url;
        dataRequest.request(context, "getData", RequestConfig.getBaseHost() + "mobile/"+ finalUrl, arrayMap, SpellPurchaseDataben.class, new RequestCallback<SpellPurchaseDataben>() {
            @Override
            public void onDone(SpellPurchaseDataben data) {
                if (mview!=null){
                    mview.onHideLoadingDialog();
                }
                // Code 1 with data forwards the page, and code 1 with null data does nothing. Any
                // other code shows the no-data toast after the dialog is closed.
                if (data.getCode()==1){
                    if (data.getData()!=null){
                        if (mview!=null){
                            mview.loadRefreshData(data.getData());
                        }
                    }
                }else {
                    if (mview!=null){
                        mview.onToast("暂无数据！",1);
                    }
                }
            }

            @Override
            public void onErr(SpellPurchaseDataben data) {
                if (mview!=null){
                    mview.onHideLoadingDialog();
                    mview.onToast("数据加载失败!",1);
                }
            }
        });
    }

    /**
     * Builds the same parameters and picks the same endpoint as getContestSelectionData, so the
     * two must change together. It shows no dialog and sends results to loadMoreData.
     */
    public void getLoadAll(Context context, String name, int page, String sort, String status) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page", String.valueOf(page));
        arrayMap.put("limit",  String.valueOf(20));
        arrayMap.put("sort", sort);
        if (status.equals("0")){
            arrayMap.put("sort_name", "");
        }else if (status.equals("1")){
            arrayMap.put("sort_name", "commissionShare");
        }else if (status.equals("2")){
            arrayMap.put("sort_name", "price");
        }else if (status.equals("3")){
            arrayMap.put("sort_name", "number");
        }
        if (!name.equals("")){
            arrayMap.put("keyword", name);
        }
        String url = "video_number/search";
        if (name.equals("")){
            url = "video_number/recommend_good_test";
        }
        DataRequest<SpellPurchaseDataben> dataRequest = new DataRequest<>();
        String finalUrl = url;
        dataRequest.request(context, "getData", RequestConfig.getBaseHost() + "mobile/"+ finalUrl, arrayMap, SpellPurchaseDataben.class, new RequestCallback<SpellPurchaseDataben>() {
            @Override
            public void onDone(SpellPurchaseDataben data) {
                if (data.getCode()==1){
                    if (data.getData()!=null){
                        if (mview!=null){
                            mview.loadMoreData(data.getData());
                        }
                    }
                }else {
                    if (mview!=null){
                        mview.onToast("暂无数据！",1);
                    }
                }
            }

            @Override
            public void onErr(SpellPurchaseDataben data) {
                // On failure this only shows a toast, since no dialog was opened for this request.
                if (mview!=null){
                    mview.onToast("数据加载失败!",1);
                }
            }
        });
    }

}
