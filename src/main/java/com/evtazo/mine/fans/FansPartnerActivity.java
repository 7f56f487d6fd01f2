/*
 * Partner list driven by RefreshWidget. The activity gives the widget a Protocol that names the
 * endpoint and the adapter. The widget passes each page's reply back as a raw Map, and the
 * Protocol merges data.list into the shared datas list that PartnerAdapter renders. A refresh
 * replaces the rows, a load-more appends them, and a reply of any other shape changes nothing.
 */
package com.evtazo.mine.fans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.mine.fans.adapter.PartnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the partners in the user's team; tapping one opens that fan's detail screen.
 */
public class FansPartnerActivity extends BaseActivity {
    /**
     * Shared by reference with the adapter, so rows are changed in place and the field is never
     * reassigned.
     */
    List<Map> datas = new ArrayList<>();
    PartnerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_partner);
        HeaderView headerView = findViewById(R.id.header_view);
        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText("合伙人");

        adapter = new PartnerAdapter(datas, this);
        // The adapter hands over the tapped row's id, which is passed on unchanged as the "id"
        // extra.
        adapter.setOnClickListener(id -> startActivity(new Intent(this, FansDetailActivity.class).putExtra("id", id)));

        RefreshWidget refreshWidget = findViewById(R.id.refresh_widget);
        RefreshWidget.Protocol protocol = new RefreshWidget.Protocol(this) {

            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public String getUrl() {
                return "user/fans/get_partner_list";
            }

            @Override
            public void endRefresh(Map data) {
                // A refresh replaces the rows only when data.list is a list.
                if (data.get("data") instanceof Map && ((Map) data.get("data")).get("list") instanceof List) {
                    datas.clear();
                    datas.addAll((List<Map>) ((Map) data.get("data")).get("list"));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void endLoadMore(Map data) {
                // Uses the same shape check as refresh. A page without a list adds nothing, and
                // nothing here filters out rows already present.
                if (data.get("data") instanceof Map && ((Map) data.get("data")).get("list") instanceof List) {
                    datas.addAll((List<Map>) ((Map) data.get("data")).get("list"));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErry() {

            }
        };
        // The protocol must be set before autoRefresh, which loads through it.
        refreshWidget.setProtocol(protocol);
        refreshWidget.autoRefresh();
    }
}
