/*
 * Shows download-message rows, each with a download-count title, a cover image and a text line,
 * and reports taps by article id. It reuses the like list's row layout and view ids. Rows exist
 * only in mInfoList, which onAddMsgDownloadList appends to and onClearMsgDownloadList empties.
 * Both finish with notifyDataSetChanged, so the whole list rebinds. Unlike the like adapter, each
 * item carries a single image string rather than a list, and there is no getter for the rows.
 */
package com.evtazo.grass.personcenter.interactionmsg.download;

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

public class MsgDownloadAdapter extends RecyclerView.Adapter<MsgDownloadAdapter.DHolder> {
    /**
     * Backing list whose size is the item count, so two appended pages of 10 give 20 rows.
     */
    private ArrayList<MsgDownloadBean.MsgDownloadDataBean.MsgDownloadListBean> mInfoList = new ArrayList<>();
    private OnPersonCenterDownloadItemClickListener onPersonCenterDownloadItemClickListener;

    void setOnPersonCenterDownloadItemClickListener(OnPersonCenterDownloadItemClickListener onPersonCenterDownloadItemClickListener) {
        this.onPersonCenterDownloadItemClickListener = onPersonCenterDownloadItemClickListener;
    }

    MsgDownloadAdapter() { }

    /**
     * Appends rather than replaces, so successive pages stack in the order they arrive.
     */
    void onAddMsgDownloadList(ArrayList<MsgDownloadBean.MsgDownloadDataBean.MsgDownloadListBean> list) {
        mInfoList.addAll(list);

        notifyDataSetChanged();
    }

    /**
     * Empties the rows and notifies, so the view drops the old rows at once.
     */
    void onClearMsgDownloadList() {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_msg_zan_or_download, parent, false);
        return new DHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DHolder holder, int position) {
        // The item's download count fills the %d in the title text.
        holder.downloadTitleTv.setText(String.format("%d个用户下载了你发布的分享动态~", mInfoList.get(position).getDownload()));

        // The single image string is checked for "mp4" anywhere in it. A match loads a video
        // cover; otherwise it loads as a plain network image.
        if(mInfoList.get(position).getImages().contains("mp4")){
            IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(holder.itemView.getContext(), mInfoList.get(position).getImages(), holder.downloadGoodsIv);
        }else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(holder.itemView.getContext(), mInfoList.get(position).getImages(), holder.downloadGoodsIv);
        }
        holder.downloadDescTv.setText(mInfoList.get(position).getTitle());

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(view -> {
            if (onPersonCenterDownloadItemClickListener != null) {
                onPersonCenterDownloadItemClickListener.onDownloadClick(mInfoList.get(position).getArticle_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Holds the three row views, looked up once per inflated row.
     */
    class DHolder extends RecyclerView.ViewHolder {
        private TextView downloadTitleTv;
        private ImageView downloadGoodsIv;
        private TextView downloadDescTv;

        DHolder(@NonNull View itemView) {
            super(itemView);

            downloadTitleTv = itemView.findViewById(R.id.zan_or_download_title_tv);
            downloadGoodsIv = itemView.findViewById(R.id.zan_or_download_goods_iv);
            downloadDescTv = itemView.findViewById(R.id.zan_or_download_desc_tv);
        }
    }

    /**
     * Receives the tapped row's article id.
     */
    public interface OnPersonCenterDownloadItemClickListener{
        void onDownloadClick(int good_id);
    }
}
