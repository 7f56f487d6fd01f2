/*
 * Shows a list of ListBean items in a RecyclerView, one inflated row per item. The owner replaces
 * the whole list with onAddOneCateData or empties it with onClearData, and both methods refresh
 * the whole list. onBindViewHolder fills each row. It picks either a video-cover load with a
 * duration label or a plain image load, and makes a cover click report the item's id through the
 * listener field. onViewRecycled cancels Glide loads on both image views, so a reused row never
 * gets an image meant for an earlier item.
 */
package com.evtazo.commcollege.colleage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GrowListAdapter extends RecyclerView.Adapter<GrowListAdapter.GHolder> {

    /**
     * Used for every image load and every Glide clear. It is the context handed in by the owner,
     * not the parent view's context.
     */
    private Context context;
    private ArrayList<ListBean> mInfoList;

    GrowListAdapter(Context context) {
        this.context = context;
        this.mInfoList = new ArrayList<>();
    }

    void onClearData() {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than appends: the old items are dropped before the new ones are added, so
     * only the last batch is shown. A null argument makes addAll throw.
     */
    void onAddOneCateData(ArrayList<ListBean> data) {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        mInfoList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull GHolder holder) {
        super.onViewRecycled(holder);
        ImageView growCoverIv = holder.growCoverIv;
        // Each view is null-checked because findViewById returns null when the row layout lacks
        // that id.
        if (growCoverIv != null) {
            Glide.with(context).clear(growCoverIv);
        }
        CircleImageView growAvatarIv = holder.growAvatarIv;
        if (growAvatarIv != null) {
            Glide.with(context).clear(growAvatarIv);
        }
    }

    @NonNull
    @Override
    public GHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_list_grow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GHolder gHolder, int position) {
        gHolder.growTitleTv.setText(mInfoList.get(position).getTitle());
        // The video branch needs a non-empty file value that contains "mp4" anywhere, such as
        // "clip.mp4". Anything else, including null, takes the image branch. Each branch sets the
        // duration label's visibility because holders are reused; otherwise an image row shown
        // after a video row would keep the old duration.
        if (!TextUtils.isEmpty(mInfoList.get(position).getVediofile())
                && mInfoList.get(position).getVediofile().contains("mp4")) {
            //load video cover
            IvLoadHelper.getInstance().loadVideoCoverWithImgUrl(context, mInfoList.get(position).getImage(), gHolder.growCoverIv);
            gHolder.growVideoDuratonTv.setText(mInfoList.get(position).getVideo_duration());
            gHolder.growVideoDuratonTv.setVisibility(View.VISIBLE);
        } else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(context, mInfoList.get(position).getImage(), gHolder.growCoverIv);
            gHolder.growVideoDuratonTv.setVisibility(View.GONE);
        }
        gHolder.growCoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, so the reported id
                // belongs to the item now in this row. NO_POSITION means the row is being removed
                // or the data changed before layout, and it is skipped to avoid indexing with -1.
                int pos = gHolder.getAdapterPosition();
                if (onGrowCoverIvClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onGrowCoverIvClickListener.onGrowIvClick(mInfoList.get(pos).getId());
                }
            }
        });
        IvLoadHelper.getInstance().loadAvatar(context,mInfoList.get(position).getTeacher_avatar(),gHolder.growAvatarIv);
        gHolder.growNameTv.setText(mInfoList.get(position).getTeacher_name());
        gHolder.growDateTv.setText(mInfoList.get(position).getCreatetime());
        // The view count is inserted with %d into a fixed label.
        gHolder.growStudiedTv.setText(String.format("%d人已学", mInfoList.get(position).getViews()));
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    class GHolder extends RecyclerView.ViewHolder {
        private TextView growTitleTv, growNameTv, growDateTv, growStudiedTv, growVideoDuratonTv;
        private ImageView growCoverIv;
        private CircleImageView growAvatarIv;

        GHolder(@NonNull View itemView) {
            super(itemView);
            growTitleTv = itemView.findViewById(R.id.grow_title_tv);
            growCoverIv = itemView.findViewById(R.id.grow_cover_iv);
            growAvatarIv = itemView.findViewById(R.id.grow_avatar_iv);
            growNameTv = itemView.findViewById(R.id.grow_name_tv);
            growDateTv = itemView.findViewById(R.id.grow_date_tv);
            growStudiedTv = itemView.findViewById(R.id.grow_studied_tv);
            growVideoDuratonTv = itemView.findViewById(R.id.video_duration_tv);
        }
    }

    private OnGrowCoverIvClickListener onGrowCoverIvClickListener;

    public void setOnGrowCoverIvClickListener() {
        setOnGrowCoverIvClickListener();
    }

    /**
     * The field is read on each click, so a listener set after rows are bound still receives
     * clicks. Passing null turns click reporting off.
     */
    public void setOnGrowCoverIvClickListener(OnGrowCoverIvClickListener onGrowCoverIvClickListener) {
        this.onGrowCoverIvClickListener = onGrowCoverIvClickListener;
    }

    public interface OnGrowCoverIvClickListener {
        void onGrowIvClick(int articleId);
    }

}
