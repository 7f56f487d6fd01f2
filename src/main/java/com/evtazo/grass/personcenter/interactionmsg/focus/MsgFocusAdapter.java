/*
 * Shows a list of users who followed the current user, one row each with avatar, nickname, a fixed
 * caption and a follow label. The owner appends pages with onAddMsgFocusList and empties the list
 * with onClearMsgFocusList. Rows are never removed one at a time, so an index saved at tap time
 * stays valid until the next clear. Each tap is passed to the single listener with the row's user
 * id. The follow tap also passes the row index, so the owner can call onChangeFocusState on that
 * same row once the server confirms.
 */
package com.evtazo.grass.personcenter.interactionmsg.focus;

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

public class MsgFocusAdapter extends RecyclerView.Adapter<MsgFocusAdapter.FHolder> {
    /**
     * Backing rows in display order; the positions that RecyclerView and the listener use are
     * indexes into this list.
     */
    private ArrayList<MsgFocusBean.MsgFocusDataBean.MsgFocusListBean> mInfoList = new ArrayList<>();

    /**
     * Callbacks for the three tappable views in a row; each one gets the user id of the row as
     * read at click time.
     */
    public interface OnMsgFocusItemFocusClickListener {
        void onMsgFocusTvClick(int itemIndex, int userId);

        void onMsgFocusAvatarClick(int userId);

        void onMsgFocusNickClick(int userId);
    }

    private OnMsgFocusItemFocusClickListener onMsgFocusItemFocusClickListener;

    /**
     * Only one listener is held, and setting another replaces it; while none is set, the click
     * handlers skip the callback, so taps do nothing.
     */
    void setOnMsgFocusItemFocusClickListener(OnMsgFocusItemFocusClickListener onMsgFocusItemFocusClickListener) {
        this.onMsgFocusItemFocusClickListener = onMsgFocusItemFocusClickListener;
    }

    MsgFocusAdapter() {
    }

    /**
     * Appends a page after the existing rows and redraws the whole list; list must not be null,
     * because addAll is called on it directly.
     */
    void onAddMsgFocusList(ArrayList<MsgFocusBean.MsgFocusDataBean.MsgFocusListBean> list) {
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and notifies, so stale rows are dropped from screen at once.
     */
    void onClearMsgFocusList() {
        if (mInfoList.size() > 0) {
            mInfoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Flips the follow flag with XOR 1, so 1 becomes 0 and 0 becomes 1. It then rebinds only that
     * row, so its label, colour and background match the new state. It expects a flag of 0 or 1
     * and an itemIndex inside the list.
     */
    void onChangeFocusState(int itemIndex) {
        int state = mInfoList.get(itemIndex).getFollow();
        mInfoList.get(itemIndex).setFollow(state ^ 1);
        notifyItemChanged(itemIndex);
    }

    @NonNull
    @Override
    public FHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_focus_or_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FHolder holder, int position) {
        // Every view is set on each bind, including both branches of the follow styling, because a
        // recycled holder keeps whatever the previous row left in it.
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(), mInfoList.get(position).getUser_headimgurl(), holder.msgFocusAvatarIv);
        holder.msgFocusNickTv.setText(mInfoList.get(position).getUser_nickname());
        holder.msgFocusYouTv.setText("关注了你~");
        // Only a flag of exactly 1 counts as followed; any other value gets the unfollowed text,
        // colour and background.
        holder.msgFocusFocusTv.setText(mInfoList.get(position).getFollow() == 1 ? "已关注" : "+关注");
        holder.msgFocusFocusTv.setTextColor(mInfoList.get(position).getFollow() == 1 ? Color.WHITE : 0xffff4f00);
        holder.msgFocusFocusTv.setBackgroundResource(mInfoList.get(position).getFollow() == 1 ? R.drawable.bg_focus_half_circle_selected : R.drawable.bg_focus_half_circle_normal);

        holder.msgFocusFocusTv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onMsgFocusItemFocusClickListener != null && pos != RecyclerView.NO_POSITION) {
                // Reads the position at click time rather than the bound one, because rows can
                // shift after binding. During a pending layout this can be NO_POSITION (-1), and
                // such clicks are ignored.
                onMsgFocusItemFocusClickListener.onMsgFocusTvClick(pos, mInfoList.get(pos).getUser_id());
            }
        });

        // Avatar and nickname taps carry only the user id, read from the row at its current
        // adapter position.
        holder.msgFocusAvatarIv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onMsgFocusItemFocusClickListener != null && pos != RecyclerView.NO_POSITION) {
                onMsgFocusItemFocusClickListener.onMsgFocusAvatarClick(mInfoList.get(pos).getUser_id());
            }
        });

        holder.msgFocusNickTv.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (onMsgFocusItemFocusClickListener != null && pos != RecyclerView.NO_POSITION) {
                onMsgFocusItemFocusClickListener.onMsgFocusNickClick(mInfoList.get(pos).getUser_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so binding never repeats
     * findViewById.
     */
    class FHolder extends RecyclerView.ViewHolder {
        private ImageView msgFocusAvatarIv;
        private TextView msgFocusNickTv, msgFocusFocusTv, msgFocusYouTv;

        FHolder(View itemView) {
            super(itemView);
            msgFocusAvatarIv = itemView.findViewById(R.id.msg_focus_avatar_iv);
            msgFocusNickTv = itemView.findViewById(R.id.msg_focus_nick_tv);
            msgFocusFocusTv = itemView.findViewById(R.id.msg_focus_focus_tv);
            msgFocusYouTv = itemView.findViewById(R.id.msg_focus_you_tv);
        }
    }
}
