/*
 * Fetches pages of a history list from the mobile/video_number/video_history_list endpoint and
 * hands them to an attached VideoAccountHistoryLinkView. onAttach stores the view and onDetach
 * clears it. Every callback checks the field for null, so a reply that arrives after detach is
 * dropped. getContestSelectionData loads the first or refreshed page with a loading dialog and
 * sends it to loadRefreshData, while getLoadAll fetches later pages without a dialog and sends
 * them to loadMoreData; both ask for 20 items per page.
 */
package com.evtazo.home.bean;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;

public class VideoAccountHistoryLinkPresenter implements BasePresenter<VideoAccountHistoryLinkView> {

    /**
     * Set only between onAttach and onDetach; network callbacks read it later, which is why each
     * use inside them is null-checked.
     */
    private VideoAccountHistoryLinkView mview;

    @Override
    public void onAttach(VideoAccountHistoryLinkView view) {
        this.mview = view;
    }

    @Override
    public void onDetach() {
        this.mview = null;
    }

    public void getContestSelectionData(Context context, int page) {
        // The view is used here without a null check, so onAttach must run before this method is
        // called.
        mview.onShowLoadingDialog("");
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page", String.valueOf(page));
        arrayMap.put("limit",  String.valueOf(20));
        DataRequest<SpellPurchaseDataBean> dataRequest = new DataRequest<>();
        dataRequest.request(context,"getData", RequestConfig.getBaseHost()+"mobile/video_number/video_history_list", arrayMap, SpellPurchaseDataBean.class, new RequestCallback<SpellPurchaseDataBean>() {
            @Override
            public void onDone(SpellPurchaseDataBean data) {
                // The dialog is hidden before the code check, so it closes on every reply that
                // reaches onDone, whatever its code.
                if (mview!=null){
                    mview.onHideLoadingDialog();
                }
                // Code 1 means success. A success with null data neither updates the view nor
                // shows a toast, and any other code shows the no-data toast.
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
            public void onErr(SpellPurchaseDataBean data) {
                if (mview!=null){
                    mview.onHideLoadingDialog();
                    mview.onToast("数据加载失败!",1);
                }
            }
        });
    }

    /**
     * Sends the same request as getContestSelectionData but shows no loading dialog and passes
     * results to loadMoreData; for example, page 3 sends page=3 and limit=20.
     */
    public void getLoadAll(Context context, int page) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("page", String.valueOf(page));
        arrayMap.put("limit",  String.valueOf(20));
        DataRequest<SpellPurchaseDataBean> dataRequest = new DataRequest<>();
        dataRequest.request(context,"getData", RequestConfig.getBaseHost()+"mobile/video_number/video_history_list", arrayMap, SpellPurchaseDataBean.class, new RequestCallback<SpellPurchaseDataBean>() {
            @Override
            public void onDone(SpellPurchaseDataBean data) {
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
            public void onErr(SpellPurchaseDataBean data) {
                if (mview!=null){
                    mview.onToast("数据加载失败!",1);
                }
            }
        });
    }
}
