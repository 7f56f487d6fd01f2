/*
 * Loads one category's list page by page through GrowListPresenter and shows it with
 * GrowListAdapter inside the base class's list frame. initOthers builds the adapter and presenter,
 * so it must run before getData, which calls the presenter. The presenter answers through the
 * three GrowListView callbacks. Success fills the adapter, while empty and failure hand off to the
 * base class and clear the rows. onDestroy detaches the presenter so that responses arriving later
 * are dropped.
 */
package com.evtazo.commcollege.colleage;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;

import java.util.ArrayList;

public class GrowListFragment extends BaseEmptyListFragment implements GrowListView {

    private GrowListAdapter adapter;
    private GrowListPresenter mPresenter;
    private RecyclerView growRv;

    /**
     * id is the category sent with every request until onAddCateId changes it.
     */
    private int id = 73, pageIndex = 1;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        // Sends type 1, the stored category id and page size 10. The page argument is kept in
        // the pageIndex field.
        pageIndex = page;
        mPresenter.onRequestGrowList(getActivity(), (String) getRequestTag(),
                1, id, pageIndex,10);
    }

    @Override
    protected void clearData() {
        adapter.onClearData();
    }

    @Override
    protected void setAdapter(RecyclerView rv) {
        rv.setAdapter(adapter);
    }

    /**
     * Switching category restarts at page 1, and the new list replaces the old one once it
     * arrives.
     */
    void onAddCateId(int cateId) {
        id = cateId;
        getData(1);
    }

    @Override
    protected void initOthers(View rootView) {
        growRv = rootView.findViewById(R.id.fn_recycler);
        adapter = new GrowListAdapter(getContext());
        adapter.setOnGrowCoverIvClickListener(new GrowListAdapter.OnGrowCoverIvClickListener() {
            @Override
            public void onGrowIvClick(int articleId) {
            }
        });
        mPresenter = new GrowListPresenter();
        mPresenter.onAttach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
        // Clears Glide's in-memory cache after the presenter has been detached.
        Glide.get(getContext()).clearMemory();
    }

    @Override
    protected Object getRequestTag() {
        return "getGrowList";
    }

    @Override
    public void onShowLoadingDialog(String msg) {

    }

    @Override
    public void onHideLoadingDialog() {

    }

    @Override
    public void onGetGrowListDataSucc(ArrayList<ListBean> data) {
        // Each successful page replaces the adapter contents instead of being appended to them.
        adapter.onAddOneCateData(data);
        onRequestListDone();
    }

    @Override
    public void onGetGrowListDataEmpty() {
        onDataEmpty();
        adapter.onClearData();
    }

    @Override
    public void onGetGrowListDataFail(String msg) {
        onRequestListErr(msg);
        adapter.onClearData();
    }

    @Override
    public void onToast(String msg, int length) {

    }

}
