/*
 * Lists the push tasks of one category, chosen by the type argument, in a RecyclerView inside a
 * SmartRefreshLayout. loadData triggers autoRefresh. Its listener resets page to 1 and calls load,
 * which picks the endpoint by type. refreshData then updates the tab counts in PushTaskActivity,
 * replaces or extends datas, and toggles the empty view. Tapping a row opens
 * PushTaskDetailActivity and logs a statistic. The operation button either toggles follow status
 * or acts like a row tap, depending on adapterType.
 */
package com.evtazo.pushtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.evtazo.R;
import com.evtazo.common.BaseFragment;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.data.network.MEObserverResponse;
import com.evtazo.pushtask.PushTaskActivity;
import com.evtazo.pushtask.PushTaskDetailActivity;
import com.evtazo.pushtask.adapter.PushTaskAdapter;
import com.evtazo.pushtask.bean.FollowStatusBean;
import com.evtazo.pushtask.bean.PushTaskBean;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PushTaskFragment extends BaseFragment {

    private PushTaskAdapter adapter;
    private List<PushTaskBean.ListBean> datas = new ArrayList<>();

    @BindView(R.id.recyler_view)
    RecyclerView recylerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.empty_wrapper)
    LinearLayout emptyWrapper;

    @BindView(R.id.imageView3)
    ImageView imageView3;

    private Unbinder unbinder;
    /**
     * The current page for type 2. It is set to 1 on refresh, raised before each load more, and
     * lowered again if that load fails.
     */
    private int page = 1;
    private String type;
    /**
     * Derived from type in initView: type 0 gives 2, type 2 gives 0, and any other type gives 1.
     */
    private int adapterType = 1;

    public static PushTaskFragment newInstant(String type) {
        PushTaskFragment pushTaskFragment = new PushTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        pushTaskFragment.setArguments(bundle);
        return pushTaskFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recycler_refresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be created through newInstant, and type must be non-null because
        // initView and load call equals on it.
        type = getArguments().getString("type");
        ALog.e("type" + type);
        initView();
        return view;
    }

    private void initView() {
        adapterType = 1;
        if (type.equals("0"))
            adapterType = 2;
        else if (type.equals("2")) {
            adapterType = 0;
        }
        adapter = new PushTaskAdapter(R.layout.item_push_task, datas, adapterType);
        recylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recylerView.setAdapter(adapter);
        // A refresh restarts at page 1, and load(true) clears the list before adding the results.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            load(true);
        });
        // The load-more listener below is registered for every type, but only type 2 enables load
        // more.
        if (type.equals("2")) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);

        }
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            page += 1;
            load(false);
        });
        adapter.setOnItemClickListener((adapter, view, i) -> {
            PushTaskDetailActivity.start(Objects.requireNonNull(getContext()), datas.get(i).getId() + "", datas.get(i).getType(), adapterType);

            ArrayMap<String, Object> map = new ArrayMap<>();
            // Maps adapterType back to a code: 0 gives 1, 1 gives 0, 2 gives 2. So a type 2 list
            // logs 1, and a type 1 list logs 0.
            map.put("type", adapterType == 0 ? "1" : adapterType == 1 ? "0" : "2");
            map.put("index", i);
            DimensionStatisticsUtil.statistics(getContext(), "commission_activity_click", map);
        });
        // A local copy of adapterType as set above, read by the child-click lambda.
        int finalAdapterType = adapterType;
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.operation_tv) {
                if (finalAdapterType == 2) { // 设置提醒
                    changeFollowStatus(i);
                } else {  // 去看看，参与
                    PushTaskDetailActivity.start(Objects.requireNonNull(getContext()), datas.get(i).getId() + "", datas.get(i).getType(), adapterType);

                    ArrayMap<String, Object> map = new ArrayMap<>();
                    // Uses the same mapping as the row click, but logs it under the key from.
                    map.put("from", adapterType == 0 ? "1" : adapterType == 1 ? "0" : "2");
                    map.put("index", i);
                    DimensionStatisticsUtil.statistics(getContext(), "commission_activity_click", map);
                }
            }
        });
    }

    /**
     * Sends the row's id, a fixed 1 and its productType to changeFollow. On success, it writes the
     * returned follow and followNum into that same bean object and redraws only the row at the
     * position captured when it was tapped.
     */
    private void changeFollowStatus(int position) {

        PushTaskBean.ListBean bean = datas.get(position);

        Api.beforeSub(this, Api.service().changeFollow(bean.getId() + "",
                "1", bean.getProductType() + ""))
                .subscribe(new MObserverResponse<ResponseBody<FollowStatusBean>>(getActivity(), true) {
                    @Override
                    protected void onData(ResponseBody<FollowStatusBean> bodyResponseBody) {
                        // A follow value of 0 picks the cancel message, and any other value picks
                        // the success message.
                        ToastUtils.showToast(getContext(), bodyResponseBody.getData().getFollow() == 0 ? "取消关注成功" : "关注成功");
                        bean.setFollow(bodyResponseBody.getData().getFollow());
                        bean.setFollowNum(bodyResponseBody.getData().getFollowNum());
                        adapter.notifyItemChanged(position);
                    }
                });

    }

    @Override
    protected void loadData() {
        // Starts the refresh animation, whose listener sets page to 1 and calls load(true).
        refreshLayout.autoRefresh();
    }

    private void load(boolean flag) {
        // Type 1 calls the hot-data endpoint with no arguments. Type 2 calls the paged endpoint
        // with page and a page size of 10. Any other type sends only the type.
        Api.beforeSub(this, type.equals("1") ? Api.service().getPushTaskHotData()
                : type.equals("2") ? Api.service().getPushTaskData(type, page + "", 10 + "")
                : Api.service().getPushTaskData(type))
                .subscribe(new MEObserverResponse<ResponseBody<PushTaskBean>>(false) {
                    @Override
                    protected void onData(ResponseBody<PushTaskBean> bodyResponseBody) {
                        refreshData(bodyResponseBody.getData(), flag);
                    }

                    @Override
                    protected void onFailed2(Throwable e) {
                        // Undoes the page step that load more made. A failed refresh leaves page
                        // at 1.
                        if (!flag)
                            page--;
                        // A failed load more is shown as no more data rather than as an ordinary
                        // finished load.
                        if (flag)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    private void refreshData(PushTaskBean bean, boolean flag) {
        // Assumes the host is PushTaskActivity. The tab counts are passed in the order end,
        // starting, no_start.
        if (bean != null)
            ((PushTaskActivity) getActivity()).setTabCount(bean.getEnd(), bean.getStarting(), bean.getNo_start());
        if (flag) {
            datas.clear();
            refreshLayout.finishRefresh();
        } else {
            // A page with no rows ends paging. For example, if page 3 returns an empty list, no
            // further load more is offered.
            if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Adds nothing when the bean or its list is null.
        if (bean != null && bean.getList() != null)
            datas.addAll(bean.getList());
        // Checked after merging, so on load more the empty view shows only if no rows have loaded
        // at all.
        if (datas.isEmpty()) {
            emptyWrapper.setVisibility(View.VISIBLE);
        } else {
            emptyWrapper.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }
}
