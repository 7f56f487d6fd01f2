/*
 * Hosts the followers message list inside the shared empty-list base class, which drives paging
 * through getData and clearData and is told the result through the done, empty and error hooks.
 * initOthers creates the presenter and adapter, and it must run before getData, clearData or
 * setAdapter use them. Pages come back through the MsgFocusView callbacks and are appended to the
 * adapter. A follow tap saves its row index and asks the presenter to toggle the follow state, and
 * on success that saved row is flipped. Avatar and nickname taps open the person center for that
 * user.
 */
package com.evtazo.grass.personcenter.interactionmsg.focus;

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

public class MsgFocusFragment extends BaseEmptyListFragment implements MsgFocusView {
    /**
     * Rows asked for per page; sent as the limit alongside the page number the base class
     * supplies.
     */
    private static final int PAGE_SIZE = 10;
    private MsgFocusAdapter mAdapter;
    private MsgFocusPresenter mPresenter;
    private AppCompatDialog mDialog;

    //请求点击关注后的用户信息的索引
    private int changeFocusItemIndex;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        // The tag matches getRequestTag, and the fixed type string is passed through unchanged as
        // the type parameter.
        mPresenter.onRequestMsgFocus(getContext(), (String) getRequestTag(), page, PAGE_SIZE, "2");
    }

    @Override
    protected void clearData() {
        // The base class clears and then reloads.
        mAdapter.onClearMsgFocusList();
        // Marks that no row is waiting for a follow reply, because the rows a saved index pointed
        // to are gone.
        changeFocusItemIndex = -1;
    }

    @Override
    protected void setAdapter(RecyclerView view) {
        view.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View view) {
        // The presenter's view is set here and cleared in onDestroy.
        mPresenter = new MsgFocusPresenter();
        mPresenter.onAttach(this);
        mAdapter = new MsgFocusAdapter();
        mAdapter.setOnMsgFocusItemFocusClickListener(new MsgFocusAdapter.OnMsgFocusItemFocusClickListener() {
            @Override
            public void onMsgFocusTvClick(int itemIndex, int userId) {
                // Saved before the request because the reply carries no index to find the row by.
                changeFocusItemIndex = itemIndex;
                mPresenter.onChangeInteractionMsgFocusState(getActivity(), "changeFocus", userId);
            }

            @Override
            public void onMsgFocusAvatarClick(int userId) {
                new IntentMaker().startPersonCenterActivity(getActivity(), userId);
            }

            @Override
            public void onMsgFocusNickClick(int userId) {
                new IntentMaker().startPersonCenterActivity(getActivity(), userId);
            }
        });
    }

    @Override
    protected Object getRequestTag() {
        return "getFocus";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * Returns early when there is no live activity, since the dialog is built on one. The dialog
     * is created once and reused, and it cannot be cancelled, so the user waits for the reply.
     */
    public void showProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        // The message text is ignored; only the shared loading dialog is shown.
        showProgressDialog();
    }

    @Override
    public void onToast(String msg, int duration) {
        // Empty messages show nothing; the duration argument is ignored, so every toast is short.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetMsgFocusSucc(ArrayList<MsgFocusBean.MsgFocusDataBean.MsgFocusListBean> list) {
        // Tells the base class the request finished, then appends the page.
        onRequestListDone();
        mAdapter.onAddMsgFocusList(list);
    }

    @Override
    public void onGetMsgFocusEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetMsgFocusFail(String msg) {
        onRequestListErr(msg);
    }

    @Override
    public void onChangeMsgFocusStateSucc(String msg) {
        // Uses the index saved at tap time. If the list was cleared meanwhile, the index is no
        // longer valid and the reloaded rows already carry the server state.
        if (changeFocusItemIndex < 0) {
            return;
        }
        mAdapter.onChangeFocusState(changeFocusItemIndex);
    }

    @Override
    public void onChangeMsgFocusStateFail(String msg) {
        // A failure only shows a toast; the row keeps its old follow state.
        onToast(msg, 0);
    }
}
