/*
 * Holds a growing list of followed-user rows for a RecyclerView: pages are appended through
 * onAddMyFocusList and dropped through onClearMyFocusList, and onChangeOneItemFocusState flips one
 * row's follow flag once the server confirms a toggle. Each bound row loads an avatar and a
 * nickname. It also shows a follow button styled by whether follow equals 1, unless the row is the
 * signed-in user. Taps on the avatar or the button go to the registered listener, and nothing
 * happens if none is set.
 */
package com.evtazo.grass.personcenter.myfocus;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.UserInfoHolder;
import com.evtazo.before.core.util.image.IvLoadHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyFocusAdapter extends RecyclerView.Adapter<MyFocusAdapter.FHolder> {

    /**
     * Each onAddMyFocusList call appends to this list rather than replacing it, so pages
     * accumulate until onClearMyFocusList empties it.
     */
    private ArrayList<MyFocusBean.MyFocusDataBean.MyFocusListBean> mInfoList = new ArrayList<>();

    private OnMyFocusItemClickListener onMyFocusItemClickListener;
    void setOnMyFocusItemClickListener(OnMyFocusItemClickListener listener) {
        this.onMyFocusItemClickListener = listener;
    }

    MyFocusAdapter() {

    }

    void onAddMyFocusList(ArrayList<MyFocusBean.MyFocusDataBean.MyFocusListBean> infoList) {
        mInfoList.addAll(infoList);
        // Rebinds every row, not just the appended range.
        notifyDataSetChanged();
    }

    /**
     * Notifies the RecyclerView, so the old rows are dropped at once.
     */
    void onClearMyFocusList() {
        // Skips the full refresh when the list is already empty.
        if (mInfoList.size() > 0) {
            mInfoList.clear();
            notifyDataSetChanged();
        }
    }

    void onChangeOneItemFocusState(int index) {
        // XOR with 1 swaps 0 and 1, so a followed row (1) becomes 0 and rebinds with the
        // unfollowed look; index must be within the list.
        int followed = mInfoList.get(index).getFollow();
        mInfoList.get(index).setFollow(followed ^ 1);
        notifyItemChanged(index);
    }

    @Override
    public FHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_item_focus_or_fans, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FHolder fHolder, int i) {
        IvLoadHelper.getInstance().loadAvatar(
                fHolder.itemView.getContext(),
                mInfoList.get(i).getTo_user_headimgurl(),
                fHolder.myFocusAvatarIv);
        fHolder.myFocusNickTv.setText(mInfoList.get(i).getTo_user_nickname());
        if (UserInfoHolder.getInstance().getMyUserId() == mInfoList.get(i).getTo_user_id()) {
            // 自己不显示关注按钮
            fHolder.myFocusFocusTv.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so visibility is reset here; otherwise a view last used for
            // the user's own row would keep the button hidden.
            fHolder.myFocusFocusTv.setVisibility(View.VISIBLE);
            // Only a value of exactly 1 counts as followed and gets the followed text, white text
            // and selected background; any other value gets the orange colour and normal
            // background.
            fHolder.myFocusFocusTv.setText(mInfoList.get(i).getFollow() == 1 ? "已关注" : "+关注");
            fHolder.myFocusFocusTv.setTextColor(mInfoList.get(i).getFollow() == 1 ? Color.WHITE : 0xFFFF4F00);
            fHolder.myFocusFocusTv.setBackgroundResource(
                    mInfoList.get(i).getFollow() == 1 ?
                            R.drawable.bg_focus_selected : R.drawable.bg_focus_normal);

            fHolder.myFocusFocusTv.setOnClickListener(view -> {
                if (null != onMyFocusItemClickListener) {
                    // The current adapter position is sent as the index; the fragment keeps it and
                    // later passes it back to onChangeOneItemFocusState.
                    onMyFocusItemClickListener.onMyFocusFocusClick(
                            fHolder.getAdapterPosition(), mInfoList.get(i).getTo_user_id());
                }
            });
        }

        // Set in both branches, so the user's own row still opens a profile from its avatar.
        fHolder.myFocusAvatarIv.setOnClickListener(view -> {
            if (null != onMyFocusItemClickListener) {
                onMyFocusItemClickListener.onMyFocusAvatarClick(mInfoList.get(i).getTo_user_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Caches the three row views so binding doesn't search the layout each time.
     */
    class FHolder extends RecyclerView.ViewHolder {
        private CircleImageView myFocusAvatarIv;
        private TextView myFocusNickTv;
        private TextView myFocusFocusTv;

        FHolder(View itemView) {
            super(itemView);
            myFocusAvatarIv = itemView.findViewById(R.id.msg_focus_avatar_iv); // 头像
            myFocusNickTv = itemView.findViewById(R.id.msg_focus_nick_tv); // 昵称
            myFocusFocusTv = itemView.findViewById(R.id.msg_focus_focus_tv); // 是否已关注
        }
    }

    /**
     * Implemented by the fragment, which turns avatar taps into navigation and button taps into
     * toggle requests.
     */
    public interface OnMyFocusItemClickListener {
        void onMyFocusAvatarClick(int toUserId);

        void onMyFocusFocusClick(int index, int toUserId);
    }
}
