/*
 * Backs a RecyclerView of JingDong goods in the same way as the ChengXuan adapter: the owner
 * appends with onAddJingDongGoods and empties with onClearJingDongGoods, and each change refreshes
 * the whole list. Each row picks its source icon from the item's owner field and shows a price
 * whose parts have different sizes. The earnings line appears only for users at level 2 or above.
 * Taps report the item through the optional listener.
 */
package com.evtazo.grass.addrelativegoods;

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
 * Lists goods from the second source; like the other adapter, adds append and clears notify.
 */
public class JingDongGoodsAdapter extends RecyclerView.Adapter<JingDongGoodsAdapter.JHolder> {

    /**
     * Only the add and clear methods change this list.
     */
    private ArrayList<JDGoodsBean.JDDataBean.JDListBean> mInfoList;
    private OnJingDongGoodsItemClickListener onJingDongGoodsItemClickListener;

    void setOnJingDongGoodsItemClickListener(OnJingDongGoodsItemClickListener onJingDongGoodsItemClickListener) {
        this.onJingDongGoodsItemClickListener = onJingDongGoodsItemClickListener;
    }

    JingDongGoodsAdapter() {
        mInfoList = new ArrayList<>();
    }

    void onAddJingDongGoods(ArrayList<JDGoodsBean.JDDataBean.JDListBean> dataBeans) {
        mInfoList.addAll(dataBeans);
        notifyDataSetChanged();
    }

    /**
     * No refresh happens when the list is already empty.
     */
    void onClearJingDongGoods() {
        if (mInfoList.size() > 0) {
            mInfoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public JHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goods_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final JHolder jHolder, int i) {
        IvLoadHelper.getInstance().loadNormalNetworkImage(jHolder.itemView.getContext(), mInfoList.get(i).getImg(), jHolder.goodsIv);
        // Owner "g" selects the jingdongiconmine image; a null owner or any other value uses
        // jingdongicon.
        if (mInfoList.get(i).getOwner() != null) {
            if (mInfoList.get(i).getOwner().equals("g")) {
                Drawable drawable = jHolder.itemView.getContext().getResources().getDrawable(R.mipmap.jingdongiconmine);
                // The bounds must be set because setCompoundDrawables draws at the drawable's own
                // bounds.
                drawable.setBounds(0, 0, 96, 34);
                jHolder.goodsTitleTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = jHolder.itemView.getContext().getResources().getDrawable(R.drawable.jingdongicon);
                drawable.setBounds(0, 0, 96, 34);
                jHolder.goodsTitleTv.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Drawable drawable = jHolder.itemView.getContext().getResources().getDrawable(R.drawable.jingdongicon);
            drawable.setBounds(0, 0, 96, 34);
            jHolder.goodsTitleTv.setCompoundDrawables(drawable, null, null, null);
        }

        jHolder.goodsTitleTv.setText(mInfoList.get(i).getSku_name());

        // Example: a price whose text is "9.90" formats as "¥9.90", with the dot at index 2. "¥"
        // gets size 32, "9." (1..3) gets 42 and "90" gets 32. The spans expect the formatted price
        // to contain a dot.
        String price = String.format("¥%s", mInfoList.get(i).getPrice());
        int length = price.indexOf(".");
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(32);
        spannableString.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(42);
        spannableString.setSpan(span2, 1, length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan span3 = new AbsoluteSizeSpan(32);
        spannableString.setSpan(span3, length + 1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        jHolder.goodsPriceTv.setText(spannableString);

        // The level is read from Auth on every bind, so the earnings line follows the level as of
        // the latest bind.
        if (Auth.getUser_level(jHolder.itemView.getContext()) >= 2) {//显示佣金
            jHolder.goodsDeltaPriceTv.setVisibility(View.VISIBLE);
            // As in the ChengXuan adapter, the first character gets size 42 and the rest 36, and
            // the whole text is orange.
            String delta = "赚" + "¥" + mInfoList.get(i).getCommission();
            SpannableString spannableString3 = new SpannableString(delta);
            AbsoluteSizeSpan spanD1 = new AbsoluteSizeSpan(42);
            spannableString3.setSpan(spanD1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan spanD2 = new AbsoluteSizeSpan(36);
            spannableString3.setSpan(spanD2, 1, delta.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(255, 79, 0));
            spannableString3.setSpan(colorSpan, 0, delta.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            jHolder.goodsDeltaPriceTv.setText(spannableString3);
        } else {
            jHolder.goodsDeltaPriceTv.setVisibility(View.GONE);
        }

        jHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time and NO_POSITION is skipped, so a tap on a row
            // that is being removed or is waiting for layout does nothing.
            int pos = jHolder.getAdapterPosition();
            if (onJingDongGoodsItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onJingDongGoodsItemClickListener.onJingDongItemClick(mInfoList.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    public interface OnJingDongGoodsItemClickListener {
        void onJingDongItemClick(JDGoodsBean.JDDataBean.JDListBean info);
    }

    class JHolder extends RecyclerView.ViewHolder {

        private ImageView goodsIv;
        private TextView goodsTitleTv;
        private TextView goodsPriceTv;
        private TextView goodsDeltaPriceTv;

        JHolder(View itemView) {
            super(itemView);
            // Both adapters inflate item_goods_list, so these ids are the same ones that
            // ChengXuanGoodsAdapter's holder uses.
            goodsIv = itemView.findViewById(R.id.relative_goods_iv);
            goodsTitleTv = itemView.findViewById(R.id.relative_goods_title_tv);
            goodsPriceTv = itemView.findViewById(R.id.relative_goods_price_tv);
            goodsDeltaPriceTv = itemView.findViewById(R.id.relative_goods_delta_price_tv);
        }
    }
}
