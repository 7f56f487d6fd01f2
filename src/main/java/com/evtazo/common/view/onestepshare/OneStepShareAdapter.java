/*
 * Grid adapter for image URLs that keeps a parallel list of selection flags, all true at start. It
 * hands the selected URLs to DownloadImageService.
 */
package com.evtazo.common.view.onestepshare;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.service.DownloadImageService;

import java.util.ArrayList;
import java.util.List;

public class OneStepShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Indexed like the adapter data; convert, selectChange and saveImages all read it by position.
     */
    private List<Boolean> selects = new ArrayList<>();

    OneStepShareAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            selects.add(true);
        }
    }

    /**
     * Rebuilds the flags from the current data size, again all selected. This keeps convert's
     * lookup by layout position within range after the data changes length.
     */
    void resetSelect() {
        selects.clear();
        for (int i = 0; i < getData().size(); i++) {
            selects.add(true);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv));
        if (selects.get(helper.getLayoutPosition())) {
            ((ImageView) helper.getView(R.id.select_iv)).setImageResource(R.drawable.ic_select);
        } else {
            ((ImageView) helper.getView(R.id.select_iv)).setImageResource(R.drawable.ic_un_select);
        }
        helper.addOnClickListener(R.id.iv)
                .addOnClickListener(R.id.select_iv);
    }

    /**
     * Flips one flag and redraws every item so the select icon updates.
     */
    void selectChange(int position) {
        selects.set(position, !selects.get(position));
        notifyDataSetChanged();
    }

    /**
     * Walks the flags in order and collects the URL at each selected index. With nothing selected,
     * no download is started.
     */
    void saveImages() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < selects.size(); i++) {
            if (selects.get(i)) urls.add(mData.get(i));
        }
        if (urls.size() > 0)
            DownloadImageService.startDownloadImage(mContext, urls);
    }
}
