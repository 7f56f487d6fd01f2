/*
 * Shows each IncomeBen.ListBean's name and its price after a yuan sign in one row;
 * HistoricalBenefitsAdapter nests one of these per month, and null items are skipped.
 */
package com.evtazo.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

public class BenefitsAdapter extends BaseQuickAdapter<IncomeBen.ListBean, BaseViewHolder> {


    public BenefitsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, IncomeBen.ListBean item) {
        if (item != null) {
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.price, String.format("¥%s", item.getPrice()));
        }
    }
}
