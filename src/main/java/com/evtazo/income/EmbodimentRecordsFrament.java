/*
 * Shows the user's withdrawal records as a paged list of 20 per request, with pull-to-refresh and
 * load-more. A refresh resets page to 1, and load-more increments page before fetching. getData
 * sends the request, and its callbacks close the refresh or load-more indicator. A successful
 * first page replaces the adapter's rows, while later pages append to them. The placeholder image
 * is shown only when the first page is empty or fails.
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

public class EmbodimentRecordsFrament extends Fragment {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Created once per view, and its row list is replaced or extended by getData's success
     * callback.
     */
    private EmbodimentRecordAdapter incomeRecordAdapter;
    private Unbinder unbinder;

    /**
     * 1-based number of the last page requested. Load-more relies on it to know which page comes
     * next.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent.
        View view = inflater.inflate(R.layout.framentr_record, null);
        unbinder = ButterKnife.bind(this, view);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireNonNull throws if the fragment is not attached to a context when the view is
        // built.
        recycle.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL));
        incomeRecordAdapter = new EmbodimentRecordAdapter(R.layout.incomerecord_item);
        recycle.setAdapter(incomeRecordAdapter);
        // Refresh always restarts from page 1, so the next load-more asks for page 2.
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData(1);
        });
        refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The increment happens before the request, which is why the error callback may have
            // to undo it.
            page += 1;
            getData(page);
        });
        // Starts the first load by firing the refresh listener above, which calls getData(1).
        refresh_layout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields are null, which is why the callbacks check
        // refresh_layout and img before using them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * i is the page to fetch, and any value of 1 or less is treated as a refresh. The callbacks
     * capture i, so each response is handled for the page it asked for, even if page has changed
     * since.
     */
    private void getData(int i) {
        ArrayMap<String, String> posetMap = new ArrayMap<>();
        posetMap.put("page", String.valueOf(i));
        // The page size is fixed at 20 rows per request.
        posetMap.put("limit", "20");
        new DataRequest<EmbodimentRecordData>()
                .request(getContext(), "getData", RequestConfig.getBaseHost() + "mobile/user/income/withdraw_money_list_wechat", posetMap, EmbodimentRecordData.class, new RequestCallback<EmbodimentRecordData>() {
                    @Override
                    public void onDone(EmbodimentRecordData embodimentRecordData) {
                        if (i <= 1) {
                            // If the views are already unbound, the callback stops here and leaves
                            // the adapter untouched.
                            if (refresh_layout == null) {
                                return;
                            } else {
                                refresh_layout.finishRefresh();
                            }
                        } else {
                            if (refresh_layout == null) {
                                return;
                            } else {
                                refresh_layout.finishLoadMore();
                            }
                        }

                        // A code of 1 means success. Any other code, a null payload or a null list
                        // shows the placeholder only when it is the first page.
                        if (embodimentRecordData.getCode() == 1) {
                            if (embodimentRecordData.getData() != null) {
                                if (embodimentRecordData.getData().getList() != null) {
                                    // An empty first page clears the old rows and shows the
                                    // placeholder. An empty later page keeps the rows already
                                    // shown.
                                    if (embodimentRecordData.getData().getList().size() <= 0) {
                                        if (i <= 1 && img != null) {
                                            img.setVisibility(View.VISIBLE);
                                        }
                                        if (i <= 1) {
                                            incomeRecordAdapter.getData().clear();
                                            incomeRecordAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        if (i <= 1) {
                                            if (img != null) {
                                                img.setVisibility(View.GONE);
                                            }
                                            // setNewData swaps in the first page's rows, dropping
                                            // rows from any earlier load.
                                            incomeRecordAdapter.setNewData(embodimentRecordData.getData().getList());
                                        } else {
                                            // Later pages are appended after the rows already
                                            // loaded. For example, page 2 adds its rows after page
                                            // 1's 20.
                                            incomeRecordAdapter.getData().addAll(embodimentRecordData.getData().getList());
                                            incomeRecordAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    if (i <= 1 && img != null) {
                                        img.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (i <= 1 && img != null) {
                                    img.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (i <= 1 && img != null) {
                                img.setVisibility(View.VISIBLE);
                            }
                            // A non-success code also shows an error toast, whichever page was
                            // requested.
                            ToastUtils.showToast(getActivity(), "数据加载失败！");
                        }
                    }

                    @Override
                    public void onErr(EmbodimentRecordData embodimentRecordData) {
                        // On failure the first page shows the empty image, and a failed later page
                        // rolls page back so the next load-more asks for it again.
                        if (i > 1 && page == i) {
                            // The rollback happens only if page still equals i. This way a refresh
                            // that reset page to 1 meanwhile is not overwritten. For example, page
                            // 3 failing sets page to 2, so the next load-more requests page 3
                            // again.
                            page = i - 1;
                        }
                        if (i <= 1) {
                            if (img != null) {
                                img.setVisibility(View.VISIBLE);
                            }
                            // As in onDone, if the views are unbound the callback returns before
                            // the toast.
                            if (refresh_layout == null) {
                                return;
                            } else {
                                refresh_layout.finishRefresh();
                            }
                        } else {
                            if (refresh_layout == null) {
                                return;
                            } else {
                                refresh_layout.finishLoadMore();
                            }
                        }
                        ToastUtils.showToast(getActivity(), "数据加载失败！");
                    }
                });
    }


}
