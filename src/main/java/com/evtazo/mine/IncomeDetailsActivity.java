/*
 * Lists settled income by month. onCreate binds an adapter to the list and then loads once from
 * history_income, tagged getHistoryIncome so that onDestroy can cancel the request through OkGo. A
 * progress dialog covers the load, and both callbacks hide it. A reply with code 1 and a non-empty
 * list fills the adapter; any other reply or an error shows the empty view.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.HeaderView;
import com.evtazo.mine.adapter.HistoricalBenefitsAdapter;
import com.evtazo.mine.adapter.HistoryData;
import com.evtazo.utils.ToastUtils;

/**
 * Settled income, one row per month with its per-platform amounts; a platform row opens that
 * month's orders of the platform.
 */
public class IncomeDetailsActivity extends BaseActivity {
    private HistoricalBenefitsAdapter adapter;
    /**
     * Stays hidden until a load yields nothing to list. Nothing here hides it again, since the
     * data is loaded only once.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_details);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("历史收益");
        emptyView = findViewById(R.id.null_goods);

        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoricalBenefitsAdapter(R.layout.item_historical_benefits);
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showProgressDialog();
        new DataRequest<HistoryData>().noParamsRequest(this, "getHistoryIncome", RequestConfig.getBaseHost() + "mobile/user/income/history_income", HistoryData.class, new RequestCallback<HistoryData>() {
            @Override
            public void onDone(HistoryData historyData) {
                hideProgressDialog();
                // code 1 marks success. A null data, null list or empty list all fall through to
                // the empty view, so the adapter is only given a list with at least one row.
                if (historyData.getCode() == 1 && historyData.getData() != null
                        && historyData.getData().getList() != null && historyData.getData().getList().size() > 0) {
                    adapter.setNewData(historyData.getData().getList());
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErr(HistoryData historyData) {
                hideProgressDialog();
                emptyView.setVisibility(View.VISIBLE);
                ToastUtils.showToast(IncomeDetailsActivity.this, "数据加载失败！");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request by the same tag that getData passed to noParamsRequest.
        OkGo.getInstance().cancelTag("getHistoryIncome");
    }
}
