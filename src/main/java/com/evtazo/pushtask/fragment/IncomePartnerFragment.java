/*
 * Shows the partner income list of one activity through a RefreshWidget, which fetches
 * Commission/activityNewIncom with type 1 and the activity id. newInstant stores the id in the
 * arguments, onCreateView reads it and wires the widget's protocol, and loadData adds the
 * parameters and starts a refresh. Each refresh replaces the shared datas list and pushes two
 * counts up to PushTaskIncomActivity. Each load more appends to the list.
 */
package com.evtazo.pushtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.pushtask.PushTaskIncomActivity;
import com.evtazo.pushtask.adapter.IncomePartnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomePartnerFragment extends BaseFragment {

    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;

    private IncomePartnerAdapter adapter;
    /**
     * The adapter is given this same list object, so the callbacks change it in place and then
     * notify instead of assigning a new list.
     */
    private List<Map> datas = new ArrayList<>();

    private String actId;

    private PushTaskIncomActivity activity;

    public static Fragment newInstant(String id) {
        IncomePartnerFragment fragment = new IncomePartnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycler_refresh, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created through newInstant, because getArguments returns null when
        // no arguments were set.
        actId = getArguments().getString("id");
        activity = (PushTaskIncomActivity) getActivity();
        initView();
        return view;
    }

    private void initView() {
        adapter = new IncomePartnerAdapter(R.layout.item_income_partner, datas);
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
                // String concatenation turns a missing PushGoods or balanceGroup value into the
                // text null before it reaches setTabNum.
                if (activity != null)
                    activity.setTabNum(((Map) map.get("data")).get("PushGoods") + "", ((Map) map.get("data")).get("balanceGroup") + "");
                datas.clear();
                // A refresh clears the list first so old rows are dropped, whereas endLoadMore
                // below only appends.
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
            // When the widget reports empty data, the list is cleared and redrawn so stale rows
            // disappear.
            datas.clear();
            adapter.notifyDataSetChanged();
        }));
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("id", actId);
        refreshWidget.addParams(map);
        refreshWidget.autoRefresh();
    }
}
