/*
 * Binds each withdrawal record to a list row, choosing the title, amount sign and amount colour
 * from the record's status and showing the remark in a separate field when there is one. The list
 * fragment creates it with the row layout and feeds it pages of records.
 */
package com.evtazo.income;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

public class EmbodimentRecordAdapter extends BaseQuickAdapter<EmbodimentRecordBen.ListBean, BaseViewHolder> {

    /**
     * The row layout id is passed straight to the base adapter, which inflates it for every row.
     */
    EmbodimentRecordAdapter(int incomerecord_item) {
        super(incomerecord_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmbodimentRecordBen.ListBean item) {
        if (item == null) {
            return;
        }
        // Status 1 prefixes the amount with a minus sign and colours it blue, so an amount of
        // "10.00" shows as "-10.00". Statuses 0 and 2 show the plain amount in dark grey. Any
        // other status leaves the title and amount unset.
        if (item.getStatus() == 1) {
            // A non-empty remark replaces the default status text as the row title.
            helper.setText(R.id.name_type, item.getRemark() != null && !item.getRemark().isEmpty() ? item.getRemark() : "提现成功");
            helper.setText(R.id.price, item.getAmount() != null ? "-" + item.getAmount() : "");
            ((AppCompatTextView) helper.getView(R.id.price)).setTextColor(Color.parseColor("#007AFF"));
        } else if (item.getStatus() == 0) {
            helper.setText(R.id.name_type, item.getRemark() != null && !item.getRemark().isEmpty() ? item.getRemark() : "提现审核中");
            ((AppCompatTextView) helper.getView(R.id.price)).setTextColor(Color.parseColor("#333333"));
            helper.setText(R.id.price, item.getAmount() != null ? item.getAmount() : "");

        } else if (item.getStatus() == 2) {
            helper.setText(R.id.name_type, item.getRemark() != null && !item.getRemark().isEmpty() ? item.getRemark() : "提现退回");
            ((AppCompatTextView) helper.getView(R.id.price)).setTextColor(Color.parseColor("#333333"));
            helper.setText(R.id.price, item.getAmount() != null ? item.getAmount() : "");
        }
        AppCompatTextView yuanying = helper.getView(R.id.yuanying);
        // The remark also appears in its own field, which is hidden when the remark is null or
        // empty, so the row takes no space for it.
        if (item.getRemark() == null || TextUtils.isEmpty(item.getRemark())) {
            yuanying.setVisibility(View.GONE);
        } else {
            yuanying.setVisibility(View.VISIBLE);
            yuanying.setText(item.getRemark() != null ? item.getRemark() : "");
        }

        helper.setText(R.id.time, item.getCreate_time() != null ? item.getCreate_time() : "");
    }
}
