/*
 * Binds teacher rows, each with avatar, name, description and a follow button, in a RecyclerView.
 * Pages of data are appended with onAddMoreTeachersData and dropped with onClearData. A follow
 * click is forwarded to the listener with the teacher id and the row position; once the caller has
 * the result, onSingleFocusChange flips that row's follow flag and rebinds only that row.
 */
package com.evtazo.commcollege.moreteachers;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;

public class MoreTeacherAdapter extends RecyclerView.Adapter<MoreTeacherAdapter.MHolder> {

    /**
     * Rows in display order; every adapter position indexes directly into this list.
     */
    private ArrayList<MoreTeachersBean.TeaBean> mInfoList;
    private OnMoreTeacherFocusClickListener onMoreTeacherFocusClickListener;

    public interface OnMoreTeacherFocusClickListener {
        /**
         * Receives the teacher id from the bean and the adapter position of the clicked row at
         * click time.
         */
        void onMoreTeacherClick(int id, int position);
    }

    void setOnMoreTeacherFocusClickListener(OnMoreTeacherFocusClickListener listener) {
        this.onMoreTeacherFocusClickListener = listener;
    }

    MoreTeacherAdapter() {
        mInfoList = new ArrayList<>();
    }

    /**
     * Appends after the existing rows and refreshes the whole list; a null argument makes addAll
     * throw NullPointerException.
     */
    void onAddMoreTeachersData(ArrayList<MoreTeachersBean.TeaBean> data) {
        mInfoList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Notifies the RecyclerView, so the view drops the old rows at once.
     */
    void onClearData() {
        if (mInfoList.size() > 0) {
            mInfoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * XOR with 1 flips the lowest bit, so a flag of 1 becomes 0 and 0 becomes 1; an index outside
     * the list makes get throw IndexOutOfBoundsException.
     */
    void onSingleFocusChange(int index) {
        int status = mInfoList.get(index).getIs_follow();
        mInfoList.get(index).setIs_follow(status ^ 0x01);
        notifyItemChanged(index);
    }

    @Override
    public MHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_more, parent, false));
    }

    @Override
    public void onBindViewHolder(MHolder holder, int position) {
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(), mInfoList.get(position).getAvatar(), holder.moreAvatarIv);
        holder.moreNameTv.setText(mInfoList.get(position).getName());
        holder.moreDescTv.setText(mInfoList.get(position).getDescription());
        // A flag of exactly 1 picks the selected style with white text; any other value picks the
        // normal style with a fixed opaque ARGB text color.
        if (mInfoList.get(position).getIs_follow() == 1) {
            holder.moreFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_selected);
            holder.moreFocusTv.setTextColor(Color.WHITE);
            holder.moreFocusTv.setText("已关注");
        } else {
            holder.moreFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_normal);
            holder.moreFocusTv.setTextColor(0xFFFF4F00);
            holder.moreFocusTv.setText("+关注");
        }
        // The row itself takes no clicks; only the follow button reacts.
        holder.itemView.setClickable(false);

        holder.moreFocusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, so a row
                // that moved after binding still maps to the right bean. NO_POSITION, seen while
                // the row is being removed, drops the click.
                int pos = holder.getAdapterPosition();
                if (onMoreTeacherFocusClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onMoreTeacherFocusClickListener.onMoreTeacherClick(mInfoList.get(pos).getId(), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Looks each row's views up once and keeps them for every later bind.
     */
    class MHolder extends RecyclerView.ViewHolder {
        private ImageView moreAvatarIv;
        private TextView moreNameTv, moreDescTv, moreFocusTv;

        MHolder(View itemView) {
            super(itemView);

            moreAvatarIv = itemView.findViewById(R.id.more_avatar_iv);
            moreNameTv = itemView.findViewById(R.id.more_name_tv);
            moreDescTv = itemView.findViewById(R.id.more_desc_tv);
            moreFocusTv = itemView.findViewById(R.id.more_foucs_tv);
        }
    }
}
