/*
 * Binds each article, given as a raw Map, to a list row: the cover image, a video badge and
 * duration when the entry has a non-empty "vediofile" value, and the title, creation time and like
 * count. Every value is read by key and turned into text with + "", so a missing key shows as the
 * text "null".
 */
package com.evtazo.commcollege.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.List;
import java.util.Map;

public class ArticleAdapter extends BaseQuickAdapter<Map,BaseViewHolder> {

    public ArticleAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map item) {
        // A null value and a value whose text is empty both count as no video, so the badge is
        // hidden.
        if (item.get("vediofile") != null && !TextUtils.isEmpty(item.get("vediofile")+"")) { //有视频，显示时长和视频标识
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.get("image") + "", (ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.vedio_duration_tv, item.get("video_duration") + "");
            helper.getView(R.id.vedio_iv).setVisibility(View.VISIBLE);
        } else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, item.get("image") + "", (ImageView) helper.getView(R.id.iv));
            helper.getView(R.id.vedio_iv).setVisibility(View.GONE);
        }


        Glide.with(mContext).load(item.get("image") + "").into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, item.get("title") + "")
                .setText(R.id.tv_time, item.get("createtime") + "")
                .setText(R.id.tv_point, "(" + item.get("likes") + "点赞\uD83D\uDC4D)");
    }



}
