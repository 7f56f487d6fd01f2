package com.evtazo.xchelper.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.util.image.IvLoadHelper;

/**
 * Share images of a goods, each with a select mark. For JD (typri 1) and Pinduoduo (typri 2) the
 * first image stands for the generated poster and is tagged so.
 */
public class NewGoodsShareAdapter extends BaseQuickAdapter<MediaBean, BaseViewHolder> {

    private int typri;

    public NewGoodsShareAdapter(int layoutResId, int typri) {
        super(layoutResId);
        this.typri = typri;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.getFilePath(), (ImageView) helper.getView(R.id.share_item_imageview));
        ((ImageView) helper.getView(R.id.indicator_imageview)).setImageResource(item.isSelect() ? R.drawable.goods_new_share_select : R.drawable.goods_new_share_unselect);
        // Every typri except 3 tags the row at layout position 0, so values other than 1 and 2 get
        // the tag too.
        helper.setVisible(R.id.poster_tag, typri != 3 && helper.getLayoutPosition() == 0);
        // Only the mark takes taps. convert reads isSelect but never changes it.
        helper.addOnClickListener(R.id.indicator_imageview);
    }
}
