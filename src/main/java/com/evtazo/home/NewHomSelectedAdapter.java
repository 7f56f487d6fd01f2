/*
 * Binds each entry of the selected area into the caller's row layout by loading only its image
 * into the img view. No text or click handling is set here.
 */
package com.evtazo.home;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.bean.HomBean;

/**
 * "Selected for you" area of the home page: one image per entry.
 */
public class NewHomSelectedAdapter extends BaseQuickAdapter<HomBean.JinSpecialAreaBean.ListBeanXXXX, BaseViewHolder> {
    private Context mContext;

    public NewHomSelectedAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomBean.JinSpecialAreaBean.ListBeanXXXX bean) {
        // Skips null entries and turns a null image URL into an empty string.
        if (bean != null) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg() == null ? "" : bean.getImg(), (ImageView) holder.getView(R.id.img));
        }
    }
}
