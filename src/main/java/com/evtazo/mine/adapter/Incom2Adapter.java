/*
 * Shows each IncomeBen.SettleListBean's name and its price after a yuan sign in one row of the
 * given layout; a null item leaves that row's views unchanged.
 */
package com.evtazo.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

public class Incom2Adapter extends BaseQuickAdapter<IncomeBen.SettleListBean, BaseViewHolder> {


    public Incom2Adapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder holder, IncomeBen.SettleListBean item) {
        if (item != null) {
            holder.setText(R.id.name, item.getName());
            holder.setText(R.id.price, String.format("¥%s", item.getPrice()));
        }
    }
}
