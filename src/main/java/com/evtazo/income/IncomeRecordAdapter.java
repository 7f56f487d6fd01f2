/*
 * Fills each income-record row from an IncomeRecordBen.ListBean with its remark, a signed and
 * colored amount, and its creation time.
 */
package com.evtazo.income;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

public class IncomeRecordAdapter extends BaseQuickAdapter<IncomeRecordBen.ListBean, BaseViewHolder> {

    IncomeRecordAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, IncomeRecordBen.ListBean item) {
        // A null item writes nothing, so the recycled row keeps its previous values.
        if(item!=null)
        {
            if (item.getRemark()!=null){
                helper.setText(R.id.name_type,item.getRemark());
            }else {
                helper.setText(R.id.name_type,"");
            }
            // An operate value of -1 shows an amount of 20 as "-20" in #007AFF; any other value
            // shows "+20" in #BD0500. In both cases the text is written only when getBalance() is
            // non-null; otherwise the text is empty.
            if (item.getOperate()==-1){
                helper.setText(R.id.price,item.getBalance()!=null?"-"+item.getAmount():"");
                ((AppCompatTextView) helper.getView(R.id.price)).setTextColor(Color.parseColor("#007AFF"));
            }else {
                helper.setText(R.id.price,item.getBalance()!=null?"+"+item.getAmount():"");
                ((AppCompatTextView) helper.getView(R.id.price)).setTextColor(Color.parseColor("#BD0500"));
            }
            helper.setText(R.id.time,item.getCreate_time()!=null?item.getCreate_time():"");
        }
    }
}
