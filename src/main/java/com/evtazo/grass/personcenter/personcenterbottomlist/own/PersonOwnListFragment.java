/*
 * Shows the signed-in user's own posts as a paged list and handles every per-post action: opening
 * pictures or video, opening the detail page, follow, like, goods links, share, download and the
 * "more" menu. getData asks PersonOwnPresenter for one page of PAGE_SIZE rows, and the presenter's
 * onGetPersonOwnList callbacks either replace the adapter's rows or append to them. Share,
 * download and more clicks all request the same post detail. The fragment records which action
 * asked in requestOrangeItemDetailTag, and onGetShareMoreDataSucc forwards the detail through
 * WHandler with that tag as the message code. The clicked row's index, review status, body text
 * and media URLs wait in fields until the asynchronous result arrives, so a later click overwrites
 * what an earlier pending request will use. getData, clearData and setAdapter read the presenter
 * and adapter, which initOthers creates.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist.own;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.before.core.custom.pics.ImagePagerActivity;
import com.evtazo.before.core.custom.pics.PictureConfig;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.evtazo.before.core.util.ZPWXShareUtils;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.grass.orangecommunity.CenterPosterActivity;
import com.evtazo.grass.orangecommunity.DownloadBottomDialog;
import com.evtazo.grass.orangecommunity.IncListBean;
import com.evtazo.grass.orangecommunity.MoreBottomDialog;
import com.evtazo.grass.orangecommunity.NewIncOrangeListAdapter;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.orangedetail.OrangeDetailActivity;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonBean;
import com.evtazo.grass.report.ReportActivity;
import com.evtazo.passport.Auth;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.view.OnItemPictureClickListener;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The base class supplies index, onRequestListDone, onDataEmpty and onRequestListErr, which the
 * list callbacks rely on. PersonOwnView is the callback surface that the presenter attached in
 * initOthers calls back through.
 */
public class PersonOwnListFragment extends BaseEmptyListFragment implements PersonOwnView {
    private NewIncOrangeListAdapter mAdapter;
    private PersonOwnPresenter mPresenter;
    /**
     * Sent as the row count with every list request; the page index itself comes from the base
     * class through getData.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Rebuilt in initOthers and fed only by onGetShareMoreDataSucc, so the detail-driven actions
     * run later as queued messages rather than inside the presenter callback.
     */
    private WHandler mHandler;
    /**
     * Held per instance, so each fragment's presenter callback reaches its own fragment;
     * initOthers recreates it on every view setup. The WeakReference inside keeps queued
     * messages from holding a finished fragment alive.
     */
    private int requestOrangeItemDetailTag; //0-分享，1-下载,2-更多按钮

    /**
     * Maps a detail result to an action by msg.what: 0 opens the poster page or the membership
     * box, 1 starts the download with the poster URL, and 2 opens the more dialog. The bundle key
     * differs per code ("detailDataBean", "posterImgUrl", "detailBean") and must match the keys
     * that onGetShareMoreDataSucc writes.
     */
    static class WHandler extends Handler {
        WeakReference<PersonOwnListFragment> reference;

