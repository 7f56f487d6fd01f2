/*
 * Shows the paged teacher list by wiring the base list fragment's hooks to MoreTeacherPresenter
 * and MoreTeacherAdapter. The base asks for a page through getData, and results return through the
 * MoreTeachersView callbacks: success appends rows, while empty and failure go to the base's empty
 * and error handling. A follow click stores its row, sends the request, and on success flips that
 * row. A loading dialog covers each request.
 */
package com.evtazo.commcollege.moreteachers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;

import java.util.ArrayList;

/**
 * 更多导师
 */
public class MoreTeachersFragment extends BaseEmptyListFragment implements MoreTeachersView {

    private MoreTeacherAdapter mAdapter;
    /**
     * Number of teachers asked for per page request.
     */
    private static final int PAGE_SIZE = 15;
    private MoreTeacherPresenter mPresenter;
    private AppCompatDialog mDialog;
    /**
     * Holds the most recently clicked row; a second click before the first response replaces it,
     * so a success toggles the row stored last.
     */
    private int changedFocusItemIndex;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Uses mPresenter, which exists only after initOthers has run.
     */
    @Override
    protected void getData(int page) {
        mPresenter.onRequestMoreTeachers(getActivity(), "getMore", page, PAGE_SIZE);
    }

    @Override
    protected void clearData() {
        mAdapter.onClearData();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates the presenter and adapter; getData, clearData and setAdapter dereference them, so
     * this must run before any of those.
     */
    @Override
    protected void initOthers(View v) {
        mPresenter = new MoreTeacherPresenter();
        mPresenter.onAttach(this);

        mAdapter = new MoreTeacherAdapter();
        mAdapter.setOnMoreTeacherFocusClickListener(new MoreTeacherAdapter.OnMoreTeacherFocusClickListener() {
            @Override
            public void onMoreTeacherClick(int id,int position) {
                changedFocusItemIndex = position;
                mPresenter.onChangeMentorFocus(getActivity(), "changeFocus", String.valueOf(id));
            }
        });
    }

    @Override
    protected Object getRequestTag() {
        return "getMoreTeachers";
    }


    /**
     * Detaching makes late network callbacks find a null view, so they leave the destroyed screen
     * alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String message) {
        // The message is ignored, and the same dialog is shown for every request.
        showProgressDialog();
    }

    @Override
    public void onToast(String message, int time) {
        // The duration argument is ignored, so the toast is always short; a null or empty message
        // shows nothing.
        if (!TextUtils.isEmpty(message))
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing once the activity is gone or destroyed; otherwise the dialog is created on
     * first use and reused after that.
     */
    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // Dismisses only a dialog that is showing, so extra hide calls have no effect.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    @Override
    public void onGetMoreTeacherSucc(ArrayList<MoreTeachersBean.TeaBean> data) {
        // Tells the base the request finished before the new rows are appended.
        onRequestListDone();
        mAdapter.onAddMoreTeachersData(data);
    }

    @Override
    public void onGetMoreTeacherEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetMoreTeacherFail(String errMessage) {
        onRequestListErr(errMessage);
    }

    @Override
    public void onFocusMentorSucc(int status) {
        // The returned status is ignored; the stored row's local flag is flipped instead.
        mAdapter.onSingleFocusChange(changedFocusItemIndex);
    }

    @Override
    public void onFocusMentorFail(String errMessage) {
        Toast.makeText(getActivity(), errMessage, Toast.LENGTH_SHORT).show();
    }
}
