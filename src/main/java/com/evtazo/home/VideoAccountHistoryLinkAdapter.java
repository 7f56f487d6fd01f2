/*
 * Fills one row per ListBean with a network image, a title that starts with an inline tag icon, a
 * creation time, and either a download label or a no-video label. The three action views are
 * registered for child clicks, which the activity tells apart by view id. Image loads are cleared
 * when a row is recycled.
 */
package com.evtazo.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fantasy.doubledatepicker.TimeUtil;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.home.bean.ListBean;

public class VideoAccountHistoryLinkAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    private Context mContext;

    public VideoAccountHistoryLinkAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, ListBean goods) {
        // A null item leaves the recycled row's old contents in place.
        if (goods != null) {
            //goods_img
            IvLoadHelper.getInstance().loadNormalNetworkImage(mContext, goods.getImg_path(), holder.getView(R.id.goods_img));
            if(goods.getSku_name() != null)
            {
                String html;
                if(goods.getOwner() != null && goods.getOwner().equals("g")){
                    // The drawable's resource id is written as a decimal number in the img src,
                    // and the ImageGetter turns it back into an int to load it. Owner "g" draws
                    // the tag at its own size, while any other owner, including null, gets the
                    // other tag at 40x40 pixels.
                    html = "<img src='" + R.mipmap.ic_tag_owner_g + "'> <span> " + goods.getSku_name() + "</span>";
                    holder.setText(R.id.goods_name, Html.fromHtml(html, s -> {
                        int id = Integer.parseInt(s);
                        Drawable drawable = holder.itemView.getResources().getDrawable(id);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }, null));
                }else {
                    html = "<img src='" + R.drawable.ic_tag_owner_p + "'> <span> " + goods.getSku_name() + "</span>";
                    holder.setText(R.id.goods_name, Html.fromHtml(html, s -> {
                        int id = Integer.parseInt(s);
                        Drawable drawable = holder.itemView.getResources().getDrawable(id);
                        drawable.setBounds(0, 0, 40, 40);
                        return drawable;
                    }, null));
                }
            }
            //创建时间
            holder.setText(R.id.create_time_tv, "生产时间："+ TimeUtil.videoNumber(goods.getAdd_time()*1000L));
            //是否有视频
            TextView textView=holder.itemView.findViewById(R.id.tv_down_video);
            TextView textView2=holder.itemView.findViewById(R.id.tv_down_video_empty);
            // Exactly one of the two labels is visible: a null video_url shows the no-video label
            // and hides the download label.
            textView.setVisibility(goods.getVideo_url() ==null ? View.GONE : View.VISIBLE);
            textView2.setVisibility(goods.getVideo_url() ==null ? View.VISIBLE : View.GONE);
            // Registering these ids sends their clicks to the activity's OnItemChildClickListener.
            holder.addOnClickListener(R.id.tv_copy_link);
            holder.addOnClickListener(R.id.tv_down_video);
            holder.addOnClickListener(R.id.tv_down_video_empty);
        }
    }
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the image view cancels any pending Glide load, so a late image does not appear
        // in a reused row.
        ImageView view = holder.getView(R.id.goods_img);
        if (view != null)
            Glide.with(mContext).clear(view);
    }

}
