/*
 * Multi-type list adapter: each entity's item type picks one of three layouts, and convert binds
 * only group rows and the apply button. Rows of type 3 show their layout as inflated.
 */
package com.evtazo.xchelper.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.xchelper.entity.XCHelperEntity;

import java.util.List;

/**
 * Group assistant list: group rows (type 1), then the apply row (type 2) and the how-to row
 * (type 3).
 */
public class XCHelperAdapter extends BaseMultiItemQuickAdapter<XCHelperEntity, BaseViewHolder> {

    public XCHelperAdapter(List<XCHelperEntity> data) {
        super(data);
        addItemType(1, R.layout.item_xchelper_group);
        addItemType(2, R.layout.item_xchelper_apply);
        addItemType(3, R.layout.item_xchelper_tips);
    }

    @Override
    protected void convert(BaseViewHolder helper, XCHelperEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.chatroomname_tv, item.getName())
                        .setText(R.id.wx_alias_tv, item.getVcWxAlias())
                        .setText(R.id.status_tv, item.getStatus() == 2 ? "已开通" : item.getStatus() == 1 ? "待开通" : "开通失败")
                        .addOnClickListener(R.id.chatroomname_tv)
                        .addOnClickListener(R.id.copy_tv);
                break;
            case 2:
                // Registered as child clicks, so the list's item-child click listener must tell
                // these views apart by id.
                helper.addOnClickListener(R.id.commit_bt);
                break;
        }
    }
}
