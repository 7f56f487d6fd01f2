/*
 * Shows followed activities in a pull-to-refresh list and routes taps either to detail screens or
 * to an unfollow request. loadData sets the request type and triggers a refresh. The RefreshWidget
 * protocol then fetches commission/followlist and replaces or appends rows in datas, which
 * FollowActAdapter renders. The adapter stores xc_follow_type in each row, and the follow-button
 * handler switches on it. The fragment registers with EventBus in onCreate, unregisters in
 * onDestroy, and reloads whenever a TimerEndMessage arrives.
 */
package com.evtazo.mine.follow;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.ALog;
import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.pushtask.PushTaskDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowActFragment extends BaseFragment {
    private FollowActAdapter adapter;
    @BindView(R.id.refresh_widget)
    RefreshWidget refreshWidget;

    /**
     * Holds the row maps from the server. It is handed to the adapter once, then changed in place
     * and followed by notifyDataSetChanged; it is never reassigned.
     */
    private List<Map> datas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycler_refresh, container, false);
        // Binding must happen before initView, because initView calls setProtocol on
        // refreshWidget.
        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    private void initView() {
        adapter = new FollowActAdapter(R.layout.item_follow_act, datas);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
                    int type = (int) datas.get(position).get("type");
                    // Row types 4 and up open the native push-task detail screen. Type 3 and all
                    // lower types open one of two web detail paths.
                    if (type >= 4) {
                        int status = (int) datas.get(position).get("status");
                        // Maps the list status to the detail screen's status: 0 becomes 2, 1 stays
                        // 1, and anything else becomes 0.
                        int actStatus = 0;
                        if (status == 0) {
                            actStatus = 2;
                        } else if (status == 1) {
                            actStatus = 1;
                        }
                        PushTaskDetailActivity.start(
                                Objects.requireNonNull(getContext()),
                                datas.get(position).get("id") + "",
                                type, actStatus);
                    } else if (type == 3) {
                        goActDetail(position, "commission/getNewActivityDetail.html?id=");
                    } else {
                        goActDetail(position, "commission/getActivityDetail.html?id=");
                    }
                }
        );

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.follow_tv) {
                // Switches on the action the adapter chose when it bound this row. "0" asks to
                // unfollow, "2" opens the activity detail page, and "1" picks a page by row type.
                // Any other value does nothing.
                String xc_follow = (String) datas.get(position).get("xc_follow_type");
                switch (xc_follow) {
                    case "0":
                        changeFollow(position);
                        break;
                    case "1":
                        int type = (int) datas.get(position).get("type");
                        if (type >= 4) {
                            goActDetail(position, "commission/getNewsActivityDetail.html?id=");
                        } else if (type == 3) {
                            goActDetail(position, "commission/getNewActivityDetail.html?id=");
                        } else {
                            goActDetail(position, "commission/getActivityDetail.html?id=");
                        }
                        break;
                    case "2":
                        goActDetail(position, "commission/getActivityDetail.html?id=");
                        break;
                }
            }

        });

        refreshWidget.setProtocol(new RefreshWidget.Protocol(getContext()) {
            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public void endRefresh(Map data) {
                // A String in data means no list came back, so the current rows are kept as they
                // are.
                if (data.get("data") instanceof String) {
                    return;
                }
                // Refresh replaces all rows, whereas load-more below appends without clearing.
                datas.clear();
                List<Map> list = (List) ((Map) data.get("data")).get("list");
                datas.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void endLoadMore(Map data) {
                if (data.get("data") instanceof String) {
                    return;
                }
                List<Map> list = (List) ((Map) data.get("data")).get("list");
                datas.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getUrl() {
                return "commission/followlist";
            }

            // Request errors are ignored, and the list keeps its current contents.
            @Override
            public void onErry() {

            }
        }.setEmptyData(() -> {
            // Empty-data callback: it clears every row so stale entries disappear from the list.
            datas.clear();
            adapter.notifyDataSetChanged();
        }));

    }

    private void goActDetail(int position, String url) {
        // Builds base host + "mobile/" + path + row id. For example, the path
        // "commission/getActivityDetail.html?id=" with id 42 ends in
        // mobile/commission/getActivityDetail.html?id=42. That URL is then opened in a web view
        // screen titled with the row title.
        String host = RequestConfig.getBaseHost() + "mobile/" + url;
        String id = datas.get(position).get("id") + "";
        url = host + id;
        ALog.e(url);

        // SDK_INT > 28 means API 29 and above use WebviewActivity28, while 28 and below use
        // WebviewActivity.
        Intent jumpTo = Build.VERSION.SDK_INT > 28 ?
                new Intent(getContext(), WebviewActivity28.class) :
                new Intent(getContext(), WebviewActivity.class);
        jumpTo.putExtra("url", url);
        jumpTo.putExtra("title", "" + datas.get(position).get("title"));
        startActivity(jumpTo);
    }

    private void changeFollow(int position) {
        // Confirmation sits on the negative button and cancel on the neutral one. On confirm, it
        // posts the row id and type "1" to Commission/follow. The response callback removes the
        // row at the position captured when the dialog opened, and it shows the empty view once no
        // rows remain.
        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext())
                .setTitle("取消关注")//标题
                .setMessage("")//内容
                .setNegativeButton("确定", (dialog, which) -> {
                    //确定按钮事件
                    dialog.dismiss();

                    Map map = new HashMap<>();
                    map.put("id", datas.get(position).get("id") + "");
                    map.put("type", "1");

                    ((BaseActivity) getActivity()).post("Commission/follow", map, (call, response) -> {
                        datas.remove(position);
                        adapter.notifyDataSetChanged();
                        if (datas == null || datas.isEmpty()) {
                            refreshWidget.emptyWrapper.setVisibility(View.VISIBLE);
                        }
                    });

                })
                .setNeutralButton("返回", (dialog, which) -> {
                    //返回按钮事件
                    dialog.dismiss();
                })
                .create();
        alertDialog1.show();
    }

    @Override
    protected void loadData() {
        // Adds type "1" to the widget's request parameters before triggering the refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        refreshWidget.addParams(map);
        refreshWidget.autoRefresh();
    }


    /**
     * Delivered on the main thread so the reload can touch views; each TimerEndMessage reloads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEndMessage(TimerEndMessage timerEndMessage) {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so EventBus no longer delivers events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
