/*
 * Holds the media list that the publish screen fills and empties through onAddPublishMediaData,
 * onDelOneMediaData and onClearPublishMediaData, each followed by a full refresh. Positions below
 * the list size are media cells, and the one position after them is the add cell when showAddCell
 * allows it. Taps on the add cell and on a delete button only reach the listener; the adapter
 * never changes the list on its own. getmInfoList hands out the live list itself, so changes made
 * through it skip the refresh.
 */
package com.evtazo.grass.publish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;

/**
 * Grid of the picked media with a delete button on each, followed by an add cell while more may
 * be picked: up to nine pictures, or one video.
 */
public class PublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MAX_PICTURES = 9;
    private static final int TYPE_MEDIA = 0;
    private static final int TYPE_ADD = 1;

    private ArrayList<MediaBean> mInfoList = new ArrayList<>();
    private OnPublishButtonClickListener onPublishButtonClickListener;

    public ArrayList<MediaBean> getmInfoList() {
        return mInfoList;
    }

    void setOnPublishButtonClickListener(OnPublishButtonClickListener onPublishButtonClickListener) {
        this.onPublishButtonClickListener = onPublishButtonClickListener;
    }

    void onAddPublishMediaData(ArrayList<MediaBean> mediaBeans) {
        // No cap is applied here: adding ten pictures keeps all ten, and only the add cell goes
        // away.
        mInfoList.addAll(mediaBeans);
        notifyDataSetChanged();
    }

    void onDelOneMediaData(int position) {
        // position must be a current list index; remove throws IndexOutOfBoundsException
        // otherwise.
        mInfoList.remove(position);
        notifyDataSetChanged();
    }

    void onClearPublishMediaData() {
        mInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * No add cell once nine pictures or a video are picked.
     */
    private boolean showAddCell() {
        if (mInfoList.size() == 0) {
            return true;
        }
        // Only the first item decides the kind: a video first hides the add cell at any count,
        // while pictures hide it at nine, e.g. size 8 shows it and size 9 does not.
        return !mInfoList.get(0).isVideoFile() && mInfoList.size() < MAX_PICTURES;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell, when shown, sits at the position equal to the list size, e.g. position 3
        // with three media.
        return position < mInfoList.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_add, parent, false));
        }
        return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (onPublishButtonClickListener != null) {
                    onPublishButtonClickListener.onCameraClick();
                }
            });
        } else {
            MediaHolder mediaHolder = (MediaHolder) holder;
            IvLoadHelper.getInstance().loadLocal(holder.itemView.getContext(), mInfoList.get(position).getFilePath(), mediaHolder.mediaIv);
            mediaHolder.delIv.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind, so a cell shifted
                // by an earlier delete reports its current index; NO_POSITION, as during a pending
                // refresh, is ignored.
                if (onPublishButtonClickListener != null && mediaHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onPublishButtonClickListener.onGoodsDelIvClick(mediaHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Nine pictures give 9 items, three pictures give 4, one video gives 1, and an empty list
        // gives only the add cell.
        return mInfoList.size() + (showAddCell() ? 1 : 0);
    }

    public interface OnPublishButtonClickListener {
        /**
         * The add cell was tapped.
         */
        void onCameraClick();

        /**
         * The delete button of the media at position was tapped.
         */
        void onGoodsDelIvClick(int position);
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        private ImageView mediaIv;
        private ImageView delIv;

        MediaHolder(View itemView) {
            super(itemView);
            mediaIv = itemView.findViewById(R.id.publish_media_iv);
            delIv = itemView.findViewById(R.id.publish_del_iv);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
        }
    }
}
