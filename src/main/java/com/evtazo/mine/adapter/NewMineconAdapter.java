/*
 * Shows the list of MineIconBen entries passed in at construction, one icon and one name per cell.
 */
package com.evtazo.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;

import java.util.List;

public class NewMineconAdapter extends BaseQuickAdapter<MineIconBen, BaseViewHolder> {

    public NewMineconAdapter(int layoutResId, @Nullable List<MineIconBen> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIconBen item) {
        // getIcon must give a drawable resource id, because it is applied as the view's
        // background.
        helper.getView(R.id.flash_imageview_item).setBackgroundResource(item.getIcon());
        helper.setText(R.id.name, item.getName());
    }
}
