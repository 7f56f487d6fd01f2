/*
 * Hosts the like-message list on top of the inherited list fragment, with a vertical layout, this
 * adapter and a presenter asked for 10 rows per page. initOthers builds the presenter and adapter,
 * so getData, clearData and setAdapter depend on it having run first. Results come back through
 * the MsgZanView callbacks, which append rows or hand empty and error states to inherited
 * handlers. A tap opens the detail screen with the article id as a string, and the presenter is
 * detached in onDestroy.
 */
package com.evtazo.grass.personcenter.interactionmsg.dianzan;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.before.core.custom.IntentMaker;

import java.util.ArrayList;

public class MsgZanFragment extends BaseEmptyListFragment implements MsgZanView {
    /**
     * Rows requested per page, sent as the limit alongside each page number.
     */
    private static final int PAGE_SIZE = 10;

    private MsgZanAdapter mAdapter;

    private MsgZanPresenter mPresenter;
    private AppCompatDialog mDialog;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int newPageCount) {
        // Uses the same string getRequestTag returns, so every request from this screen carries
        // one tag.
        mPresenter.onRequestDianZanData(getActivity(), (String) getRequestTag(), newPageCount, PAGE_SIZE);
    }

    @Override
    protected void clearData() {
        mAdapter.onClearMsgZanData();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected Object getRequestTag() {
        return "getZan";
    }

    @Override
    protected void initOthers(View view) {
        mPresenter = new MsgZanPresenter();
        mPresenter.onAttach(this);

        mAdapter = new MsgZanAdapter();
        // Converts the int id to a string because the detail launcher takes it as text.
        mAdapter.setOnPersonCenterZanItemClickListener(good_id -> {
            IntentMaker intentMaker = new IntentMaker();
            intentMaker.startOrangeDetailActivity(getActivity(), String.valueOf(good_id));
        });
    }

    @Override
    public void onDestroy() {
        // Detaching clears the presenter's view, so responses arriving afterwards are dropped.
        super.onDestroy();

        mPresenter.onDetach();
    }

    public void showProgressDialog() {
        // The dialog is created lazily once and reused; later calls only show it again.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }

        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this twice, or before any
        // show, does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    // >>> view 实现
    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String hint) {
        // The hint argument is ignored; the dialog always shows the same layout.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int time) {
        // Null or empty messages are dropped, and the time argument is ignored in favour of a
        // short toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // 获取点赞列表数据回调
    @Override
    public void onGetDianZanMsgListSucc(ArrayList<MsgZanBean.MsgZanDataBean.MsgZanListBean> list) {
        // Calls the inherited onRequestListDone before appending the page's rows.
        onRequestListDone();

        mAdapter.onAddMsgZanData(list);
    }

    @Override
    public void onGetDianZanMsgListEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetDianZanMsgListFail(String err) {
        onRequestListErr(err);
    }
    // <<< view 实现
}
