/*
 * Shows category icons as rows, each with a name and a network image. onAddCategoryData swaps in a
 * whole new category list and refreshes every row. onBindViewHolder fills each row and sets a row
 * click that reports the category's id and name to the listener set through
 * setOnIconItemClickListener. onViewRecycled cancels the pending image load on a row's icon before
 * the holder is reused.
 */
package com.evtazo.commcollege.colleage;

import android.content.Context;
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

import java.util.ArrayList;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IHolder> {

    private Context context;
    private ArrayList<CollegeBean.ColDataBean.CategoryBean> mInfoList;

    void setOnIconItemClickListener(OnIconItemClickListener listener) {
        onIconItemClickListener = listener;
    }

    IconAdapter(Context context) {
        this.context = context;
        this.mInfoList = new ArrayList<>();
    }

    /**
     * Old categories are cleared before the new ones are added, so the adapter holds only the
     * latest batch. A null list makes addAll throw.
     */
    void onAddCategoryData(ArrayList<CollegeBean.ColDataBean.CategoryBean> cate) {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        mInfoList.addAll(cate);
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull IHolder holder) {
        super.onViewRecycled(holder);
        ImageView iconIv = holder.iconIv;
        if (iconIv!=null){
            Glide.with(context).clear(iconIv);
        }
    }

    @NonNull
    @Override
    public IHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final IHolder iHolder, int position) {
        iHolder.iconTv.setText(mInfoList.get(position).getName());
        IvLoadHelper.getInstance().loadNormalNetworkImage(context, mInfoList.get(position).getImage(), iHolder.iconIv);
        // Each rebind of a holder replaces that row's previous click listener.
        iHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at click time, so the reported id and name
                // belong to the item now shown. NO_POSITION is skipped to avoid indexing with -1.
                int pos = iHolder.getAdapterPosition();
                if (onIconItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onIconItemClickListener.onIconClick(mInfoList.get(pos).getId(),
                            mInfoList.get(pos).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    class IHolder extends RecyclerView.ViewHolder {

        private ImageView iconIv;
        private TextView iconTv;

        IHolder(@NonNull View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            iconTv = itemView.findViewById(R.id.icon_tv);
        }
    }

    /**
     * Stays null until a listener is set, and clicks are ignored while it is null.
     */
    private OnIconItemClickListener onIconItemClickListener;

    public interface OnIconItemClickListener {
        void onIconClick(int cateId, String title);
    }

}
