/*
 * Shows a fan list of a given type that can be sorted, filtered by activation state and searched
 * by mobile number, and it opens a detail screen for a tapped row. The sort tabs, the switch and
 * the search dialog each change shared fields such as sort, up and mobile, then call loadData,
 * which rebuilds every request parameter from those fields. A RefreshWidget protocol fetches from
 * the fans list endpoint and fills the datas list that the adapter shows. A LiveDataBus channel
 * lets the detail screen mark a row by its position.
 */
package com.evtazo.mine.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.common.view.RefreshWidget;
import com.evtazo.common.view.SwitchButton;
import com.evtazo.mine.fans.adapter.FansListAdapter;
import com.evtazo.utils.LiveDataBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansListActivity extends BaseActivity {

    @BindView(R.id.order_tv_1)
    TextView orderTv1;
    @BindView(R.id.order_iv_1)
    ImageView orderIv1;
    @BindView(R.id.order_tv_2)
    TextView orderTv2;
    @BindView(R.id.order_iv_2)
    ImageView orderIv2;
    @BindView(R.id.order_tv_3)
    TextView orderTv3;
    @BindView(R.id.order_iv_3)
    ImageView orderIv3;
    @BindView(R.id.order_tv_4)
    TextView orderTv4;
    @BindView(R.id.order_iv_4)
    ImageView orderIv4;
    @BindView(R.id.order_ll_1)
    LinearLayout orderLl1;
    @BindView(R.id.order_ll_2)
    LinearLayout orderLl2;
    @BindView(R.id.order_ll_3)
    LinearLayout orderLl3;
    @BindView(R.id.order_ll_4)
    LinearLayout orderLl4;
    @BindView(R.id.switch_button)
    SwitchButton switch_button;
    /**
     * List type taken from the launch intent and sent with every request.
     */
    String type;
    /**
     * Tab 4 with up false matches the starting sort "timeline" in descending order, so the first
     * tap on tab 4 flips it to ascending.
     */
    int selectOrder = 4;
    boolean up = false;
    /**
     * The same list instance is given to the adapter, so refreshes change it in place and then
     * notify the adapter.
     */
    List<Map> datas = new ArrayList<>();
    HeaderView headerView;
    RefreshWidget refreshWidget;
    FansListAdapter adapter;
    /**
     * Search text; once set it stays in every later request, including those from sort tabs and
     * the switch, until a blank search clears it.
     */
    String mobile;
    String sort = "timeline";
    /**
     * Value taken from the w_name field of the last refresh, given to the adapter and passed on to
     * the detail screen.
     */
    private String my_vx = "";

    public static void start(Context context, String type, String title) {
        context.startActivity(new Intent(context, FansListActivity.class).putExtra("type", type).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_list);
        ButterKnife.bind(this);
        // Set before the change listener is attached below, so it does not start a load of its
        // own.
        switch_button.setChecked(false);
        switch_button.setBackgroundColorChecked(getResources().getColor(R.color.tab_selected_text_color));

        type = getIntent().getStringExtra("type");
        headerView = findViewById(R.id.header_view);
        refreshWidget = findViewById(R.id.refresh_widget);

        headerView.titleTextView.setVisibility(View.VISIBLE);
        headerView.titleTextView.setText(getIntent().getStringExtra("title"));
        headerView.rightBtn.setImageResource(R.drawable.search);
        headerView.rightBtn.setVisibility(View.VISIBLE);
        headerView.rightBtn.setOnClickListener(v -> searchFans());

        adapter = new FansListAdapter(datas,this);
        // The row's data is passed under "id", together with my_vx and the row position under the
        // key "psiontion", which the list observer below later uses to find the row again.
        adapter.setOnClickListener((data, position) -> startActivity(new Intent(this, FansDetailActivity.class)
                .putExtra("id", data).putExtra("my_vx", my_vx).putExtra("psiontion", position)));
        // Any toggle reloads at once, and loadData then sends "1" or "0" for isactivation.
        switch_button.setOnCheckedChangeListener((buttonView, isChecked) -> loadData());

        RefreshWidget.Protocol protocol = new RefreshWidget.Protocol(this) {

            @Override
            public RecyclerView.Adapter getAdapter() {
                return adapter;
            }

            @Override
            public void endRefresh(Map data) {
                // Only a Map under "data" is used; any other shape leaves the list and my_vx
                // unchanged.
                if(data.get("data") instanceof Map){
                    Map map = (Map) data.get("data");
                    // The list is replaced only when "list" is a List, but my_vx below is still
                    // updated even when it is not.
                    if(map.get("list")instanceof List){
                        datas.clear();
                        datas.addAll((List<Map>) ((Map)data.get("data")).get("list"));
                        adapter.notifyDataSetChanged();
                    }
                    // A missing w_name, or one whose string form is empty, resets my_vx to "" so a
                    // value from an earlier response is not kept.
                    if(map.get("w_name") != null && !TextUtils.isEmpty(String.valueOf(map.get("w_name")))){
                        my_vx = map.get("w_name").toString();
                    }else {
                        my_vx = "";
                    }
                    adapter.setVX(my_vx);
                }

            }

            @Override
            public void endLoadMore(Map data) {
                // Appends the next page to the current rows, reading data.data.list as endRefresh
                // does but without the type checks.
                datas.addAll((List<Map>) ((Map)data.get("data")).get("list"));
                adapter.notifyDataSetChanged();
            }

            @Override
            public String getUrl() {
                return "user/fans/get_fans_list";
            }

            @Override
            public void onErry() {

            }
        };
        // An empty result clears the rows that are shown.
        protocol.setEmptyData(()->{
            datas.clear();
            adapter.notifyDataSetChanged();
        });
        refreshWidget.setProtocol(protocol);
        loadData();

        // Observed with this activity as lifecycle owner. The position is checked against the
        // current size because a refresh may have shortened the list, and a matching row gets
        // is_push set to 1 and is redrawn alone.
        LiveDataBus.get().with("fansdetailactivity",Integer.class).observe(FansListActivity.this, integer -> {
            if (integer >= 0 && integer < datas.size()) {
                datas.get(integer).put("is_push",1);
                adapter.notifyItemChanged(integer);
            }
        });
    }

    @OnClick({R.id.order_ll_1, R.id.order_ll_2, R.id.order_ll_3, R.id.order_ll_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_ll_1:
                // All tabs are first reset to grey with the default icon, so only the chosen tab
                // ends up highlighted.
                resetOrderView();
                selectOrder(1);
                break;
            case R.id.order_ll_2:
                resetOrderView();
                selectOrder(2);
                break;
            case R.id.order_ll_3:
                resetOrderView();
                selectOrder(3);
                break;
            case R.id.order_ll_4:
                resetOrderView();
                selectOrder(4);
                break;
        }
    }

    /**
     * Tapping the current tab again flips the direction. Starting from tab 4 with up false, the
     * icon shows up and up becomes true, so the order is "asc". Tapping a different tab always
     * starts at descending with up false. The chosen tab's sort key is stored, then a reload
     * follows.
     */
    private void selectOrder(int order) {
        switch (order) {
            case 1:
                orderTv1.setTextColor(getResources().getColor(R.color.orange));
                if (selectOrder == order) {
                    if (up) {
                        orderIv1.setImageResource(R.drawable.ic_order_down);
                    } else {
                        orderIv1.setImageResource(R.drawable.ic_order_up);
                    }
                    up = !up;
                } else {
                    orderIv1.setImageResource(R.drawable.ic_order_down);
                    up = false;
                }

                sort = "team";
                break;
            case 2:
                orderTv2.setTextColor(getResources().getColor(R.color.orange));
                if (selectOrder == order) {
                    if (up) {
                        orderIv2.setImageResource(R.drawable.ic_order_down);
                    } else {
                        orderIv2.setImageResource(R.drawable.ic_order_up);
                    }
                    up = !up;
                } else {
                    orderIv2.setImageResource(R.drawable.ic_order_down);
                    up = false;
                }

                sort = "child";
                break;
            case 3:
                orderTv3.setTextColor(getResources().getColor(R.color.orange));
                if (selectOrder == order) {
                    if (up) {
                        orderIv3.setImageResource(R.drawable.ic_order_down);
                    } else {
                        orderIv3.setImageResource(R.drawable.ic_order_up);
                    }
                    up = !up;
                } else {
                    orderIv3.setImageResource(R.drawable.ic_order_down);
                    up = false;
                }

                sort = "month";
                break;
            case 4:
                orderTv4.setTextColor(getResources().getColor(R.color.orange));
                if (selectOrder == order) {
                    if (up) {
                        orderIv4.setImageResource(R.drawable.ic_order_down);
                    } else {
                        orderIv4.setImageResource(R.drawable.ic_order_up);
                    }
                    up = !up;
                } else {
                    orderIv4.setImageResource(R.drawable.ic_order_down);
                    up = false;
                }

                sort = "timeline";
                break;
        }
        // Recorded after the comparisons above, which need the previous tab.
        this.selectOrder = order;
        loadData();
    }

    /**
     * Each call builds a new map from the current fields, so the type, order, activation flag,
     * sort and mobile values are always sent together.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("order", up ? "asc" : "desc");
        if (switch_button.isChecked()) {
            map.put("isactivation", "1");
        } else {
            map.put("isactivation", "0");
        }
        map.put("sort", sort);
        // An empty mobile leaves the key out, which removes the search filter.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        refreshWidget.clearAndAddParams(map);
        refreshWidget.autoRefresh();
    }

    private void resetOrderView() {
        orderIv1.setImageResource(R.drawable.ic_order_def);
        orderIv2.setImageResource(R.drawable.ic_order_def);
        orderIv3.setImageResource(R.drawable.ic_order_def);
        orderIv4.setImageResource(R.drawable.ic_order_def);
        orderTv1.setTextColor(getResources().getColor(R.color.fans_order_text_color_gray));
        orderTv2.setTextColor(getResources().getColor(R.color.fans_order_text_color_gray));
        orderTv3.setTextColor(getResources().getColor(R.color.fans_order_text_color_gray));
        orderTv4.setTextColor(getResources().getColor(R.color.fans_order_text_color_gray));
    }

    private void searchFans() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_search_fans, null);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division takes a sixth of the width off, for example 1080 becomes 1080 - 180 =
        // 900.
        params.width = width - width / 3 / 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        EditText phone_et = view.findViewById(R.id.phone_et);

        cancel_tv.setOnClickListener(v -> dialog.dismiss());
        ok_tv.setOnClickListener(v -> {
            // The text is stored even when empty, so confirming a blank field clears an earlier
            // search.
            mobile = phone_et.getText().toString();
            loadData();
            dialog.dismiss();
        });
    }
}
