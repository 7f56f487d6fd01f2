/*
 * Shows the user's followed goods in a pull-to-refresh list backed by the "commission/followlist"
 * endpoint. The single `datas` list is shared by the adapter and the refresh callbacks, so each
 * callback changes it in place and then notifies the adapter. Tapping a row opens either a web
 * detail page or the native goods screen, depending on `productType`. The row buttons toggle a
 * group push or unfollow an item, and every successful server call ends in `loadData`, which
 * re-runs a full refresh with `type=2`.
 */
package com.evtazo.mine.follow;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowGoodsFragment extends BaseFragment {

    /**
     * The adapter holds this same list instance, so it must only be cleared or appended to, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Map> datas = new ArrayList<>();

    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;

    private FollowGoodsAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycler_refresh, container, false);
        // Binding has to happen before `initView`, because `initView` dereferences
        // `refreshWidget`.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new FollowGoodsAdapter(R.layout.item_follow_goods, datas);
        // Child clicks are routed by view id, and each case reads the row from `datas` at the
        // clicked position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.del_group_push_tv:
                    handleGroupPushTvClick(datas.get(position));
                    break;
                case R.id.follow_tv:
                    changeFollow(position);
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Concatenating with "" turns whatever value `sku_id` holds into a string, including a
            // number.
            String id = datas.get(position).get("sku_id") + "";

            // A `productType` of 1 builds a web URL from the base host plus a hash route; for
            // example, id 42 gives `<host>dist/index.html#/detail?id=42`. Any other type opens
            // `GoodsActivity` with the id as `goods_id`.
            if ((Integer) datas.get(position).get("productType") == 1) {
                String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + id;
                Intent intent = null;
                // Devices above Android P (API 28) get `WebviewActivity28`, and older ones get
                // `WebviewActivity`; both receive the same url and title extras.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    intent = new Intent(getContext(), WebviewActivity28.class);
                } else {
                    intent = new Intent(getContext(), WebviewActivity.class);
                }
                intent.putExtra("url", url);
                intent.putExtra("title", "橙选");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), GoodsActivity.class);
                intent.putExtra("goods_id", id);
                getContext().startActivity(intent);
            }

        });
        // The protocol gives the widget the adapter, the endpoint path and the callbacks that move
        // response data into `datas`.
        refreshWidget.setProtocol(new RefreshWidget.Protocol(getActivity()) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public String getUrl() {
                return "commission/followlist";
            }

            @Override
            public void endRefresh(Map response) {
                // `show_robot` is read from the response's `data` map and stored on the adapter
                // before the list is replaced, so the following notify draws the rows with the new
                // flag.
                int showRobot = (Integer) ((Map) response.get("data")).get("show_robot");
                adapter.showRobot = showRobot;
                // A refresh replaces the whole list, while `endLoadMore` below only appends the
                // next page's `list`.
                datas.clear();
                datas.addAll((List) ((Map) response.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void endLoadMore(Map response) {
                datas.addAll((List) ((Map) response.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErry() {

            }
        }.setEmptyData(() -> {
            datas.clear();
            adapter.notifyDataSetChanged();
        }));

    }

    /**
     * Asks for confirmation, then sends the row's `sku_id`, the literal "2" and its `productType`
     * to `changeFollow`. On success it shows a toast and reloads the list. The row is looked up by
     * `position` only when the confirm button is pressed.
     */
    private void changeFollow(int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("取消关注")
                .setMessage("")
                .setNegativeButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // `beforeSub` wraps the request with this fragment before it is subscribed;
                    // the `true` argument to the observer is passed through to
                    // `MObserverResponse`.
                    Api.beforeSub(this,
                            Api.service().changeFollow(datas.get(position).get("sku_id") + "",
                                    "2", datas.get(position).get("productType") + ""))
                            .subscribe(new MObserverResponse<ResponseBody>(getActivity(), true) {
                                @Override
                                protected void onData(ResponseBody result) {
                                    ToastUtils.showToast(getContext(), "取消关注成功");
                                    loadData();
                                }
                            });
                })
                .setNeutralButton("返回", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * A `plan_status` of "0" adds a group push for the item; any other value deletes it. Both
     * paths reload the list on success.
     */
    private void handleGroupPushTvClick(Map map) {
        // Comparing the string form matches both a numeric 0 and the string "0".
        if ("0".equals(map.get("plan_status") + ""))
        {
            // The statistics event is recorded only when both `sku_id` and `sku_name` are present
            // and non-null, and the user is logged in.
            if (map.containsKey("sku_id") && map.get("sku_id") !=null && map.containsKey("sku_name") && map.get("sku_name") != null)
            {
                String sku_id = String.valueOf(map.get("sku_id"));
                String sku_name = String.valueOf(map.get("sku_name"));
                ArrayMap<String, String> dataMap = new ArrayMap<>();
                dataMap.put("sku_id", sku_id);
                dataMap.put("sku_name", sku_name);
                if (Auth.isLogined(getContext())) DimensionStatisticsUtil.statistics(getContext(), "assistant_add_click", dataMap);
            }
            // The add request is sent whether or not the statistics step above ran.
            Api.beforeSub(this, Api.service2().postHelperAddGroupPush(map.get("sku_id")+"", "XC")).subscribe(new MObserverResponse<ResponseBody>(getActivity()) {
                @Override
                protected void onData(ResponseBody responseBody) {
                    loadData();
                }
            });
        }else {
            Api.beforeSub(this,Api.service().delGroupPush(map.get("sku_id") + "")).subscribe(new MObserverResponse<ResponseBody>(getActivity()) {
                @Override
                protected void onData(ResponseBody responseBody) {
                    loadData();
                }
            });
        }

    }

    /**
     * Adds `type=2` to the widget's request parameters and starts an automatic refresh, whose
     * result arrives in `endRefresh`.
     */
    @Override
    protected void loadData() {
        Map<String,Object> params = new HashMap<>();
        params.put("type", "2");
        refreshWidget.addParams(params);
        refreshWidget.autoRefresh();
    }
}
