/*
 * Opens with a title bar and an empty list, then fills the list from a single GET request made in
 * onCreate. The callback either hands the response's data.list to the adapter, which binds each
 * map into one row, or shows the hint view when that list is missing or empty. No later request
 * refreshes the list.
 */
package com.evtazo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * The user's system messages (index/UserMessage, data.list of title, content and add_time), newest
 * first as the server sends them; an empty list shows the empty hint.
 */
public class MessageActivity extends BaseActivity {

    private MessageAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        TextView title = findViewById(R.id.title_textview);
        title.setText("消息");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        recyclerView.setAdapter(adapter);

        get("index/UserMessage", null, (call, res) -> {
            // The reply can arrive after the user has left, so a destroyed activity's views are
            // left untouched.
            if (isDestroyed()) {
                return;
            }
            // A missing data object and a missing list key both fall into the empty branch below.
            Map data = (Map) res.get("data");
            List<Map> list = data == null ? null : (List<Map>) data.get("list");
            if (list != null && !list.isEmpty()) {
                // setNewData replaces the adapter's rows with this list. The hint keeps its layout
                // state until one of these two branches sets it.
                adapter.setNewData(list);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    static class MessageAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {
        MessageAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(BaseViewHolder holder, Map item) {
            // String.valueOf renders a missing key as the text "null" instead of throwing.
            holder.setText(R.id.tv_title, String.valueOf(item.get("title")));
            holder.setText(R.id.tv_content, String.valueOf(item.get("content")));
            holder.setText(R.id.tv_time, String.valueOf(item.get("add_time")));
        }
    }
}
