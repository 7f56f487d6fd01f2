/*
 * Lists articles for the id passed in the intent and shows the passed title in the header.
 * initView connects an ArticleAdapter over the datum list to RefreshWidget through a Protocol. The
 * widget requests business_school/posts with the id as a parameter. The Protocol replaces datum on
 * refresh, appends to it on load-more and clears it on empty data, notifying the adapter each
 * time. Tapping a row opens ArticleDetailActivity with that row's id.
 */
package com.evtazo.commcollege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.commcollege.adapter.ArticleAdapter;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleListActivity extends BaseActivity {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;
    ArticleAdapter adapter;

    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    String id;
    String title;
    /**
     * Rows are raw maps taken from the response; each one needs an id entry for the click handler.
     */
    List<Map> datum = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        headerView.titleTextView.setText(title);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes each time the activity becomes visible, so returning from an article reloads
        // the list. On first launch, initView has already requested a refresh as well.
        refreshWidget.autoRefresh();
    }

    private void initView() {
        adapter = new ArticleAdapter(R.layout.item_article, datum);
        // The row's id becomes a string by concatenation: a value of 42 gives "42", and a missing
        // key gives "null".
        adapter.setOnItemClickListener((adapter1, view, position) -> ArticleDetailActivity.start(this, datum.get(position).get("id") + ""));
        refreshWidget.setProtocol(new RefreshWidget.Protocol(this) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public void endRefresh(Map map) {
                datum.clear();
                // Expects the response to be shaped as data.list. Any other shape fails the casts
                // here with a runtime exception.
                datum.addAll((Collection<? extends Map>) ((Map) map.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void endLoadMore(Map map) {
                datum.addAll((Collection<? extends Map>) ((Map) map.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getUrl() {
                return "business_school/posts";
            }

            @Override
            public void onErry() {

            }
        }.setEmptyData(() -> {
            datum.clear();
            adapter.notifyDataSetChanged();
        }));
        // The id is added as a request parameter before the first refresh, so every page request
        // carries it.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        refreshWidget.addParams(map);
        refreshWidget.autoRefresh();
    }
}
