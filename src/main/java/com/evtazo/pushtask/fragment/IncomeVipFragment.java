/*
 * Shows the VIP income list of one activity in the same way as the partner income fragment, but
 * with its own item layout and adapter and with type 2 in the request. The RefreshWidget fetches
 * Commission/activityNewIncom. newInstant carries the activity id in the arguments, and loadData
 * adds type and id before auto-refreshing. A refresh replaces the shared list and updates the
 * activity's tab counts, and load more appends.
 */
package com.evtazo.pushtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.pushtask.PushTaskIncomActivity;
import com.evtazo.pushtask.adapter.IncomeVipAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IncomeVipFragment extends BaseFragment {
    private IncomeVipAdapter adapter;
    private List<Map> datas = new ArrayList<>();

    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;

    private String actId;

    private PushTaskIncomActivity activity;

    public static Fragment newInstant(String id) {
        IncomeVipFragment fragment = new IncomeVipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycler_refresh, container, false);
        ButterKnife.bind(this, view);
        actId = getArguments().getString("id");
        // Throws ClassCastException if the host is another activity type. endRefresh checks only
        // for null.
        activity = (PushTaskIncomActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {
        adapter = new IncomeVipAdapter(R.layout.item_income_vip, datas);
        refreshWidget.setProtocol(new RefreshWidget.Protocol(getContext()) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public String getUrl() {
                return "Commission/activityNewIncom";
            }

            @Override
            public void endRefresh(Map map) {
                if (activity != null)
                    activity.setTabNum(((Map) map.get("data")).get("PushGoods") + "", ((Map) map.get("data")).get("balanceGroup") + "");
                datas.clear();
                // A refresh replaces the rows, whereas endLoadMore below appends to them.
                datas.addAll((List<Map>) ((Map) map.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void endLoadMore(Map map) {
                datas.addAll((List<Map>) ((Map) map.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErry() {

            }
        }.setEmptyData(() -> {
            // Clears the list and redraws it when the widget reports no data.
            datas.clear();
            adapter.notifyDataSetChanged();
        }));
    }

    @Override
    protected void loadData() {
        // An ArrayMap holds the two request parameters and is handed to addParams as a Map.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("type", "2");
        map.put("id", actId);
        refreshWidget.addParams(map);
        refreshWidget.autoRefresh();
    }
}
