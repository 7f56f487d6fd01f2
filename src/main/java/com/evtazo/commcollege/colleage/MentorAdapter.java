/*
 * Lists mentors, each with an avatar, name, description and a follow label whose look depends on
 * whether the mentor is followed. onAddMentorData replaces the whole list and refreshes it.
 * onBindViewHolder draws each row. Only the follow label reacts to clicks, and it passes the
 * mentor bean and its position to the listener set through setOnMentorFocusClickListener.
 */
package com.evtazo.commcollege.colleage;

import android.content.Context;
import android.graphics.Color;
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

public class MentorAdapter extends RecyclerView.Adapter<MentorAdapter.MHolder> {

    private Context context;
    private ArrayList<CollegeBean.ColDataBean.TeachersBean> mInfoList;

    void setOnMentorFocusClickListener(OnMentorFocusClickListener listener) {
        this.onMentorFocusClickListener = listener;
    }

    MentorAdapter(Context context) {
        this.context = context;
        this.mInfoList = new ArrayList<>();
    }

    /**
     * The previous mentors are dropped first, so the adapter holds only the latest list.
     */
    void onAddMentorData(ArrayList<CollegeBean.ColDataBean.TeachersBean> mentor) {
        if (mInfoList.size() > 0)
            mInfoList.clear();
        mInfoList.addAll(mentor);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_mentor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MHolder holder, int position) {
        // The row itself is marked non-clickable on each bind, so clicks are taken only by the
        // follow label below.
        holder.itemView.setClickable(false);
        IvLoadHelper.getInstance().loadAvatar(context, mInfoList.get(position).getAvatar(), holder.mentorAvatarIv);
        holder.mentorNameTv.setText(mInfoList.get(position).getName());
        holder.mentorDescTv.setText(mInfoList.get(position).getDescription());
        // is_follow equal to 1 selects the selected background, white text and the followed label.
        // Any other value gives the normal background, a fixed text color and the follow prompt.
        // Both branches set all three properties, so a reused holder never keeps the previous
        // mentor's styling.
        if (mInfoList.get(position).getIs_follow() == 1) {
            holder.mentorFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_selected);
            holder.mentorFocusTv.setTextColor(Color.WHITE);
            holder.mentorFocusTv.setText("已关注");
        } else {
            holder.mentorFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_normal);
            holder.mentorFocusTv.setTextColor(0xFFFF4F00);
            holder.mentorFocusTv.setText("+关注");
        }
        holder.mentorFocusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the holder at click time, so after inserts or removals
                // the listener still gets the bean now in this row. The position tells the caller
                // which row the bean came from.
                int pos = holder.getAdapterPosition();
                if (onMentorFocusClickListener != null && pos != RecyclerView.NO_POSITION)
                    onMentorFocusClickListener.onMentorFocusClick(mInfoList.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    class MHolder extends RecyclerView.ViewHolder {

        private ImageView mentorAvatarIv;
        private TextView mentorNameTv, mentorDescTv, mentorFocusTv;

        MHolder(@NonNull View itemView) {
            super(itemView);
            mentorAvatarIv = itemView.findViewById(R.id.mentor_avatar_iv);
            mentorNameTv = itemView.findViewById(R.id.mentor_name_tv);
            mentorDescTv = itemView.findViewById(R.id.mentor_desc_tv);
            mentorFocusTv = itemView.findViewById(R.id.mentor_focus_tv);
        }
    }

    private OnMentorFocusClickListener onMentorFocusClickListener;

    public interface OnMentorFocusClickListener {
        void onMentorFocusClick(CollegeBean.ColDataBean.TeachersBean mentor, int position);
    }
}
