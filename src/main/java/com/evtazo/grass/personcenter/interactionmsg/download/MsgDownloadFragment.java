/*
 * Hosts the download-message list on top of the inherited list fragment, with a vertical layout,
 * this adapter and a presenter asked for 10 rows per page with type "4". initOthers builds the
 * presenter and adapter, so getData, clearData and setAdapter depend on it having run. Presenter
 * results arrive through the MsgDownloadView callbacks, which append rows or pass empty and error
 * states to inherited handlers. A tap starts OrangeDetailActivity with the article id under the
 * extra "id". The dialog is shown or hidden only while the host activity is present and not
 * destroyed.
 */
package com.evtazo.grass.personcenter.interactionmsg.download;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.grass.orangedetail.OrangeDetailActivity;

import java.util.ArrayList;

public class MsgDownloadFragment extends BaseEmptyListFragment implements MsgDownloadView {
    /**
     * Rows per page, sent as the limit with each page number.
     */
    private static final int PAGE_SIZE = 10;

    private MsgDownloadAdapter mAdapter;

    private MsgDownloadPresenter mPresenter;
    private AppCompatDialog mDialog;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int newPageCount) {
        // Passes the fixed type "4", which the presenter puts straight into the request's type
        // parameter.
        mPresenter.onGetMsgDownload(getActivity(), (String) getRequestTag(), newPageCount, PAGE_SIZE, "4");
    }

    @Override
    protected void clearData() {
        mAdapter.onClearMsgDownloadList();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected Object getRequestTag() {
        return "getDownload";
    }

    @Override
    protected void initOthers(View view) {
        mPresenter = new MsgDownloadPresenter();
        mPresenter.onAttach(this);

        mAdapter = new MsgDownloadAdapter();
        mAdapter.setOnPersonCenterDownloadItemClickListener(good_id -> {
            // The id goes in as a string extra, so the detail screen must read it as a string, not
            // an int.
            Intent intent=new Intent(getActivity(),OrangeDetailActivity.class);
            intent.putExtra("id",String.valueOf(good_id));
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching after super clears the presenter's view, so responses arriving later are
        // ignored.
        mPresenter.onDetach();
    }

    public void showProgressDialog() {
        // Showing a dialog on a destroyed activity's window fails, so the call is skipped then.
        // The dialog is built once and reused.
        if(getActivity() != null && !getActivity().isDestroyed()) {
            if (mDialog == null) {
                mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
                mDialog.setContentView(R.layout.lay_dialog_loading);
            }

            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Uses the same guard as showing. The dismiss happens only when a dialog exists and is
        // visible, so repeated calls do nothing.
        if(getActivity() != null && !getActivity().isDestroyed()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    // >>> view 实现
    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String hint) {
        // The hint argument is not used.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int time) {
        // Null or empty messages are skipped and the time argument is ignored; toasts are always
        // short.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    // 获取下载列表数据回调
    @Override
    public void onGetMsgDownloadListSucc(ArrayList<MsgDownloadBean.MsgDownloadDataBean.MsgDownloadListBean> list) {
        // Calls the inherited onRequestListDone before appending the page.
        onRequestListDone();
        mAdapter.onAddMsgDownloadList(list);
    }

    @Override
    public void onGetMsgDownloadListEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetMsgDownloadListFail(String err) {
        onRequestListErr(err);
    }
    // <<< view 实现
}
