/*
 * Fills the comment tab of the interaction-message screen. It plugs a MsgCommentPresenter and a
 * MsgCommentAdapter into the paging and empty-state hooks of BaseEmptyListFragment. The base class
 * calls getData with a page number. The presenter replies through the MsgCommentView callbacks,
 * which append rows, show the empty state or report an error. initOthers creates the presenter and
 * the adapter, so they exist before getData, clearData and setAdapter use them. onDestroy detaches
 * the presenter so that late replies are dropped.
 */
package com.evtazo.grass.personcenter.interactionmsg.comment;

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

public class MsgCommentFragment extends BaseEmptyListFragment implements MsgCommentView {



    /**
     * Sent as "limit" with every page request.
     */
    private static final int PAGE_SIZE = 10;

    private MsgCommentPresenter mPresenter;
    private MsgCommentAdapter mAdapter;

    private AppCompatDialog mDialog;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Sends "3" as the request's type parameter. The tag reuses getRequestTag, so both use the
     * same string.
     */
    @Override
    protected void getData(int page) {
        mPresenter.onRequestMsgComment(getActivity(), (String) getRequestTag(), page, PAGE_SIZE, "3");
    }

    @Override
    protected Object getRequestTag() {
        return "getComment";
    }

    /**
     * Empties the adapter. New pages from onGetCommentListSucc are appended after it.
     */
    @Override
    protected void clearData() {
        mAdapter.onClearMsgCommentList();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The reply click opens the reply screen with the comment, article and commenter ids. The item
     * click opens the article detail, with the id converted to a string.
     */
    @Override
    protected void initOthers(View view) {
        mPresenter = new MsgCommentPresenter();
        mPresenter.onAttach(this);

        mAdapter = new MsgCommentAdapter();
        mAdapter.setOnMsgCommentItemClickListener(new MsgCommentAdapter.OnMsgCommentItemClickListener() {
            @Override
            public void onMsgCommentApplyClick(int commentId, int articleId, int userId) {
                //打开回复页面
                new IntentMaker().startMoreCommentActivity(getActivity(), commentId, articleId, userId);
            }

            @Override
            public void onMsgCommentDongLayoutClick(int articleId) {
                new IntentMaker().startOrangeDetailActivity(getActivity(), String.valueOf(articleId));
            }
        });
    }

    /**
     * Clears the presenter's view reference, so callbacks that arrive after destroy do not touch
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * Builds the dialog once and reuses it. Nothing is shown when the activity is gone or
     * destroyed, because a callback can arrive after the screen closes.
     */
    public void showProgressDialog() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mDialog == null) {
                mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
                mDialog.setContentView(R.layout.lay_dialog_loading);
            }
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so extra hide calls do nothing.
     */
    public void hideProgressDialog() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }

    /**
     * Empty or null messages are skipped, so no blank toast appears.
     */
    @Override
    public void onToast(String msg, int type) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Calls the base class's list-done hook first, then appends the page's rows to what is already
     * shown.
     */
    @Override
    public void onGetCommentListSucc(ArrayList<MsgCommentBean.MsgCommentDataBean.MsgCommentListBean> list) {
        onRequestListDone();
        //set Data
        mAdapter.onAddMsgCommentList(list);
    }

    /**
     * The presenter sends this only for an empty first page.
     */
    @Override
    public void onGetCommentListEmpty() {
        onDataEmpty();
    }

    /**
     * Covers both failed requests and empty later pages. The presenter's message is passed to the
     * base class's error hook.
     */
    @Override
    public void onGetCommentListFail(String err) {
        onRequestListErr(err);
    }
}
