/*
 * Shows like-message rows in a RecyclerView, each with a count title, a cover image and a text
 * line, and reports taps by article id. Rows live only in mInfoList. The fragment grows that list
 * page by page through onAddMsgZanData and empties it with onClearMsgZanData. Every change ends in
 * notifyDataSetChanged, so the whole list rebinds. The click listener is optional: with none set,
 * taps do nothing.
 */
package com.evtazo.grass.personcenter.interactionmsg.dianzan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;

public class MsgZanAdapter extends RecyclerView.Adapter<MsgZanAdapter.MHolder> {
    /**
     * Backing list for all rows. getItemCount reads its size, so two appended pages of 10 give 20
     * rows.
     */
    private ArrayList<MsgZanBean.MsgZanDataBean.MsgZanListBean> mInfoList = new ArrayList<>();
    private OnPersonCenterZanItemClickListener onPersonCenterZanItemClickListener;

    void setOnPersonCenterZanItemClickListener(OnPersonCenterZanItemClickListener onPersonCenterZanItemClickListener) {
        this.onPersonCenterZanItemClickListener = onPersonCenterZanItemClickListener;
    }

    /**
     * Hands out the live list rather than a copy, so changes a caller makes to it bypass the
     * adapter's notify calls.
     */
    public ArrayList<MsgZanBean.MsgZanDataBean.MsgZanListBean> getmInfoList() {
        return mInfoList;
    }

    MsgZanAdapter() { }

    /**
     * Appends instead of replacing, so later pages stack under earlier ones; clearing is a
     * separate call.
     */
    void onAddMsgZanData(ArrayList<MsgZanBean.MsgZanDataBean.MsgZanListBean> list) {
        mInfoList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Empties the rows and notifies, so the RecyclerView drops the old rows at once.
     */
    void onClearMsgZanData() {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_msg_zan_or_download, parent, false);
        return new MHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MHolder holder, int position) {
        // The item's like count fills the %d, so a count of 3 puts "3" at the start of the title.
        holder.zanTitleTv.setText(String.format("%d个用户点赞了你发布的分享动态~", mInfoList.get(position).getLike()));

        // Only the first image URL is used. A URL holding "mp4" anywhere gets a video cover; any
        // other URL loads as a plain network image.
        if(mInfoList.get(position).getImagesArr().get(0).contains("mp4")){
            IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(holder.itemView.getContext(), mInfoList.get(position).getImagesArr().get(0), holder.zanGoodsIv);
        }else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(holder.itemView.getContext(), mInfoList.get(position).getImagesArr().get(0), holder.zanGoodsIv);
        }
        holder.zanDescTv.setText(mInfoList.get(position).getTitle());

        // The listener field is read at click time, not bind time, so a listener set after binding
        // still receives taps.
        holder.itemView.setOnClickListener(view -> {
            if (onPersonCenterZanItemClickListener != null) {
                onPersonCenterZanItemClickListener.onZanItemClick(mInfoList.get(position).getArticle_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Caches the three views of the row layout shared with the download list, so binding does not
     * look them up again.
     */
    class MHolder extends RecyclerView.ViewHolder {
        private TextView zanTitleTv;
        private ImageView zanGoodsIv;
        private TextView zanDescTv;

        MHolder(@NonNull View itemView) {
            super(itemView);

            zanTitleTv = itemView.findViewById(R.id.zan_or_download_title_tv);
            zanGoodsIv = itemView.findViewById(R.id.zan_or_download_goods_iv);
            zanDescTv = itemView.findViewById(R.id.zan_or_download_desc_tv);
        }
    }

    /**
     * Receives the article id of the tapped row.
     */
    public interface OnPersonCenterZanItemClickListener{
        void onZanItemClick(int good_id);
    }
}
