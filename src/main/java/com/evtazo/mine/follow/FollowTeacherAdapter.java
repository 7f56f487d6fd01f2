/*
 * Shows a list of followed teachers, each row with an avatar, name, description and a follow
 * button whose look depends on `is_follow`. The owning fragment fills the list through
 * `onAddMyFocusTeachers` and `onClearTeachersData`, and learns of button taps through the listener
 * interface. After the server confirms a change, it flips one row's state with
 * `onChangeOneTeacherFocusState`.
 */
package com.evtazo.mine.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.commcollege.moreteachers.MoreTeachersBean;

import java.util.ArrayList;

public class FollowTeacherAdapter extends RecyclerView.Adapter<FollowTeacherAdapter.THolder> {

    /**
     * This list is created once in the constructor and only cleared or appended to afterwards, so
     * it is never null.
     */
    private ArrayList<MoreTeachersBean.TeaBean> mInfoList;
    private OnMyFocusTeachersFocusClickListener onMyFocusTeachersFocusClickListener;

    public interface OnMyFocusTeachersFocusClickListener
    {
        void onMyFocusTeacherClick(int id,int position);
    }

    FollowTeacherAdapter()
    {
        mInfoList = new ArrayList<>();
    }

    void setOnMyFocusTeachersFocusClickListener(OnMyFocusTeachersFocusClickListener l)
    {
        this.onMyFocusTeachersFocusClickListener = l;
    }

    /**
     * Appends rather than replaces, so successive pages accumulate; a new first load has to be
     * preceded by `onClearTeachersData`.
     */
    void onAddMyFocusTeachers(ArrayList<MoreTeachersBean.TeaBean> list)
    {
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    void onClearTeachersData()
    {
        if (mInfoList.size()>0)
        {
            mInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * XOR with 1 swaps 0 and 1; for example, a state of 1 becomes 0 and the row rebinds as not
     * followed. Only that row is redrawn.
     */
    void onChangeOneTeacherFocusState(int pos)
    {
        int state = mInfoList.get(pos).getIs_follow();
        mInfoList.get(pos).setIs_follow((state ^ 1));
        notifyItemChanged(pos);
    }

    @Override
    public THolder onCreateViewHolder(ViewGroup parent,int viewType)
    {
        THolder holder = new THolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_more,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(THolder holder, int position)
    {
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(),mInfoList.get(position).getAvatar(),holder.moreAvatarIv);
        holder.moreNameTv.setText(mInfoList.get(position).getName());
        holder.moreDescTv.setText(mInfoList.get(position).getDescription());
        // Only a value of exactly 1 counts as followed; any other value draws the unfollowed
        // style.
        if (mInfoList.get(position).getIs_follow()==1)
        {
            holder.moreFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_selected);
            holder.moreFocusTv.setTextColor(0xffffffff);
            holder.moreFocusTv.setText("已关注");
        }else {
            holder.moreFocusTv.setBackgroundResource(R.drawable.bg_focus_half_circle_normal);
            holder.moreFocusTv.setTextColor(0xffFF4F00);
            holder.moreFocusTv.setText("+关注");
        }
        // Only the follow button reacts to taps, so the row itself is made non-clickable.
        holder.itemView.setClickable(false);
        holder.moreFocusTv.setOnClickListener(v->{

            // The position is read when the tap happens, not when the row was bound, so it stays
            // correct after items move; taps on rows being removed report `NO_POSITION` and are
            // ignored.
            int pos = holder.getAdapterPosition();
            if (onMyFocusTeachersFocusClickListener!=null && pos!=RecyclerView.NO_POSITION)
            {
                // Passes both the teacher id, for the request, and the position, so the caller can
                // later update that row.
                onMyFocusTeachersFocusClickListener.onMyFocusTeacherClick(mInfoList.get(pos).getId(),pos);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mInfoList.size();
    }


    class THolder extends RecyclerView.ViewHolder
    {
        private ImageView moreAvatarIv;
        private TextView moreNameTv,moreDescTv,moreFocusTv;

        THolder(View view)
        {
            super(view);
            moreAvatarIv = view.findViewById(R.id.more_avatar_iv);
            moreNameTv = view.findViewById(R.id.more_name_tv);
            moreDescTv = view.findViewById(R.id.more_desc_tv);
            moreFocusTv = view.findViewById(R.id.more_foucs_tv);
        }
    }
}
