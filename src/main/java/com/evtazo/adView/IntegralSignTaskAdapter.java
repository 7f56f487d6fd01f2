/*
 * Lists sign-in tasks in a RecyclerView, each row showing a tag-chosen icon, a title, content and
 * a source text that serves as the tap target. Data is replaced wholesale through
 * onAddOneCateData. Taps on the number view are forwarded to the single listener registered
 * through setIntegralSignTaskOnClickListener. Each row reads that field when clicked, so rows
 * bound before registration still report.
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

class IntegralSignTaskAdapter extends RecyclerView.Adapter<IntegralSignTaskAdapter.VH> {

    private List<IntegralSignTaskBean> mInfoList;
    private Context context;

    public IntegralSignTaskAdapter(Context context) {
        this.context = context;
        this.mInfoList = new ArrayList<>();
    }

    /**
     * Clears and refills the list, then redraws all rows; a null argument makes addAll throw.
     */
    void onAddOneCateData(List<IntegralSignTaskBean> list) {
        if (mInfoList.size() > 0) {
            mInfoList.clear();
        }
        mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_integral_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        final IntegralSignTaskBean bean = mInfoList.get(position);
        int tag = bean.getTag();
        // Tags 0 to 4 map to fixed icons; any other tag, including negative ones, falls to the
        // food icon.
        switch (tag){
            case 0:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_video);
                break;
            case 1:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_shop);
                break;
            case 2:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_share);
                break;
            case 3:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_zhuanlian);
                break;
            case 4:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_buy);
                break;
            default:
                vh.imgSign.setImageResource(R.drawable.qiandao_icon_food);
                break;
        }
        vh.tvTitle.setText(bean.getTitle());
        vh.tvContent.setText(bean.getContent());
        vh.tvNumber.setText(bean.getSource());
        // A fresh listener is attached on every bind, replacing the one left on a recycled holder;
        // the final bean lets the anonymous class capture this position's item.
        vh.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickTask(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView imgSign;
        TextView tvTitle;
        TextView tvContent;
        TextView tvNumber;

        VH(@NonNull View itemView) {
            super(itemView);
            imgSign = itemView.findViewById(R.id.img_tag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }

    interface IntegralSignTaskOnClickListener{
        void onClickTask(IntegralSignTaskBean integralSignTaskBeans);
    }
    private IntegralSignTaskOnClickListener onClickListener;
    /**
     * Only the first non-null listener is kept, so later calls are ignored and a set listener can
     * be neither swapped nor cleared; passing null leaves the field empty for a later call.
     */
    public void setIntegralSignTaskOnClickListener(IntegralSignTaskOnClickListener onClickListener){
        if (this.onClickListener == null){
            this.onClickListener = onClickListener;
        }
    }
}
