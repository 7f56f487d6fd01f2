/*
 * Shows a comment thread as a list whose position 0 is the head comment and whose later positions
 * are its replies. Adapter position p above 0 maps to reply index p − 1, and every insert, remove
 * and bind applies that offset. The activity sets the data through onAddMoreCommentDataBean and
 * edits the same reply list with onAddOneApplyBean and onDeleteOneComment. Taps on a row's menu
 * area go to OnMoreCommentItemClickListener with the adapter position. A reply that targets a user
 * starts with a 回复name: prefix, and tapping the name opens that user's PersonCenterActivity.
 */
package com.evtazo.grass.morecomment;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.grass.orangecommunity.ApplyBean;
import com.evtazo.grass.orangecommunity.GrassCommentBean;
import com.evtazo.grass.personcenter.PersonCenterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 该Adapter构造用于更多评论页面
 */
public class MoreCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 uses the head type, and every other row uses the body type.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_BODY = 1;
    /**
     * Used by MyClickableSpan to start the profile activity.
     */
    private Context mContext;


    /**
     * With no listener set, menu taps and onClearQuit are ignored.
     */
    void setOnMoreCommentItemClickListener(OnMoreCommentItemClickListener onMoreCommentItemClickListener) {
        this.onMoreCommentItemClickListener = onMoreCommentItemClickListener;
    }

    /**
     * Positions passed here are adapter positions, so a body reply at list index i arrives as i +
     * 1.
     */
    public interface OnMoreCommentItemClickListener {
        /**
         * 点击了什么位置
         */
        void onHeadMoreClick(int position, GrassCommentBean passiveComment);

        void onBodyMoreClick(int position, ApplyBean apply);

        void onClearQuit();
    }

    private MoreCommentAdapter.OnMoreCommentItemClickListener onMoreCommentItemClickListener;

    /**
     * Null until the first load, and getItemCount returns 0 until then.
     */
    private MoreCommentBean.MoreCommentDataBean moreCommentDataBean;

    MoreCommentAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole thread and rebinds every row.
     */
    void onAddMoreCommentDataBean(MoreCommentBean.MoreCommentDataBean moreCommentDataBean) {
        this.moreCommentDataBean = moreCommentDataBean;
        notifyDataSetChanged();
    }

    void onAddOneApplyBean(ApplyBean data) {
        // Needs a loaded thread. List index 0 is adapter row 1 because the head takes row 0.
        this.moreCommentDataBean.getGrassComment().getGrassComment_list().add(0, data);
        notifyItemInserted(1);
    }

    /**
     * index is an adapter position. Example: 3 removes reply 2 and notifies row 3. Index 0 leaves
     * the list as it is and hands off to onClearQuit.
     */
    void onDeleteOneComment(int index) {
        if (index == 0) {//最后全部删除
            if (onMoreCommentItemClickListener != null) {
                onMoreCommentItemClickListener.onClearQuit();
            }
        } else {
            this.moreCommentDataBean.getGrassComment().getGrassComment_list().remove(index - 1);
            notifyItemRemoved(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 is TYPE_HEAD.
        if (viewType == 0) {
            return new HHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_header_comment_more, parent, false));
        }
        return new BHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_body_comment_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {
            setHHolderData((HHolder) holder, position);
        } else {
            // Body rows bind with the reply-list index, not the adapter position.
            setBHolderData((BHolder) holder, position - 1);
        }
    }

    private void setHHolderData(HHolder holder, final int position) {
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(), moreCommentDataBean.getGrassComment().getUser_headimgurl(), holder.headAvatarIv);
        holder.headNickTv.setText(moreCommentDataBean.getGrassComment().getUser_nickname());
        holder.headDateTv.setText(moreCommentDataBean.getGrassComment().getTime());
        holder.headContentTv.setText(moreCommentDataBean.getGrassComment().getTitle());
        holder.headMoreLayout.setOnClickListener(v -> {
            if (onMoreCommentItemClickListener != null) {
                // The head row is always at adapter position 0, and the head comment itself is
                // passed on.
                onMoreCommentItemClickListener.onHeadMoreClick(holder.getAdapterPosition(), moreCommentDataBean.getGrassComment());
            }
        });

    }

    private void setBHolderData(BHolder holder, final int position) {
        // position is the reply-list index here.
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(), moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getUser_headimgurl(), holder.bodyAvatarIv);
        holder.bodyNickTv.setText(moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getUser_nickname());
        holder.bodyDateTv.setText(moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getTime());
        // Uses the position argument, which matches the row being bound even while a change is
        // still pending.
        String toUser = moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getTo_user_nickname();
        // A reply with no target nickname shows only its text.
        if (TextUtils.isEmpty(toUser)) {
            holder.bodyContentTv.setText(moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getTitle());
        } else {
            // The clickable name needs this movement method to receive taps.
            holder.bodyContentTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Example: target abc and text hi give 回复abc:hi with the colon at index 5. 回复 (0–2) is
            // gray, abc (2–5) can be tapped, 2–6 including the colon is blue, and the rest is
            // gray.
            String string = "回复" + toUser + ":" + moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getTitle();
            SpannableString spannableString = new SpannableString(string);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new MyClickableSpan(moreCommentDataBean.getGrassComment().getGrassComment_list().get(position).getTo_user_id()), 2, string.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF5A7CAB), 2, string.indexOf(":") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), string.indexOf(":") + 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.bodyContentTv.setText(spannableString);
        }
        holder.bodyMoreLayout.setOnClickListener(v -> {
            // The position is read at tap time, so rows shifted by an insert or remove still
            // report correctly. Rows with NO_POSITION are skipped.
            int adapterPosition = holder.getAdapterPosition();
            if (onMoreCommentItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                // Subtracts 1 to turn the adapter position into the reply index.
                onMoreCommentItemClickListener.onBodyMoreClick(adapterPosition, moreCommentDataBean.getGrassComment().getGrassComment_list().get(adapterPosition - 1));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A loaded thread always has one head row, even with no replies.
        if (moreCommentDataBean != null) {
            //多出一个头来，所以需要+1
            return moreCommentDataBean.getGrassComment().getGrassComment_list().size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_BODY;
    }

    /**
     * Views of the head row, found once when the holder is made.
     */
    class HHolder extends RecyclerView.ViewHolder {
        private CircleImageView headAvatarIv;
        private TextView headNickTv;
        private TextView headDateTv;
        private TextView headContentTv;
        private FrameLayout headMoreLayout;

        HHolder(View itemView) {
            super(itemView);
            headAvatarIv = itemView.findViewById(R.id.more_com_head_avatar_iv);
            headNickTv = itemView.findViewById(R.id.more_com_head_nick_tv);
            headDateTv = itemView.findViewById(R.id.more_com_head_date_tv);
            headMoreLayout = itemView.findViewById(R.id.more_com_head_more_layout);
            headContentTv = itemView.findViewById(R.id.more_com_head_content_tv);
        }
    }

    //基本都是绑定data需要holder持有
    class BHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one reply row, reused as the list scrolls.
         */
        private CircleImageView bodyAvatarIv;
        private TextView bodyNickTv;
        private TextView bodyDateTv;
        private TextView bodyContentTv;
        private FrameLayout bodyMoreLayout;

        BHolder(View itemView) {
            super(itemView);
            bodyAvatarIv = itemView.findViewById(R.id.more_com_body_avatar_iv);
            bodyNickTv = itemView.findViewById(R.id.more_com_body_nick_tv);
            bodyDateTv = itemView.findViewById(R.id.more_com_body_date_tv);
            bodyContentTv = itemView.findViewById(R.id.more_com_body_content_tv);
            bodyMoreLayout = itemView.findViewById(R.id.more_com_body_more_layout);
        }
    }

    /**
     * Holds the target user id so a tap on the name opens that user's profile screen.
     */
    class MyClickableSpan extends ClickableSpan {
        private int to_user_id;

        MyClickableSpan(int to_user_id) {
            this.to_user_id = to_user_id;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //取消默认颜色和下划线
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Started from the adapter's context, which is the activity that created the adapter.
            Intent intent = new Intent(mContext, PersonCenterActivity.class);
            intent.putExtra("to_user_id", to_user_id);
            mContext.startActivity(intent);
        }
    }
}
