/*
 * Backs a RecyclerView of ChengXuan goods. The owner appends pages of ChengXuanListBean and clears
 * them, and each change refreshes the whole list. Each row shows a cover image, a source icon
 * before the name, a price whose parts have different sizes, and an earnings line whose visibility
 * depends on Auth.xcMember. Taps report the tapped bean through the optional item-click listener.
 */
package com.evtazo.grass.addrelativegoods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.passport.Auth;

import java.util.ArrayList;

/**
 * Lists search results from the first source; the list only grows until cleared, and the clear
 * notifies.
 */
public class ChengXuanGoodsAdapter extends RecyclerView.Adapter<ChengXuanGoodsAdapter.GHolder> {


    /**
     * Kept for the Auth.xcMember check made during binding.
     */
    private Context mContext;
    private ArrayList<ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean> mInfoList;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnChengXuanGoodsItemClickListener onChengXuanGoodsItemClickListener;

    void setOnChengXuanGoodsItemClickListener(OnChengXuanGoodsItemClickListener onChengXuanGoodsItemClickListener) {
        this.onChengXuanGoodsItemClickListener = onChengXuanGoodsItemClickListener;
    }

    ChengXuanGoodsAdapter(Context context) {
        mContext = context;
        mInfoList = new ArrayList<>();
    }

    void onAddChengXuanListData(ArrayList<ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean> list) {
        // Appends rather than replaces, so later pages extend earlier ones. A full refresh follows
        // because individual positions are not tracked.
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clearing calls notifyDataSetChanged so the view drops its rows until the following add.
     */
    void onClearChengXuanListData() {
        // Skips the refresh when the list is already empty.
        if (mInfoList.size() > 0) {
            mInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public GHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated against the parent but not attached, so it takes the parent's layout
        // params.
        return new GHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final GHolder gHolder, int i) {
        IvLoadHelper.getInstance().loadNormalNetworkImage(gHolder.itemView.getContext(),
                mInfoList.get(i).getCover_image(), gHolder.goodsIv);

        // setCompoundDrawables draws at the drawable's own bounds, so they are set to 96x34 first;
        // without them the icon would have no size.
        Drawable drawable = gHolder.itemView.getContext().getResources().getDrawable(R.drawable.fromchengxuan);
        drawable.setBounds(0, 0, 96, 34);
        gHolder.goodsTitleTv.setCompoundDrawables(drawable, null, null, null);

        gHolder.goodsTitleTv.setText(mInfoList.get(i).getGoods_name());

        // The price is rebuilt from its two parts. For example, "12" and "50" give "¥12.50", with
        // the dot at index 3. "¥" (0..1) then gets size 32, "12." (1..4) gets 42 and "50" (4..6)
        // gets 32.
        String s = "¥" + mInfoList.get(i).getGoods_price_q() + "." + mInfoList.get(i).getGoods_price_h();
        int length = s.indexOf(".");
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(32);
        spannableString.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(42);
        spannableString.setSpan(span2, 1, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(32);
        spannableString.setSpan(span3, length + 1, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        gHolder.goodsPriceTv.setText(spannableString);

        // A value of "0" or "0.0" hides the earnings line, and any other value shows it.
        if (Auth.xcMember(mContext).equals("0") || Auth.xcMember(mContext).equals("0.0")) {
            gHolder.goodsDeltaPriceTv.setVisibility(View.GONE);
        } else {
            gHolder.goodsDeltaPriceTv.setVisibility(View.VISIBLE);
            // The first character of delta gets size 42 and the rest 36, and the whole text is
            // orange.
            String delta = "赚" + "¥" + mInfoList.get(i).getCommission();
            SpannableString spannableString3 = new SpannableString(delta);
            AbsoluteSizeSpan spanD1 = new AbsoluteSizeSpan(42);
            spannableString3.setSpan(spanD1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanD2 = new AbsoluteSizeSpan(36);
            spannableString3.setSpan(spanD2, 1, delta.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(255, 79, 0));
            spannableString3.setSpan(colorSpan, 0, delta.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            gHolder.goodsDeltaPriceTv.setText(spannableString3);
        }

        // The listener reads the adapter position at click time rather than the bound i, so it
        // follows a row that has moved since it was bound.
        gHolder.itemView.setOnClickListener(v -> {
            if (onChengXuanGoodsItemClickListener != null) {
                onChengXuanGoodsItemClickListener.onChengXuanItemClick(mInfoList.get(gHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public interface OnChengXuanGoodsItemClickListener {
        void onChengXuanItemClick(ChengXuanGoodsBean.ChengXuanDataBean.ChengXuanListBean info);
    }

    class GHolder extends RecyclerView.ViewHolder {

        private ImageView goodsIv;
        private TextView goodsTitleTv;
        private TextView goodsPriceTv;
        private TextView goodsDeltaPriceTv;

        GHolder(View itemView) {
            super(itemView);

            goodsIv = itemView.findViewById(R.id.relative_goods_iv);
            goodsTitleTv = itemView.findViewById(R.id.relative_goods_title_tv);
            goodsPriceTv = itemView.findViewById(R.id.relative_goods_price_tv);
            goodsDeltaPriceTv = itemView.findViewById(R.id.relative_goods_delta_price_tv);
        }
    }
}
