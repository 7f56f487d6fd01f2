/*
 * Shows a paged list of income records fetched from the mobile/user/income/balance endpoint,
 * twenty per request. onCreateView binds the views, sets up the RecyclerView with
 * IncomeRecordAdapter, wires pull-to-refresh and load-more to getData, and then starts a refresh.
 * The page field holds the last requested page and is shared by the listeners and the response
 * callbacks: refresh resets it to 1, load-more advances it before requesting, and a failed later
 * page steps it back. The image view acts as the empty or error indicator, shown for an empty or
 * failed first page.
 */
package com.evtazo.income;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

public class IncomeRecordFrament extends Fragment {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    private Unbinder unbinder;
    private IncomeRecordAdapter incomeRecordAdapter;
    /**
     * 1-based number of the most recent request. getData's parameter of the same name holds the
     * page that a particular callback belongs to.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so only the returned view carries the layout into the
        // fragment.
        View view = inflater.inflate(R.layout.framentr_record, null);
        unbinder = ButterKnife.bind(this, view);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireNonNull fails fast if the fragment has no context at this point.
        recycle.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL));
        incomeRecordAdapter = new IncomeRecordAdapter(R.layout.incomerecord_item);
        recycle.setAdapter(incomeRecordAdapter);
        // A refresh always restarts from page 1, so the next load-more asks for page 2.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData(page);
        });
        refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the response arrives; a failed load-more steps it
            // back so that page is requested again next time.
            getData(++page);
        });
        // Fires the refresh listener above, which loads page 1 for the first display.
        refresh_layout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when onCreateView never ran, so the check avoids unbinding nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取历史记录数据
     */
    private void getData(int page) {
        // The callbacks capture this call's page argument, so each response is matched to the page
        // it asked for even if the field has moved on since.
        ArrayMap<String, String> parmas = new ArrayMap<>();
        parmas.put("page", String.valueOf(page));
        // Fixed page size of 20 records per request.
        parmas.put("limit", "20");
        new DataRequest<IncomeRecordData>().request(getContext(), "getData"
                , RequestConfig.getBaseHost() + "mobile/user/income/balance"
                , parmas, IncomeRecordData.class, new RequestCallback<IncomeRecordData>() {
                    @Override
                    public void onDone(IncomeRecordData incomeRecordData) {
                        // Which indicator to stop depends on the requested page: page 1 ends the
                        // refresh animation and later pages end load-more. The null checks cover a
                        // response that arrives after the views were unbound.
                        if (page <= 1) {
                            if (refresh_layout != null)
                                refresh_layout.finishRefresh();
                        } else {
                            if (refresh_layout != null)
                                refresh_layout.finishLoadMore();
                        }
                        // Only a code of 1 counts as success. Any other code goes to the failure
                        // branch below.
                        if (incomeRecordData.getCode() == 1) {
                            if (incomeRecordData.getData() != null) {
                                if (incomeRecordData.getData().getList() != null) {
                                    if (incomeRecordData.getData().getList().size() > 0) {
                                        // Page 1 replaces the adapter data and hides the empty
                                        // image. Later pages append to the existing list and
                                        // redraw every row.
                                        if (page <= 1) {
                                                if (null != img) {
                                                    img.setVisibility(View.GONE);
                                                }
                                                incomeRecordAdapter.setNewData(incomeRecordData.getData().getList());
                                        } else {
                                            incomeRecordAdapter.getData().addAll(incomeRecordData.getData().getList());
                                            incomeRecordAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // An empty first page clears the list and shows the empty
                                        // image. An empty later page changes nothing, and page
                                        // keeps its advanced value.
                                        if (page <= 1) {
                                            if (null != img) {
                                                img.setVisibility(View.VISIBLE);
                                            }
                                            incomeRecordAdapter.getData().clear();
                                            incomeRecordAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A null list or null data on page 1 shows the image but
                                    // leaves any existing rows in the adapter.
                                    if (page <= 1) {
                                        if (null != img) {
                                            img.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } else {
                                if (page <= 1) {
                                    if (null != img) {
                                        img.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        } else {
                            if (page <= 1) {
                                if (null != img) {
                                    img.setVisibility(View.VISIBLE);
                                }
                            }
                            // Steps back only when no newer request has changed the field. A
                            // failed page 3 with the field still at 3 sets it to 2. If a refresh
                            // reset the field to 1 in the meantime, 1 differs from 3 and the field
                            // is left alone.
                            if (page > 1 && IncomeRecordFrament.this.page == page) {
                                IncomeRecordFrament.this.page--;
                            }
                            ToastUtils.showToast(getActivity(), "数据加载失败！");
                        }
                    }

                    @Override
                    public void onErr(IncomeRecordData t) {
                        // Handles request errors the same way as the failure branch of onDone:
                        // page 1 shows the image, the matching indicator is finished, and page is
                        // stepped back under the same condition.
                        if (page <= 1) {
                            if (null != img) {
                                img.setVisibility(View.VISIBLE);
                            }
                            if (refresh_layout != null)
                                refresh_layout.finishRefresh();
                        } else {
                            if (refresh_layout != null)
                                refresh_layout.finishLoadMore();
                        }
                        if (page > 1 && IncomeRecordFrament.this.page == page) {
                            IncomeRecordFrament.this.page--;
                        }

                        ToastUtils.showToast(getActivity(), "数据加载失败！");
                    }
                });
    }


}
