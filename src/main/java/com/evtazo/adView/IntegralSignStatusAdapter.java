/*
 * Shows a row of daily sign-in cells in a RecyclerView. A caller replaces the backing list through
 * onAddOneCateData. Each bound cell picks an icon from the item's status and labels itself with
 * its one-based position as the day number.
 */
package com.evtazo.adView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;

import java.util.ArrayList;
import java.util.List;

public class IntegralSignStatusAdapter extends RecyclerView.Adapter<IntegralSignStatusAdapter.VH> {

    private List<IntegralSignStatusBean> mInfoList;
    private Context context;

    IntegralSignStatusAdapter(Context context) {
        this.context = context;
        this.mInfoList = new ArrayList<>();
    }

    /**
     * Replaces the contents instead of appending, so the list holds only the latest call's items,
     * then redraws every cell; a null argument makes addAll throw.
     */
    void onAddOneCateData(List<IntegralSignStatusBean> list) {
        if (mInfoList.size() > 0) {
            mInfoList.clear();
        }
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_integral_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        IntegralSignStatusBean bean = mInfoList.get(position);
        // Status 0 and status 1 each get their own icon; any other value, including negatives,
        // shows the third drawable.
        if (bean.getStatus() == 0){
            vh.imgSign.setImageResource(R.drawable.qiandao_icon_02);
        }else if (bean.getStatus() == 1){
            vh.imgSign.setImageResource(R.drawable.qiandao_icon_03);
        }else {
            vh.imgSign.setImageResource(R.drawable.qiandao_icon_01);
        }
        // The day label comes from the position, not the bean, so position 0 reads as day 1 and
        // reordering the list changes the labels.
        vh.tvDay.setText("第" + (position + 1) +"天");
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    class VH extends RecyclerView.ViewHolder {

        ImageView imgSign;
        TextView tvDay;

        VH(@NonNull View itemView) {
            super(itemView);
            imgSign = itemView.findViewById(R.id.img_status);
            tvDay = itemView.findViewById(R.id.tv_day);
        }
    }
}
