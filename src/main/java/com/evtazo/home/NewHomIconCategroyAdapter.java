/*
 * Binds each category entry of a channel page into the row layout given by the caller. It loads
 * the entry's image through the shared loader into imageview and writes its name into textview.
 */
package com.evtazo.home;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.bean.NewHomCategoryBean;

/**
 * Child category grid of a channel page: one image and its name per category.
 */
public class NewHomIconCategroyAdapter extends BaseQuickAdapter<NewHomCategoryBean.CategorylistBean, BaseViewHolder> {
    private Context mContext;

    public NewHomIconCategroyAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewHomCategoryBean.CategorylistBean bean) {
        // Null entries bind nothing, and a null image becomes an empty string before it reaches
        // the loader.
        if (bean != null) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg() == null ? "" : bean.getImg(), (ImageView) holder.getView(R.id.imageview));
            holder.setText(R.id.textview, bean.getName());
        }
    }
}
