/*
 * Shows a five-column grid of sub-categories inside this layout and opens a category goods screen
 * when a cell is tapped. After inflation, onFinishInflate finds the child RecyclerView and
 * attaches the inner adapter. Callers then pass in a list of maps through setSubCateList, and the
 * adapter reads that list directly for both the item count and binding. Each map supplies "img",
 * "name" and "id"; a tap starts NewCategoryGoodsActivity with the id and name and records a
 * statistics event for a logged-in user.
 */
package com.evtazo.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.categoryGoods.NewCategoryGoodsActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubCateWrapper extends LinearLayout {

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Starts empty so the adapter reports zero items until a list is supplied; the adapter reads
     * this field on every call.
     */
    List<Map> subCateList = new ArrayList<>();

    public SubCateWrapper(Context context) {
        super(context);
    }

    public SubCateWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubCateWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubCateWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Keeps the caller's list by reference and redraws every cell. The adapter is created in
     * onFinishInflate, so this must not be called before inflation finishes; a null list would
     * fail later in getItemCount.
     */
    public void setSubCateList(List<Map> subCateList) {
        this.subCateList = subCateList;
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The inflated layout must contain a view with this id, otherwise the calls below fail on
        // null.
        recyclerView = (RecyclerView) findViewById(R.id.sub_cat_recycle_view);

        // Five cells per row: for example, 12 sub-categories give rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.VH> {

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_cate2, parent, false);
            VH vh = new VH(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, int position) {
            // 进行绑定
            final Map cateInfo = subCateList.get(position);
            // A null entry is skipped, so a recycled holder keeps the image, text and click
            // listener of the item it last showed.
            if (cateInfo != null) {
                // A missing "img" value loads a null path, so the default_logo placeholder stays
                // visible.
                Picasso.with(getContext()).load(cateInfo.get("img") != null ? String.valueOf(cateInfo.get("img")) : null).placeholder(R.drawable.default_logo).into(holder.imageView);
                holder.textView.setText(String.valueOf(cateInfo.get("name")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), NewCategoryGoodsActivity.class);
                        // The "id" value must be an Integer, or this cast throws on tap; a missing
                        // "name" is sent as the text "null".
                        intent.putExtra("cat_id", ((Integer) cateInfo.get("id")).intValue());
                        intent.putExtra("cat_name", String.valueOf(cateInfo.get("name")));
                        SubCateWrapper.this.getContext().startActivity(intent);

                        // The event is recorded only for a logged-in user, and only after the new
                        // screen has been started.
                        if (Auth.isLogined(getContext())) {
                            // 统计
                            DimensionStatisticsUtil.statistics(getContext(), "home_channel_children", cateInfo);
                        }
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            return subCateList.size();
        }

        class VH extends RecyclerView.ViewHolder {

            TextView textView;
            ImageView imageView;

            /**
             * The cell_cate2 layout must provide both ids; views are looked up once per holder and
             * reused on every rebind.
             */
            public VH(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textview);
                imageView = (ImageView) itemView.findViewById(R.id.imageview);
            }
        }
    }
}
