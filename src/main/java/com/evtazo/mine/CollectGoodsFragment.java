/*
 * Shows the user's favorited goods in a pull-to-refresh list. A RefreshWidget protocol supplies
 * the request path, the adapter, and callbacks: a refresh replaces goodsList and stores the
 * "level" from the response in userInfo, while a load-more appends to goodsList. The adapter reads
 * both shared collections when binding each cell. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy; each PushStatusChange event starts a new refresh.
 */
package com.evtazo.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.common.view.GoodsItemView;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.home.PushStatusChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectGoodsFragment extends Fragment {

    private RefreshWidget refreshWidget;
    private MyAdapter myAdapter;
    /**
     * Shared by the protocol callbacks, which change it, and the adapter, which reads it. Every
     * change is followed by notifyDataSetChanged.
     */
    private List<Map> goodsList = new ArrayList<>();
    /**
     * Holds only the "level" from the latest refresh, and the same map is passed to every bound
     * cell.
     */
    private Map userInfo = new HashMap();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, so the event
        // handler must cope with refreshWidget not being set yet.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_collection_goods, container, false);
        refreshWidget = layout.findViewById(R.id.refresh_widget);
        // The adapter must exist before setProtocol, because getAdapter hands back this field.
        myAdapter = new MyAdapter();
        refreshWidget.setProtocol(new RefreshWidget.Protocol(getContext()) {
            @Override
            public String getUrl() {
                return "user/favorite/index";
            }

            @Override
            public RecyclerView.Adapter getAdapter() {
                return myAdapter;
            }

            @Override
            public void endRefresh(Map responseObject) {
                // Runs only when "data" is a map. Any other value, including a missing one, leaves
                // the list and level unchanged.
                if (responseObject.get("data") instanceof Map) {
                    goodsList.clear();
                    // The list is cleared and refilled in place rather than replaced, so the
                    // adapter keeps reading the same list object.
                    goodsList.addAll((List<Map>) ((Map) responseObject.get("data")).get("list"));
                    userInfo.put("level", ((Map) responseObject.get("data")).get("level"));
                    myAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void endLoadMore(Map responseObject) {
                // Unlike a refresh, this assumes "data" is a map with a "list" and adds the new
                // page to the end of the current items.
                goodsList.addAll((List<Map>) ((Map) responseObject.get("data")).get("list"));
                myAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErry() {

            }
        });

        Map<String, Object> params = new HashMap<>();
        // Type 0 is handed to the widget before the first refresh, so that refresh already carries
        // it.
        params.put("type", 0);
        refreshWidget.addParams(params);
        refreshWidget.autoRefresh();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushStatusChange(PushStatusChange change) {
        // The field is null until onCreateView has run, for example when an event arrives before
        // the view is built.
        if (refreshWidget != null) {
            refreshWidget.autoRefresh();
        }
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.VH> {

        class VH extends RecyclerView.ViewHolder {
            VH(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of cell_goods must be a GoodsItemView, because onBindViewHolder casts
            // itemView to that type.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_goods, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            GoodsItemView itemView = (GoodsItemView) holder.itemView;
            // The value under "show_robot" is cast to int; when the key is absent, 0 is passed.
            // For example, an item with "show_robot" 1 passes 1, and an item without it passes 0.
            itemView.bindData(holder.getLayoutPosition(), goodsList.get(position), userInfo, goodsList.get(position).containsKey("show_robot")? ((int)goodsList.get(position).get("show_robot")) : 0);
        }

        @Override
        public int getItemCount() {
            // The row count follows goodsList, so it matches the list after every
            // notifyDataSetChanged.
            return goodsList.size();
        }
    }
}