        WHandler(PersonOwnListFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the fragment has already been collected, the message is dropped and no dialog
            // or activity is started.
            if (reference.get() != null) {
                Bundle bundle = msg.getData();
                if (msg.what == 0) {
                    OrangeDetailBean.DetailDataBean detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailDataBean");
                    // Example: goods_from 0 always opens the poster. With any other goods_from,
                    // xc_member 0 shows the membership box instead, and any other xc_member value
                    // opens the poster.
                    if (detailDataBean.getInfo().getGoods_from() == 0) {
                        reference.get().onShowCenterPosterIv(detailDataBean);
                    } else {
                        if (detailDataBean.getXc_member() == 0) {
                            reference.get().showXcBigGifBox();
                        } else {
                            reference.get().onShowCenterPosterIv(detailDataBean);
                        }
                    }
                } else if (msg.what == 1) {
                    // Only the poster image URL travels in the message; the body text and media
                    // list for the download are read from fields that the download click set
                    // earlier.
                    String posterImgUrl = bundle.getString("posterImgUrl");
                    reference.get().onDownloadWithPosterImgUrl(posterImgUrl);
                } else if (msg.what == 2) {
                    // Code 2 uses the key "detailBean", not "detailDataBean" as code 0 does.
                    OrangeDetailBean.DetailDataBean detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailBean");
                    reference.get().onShowMoreBottomDialog(detailDataBean);
                }
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // A vertical list with one post per row.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int index) {
        // Uses "getOwn" from getRequestTag as the request tag. The presenter answers through
        // onGetPersonOwnListSucc, onGetPersonOwnListEmpty or onGetPersonOwnListFail.
        mPresenter.onRequestPersonOwnList(getActivity(), (String) getRequestTag(), index, PAGE_SIZE);
    }

    @Override
    protected void clearData() {
        // Empties the adapter's rows when the base class resets the list.
        mAdapter.onClearOrangeListData();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View view) {
        // A new handler is made on every view setup, so messages always target the fragment that
        // built the current view.
        mHandler = new WHandler(this);
        RecyclerView recyclerView = view.findViewById(R.id.fn_recycler);
        // Publishes the scroll state on the LiveDataBus channel "PersonOwnListFragment": true when
        // scrolling stops and false when a finger starts dragging. The settling state sends
        // nothing, so listeners keep the previous value during a fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止
                    LiveDataBus.get().with("PersonOwnListFragment", Boolean.class).setValue(true);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 手指接触
                    LiveDataBus.get().with("PersonOwnListFragment", Boolean.class).setValue(false);
                }
            }
        });
        // The presenter is attached here and detached in onDestroy; every presenter call in the
        // click handlers depends on this attachment.
        mPresenter = new PersonOwnPresenter();
        mPresenter.onAttach(this);
        // The adapter is created with the picture click listener, and the item action listener is
        // set right after it, before any data arrives.
        mAdapter = new NewIncOrangeListAdapter(R.layout.new_item_list_orange, new OnItemPictureClickListener() {

            @Override
            public void onItemPictureClick(int itemPosition, int picPosition, String id, List<String> dataList, ImageView v) {
                ArrayList<MediaBean> lists = new ArrayList<>();
                // Only the first URL decides the mode, and get(0) needs at least one entry. A
                // first URL ending in ".mp4" opens just that video at position 0 and ignores the
                // rest; otherwise every entry becomes a MediaBean and the pager opens at the
                // tapped picPosition.
                if (dataList.get(0).endsWith(".mp4")) {
                    lists.add(new MediaBean(dataList.get(0)));
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData(lists)
                            .setPosition(0)
                            .build();
                    ImagePagerActivity.startActivity(getContext(), config, 1);
                    if (compositeDisposable != null) {
                        compositeDisposable.dispose();

                    }
                } else {
                    // The container is created lazily on the first picture click and kept in a
                    // field afterwards.
                    if (compositeDisposable == null) {
                        compositeDisposable = new CompositeDisposable();

                    }
                    // fromIterable with no scheduler emits synchronously during subscribe, so
                    // lists is fully filled before the PictureConfig is built on the next
                    // statement.
                    Disposable disposable = Observable.fromIterable(dataList)
                            .filter(url -> url instanceof String)
                            .map(MediaBean::new)
                            .subscribe(lists::add);
                    compositeDisposable.add(disposable);
                    // The list handed to the pager matches dataList one to one, so picPosition
                    // indexes the same picture the user tapped.
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData(lists)
                            .setPosition(picPosition)
                            .build();
                    ImagePagerActivity.startActivity(getContext(), config, 1);
                    if (compositeDisposable != null) {
                        compositeDisposable.dispose();

                    }
                }
            }
        });
        // Each callback either opens a screen directly or stores the clicked row's state in fields
        // and asks the presenter. Those fields are read back when the presenter's result arrives.
        mAdapter.setOnOrangeRelativeItemBuyClickListener(new NewIncOrangeListAdapter.OnOrangeRelativeItemBuyClickListener() {
            @Override
            public void onOrangeItemClick(int itemPosition, int id) {
                // A non-positive id shows a toast instead of opening the detail page, so no detail
                // screen is started with an unusable id.
                if (id > 0) {
                    String oranId = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id", oranId);
                    startActivity(intent);
                } else {
                    onToast("文章ID无效", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onOrangeItemFocusClick(int userId, int currentItemIndex) {
                // The row index is saved so that onChangePersonCenterFocusStateSucc can toggle
                // that same row once the server confirms.
                changeFocusOrLikeOrMoreItemIndex = currentItemIndex;
                mPresenter.onChangeOrangeItemFocus(getActivity(), "changeOrangeFocus", userId);
            }

            @Override
            public void onOrangeRelativeGoodsLayoutClick(int goodsFrom, String goodsId) {
                if (goodsFrom == 1) {
                    // Removes the last character of the base host, and the format string adds "/"
                    // before "dist", so a host that ends in a slash still yields a single slash.
                    String base = RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1);
                    String url = String.format("%s/dist/index.html#/detail?id=%s", base, goodsId);
                    Router.route(getActivity(), url);
                } else {
                    String url = String.format("app://goods?id=%s", goodsId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onOrangeRelativeItemNowBuyClick(int goodsFrom, String goodsId) {
                // Same routing as the goods layout click, so both buttons lead to the same page
                // for a given goods item.
                if (goodsFrom == 1) {
                    String base = RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1);
                    String url = String.format("%s/dist/index.html#/detail?id=%s", base, goodsId);
                    Router.route(getActivity(), url);
                } else {
                    String url = String.format("app://goods?id=%s", goodsId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onOrangeRelativeItemShareGetClick(int id) {
                // Tag 0 marks this detail request as a share, so its result is routed to the
                // poster or membership check.
                requestOrangeItemDetailTag = 0;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "shareMoreDetail", String.valueOf(id), "1");
            }

            @Override
            public void onOrangeRelativeItemOwnBuyClick(int goodsFrom, String goodsId) {
                if (goodsFrom == 1) {
                    // Unlike the two routes above, the path is appended to the untrimmed host, so
                    // the host's own trailing character separates host and path.
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + goodsId;

                    Intent intent = null;
                    // Devices above API 28 use WebviewActivity28, and all others use
                    // WebviewActivity; both get the same url and title extras.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        intent = new Intent(getContext(), WebviewActivity28.class);
                    } else {
                        intent = new Intent(getContext(), WebviewActivity.class);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("title", "悦享好物");
                    startActivity(intent);
                } else {
                    // Non-web goods open the native goods screen directly instead of going through
                    // the router.
                    GoodsActivity.start(getActivity(), goodsId);
                }
            }

            @Override
            public void onOrangeItemMsgClick(int id) {
                // Same behaviour as the item click: the detail page opens for positive ids, and
                // other ids produce a toast.
                if (id > 0) {
                    String oranId = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id", oranId);
                    startActivity(intent);
                } else {
                    onToast("文章ID无效", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onOrangeItemLikeClick(int id, int currentItemIndex) {
                // The row index is saved so that onChangeZanStateSucc updates the row that was
                // tapped.
                changeFocusOrLikeOrMoreItemIndex = currentItemIndex;
                mPresenter.onChangeDianZanState(getActivity(), "changeZanState", String.valueOf(id));
            }

            @Override
            public void onOrangeItemDownloadClick(int id, String bodyContent, List<String> mediaUrlList) {
                // Without both storage permissions, this click only asks for them and requests no
                // detail, so the user has to tap download again after granting.
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    requestOrangeItemDetailTag = 1;
                    // The body text and a copy of the media URLs are kept for
                    // onDownloadWithPosterImgUrl, which runs only after the detail request
                    // returns.
                    itemBodyContent = bodyContent;
                    if (itemMediaBeanList != null && itemMediaBeanList.size() > 0) {
                        itemMediaBeanList.clear();
                    }
                    // Replaces the field with a copy of the adapter's list. The clear above empties
                    // the previous copy, not the adapter's list or this new one.
                    itemMediaBeanList = mediaUrlList == null ? null : new ArrayList<>(mediaUrlList);
                    mPresenter.onRequestOrangeItemDetailData(getActivity(), "downloadRequest", String.valueOf(id), String.valueOf(1));
                } else {
                    EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限",
                            PERMISSION_CODE, perms);
                }
            }

            @Override
            public void onOrangeItemMoreClick(int id, int checkStatus, int currentItemIndex) {
                // The tag, review status and row index are saved together. The more dialog's share
                // cases read the status, and a later delete removes the row at the saved index.
                requestOrangeItemDetailTag = 2;
                currentCheckStatus = checkStatus;
                changeFocusOrLikeOrMoreItemIndex = currentItemIndex;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "moreClick", String.valueOf(id), String.valueOf(1));
            }

            @Override
            public void onOrangeItemAvatarClick(int toUserId) {
                // Opens the person center of the post's author, passing that author's id as
                // "to_user_id".
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                intent.putExtra("to_user_id", toUserId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base class's teardown so that no further view callbacks
        // reach this fragment.
        mPresenter.onDetach();
    }

    /**
     * One loading dialog is created lazily and reused by every show and hide call.
     */
    private AppCompatDialog mDialog;

    public void showProgressDialog() {
        // Nothing is shown when the fragment has no activity or its activity is destroyed. The
        // dialog is made non-cancelable so the user cannot dismiss it by back press while
        // downloads run.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            if (mDialog == null) {
                mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
                mDialog.setContentView(R.layout.lay_dialog_loading);
            }
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // Dismisses only a showing dialog, so calling it repeatedly from several download
            // callbacks is harmless.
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
    public void onShowLoadingDialog(String message) {
        // The message argument is ignored; the same loading layout is always shown.
        showProgressDialog();
    }

    /**
     * Request tag shared by every picture download started in the image branch of
     * onDownloadWithPosterImgUrl.
     */
    public Object getDownPicRequestTag() {
        return "downloadPic";
    }

    @Override
    public void onToast(String msg, int timeOut) {
        if (!TextUtils.isEmpty(msg)) {
            // The timeOut argument is ignored and the toast is always short; a null or empty
            // message shows nothing.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean detailDataBean) {
        // msg.what is whichever tag the latest share, download or more click stored. If two clicks
        // overlap, both results are routed by the second click's tag.
        Message msg = Message.obtain();
        msg.what = requestOrangeItemDetailTag;
        Bundle bundle = new Bundle();
        if (msg.what == 0) {
            bundle.putSerializable("detailDataBean", detailDataBean);
        } else if (msg.what == 1) {
            bundle.putString("posterImgUrl", detailDataBean.getInfo().getImgurl());
        } else if (msg.what == 2) {
            bundle.putSerializable("detailBean", detailDataBean);
        }
        msg.setData(bundle);
        // The message is queued on the handler's thread, so the chosen action runs after this
        // callback returns.
        mHandler.sendMessage(msg);
    }

    @Override
    public void onGetShareMoreDataFail(String msg) {
    }

    @Override
    public void onGetShareMoreDataEmpty() {

    }


    @Override
    public void onGetPersonOwnListSucc(PersonBean.PersonDataBean dataBean) {
        // The user id and membership flag are refreshed on every page, before the rows are set.
        mAdapter.setMyUserId(dataBean.getUser_id());
        mAdapter.setXcMember(Auth.xcMember(getContext()));
        // Example: at index 1 the rows are replaced. At index 3, with 20 rows already shown and 10
        // new ones, the new rows are appended and notifyItemRangeInserted(20, 10) redraws only the
        // added rows.
        if (index <= 1) {
            mAdapter.setNewData(dataBean.getList());
        } else {
            List<IncListBean> listBeans = mAdapter.getData();
            int startPos = listBeans.size();
            listBeans.addAll(dataBean.getList());
            int endPos = listBeans.size();
            mAdapter.notifyItemRangeInserted(startPos, endPos - startPos);
        }
        // Tells the base class this page has been handled, so it can end its loading state.
        onRequestListDone();
    }


    @Override
    public void onGetPersonOwnListEmpty() {
        // An empty page is passed to the base class's empty-list handling.
        onDataEmpty();
    }

    @Override
    public void onGetPersonOwnListFail(String msg) {
        // The error message goes to the base class, which decides how to show it.
        onRequestListErr(msg);
    }

    @Override
    public void onChangePersonCenterFocusStateSucc(String succMsg) {
        // Toggles the row saved by the last focus, like or more click, not necessarily the row
        // whose request just finished.
        mAdapter.onChangeAItemFocusStatus(changeFocusOrLikeOrMoreItemIndex);
    }

    @Override
    public void onChangePersonCenterFocusStateFail(String failMsg) {
        onToast(failMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeZanStateSucc(String succMsg, int zanState) {
        onToast(succMsg, Toast.LENGTH_SHORT);
        // The server's new like state is passed to the row at the saved index, after the toast.
        mAdapter.onChangeZanState(changeFocusOrLikeOrMoreItemIndex, zanState);
    }

    @Override
    public void onChangeZanStateFail(String failMsg) {
        onToast(failMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeCollectStateSucc(String succmsg) {
        // A collect change only shows a toast; no row is updated in the list.
        onToast(succmsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onChangeCollectStateFail(String failMsg) {
        onToast(failMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDeleteOrangeItemSucc(String succMsg) {
        // The toast follows the same rule as onToast: an empty message is skipped. The row at the
        // index saved by the more click is then removed.
        if (!TextUtils.isEmpty(succMsg)) {
            Toast.makeText(getActivity(), succMsg, Toast.LENGTH_SHORT).show();
        }
        mAdapter.onDeleteOrangeItem(changeFocusOrLikeOrMoreItemIndex);
    }

    @Override
    public void onDeleteOrangeItemFail(String failMsg) {
        onToast(failMsg, Toast.LENGTH_SHORT);
    }

    @Override
    protected Object getRequestTag() {
        // Tag passed to every list request from getData.
        return "getOwn";
    }

    @Override
    protected int getViewLayoutID() {
        // Layout for this fragment; initOthers looks up fn_recycler in it.
        return R.layout.fragment_list_own_person;
    }

    /**
     * Shared by the focus, like and more clicks, so whichever click came last decides which row a
     * success callback changes.
     */
    private int changeFocusOrLikeOrMoreItemIndex; //记录点了点赞或者关注的列表item的位置
    /**
     * Request code passed when storage permissions are requested from the download click.
     */
    final int PERMISSION_CODE = 0x006a;
    /**
     * Both read and write storage must be granted before a download detail request is sent.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String itemBodyContent; //点击下载按钮时当前文章内容
    private List<String> itemMediaBeanList; //点击下载按钮时当前文章媒体地址列表
    /**
     * Created lazily by the first picture click; holds the list-building subscription.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog alert;
    /**
     * Only the value 2 lets the share entries of the more dialog proceed.
     */
    private int currentCheckStatus; //当前文章审核状态（2-已通过）

    /**
     * Shown for goods whose goods_from is not 0 when the member flag is 0.
     */
    private void showXcBigGifBox() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(), R.layout.new_vip_tips, null);
        builder.setView(viewGroup);
        builder.create();
        android.app.AlertDialog dialog = builder.show();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
        viewGroup.findViewById(R.id.imageview).startAnimation(animation);
        // Tapping the animated image opens the "newIndex" web page, with the activity chosen by
        // API level as in the own-buy click, and then closes the box.
        viewGroup.findViewById(R.id.imageview).setOnClickListener(view -> {
            Intent intent = null;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                intent = new Intent(getContext(), WebviewActivity28.class);
            } else {
                intent = new Intent(getContext(), WebviewActivity.class);
            }
            intent.putExtra("title", "悦享好物");
            intent.putExtra("url", RequestConfig.getBaseHost() + "dist/index.html#/newIndex");
            startActivity(intent);
            dialog.dismiss();
        });
        // A tap anywhere else on the layout just closes the box.
        viewGroup.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * The post owner, where the detail's user id equals the post's user id, gets a menu with
     * delete. Others get a collect or uncollect entry plus report, chosen by the collection flag.
     * Positions: 0 and 1 share with scenes 1 and 0, 2 deletes or toggles collection, 3 reports,
     * and 4 closes.
     */
    void onShowMoreBottomDialog(OrangeDetailBean.DetailDataBean detailDataBean) {
        if (detailDataBean.getUser_id() == detailDataBean.getInfo().getUser_id()) {
            MoreBottomDialog dialog = MoreBottomDialog.newInstance("删除", null, false);
            dialog.setOnMoreBottomDialogItemClickListener(new MoreBottomDialog.OnMoreBottomDialogItemClickListener() {
                @Override
                public void onMoreItemClick(int position) {
                    switch (position) {
                        case 0:
                            // Sharing is refused until the post's review status is 2, and the menu
                            // stays open so the user sees the toast.
                            if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                            } else {
                                String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                String des = detailDataBean.getInfo().getTitle();
                                String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                // Uses the first image as the share thumbnail, or an empty
                                // thumbnail when the images array holds no entry.
                                String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                wxShareUtils.shareZpWebpage(webpage, 1);
                                dialog.dismiss();
                            }
                            break;
                        case 1:
                            if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                            } else {
                                String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                String des = detailDataBean.getInfo().getTitle();
                                String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                wxShareUtils.shareZpWebpage(webpage, 0);
                                dialog.dismiss();
                            }
                            break;
                        case 2:
                            // Deletion first asks for confirmation; this menu closes immediately
                            // either way.
                            showDeleteAlertDialog(detailDataBean.getInfo().getId());
                            dialog.dismiss();
                            break;
                        case 4:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            // Each menu variant is shown under its own tag: "more", "collected" or "unCollected".
            dialog.show(getChildFragmentManager(), "more");
        } else {
            // A collection flag of 1 means the post is already collected, so the entry reads as
            // uncollect; the third argument to newInstance also differs between the two variants.
            if (detailDataBean.getInfo().getCollection() == 1) {
                MoreBottomDialog dialog = MoreBottomDialog.newInstance("取消收藏", "举报", true);
                dialog.setOnMoreBottomDialogItemClickListener(new MoreBottomDialog.OnMoreBottomDialogItemClickListener() {
                    @Override
                    public void onMoreItemClick(int position) {
                        switch (position) {
                            case 0:
                                if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                    onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                                } else {
                                    String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                    String des = detailDataBean.getInfo().getTitle();
                                    String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                    String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                    ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                    ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                    wxShareUtils.shareZpWebpage(webpage, 1);
                                    dialog.dismiss();
                                }
                                break;
                            case 1:
                                if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                    onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                                } else {
                                    String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                    String des = detailDataBean.getInfo().getTitle();
                                    String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                    String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                    ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                    ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                    wxShareUtils.shareZpWebpage(webpage, 0);
                                    dialog.dismiss();
                                }
                                break;
                            case 2:
                                // Sends the toggle for this post's id. The success callback only
                                // toasts, so the entry label updates the next time the menu is
                                // built from fresh detail.
                                mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", detailDataBean.getInfo().getId());
                                dialog.dismiss();
                                break;
                            case 3:
                                // Opens the report screen with the post id and type 1.
                                Intent intent = new Intent(getActivity(), ReportActivity.class);
                                intent.putExtra("id", detailDataBean.getInfo().getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 4:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show(getChildFragmentManager(), "collected");
            } else {
                // Not yet collected, so the same positions apply with the collect label.
                MoreBottomDialog dialog = MoreBottomDialog.newInstance("收藏", "举报", false);
                dialog.setOnMoreBottomDialogItemClickListener(new MoreBottomDialog.OnMoreBottomDialogItemClickListener() {
                    @Override
                    public void onMoreItemClick(int position) {
                        switch (position) {
                            case 0:
                                if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                    onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                                } else {
                                    String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                    String des = detailDataBean.getInfo().getTitle();
                                    String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                    String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                    ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                    ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                    wxShareUtils.shareZpWebpage(webpage, 1);
                                    dialog.dismiss();
                                }
                                break;
                            case 1:
                                if (currentCheckStatus != 2) { //未通过审核时不允许分享
                                    onToast("该动态正在审核中暂不能分享", Toast.LENGTH_SHORT);
                                } else {
                                    String title = String.format("快来看看%s在悦享好物分享的心得动态", detailDataBean.getInfo().getUser_nickname());
                                    String des = detailDataBean.getInfo().getTitle();
                                    String linkUrl = detailDataBean.getInfo().getShare_article_url();
                                    String imgUrl = detailDataBean.getInfo().getImagesArr().isEmpty() ? "" : detailDataBean.getInfo().getImagesArr().get(0);
                                    ZPWXShareUtils.ZPWebPageInfo webpage = new ZPWXShareUtils.ZPWebPageInfo(title, des, linkUrl, imgUrl);
                                    ZPWXShareUtils wxShareUtils = new ZPWXShareUtils(getActivity());
                                    wxShareUtils.shareZpWebpage(webpage, 0);
                                    dialog.dismiss();
                                }
                                break;
                            case 2:
                                // Same toggle request as in the collected variant; the server
                                // decides the new state.
                                mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", detailDataBean.getInfo().getId());
                                dialog.dismiss();
                                break;
                            case 3:
                                Intent intent = new Intent(getActivity(), ReportActivity.class);
                                intent.putExtra("id", detailDataBean.getInfo().getId());
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 4:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                dialog.show(getChildFragmentManager(), "unCollected");
            }
        }
    }

    /**
     * 删除当前文章item时
     */
    private void showDeleteAlertDialog(int id) {
        // The confirm button asks the presenter to delete the post. On success,
        // onDeleteOrangeItemSucc removes the row at the index stored by the more click, and cancel
        // only closes the dialog.
        alert = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alert.dismiss();
                        mPresenter.onDeleteOwnOrangeItem(getActivity(), "deleteItem", id);
                    }
                })
                .create();
        alert.show();
    }

    /**
     * 下载当前文章的图片，或视频及海报图片
     */
    void onDownloadWithPosterImgUrl(String posterImgUrl) {
        // The progress dialog appears and the post's body text goes to the clipboard before any
        // download begins.
        showProgressDialog();
        Utils.copyToClipboard(getActivity(), itemBodyContent);
        // Only the first URL's extension (jpg or png, in lower or upper case) picks the image
        // path. Any other first URL, or an empty list, takes the poster-plus-video path; the
        // video is fetched only when a first entry exists.
        if (itemMediaBeanList.size() > 0 && (itemMediaBeanList.get(0).endsWith(".jpg") || itemMediaBeanList.get(0).endsWith(".png") || itemMediaBeanList.get(0).endsWith(".PNG") || itemMediaBeanList.get(0).endsWith(".JPG"))) {
            // The completion dialog is tied to the callback of the last URL's request, not to a
            // count of finished downloads. Example: for three images, only the request for index 2
            // carries true, so its save shows the dialog.
            boolean allDownloadComplete = false;
            for (int i = 0; i < itemMediaBeanList.size(); i++) {
                String url0 = itemMediaBeanList.get(i);
                // File names come from the current time in ms plus the item index, so names made
                // in the same millisecond still differ. A URL merely containing "jpg" anywhere gets
                // ".jpg"; every other URL gets ".png".
                String picFileName = "";
                // A URL merely containing "jpg" anywhere gets ".jpg"; every other URL gets ".png".
                if (!TextUtils.isEmpty(url0) && url0.contains("jpg")) {
                    picFileName = System.currentTimeMillis() + "_" + i + ".jpg";
                } else {
                    picFileName = System.currentTimeMillis() + "_" + i + ".png";
                }
                if (i == itemMediaBeanList.size() - 1) {
                    allDownloadComplete = true;
                }

                // Final copies let the listener capture this iteration's name and flag.
                String finalPicFileName = picFileName;
                boolean finalAllDownloadComplete = allDownloadComplete;
                // Each image is a separate request under the shared "downloadPic" tag, so requests
                // are started in order but may finish in any order.
                new FileRequest().requestDownload(getDownPicRequestTag(), picFileName, url0, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onDone(File downFile) {
                        // The downloaded file is read into bytes, written to storage under the
                        // generated name, and then downFile's own path is passed to the media
                        // scanner.
                        byte[] fileByte = ZPConverUtils.File2Bytes(downFile);
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(), finalPicFileName, fileByte);
                            new SingleMediaScanner(getContext().getApplicationContext(), downFile.getAbsolutePath(), () -> {
                            });
                            // Only the request for the last URL opens the completion dialog, and
                            // that dialog also hides the progress dialog.
                            if (finalAllDownloadComplete) {
                                showAllDownloadCompleteDialog(posterImgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failed save hides the progress dialog and shows a toast only while
                            // the fragment still has an activity.
                            hideProgressDialog();
                            if (getActivity() != null) {
                                onToast("下载图片失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onErr() {
                        // A failed request hides the progress dialog, so any later successful
                        // image leaves it hidden.
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "下载图片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }
                });
            }
        } else {
            // The poster is downloaded only when a URL is present; its success shows the
            // completion dialog only when there is no video, which otherwise signals completion.
            if (!TextUtils.isEmpty(posterImgUrl)) {
                String picFileName = "";
                // The poster file name follows the same "jpg" substring rule, without an index
                // suffix.
                if (posterImgUrl.contains("jpg")) {
                    picFileName = System.currentTimeMillis() + ".jpg";
                } else {
                    picFileName = System.currentTimeMillis() + ".png";
                }

                String finalPicFileName = picFileName;
                // The poster request uses its own "downloadPoster" tag, separate from the picture
                // and video requests.
                new FileRequest().requestDownload("downloadPoster", picFileName, posterImgUrl, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onDone(File downFile) {
                        byte[] fileByte = ZPConverUtils.File2Bytes(downFile);
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(), finalPicFileName, fileByte);
                            new SingleMediaScanner(getContext().getApplicationContext(), downFile.getAbsolutePath(), () -> {
                            });
                            // When there are no media URLs, the poster is the only download, so it
                            // must signal completion itself.
                            if (itemMediaBeanList.isEmpty()) {
                                showAllDownloadCompleteDialog(posterImgUrl);
                            }
                        } catch (Exception e) {
                            // A poster save failure only prints the stack trace; no toast is shown
                            // for it.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        hideProgressDialog();
                        // Hides progress and reports the failed poster download even if a video
                        // request is still running.
                        Toast.makeText(getActivity(), "下载海报图片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }
                });
            }
            // The video is the first media URL and is fetched only when that entry is non-empty.
            // It runs in parallel with the poster request.
            if (!itemMediaBeanList.isEmpty() && !TextUtils.isEmpty(itemMediaBeanList.get(0))) {
                // The saved name always ends in ".mp4", whatever the URL's extension.
                String videoFileName = System.currentTimeMillis() + ".mp4";

                new FileRequest().requestDownload("downloadVideo", videoFileName, itemMediaBeanList.get(0), new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onDone(File downFile) {
                        byte[] fileByte = ZPConverUtils.File2Bytes(downFile);
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(), videoFileName, fileByte);
                            new SingleMediaScanner(getContext().getApplicationContext(), downFile.getAbsolutePath(), () -> {
                            });
                            // A saved video always opens the completion dialog, without waiting
                            // for the poster request.
                            showAllDownloadCompleteDialog(posterImgUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            if (getActivity() != null) {
                                onToast("下载视频失败", Toast.LENGTH_SHORT);
                            }
                        }
                    }

                    @Override
                    public void onErr() {
                        hideProgressDialog();
                        onToast("下载视频失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }
                });
            } else if (TextUtils.isEmpty(posterImgUrl)) {
                // With neither a video nor a poster URL there is nothing to fetch, so the progress
                // dialog is hidden here.
                hideProgressDialog();
            }
        }
    }

    private void showAllDownloadCompleteDialog(String posterImgUrl) {
        // Hides the progress dialog first, then offers the downloaded poster along with a button
        // that opens an external app.
        hideProgressDialog();
        DownloadBottomDialog dialog = DownloadBottomDialog.newInstance(posterImgUrl);
        dialog.setOnOpenWechatClickListener(new DownloadBottomDialog.OnOpenWechatClickListener() {
            @Override
            public void onOpenWechatClick() {
                try {
                    // Launches the installed app's launcher activity, named by the component, in a
                    // new task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    // If that component is not installed, the user gets a toast and the bottom
                    // dialog is closed.
                    onToast("检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getChildFragmentManager(), "openWechat");
    }

    /**
     * 打开海报页面
     */
    void onShowCenterPosterIv(OrangeDetailBean.DetailDataBean detailDataBean) {
        // A detail without info opens nothing. Otherwise the poster page gets the post's image URL
        // and its goods share URL.
        if (detailDataBean.getInfo() != null) {
            OrangeDetailBean.DetailDataBean.InfoBean info = detailDataBean.getInfo();
            Intent intent = new Intent(getActivity(), CenterPosterActivity.class);
            intent.putExtra("posterUrl", info.getImgurl());
            intent.putExtra("goodsUrl", info.getShare_good_url());
            startActivity(intent);
        }
    }


}
