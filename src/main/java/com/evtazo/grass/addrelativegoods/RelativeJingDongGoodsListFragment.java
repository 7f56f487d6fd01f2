/*
 * Shows a paged JingDong goods list driven by a search text. It works like the ChengXuan list, but
 * with its own presenter, adapter, layout and page size. getData asks JingDongPresenter for
 * PAGE_SIZE items, and the JingDongView callbacks append to the adapter or set the base list's
 * empty or error state. Tapping an item broadcasts it after 1.5 seconds with source marker "0"
 * under the extra "JingDongListBean", then finishes the activity. onDestroy clears that delayed
 * task and detaches the presenter.
 */
package com.evtazo.grass.addrelativegoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;

import java.util.ArrayList;

public class RelativeJingDongGoodsListFragment extends BaseEmptyListFragment implements JingDongView {
    /**
     * Fourteen items per request. The presenter reports an empty later page as the no-more
     * failure.
     */
    private static final int PAGE_SIZE = 14;
    private JingDongPresenter mPresenter;
    private JingDongGoodsAdapter mAdapter;
    /**
     * Empty means no request is made, and getData shows the empty state instead.
     */
    private String searchText = "";
    private AppCompatDialog mDialog;
    private Handler mHandler = new Handler();

    public static RelativeJingDongGoodsListFragment newInstance(String searchName) {
        Bundle args = new Bundle();
        args.putString("searchText", searchName);
        RelativeJingDongGoodsListFragment fragment = new RelativeJingDongGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayoutID() {
        return R.layout.layout_jingdong;
    }

    /**
     * The adapter is cleared before page 1 is requested, so a new keyword never mixes with the
     * previous keyword's items.
     */
    void onGetSearchText(String searchText) {
        this.searchText = searchText;
        clearData();
        getData(1);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int pageIndex) {
        if (TextUtils.isEmpty(searchText)) {
            onDataEmpty();
        } else {
            // The activity is passed as the request context, and the tag is the fixed string from
            // getRequestTag.
            mPresenter.onRequestJingDongGoods(getActivity(), (String) getRequestTag(), pageIndex, PAGE_SIZE, searchText);
        }
    }

    @Override
    protected void clearData() {
        mAdapter.onClearJingDongGoods();
    }

    @Override
    protected Object getRequestTag() {
        return "jingdonggoods";
    }

    @Override
    protected void setAdapter(RecyclerView mRecyclerView) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View rootView) {
        // The presenter and adapter are assigned only here, so getData, clearData and setAdapter
        // depend on this having run.
        searchText = getArguments().getString("searchText");
        mPresenter = new JingDongPresenter();
        mPresenter.onAttach(this);
        mAdapter = new JingDongGoodsAdapter();
        mAdapter.setOnJingDongGoodsItemClickListener(bean -> {
            showProgressDialog();
            mHandler.postDelayed(() -> {
                Intent intent = new Intent("com.suyun.grass.publish");
                // "0" marks a JingDong item and "1" a ChengXuan one, so the receiver of the shared
                // action can tell which extra to read.
                intent.putExtra("goods_from", "0");
                intent.putExtra("JingDongListBean", bean);
                // The synchronous send delivers the item to the receivers before the activity
                // finishes.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
                getActivity().finish();
                hideProgressDialog();
            }, 1500);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Here the delayed task is removed after super.onDestroy. Detaching the presenter next
        // makes late responses find a null view and do nothing.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onDetach();
    }

    @Override
    public void onGetJingDongDataSucc(ArrayList<JDGoodsBean.JDDataBean.JDListBean> list) {
        onRequestListDone();
        // Results are appended, so later pages add to the list until onGetSearchText clears it.
        mAdapter.onAddJingDongGoods(list);
    }

    @Override
    public void onGetJingDongDataEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetJingDongDataFail(String text) {
        onRequestListErr(text);
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String text) {
        showProgressDialog();
    }

    @Override
    public void onToast(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            // Only non-empty text is shown, always as LENGTH_SHORT whatever the duration argument
            // is.
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog() {
        // The dialog is built once on first use, and every show makes it non-cancelable, so only
        // onHideLoadingDialog or the click task closes it.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
