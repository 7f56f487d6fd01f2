/*
 * Renders one card per HistoryBean.ListBeanX month, each holding a nested list of that month's
 * IncomeBen.ListBean entries drawn by a fresh BenefitsAdapter. Tapping an inner row opens
 * RevenueOrdeDetailsActivity with the month's start and end, its full entry list, and the tapped
 * entry's platform and months.
 */
package com.evtazo.mine.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.mine.RevenueOrdeDetailsActivity;

import java.io.Serializable;

public class HistoricalBenefitsAdapter extends BaseQuickAdapter<HistoryBean.ListBeanX, BaseViewHolder> {

    public HistoricalBenefitsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, HistoryBean.ListBeanX item) {
        if (item != null) {
            // A null month becomes an empty string, so only the fixed suffix shows.
            holder.setText(R.id.isno_settle_accounts, String.format("%s总收益", item.getMonth() != null ? item.getMonth() : ""));
            holder.setText(R.id.isno_settle_price, String.format("¥%s", item.getIncome()));
            RecyclerView recyclerView = holder.getView(R.id.recycle);
            recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            // A new layout manager and inner adapter are built on every bind, so a reused card
            // never keeps another month's list.
            BenefitsAdapter benefitsAdapter = new BenefitsAdapter(R.layout.item_history_xml);
            recyclerView.setAdapter(benefitsAdapter);
            benefitsAdapter.setNewData(item.getList());
            benefitsAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(view.getContext(), RevenueOrdeDetailsActivity.class);
                intent.putExtra("star_time", item.getSmonths());
                intent.putExtra("end_time", item.getEmonths());
                // The cast needs the list's runtime type to be Serializable; otherwise the tap
                // throws ClassCastException.
                intent.putExtra("listBean", (Serializable) item.getList());
                intent.putExtra("type", item.getList().get(position).getPlatform());
                intent.putExtra("months", item.getList().get(position).getMonths());
                view.getContext().startActivity(intent);
            });

        }
    }
}
