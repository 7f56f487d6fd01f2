/*
 * Shows a paged list of the users followed by the user in the "user_id" argument. It fills the
 * hooks of BaseEmptyListFragment and acts as the MyFocusView for MyFocusPresenter. getData asks
 * the presenter for one page of PAGE_SIZE rows, and the presenter's callbacks append rows, show
 * the empty state or report an error through the base class. A follow-button tap stores the row
 * index, sends a toggle request, and flips that row only on success. The presenter is attached in
 * initOthers and detached in onDestroy, after which its callbacks do nothing.
 */
package com.evtazo.grass.personcenter.myfocus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.grass.personcenter.PersonCenterActivity;

import java.util.ArrayList;

/**
 * 我的关注列表
 */
public class MyFocusFragment extends BaseEmptyListFragment implements MyFocusView {

    /**
     * Rows per page, sent to the server as "limit".
     */
    private static final int PAGE_SIZE = 10;
    private int userId;
    /**
     * Index of the most recent follow-button tap, read when the toggle succeeds.
     */
    private int changeFocusItemIndex;

    private MyFocusAdapter mAdapter;
    private MyFocusPresenter mPresenter;

    public static MyFocusFragment newInstance(int userId, int myUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        bundle.putInt("my_user_id", myUserId);
        MyFocusFragment fragment = new MyFocusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        // The request tag is the fixed "getOwnFocus" string, cast for the presenter's String
        // parameter.
        mPresenter.onGetOwnFocusListData(getActivity(), (String) getRequestTag(),
                page, PAGE_SIZE, userId);
    }

    @Override
    protected void clearData() {
        mAdapter.onClearMyFocusList();
    }

    @Override
    protected Object getRequestTag() {
        return "getOwnFocus";
    }

    @Override
    protected void setAdapter(RecyclerView contentRv) {
        contentRv.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View view) {
        // mPresenter and mAdapter are created here, and getData, clearData and setAdapter all
        // dereference them.
        userId = getArguments().getInt("user_id", 0);
        mPresenter = new MyFocusPresenter();
        mPresenter.onAttach(this);
        mAdapter = new MyFocusAdapter();
        mAdapter.setOnMyFocusItemClickListener(new MyFocusAdapter.OnMyFocusItemClickListener() {
            @Override
            public void onMyFocusFocusClick(int index, int toUserId) {
                // Kept so onChangeMyFocusStateSucc knows which row to flip once the reply arrives.
                changeFocusItemIndex = index;
                mPresenter.onChangeMyFocusState(getActivity(), "changeFocus",
                        toUserId);
            }

            @Override
            public void onMyFocusAvatarClick(int toUserId) {
                // Opens the tapped user's profile, keyed by "to_user_id".
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                intent.putExtra("to_user_id", toUserId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view reference makes any response that arrives later a no-op.
        mPresenter.onDetach();
    }

    private AppCompatDialog mDialog;
    public void showProgressDialog() {
        // The dialog is built once and reused on later calls.
        if (null == mDialog) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        // The user can't dismiss the dialog while a request is running.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so extra hide calls are harmless.
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        // The message argument isn't displayed, because the dialog uses a fixed layout.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int duration) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetMyFocusDataSucc(ArrayList<MyFocusBean.MyFocusDataBean.MyFocusListBean> myFocusList) {
        onRequestListDone();
        mAdapter.onAddMyFocusList(myFocusList);
    }

    @Override
    public void onGetMyFocusDataEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetMyFocusDataFail(String msg) {
        onRequestListErr(msg);
    }

    @Override
    public void onChangeMyFocusStateSucc(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
        // The row flips only after the server reports success, so a failed toggle leaves the
        // button as it was.
        mAdapter.onChangeOneItemFocusState(changeFocusItemIndex);
    }

    @Override
    public void onChangeMyFocusStateFail(String msg) {
        onToast(msg, Toast.LENGTH_SHORT);
    }
}
