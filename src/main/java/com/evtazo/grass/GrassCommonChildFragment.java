package com.evtazo.grass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.route.Router;
import com.evtazo.common.view.RefreshWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists "featured" items, with one extra "hot" row at adapter position 0 whenever list_hot is
 * non-empty. Every adapter index is therefore shifted by one while that row exists.
 */
public class GrassCommonChildFragment extends BaseFragment {
    private RefreshWidget.Protocol protocol;
    private RefreshWidget refreshWidget;
    private MyAdapter myAdapter;
    /**
     * Sent as the "type" request parameter. It is read in onViewCreated, so setPosition must be
     * called before the view is created.
     */
    private int position= 0;
    private List<Map> list_hot =new ArrayList<>();
    private List<Map> list_feature =new ArrayList<>();
    /**
     * Index into list_feature, not an adapter position, of the last tapped featured item.
     * refreshShareNum uses it together with goodsId.
     */
    private int sharePositon=0;
    private String goodsId="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so share events still arrive while the
        // view is destroyed but the fragment is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_grass_happy,container,false);
        refreshWidget=view.findViewById(R.id.refresh_widget);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        myAdapter=new MyAdapter();
        ArrayMap<String,Object> map=new ArrayMap<>();
        map.put("type",position);
        refreshWidget.addParams(map);
        protocol=new RefreshWidget.Protocol(getContext()) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return myAdapter;
            }

            @Override
            public void endRefresh(Map map) {
                // Clears and notifies first so a reply with empty data still leaves an empty list
                // rather than stale rows.
                list_hot.clear();
                list_feature.clear();
                myAdapter.notifyDataSetChanged();
                if(!isEmpty(map)){
                    list_feature.addAll((List<Map>) ((Map)map.get("data")).get("featured"));
                    // "hot" is optional in the reply. Without it, list_hot stays empty and no
                    // header row is shown.
                    if(((Map)map.get("data")).get("hot")!=null){
                        list_hot.addAll((List<Map>) ((Map)map.get("data")).get("hot"));
                    }
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void endLoadMore(Map map) {
                if(!isEmpty(map)){
                    // Paging appends only featured items; the hot row from the last refresh is
                    // kept.
                    list_feature.addAll((List<Map>) ((Map)map.get("data")).get("featured"));
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public String getUrl() {
                return "Recommend/getGrass";
            }

            @Override
            public void onErry() {

            }
        }.setEmptyData(()->{
            list_hot.clear();
            list_feature.clear();
            myAdapter.notifyDataSetChanged();
        });
        refreshWidget.setProtocol(protocol);
    }

    @Override
    protected void loadData() {
        refreshWidget.autoRefresh();
    }

    public  void setPosition(int p){
       this.position=p;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShareNum(GrassShareMsg msg){
        // Only the item last opened from this list is updated. Events for other ids are ignored.
        if(msg.getId().equals(goodsId)){
            list_feature.get(sharePositon).put("share_number",Integer.valueOf(list_feature.get(sharePositon).get("share_number").toString())+1);
            // Converts the featured index to an adapter position. For example, with a hot row
            // present, index 2 is adapter item 3.
            if(list_hot.size()>0){
                protocol.getAdapter().notifyItemChanged(sharePositon+1);
            }else{
                protocol.getAdapter().notifyItemChanged(sharePositon);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void clearData() {
        list_hot.clear();
        list_feature.clear();
        myAdapter.notifyDataSetChanged();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.VH>{

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if(viewType==1){
                view=LayoutInflater.from(getContext()).inflate(R.layout.layout_grass_common_hot,parent,false);
            }else{
                view=LayoutInflater.from(getContext()).inflate(R.layout.item_grass_common_featured,parent,false);
            }
            return new VH(view,viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.VH holder, int position) {
            // The view type is taken from the unshifted adapter position, before position is
            // turned into a featured index.
            int viewType=getItemViewType(position);
            if(list_hot.size()!=0){
                position=position-1;
            }
            if(viewType==1){//热门

                // Up to 3 hot items fit a 3-column grid; more scroll horizontally. A new inner
                // adapter is built on every bind.
                if(list_hot.size()<=3){
                    final GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 3);
                    holder.recyclerView.setLayoutManager(recyclerViewLayoutManager);
                    QuickAdapter quickAdapter = new QuickAdapter(R.layout.item_grass_common_hot, list_hot);
                    holder.recyclerView.setAdapter(quickAdapter);
                    quickAdapter.notifyDataSetChanged();
                }else{
                    final LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
                    holder.recyclerView.setLayoutManager(recyclerViewLayoutManager);
                    QuickAdapter quickAdapter = new QuickAdapter(R.layout.item_grass_common_hot, list_hot);
                    holder.recyclerView.setAdapter(quickAdapter);
                    quickAdapter.notifyDataSetChanged();
                }
            }else if(viewType==2){//精选
               Map map=list_feature.get(position);
                // The section title is shown only above the first featured item.
                if(position==0){
                    holder.tv_title.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_title.setVisibility(View.GONE);
                }
               holder.tv_time.setText(map.get("create_time").toString());
               holder.tv_read.setText("已有"+map.get("read_number").toString()+"阅读");
               holder.tv_shared.setText(map.get("share_number").toString());
               holder.tv_content.setText(map.get("title").toString());
                Glide.with(getContext()).load(map.get("image")).into(holder.imageView);
                // Copy for the lambda, because position was reassigned and so cannot be captured.
                int finalPosition = position;
                holder.ll_main.setOnClickListener(v -> {
                    sharePositon=finalPosition;
                    goodsId=map.get("id").toString();
                    // Only the displayed text is bumped; the map keeps its old read_number, so a
                    // rebind shows the earlier count.
                    int readNumber=(int)map.get("read_number")+1;
                    holder.tv_read.setText("已有"+readNumber+"阅读");
                   Router.route(getActivity(),map.get("url").toString());
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 is the hot row and exists only at position 0 when list_hot is non-empty.
            // Every other position is type 2, a featured item.
            if(list_hot.size()==0){
                return 2;
            }else{
                if(position==0){
                    return 1;
                }else{
                    return 2;
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot for the hot row. For example, 2 hot and 5 featured items give 6 rows.
            if(list_hot.size()>0){
                return list_feature.size()+1;
            }else{
                return list_feature.size();
            }

        }

         class VH extends RecyclerView.ViewHolder{
             RecyclerView recyclerView;
             RoundedImageView imageView;
             TextView  tv_time;
             TextView  tv_read;
             TextView  tv_shared;
             TextView  tv_content;
             TextView  tv_title;
             LinearLayout ll_main;
             VH(@NonNull View itemView,int viewType) {
                super(itemView);
                 // Only the views of this holder's type are looked up; the others stay null, so
                 // they must not be touched for the other type.
                 if(viewType==1){
                     recyclerView=itemView.findViewById(R.id.rv_grass_common_hot);
                 }else{
                     tv_title=itemView.findViewById(R.id.tv_item_grass_common_title);
                     tv_content=itemView.findViewById(R.id.tv_item_grass_common_content);
                     tv_read=itemView.findViewById(R.id.tv_item_grass_common_readTime);
                     tv_shared=itemView.findViewById(R.id.tv_item_grass_common_sharetime);
                     tv_time=itemView.findViewById(R.id.tv_item_grass_common_time);
                     imageView=itemView.findViewById(R.id.iv_item_grass_common_pic);
                     ll_main=itemView.findViewById(R.id.ll_grass_common);
                 }
            }
        }
    }
    /**
     * Binds each hot entry's "remen_image" and opens its "url" on tap.
     */
    class  QuickAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

        public QuickAdapter(int layoutResId, @Nullable List<Map> data) {
            super(layoutResId,data);
        }
        @Override
        protected void convert(BaseViewHolder holder, Map data) {
            ImageView imageView=holder.getView(R.id.iv_item_grass_common_hot);
            Glide.with(getActivity()).load(data.get("remen_image")).into(imageView);
            imageView.setOnClickListener(v -> {
                Router.route(getActivity(),data.get("url").toString());
            });
        }
    }

}
