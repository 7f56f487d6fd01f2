/*
 * A grid screen whose list comes from a CollegeModel. initModel adds seven video entries and has
 * the model build its list, and the adapter shows model.getDatas(). loadData fetches one page from
 * the server and merges its banner, categories, teachers, tabs and notice into the model, then
 * redraws. A teacher follow toggle goes through DataRequest and updates only the tapped teacher.
 * Pull-to-refresh and load-more send the same request with page 1 or the next page, and stop the
 * refresh layout's indicator whether the request succeeds or fails.
 */
package com.evtazo.commcollege;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtazo.R;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.commcollege.adapter.CollegeAdapter;
import com.evtazo.commcollege.bean.TeacherFocusBean;
import com.evtazo.commcollege.entity.CollegeBean;
import com.evtazo.commcollege.model.CollegeModel;
import com.evtazo.common.BaseFragment;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Deprecated
public class CommercialCollegeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * 商学院 ---> 核心
     */
    View rootView;
    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which clears the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.header_view)
    HeaderView headerView;

    private ImageButton ibBack;

    CollegeModel model;

    CollegeAdapter collegeAdapter;
    @BindView(R.id.recyler_view)
    RecyclerView recycler;
    @BindView(R.id.empty_wrapper)
    LinearLayout emptyWrapper;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_commercial_college, container, false);
        ibBack = rootView.findViewById(R.id.back_btn);
        ibBack.setVisibility(View.GONE);
        // Binding must come before initView, which dereferences refreshLayout, headerView and
        // recycler.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The model must exist before the adapter is built, since the adapter is constructed from
        // model.getDatas().
        initModel();
        headerView.titleTextView.setText("商学院");
        collegeAdapter = new CollegeAdapter(model.getDatas());

        collegeAdapter.setFocusClickListener(new CollegeAdapter.OnExcellentTeacherFocusClickListener() {
            @Override
            public void onExceTeacherFocusClick(List<CollegeBean.TeachersBean> teacherBeanList, int position) {
                ArrayMap<String, String> params = new ArrayMap<>();
                // Only the tapped teacher's id is sent; position indexes teacherBeanList, the list
                // handed over by the adapter.
                params.put("id", String.valueOf(teacherBeanList.get(position).getId()));
                new DataRequest<TeacherFocusBean>().request(getActivity(), "CHANGE_FOCUS", RequestConfig.CHANGE_TEACHER_FOCUS, params, TeacherFocusBean.class, new RequestCallback<TeacherFocusBean>() {
                    @Override
                    public void onDone(TeacherFocusBean bean) {
                        // Success is judged by the message text containing either keyword. On
                        // success the returned data becomes that teacher's is_follow value and
                        // only that teacher entry is redrawn.
                        if (bean.getMsg().contains("success") || bean.getMsg().contains("成功")){
                            teacherBeanList.get(position).setIs_follow(bean.getData());
                            collegeAdapter.notifyTeacherAdapterRefresh(position);
                        }

                    }

                    @Override
                    public void onErr(TeacherFocusBean bean) {
                        // On error the message is only logged and the follow state stays as it
                        // was.
                        Log.d("teacherFocusBean",bean.getMsg());
                    }
                });

            }
        });
        // Choosing a tab lets the model switch its content, then the whole adapter redraws.
        collegeAdapter.setOnTabChose(tab -> {
            model.choseTab(tab);
            collegeAdapter.notifyDataSetChanged();
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);


        recycler.setLayoutManager(manager);

        recycler.setAdapter(collegeAdapter);
        // For example, a position whose view type is 4 fills all 3 columns, while type 2 or any
        // type not listed takes one column, so three such items share a row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = collegeAdapter.getItemViewType(position);
                // full-width rows span all three columns
                switch (type) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return 3;
                }
                return 1;
            }
        });


    }

    /**
     * Creates a new model, adds seven identical video entries, then refreshNormalData builds the
     * list the adapter will show.
     */
    private void initModel() {
        model = new CollegeModel();

        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.addVideo(CollegeEntity.Viedo("test", "sampleUser", "", "2019-05-20", "300", ""));
        model.refreshNormalData();

    }

    @Override
    protected void loadData() {
        // The page number and a fixed limit of 10 are sent as strings.
        Api.beforeSub(this, Api.service().getCollegeData(model.getPage()+"",10+""))
                .subscribe(new MObserverResponse<ResponseBody<CollegeBean>>() {
                    @Override
                    protected void onData(ResponseBody<CollegeBean> body) {
                        // Only a successful response reaches onData, which merges the payload into
                        // the model.
                        refreshData(body.getData());
                    }
                });

    }

    /**
     * The banner is set from the slide list, and each category becomes one item entity. Teachers,
     * tabs and notice are then added, refreshNormalData rebuilds the list, and the adapter
     * redraws.
     */
    private void refreshData(CollegeBean datas) {
        model.setBannerEntity(CollegeEntity.Banner(datas.getSlide().getList()));
        for (CollegeBean.CategoryBean category : datas.getCategory()) {
            model.addItemEntity(CollegeEntity.Item(category));
        }
        model.addGoodTeacher(datas.getTeachers());
        model.addTab(datas.getPosts());
        model.addNotice(datas.getAnnouncement());
        model.refreshNormalData();
        model.getDatas();
        collegeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound view fields; a second unbind call would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Asks for the page after the model's current one, e.g. page 3 when getPage returns 2.
        final int page = model.getPage()+1;
        String limit = 10+"";
        Api.beforeSub(this, Api.service().getCollegeData(page+"",limit))
                .subscribe(new MObserverResponse<ResponseBody<CollegeBean>>() {
                    @Override
                    protected void onData(ResponseBody<CollegeBean> body) {
                        // finishLoadMore is called in both onData and onFailed, so the indicator
                        // ends on success and on failure.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // A refresh always starts again from page 1 with a limit of 10.
        int page = 1;
        String limit = 10+"";
        Api.beforeSub(this, Api.service().getCollegeData(page+"",limit))
                .subscribe(new MObserverResponse<ResponseBody<CollegeBean>>() {
                    @Override
                    protected void onData(ResponseBody<CollegeBean> body) {
                        // As with load-more, the refresh indicator is stopped on both the success
                        // and the failure path.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
