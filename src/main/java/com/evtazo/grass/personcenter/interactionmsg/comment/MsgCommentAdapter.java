/*
 * Renders comment-message rows in a RecyclerView from a list that only grows by appending pages or
 * is cleared as a whole. Each bind fills the avatar, nickname, time, comment text, item image and
 * item title from one list entry. The same bind installs click handlers. The avatar opens
 * PersonCenterActivity for the commenter directly. The reply button and the item area go through
 * OnMsgCommentItemClickListener, so the hosting fragment decides what to open.
 */
package com.evtazo.grass.personcenter.interactionmsg.comment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.grass.personcenter.PersonCenterActivity;

import java.util.ArrayList;

public class MsgCommentAdapter extends RecyclerView.Adapter<MsgCommentAdapter.CHolder> {

    /**
     * Owned by the adapter and created empty in the constructor, so getItemCount is 0 before any
     * page arrives.
     */
    private ArrayList<MsgCommentBean.MsgCommentDataBean.MsgCommentListBean> mInfoList;

    /**
     * May stay null; both listener-based handlers check it before calling.
     */
    private OnMsgCommentItemClickListener onMsgCommentItemClickListener;


    void setOnMsgCommentItemClickListener(OnMsgCommentItemClickListener onMsgCommentItemClickListener) {
        this.onMsgCommentItemClickListener = onMsgCommentItemClickListener;
    }

    MsgCommentAdapter() {
        mInfoList = new ArrayList<>();
    }

    /**
     * Appends, so successive pages stack in arrival order. The whole list is redrawn rather than
     * only the new range.
     */
    void onAddMsgCommentList(ArrayList<MsgCommentBean.MsgCommentDataBean.MsgCommentListBean> list) {
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies the adapter, so the old rows are removed from screen at once.
     */
    void onClearMsgCommentList() {
        // The size check only skips clearing an already empty list. The notify call runs either
        // way.
        if (mInfoList.size() > 0)
            mInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public CHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_comment_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(CHolder holder, int position) {
        IvLoadHelper.getInstance().loadAvatar(holder.itemView.getContext(),
                mInfoList.get(position).getUser_headimgurl(),
                holder.commentAvatarIv);

        holder.commentNickTv.setText(mInfoList.get(position).getUser_nickname());

        holder.commentDateTv.setText(mInfoList.get(position).getTime());

        // Handlers capture the bind-time position. Every list change goes through
        // notifyDataSetChanged, which rebinds the rows, so that position matches the current list.
        holder.commentApplyTv.setOnClickListener((view) -> {
            if (onMsgCommentItemClickListener != null)
                onMsgCommentItemClickListener.onMsgCommentApplyClick(mInfoList.get(position).getId(), mInfoList.get(position).getArticle_id(), mInfoList.get(position).getUser_id());
        });

        holder.commentContentTv.setText(mInfoList.get(position).getComment_title());

        //根据url判定是图片还是视频
        if (mInfoList.get(position).getImages().contains("mp4")) {
            IvLoadHelper.getInstance().loadVideoCoverWithVideoUrl(holder.itemView.getContext(),
                    mInfoList.get(position).getImages(), holder.commentGoodsIv);
        } else {
            IvLoadHelper.getInstance().loadNormalNetworkImage(holder.itemView.getContext(),
                    mInfoList.get(position).getImages(),
                    holder.commentGoodsIv);
        }

        //跳转个人中心
        holder.commentAvatarIv.setOnClickListener((view) -> {
            Intent intent = new Intent(view.getContext(), PersonCenterActivity.class);
            intent.putExtra("to_user_id", mInfoList.get(position).getUser_id());
            view.getContext().startActivity(intent);
        });

        holder.commentDescTv.setText(mInfoList.get(position).getTitle());

        //跳转到详情
        holder.msgCommentDongLayout.setOnClickListener((view) -> {
            if (onMsgCommentItemClickListener != null) onMsgCommentItemClickListener.onMsgCommentDongLayoutClick(mInfoList.get(position).getArticle_id());
        });

    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * 自定义监听
     */
    public interface OnMsgCommentItemClickListener {
        /**
         * commentId, articleId and userId are the row's getId(), getArticle_id() and getUser_id(),
         * in that order.
         */
        void onMsgCommentApplyClick(int commentId, int articleId, int userId);

        void onMsgCommentDongLayoutClick(int articleId);
    }


    /**
     * Looks up every child view once when the holder is created, so onBindViewHolder only sets
     * content and listeners.
     */
    class CHolder extends RecyclerView.ViewHolder {

        private ImageView commentAvatarIv;
        private TextView commentNickTv;
        private TextView commentDateTv;
        private TextView commentApplyTv;
        private TextView commentContentTv;
        private ImageView commentGoodsIv;
        private TextView commentDescTv;
        private LinearLayout msgCommentDongLayout;

        CHolder(View itemView) {
            super(itemView);

            commentAvatarIv = itemView.findViewById(R.id.msg_comment_avatar_iv);
            commentNickTv = itemView.findViewById(R.id.msg_comment_nick_tv);
            commentDateTv = itemView.findViewById(R.id.msg_comment_date_tv);
            commentApplyTv = itemView.findViewById(R.id.msg_comment_apply_tv);
            commentContentTv = itemView.findViewById(R.id.msg_comment_content_tv);
            commentGoodsIv = itemView.findViewById(R.id.msg_comment_goods_iv);
            commentDescTv = itemView.findViewById(R.id.msg_comment_desc_tv);
            msgCommentDongLayout = itemView.findViewById(R.id.msg_comment_dong_layout);
        }
    }

}
