/*
 * Lists the teachers the user follows, loading pages of 15 through `FollowTeacherPresenter` and
 * showing them with `FollowTeacherAdapter`. The base list fragment drives paging and calls
 * `getData`, `clearData` and `setAdapter`. The presenter reports back through the
 * `FollowTeacherView` callbacks. A follow-button tap records the row index, asks the presenter to
 * toggle that teacher on the server, and flips the row only when the success callback arrives.
 */
package com.evtazo.mine.follow;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.commcollege.moreteachers.MoreTeachersBean;

import java.util.ArrayList;

public class FollowTeacherFmg extends BaseEmptyListFragment implements FollowTeacherView
{
    private FollowTeacherPresenter mPresenter;

    /*在知道加载的页码的返回下，规定一页的条数*/
    private static final int PAGE_SIZE = 15;
    /**
     * Created in `initOthers`, which has to run before `setAdapter` or `clearData` use it.
     */
    private FollowTeacherAdapter mAdapter;

    /*关注状态刷新对应的是点击视图的index*/
    private int mClickedItemIndex = 0;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        mPresenter.onRequestMyFocusTeachers(getActivity(), (String) getRequestTag(), page, PAGE_SIZE);
    }

    @Override
    protected void clearData() {
        mAdapter.onClearTeachersData();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View view) {
        mAdapter = new FollowTeacherAdapter();
        mAdapter.setOnMyFocusTeachersFocusClickListener((id, position) -> {
            mClickedItemIndex = position;
            // The tag string is passed to the request layer unchanged.
            mPresenter.onChangeMentorFocus(getActivity(),"changeMyTeacherFocus",String.valueOf(id));
        });
        mPresenter = new FollowTeacherPresenter();
        mPresenter.onAttach(this);
    }

    @Override
    public void onGetMyFocusTeachersSuccess(ArrayList<MoreTeachersBean.TeaBean> list)
    {
        // The base class is told the request finished before the rows are appended.
        onRequestListDone();
        mAdapter.onAddMyFocusTeachers(list);
    }

    @Override
    public void onGetMyFocusTeacherEmpty()
    {
        onDataEmpty();
    }

    @Override
    public void onGetMyFocusTeacherFail(String msg)
    {
        onRequestListErr(msg);
    }

    @Override
    public void onChangeMyFocusTeacherStateChangeSucc()
    {
        mAdapter.onChangeOneTeacherFocusState(mClickedItemIndex);
    }

    @Override
    public void onChangeMyFocusTeacherStateChangeFail(String msg)
    {
        onToast(msg, 0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaching nulls the presenter's view reference, so a response that arrives after
        // destruction no longer reaches this fragment.
        mPresenter.onDetach();
    }

    @Override
    public void onToast(String msg, int what)
    {
        // Empty or null messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg))
        {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowLoadingDialog(String msg)
    {
    }

    @Override
    public void onHideLoadingDialog()
    {
    }

    @Override
    protected Object getRequestTag() {
        return "requestMyFocusTeachers";
    }
}
