/*
 * Shows each IncomeBen.ListBean's name and its price after a yuan sign, using the same fields and
 * view ids as BenefitsAdapter; null items are skipped.
 */
package com.evtazo.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

public class Incom1Adapter extends BaseQuickAdapter<IncomeBen.ListBean, BaseViewHolder> {


    public Incom1Adapter(int layoutResId) {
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
