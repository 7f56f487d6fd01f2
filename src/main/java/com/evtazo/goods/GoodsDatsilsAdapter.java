/*
 * Shows product detail images, one per string item, loading each through IvLoadHelper and clearing
 * the Glide request when a row is recycled so a reused row does not keep a stale load.
 */
package com.evtazo.goods;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

//商品详情
public class GoodsDatsilsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    GoodsDatsilsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.img);
        IvLoadHelper.getInstance().loadNormalNetworkImage(context, item, iv);

    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {

        super.onViewRecycled(holder);

        ImageView img = holder.getView(R.id.img);
        if (img != null) {
            // Glide's clear cancels any pending load for this view and releases its image.
            Glide.with(context).clear(img);
        }
    }
}
