/*
 * Loads the data for the mine screen through DataRequest and passes results to an attached
 * NewMineFragmentView. getMineBean fetches the user overview and opens PassportActivity when the
 * server answers NeedLogin. getEffectdata fetches figures for a day range, showing a loading
 * dialog before the request and hiding it on either response. onAttach must come first for results
 * to reach a view, and after onDetach every callback skips the view.
 */
package com.evtazo.mine;

import android.content.Context;
import android.content.Intent;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.evtazo.before.core.base.BasePresenter;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.mine.adapter.MoreData;
import com.evtazo.passport.PassportActivity;

public class NewMineFragmentPtesenter implements BasePresenter<NewMineFragmentView> {
    /**
     * Null before onAttach and after onDetach; every callback checks it because responses can
     * arrive after detach.
     */
    private NewMineFragmentView mview;

    @Override
    public void onAttach(NewMineFragmentView view) {
        mview = view;
    }

    @Override
    public void onDetach() {
        mview = null;
    }

    public void getMineBean(Context context) {
        new DataRequest<NewMinData>().noParamsRequest(context, "getMineBean", RequestConfig.getBaseHost() + "mobile/user/index/new_index", NewMinData.class, new RequestCallback<NewMinData>() {
            @Override
            public void onDone(NewMinData newMinData) {
                // Code 1 means success; any other code is checked for the NeedLogin marker in data
                // before falling back to a failure toast.
                if (newMinData.getCode() == 1) {
                    if (newMinData.getData() != null) {
                        if (mview != null) {
                            // data arrives as an untyped object, so it is serialized with Gson and
                            // parsed back with fastjson into NewMineBen.
                            NewMineBen mineBen = JSON.parseObject(new Gson().toJson(newMinData.getData()), NewMineBen.class);
                            mview.getMineData(mineBen);
                        }
                    } else {
                        if (mview != null) {
                            mview.onToast("数据加载失败!", 1);
                        }
                    }

                } else if (newMinData.getData() instanceof String) {
                    if (newMinData.getData().toString().equals("NeedLogin")) {
                        if (mview != null) {
                            mview.onToast("登入状态失效，请重新登入!", 1);
                        }
                        // The login redirect uses the passed context and runs even when no view is
                        // attached; only the toast depends on mview.
                        Intent intent = new Intent(context, PassportActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    if (mview != null) {
                        mview.onToast("数据加载失败!", 1);
                    }
                }
            }

            @Override
            public void onErr(NewMinData newMinData) {
                // Unlike onDone, this whole branch, the redirect included, is skipped when the
                // view is detached.
                if (mview != null) {
                    if (newMinData.getData() instanceof String) {
                        if (newMinData.getData().toString().equals("NeedLogin")) {
                            mview.onToast("登入失效，请重新登入!", 1);
                            Intent intent = new Intent(context, PassportActivity.class);
                            context.startActivity(intent);
                        }
                    } else {
                        if (mview != null) {
                            mview.onToast("数据加载失败!", 1);
                        }
                    }
                }
            }
        });
    }

    public void getEffectdata(Context context, String sday, String eday) {
        if (mview != null) {
            // Both callbacks hide the dialog again, so each response closes it whenever a view is
            // attached.
            mview.onShowLoadingDialog("");
        }
        ArrayMap<String, String> maps = new ArrayMap<>();
        // Both dates are sent unchanged as sday and eday; no format or order check is done here.
        maps.put("sday", sday);
        maps.put("eday", eday);
        new DataRequest<MoreData>().request(context, "getEffectdata", RequestConfig.getBaseHost() + "mobile/user/index/effect_data", maps, MoreData.class, new RequestCallback<MoreData>() {
            @Override
            public void onDone(MoreData moreData) {
                if (mview != null) {
                    mview.onHideLoadingDialog();
                }
                // A success code with null data gives the no-data toast, and any other code gives
                // the load-failed toast.
                if (moreData.getCode() == 1) {
                    if (moreData.getData() != null) {
                        if (mview != null) {
                            mview.getMoreBean(moreData.getData());
                        }
                    } else {
                        if (mview != null) {
                            mview.onToast("暂无数据!", 1);

                        }
                    }


                } else {
                    if (mview != null) {
                        mview.onToast("数据加载失败!", 1);
                    }


                }
            }

            @Override
            public void onErr(MoreData moreData) {
                if (mview != null) {
                    mview.onToast("数据加载失败!", 1);
                    mview.onHideLoadingDialog();
                }
            }
        });
    }
}
