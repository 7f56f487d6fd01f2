/*
 * Lists teachers through a RefreshWidget, whose protocol supplies the adapter and the request
 * path. A refresh replaces datum with the response's "data" list, load-more appends to it, and an
 * empty result clears it. autoRefresh starts the first load. A child click in a row toggles that
 * teacher's follow state and, on success, redraws only that row.
 */
package com.evtazo.commcollege;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.commcollege.adapter.MoreTeacherAdapter;
import com.evtazo.commcollege.bean.TeacherFocusBean;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class MoreTeacherActivity extends BaseActivity {


    @BindView(R.id.header_view)
    HeaderView headerView;

    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;

    /**
     * Shared by the adapter and every callback; each Map is one teacher row, read by keys such as
     * "id" and "is_follow".
     */
    List<Map> datum = new ArrayList<>();

    MoreTeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_teacher);
        ButterKnife.bind(this);

        headerView.titleTextView.setText("更多导师");

        adapter = new MoreTeacherAdapter(R.layout.item_college_more_teacher, datum);
        // Any child view click in a row toggles follow for the teacher at that position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            changeTeacherFollow(position);


        });
        refreshWidget.setProtocol(new RefreshWidget.Protocol(this) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public void endRefresh(Map data) {
                // Clearing first makes a refresh replace the rows: with 10 old rows and 10 new
                // ones, datum ends with 10, not 20.
                datum.clear();
                datum.addAll((List) data.get("data"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void endLoadMore(Map data) {
                // No clear here, so pages accumulate: one refresh plus one load-more of 10 rows
                // each leaves 20 in datum.
                datum.addAll((List) data.get("data"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getUrl() {
                return "business_school/teachers";
            }

            @Override
            public void onErry() {

            }
        }.setEmptyData(new RefreshWidget.Protocol.EmptyData() {
            @Override
            public void onEmptyData() {
                // An empty result empties the list, so stale rows do not stay on screen.
                datum.clear();
                adapter.notifyDataSetChanged();
            }
        }));
        // Starts the first load only after the protocol, adapter and empty handler are in place.
        refreshWidget.autoRefresh();

    }

    private void changeTeacherFollow(int position){
        ArrayMap<String, String> params = new ArrayMap<>();
        // The row's "id" value is turned into text with String.valueOf before it is sent.
        params.put("id", String.valueOf(datum.get(position).get("id")));
        new DataRequest<TeacherFocusBean>().request(this, "CHANGE_FOCUS", RequestConfig.CHANGE_TEACHER_FOCUS, params, TeacherFocusBean.class, new RequestCallback<TeacherFocusBean>() {
            @Override
            public void onDone(TeacherFocusBean bean) {
                // Uses the same keyword test on the message; the returned data is stored under
                // "is_follow" in that row's map.
                if (bean.getMsg().contains("success") || bean.getMsg().contains("成功")){
                    datum.get(position).put("is_follow", bean.getData());
                    adapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onErr(TeacherFocusBean bean) {
            }
        });

    }
}
