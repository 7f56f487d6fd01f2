/*
 * Binds each nav entry into a row layout chosen by the caller: the entry's image URL goes to the
 * shared image loader, and its name goes to the text view.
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
 * Icon grid of the home page: one icon and its name per nav entry.
 */
public class NewHomIconAdapter extends BaseQuickAdapter<HomBean.NavBean, BaseViewHolder> {
    private Context mContext;

    public NewHomIconAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomBean.NavBean bean) {
        // A null entry is skipped, and a null image URL is passed on as an empty string.
        if (bean != null) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, bean.getImg() == null ? "" : bean.getImg(), (ImageView) holder.getView(R.id.imageview));
            holder.setText(R.id.textview, bean.getName());
        }
    }
}
