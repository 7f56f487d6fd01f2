/*
 * Shows the signed-in user's collected posts as a paged list and handles every action a row
 * offers. The base list fragment drives paging through getData and clearData, and the presenter
 * reports each result back through the PersonCollectionView callbacks. Row clicks open detail,
 * web, goods or media-viewer screens directly, or they ask the presenter for something. A detail
 * request first records a mode in requestOrangeItemDetailTag, where 0 means share, 1 means
 * download and 2 means the more menu. The detail reply is then posted through WHandler, which uses
 * that mode to pick the poster, membership, download or more-menu path. Like, focus and delete
 * replies find their row through the position stored at click time.
 */
package com.evtazo.grass.personcenter.personcenterbottomlist.collection;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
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
import com.evtazo.grass.personcenter.personcenterbottomlist.PersonBean;
import com.evtazo.grass.report.ReportActivity;
import com.evtazo.passport.Auth;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonCollectionListFragment extends BaseEmptyListFragment implements PersonCollectionView {

    /**
     * Created and attached in initOthers and detached in onDestroy. Every network action in this
     * fragment goes through this presenter.
     */
    private PersonCollectionPresenter mPresenter;
    /**
     * Built in initOthers, so setAdapter, clearData and the list callbacks can only run after that
     * method has completed.
     */
    private NewIncOrangeListAdapter mAdapter;

    /**
     * Row position saved by the focus, like and more clicks. The focus, like and delete success
     * callbacks read it later to update that row. If a second click lands before the first reply,
     * the reply applies to the newer position.
     */
    private int changeFocusOrLikeOrMoreItemIndex;
    /*删除确认弹窗*/
    private AlertDialog alert;
    /**
     * Created lazily by the image-click listener. That listener disposes it again after each use.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The handler belongs to this instance and is replaced on every initOthers call. It holds the
     * fragment only weakly, so a message posted after the fragment is collected is dropped.
     */
    private WHandler mHandler;
    /**
     * Number of rows asked for per page. It is passed with every getData call.
     */
    private static final int PAGE_SIZE = 10;
    private AppCompatDialog mDialog;
    /*获取app应用分享更多弹窗所需：类型，动态文案，图片地址集合*/
    private int requestOrangeItemDetailTag;
    /**
     * Copy of the clicked row's media URLs. onDownloadWithPosterImgUrl reads it once the detail
     * reply arrives.
     */
    private List<String> itemMediaBeanList;
    private String itemBodyContent;
    /**
     * Review status passed in by the more click. Sharing from the more menu is allowed only when
     * it equals 2.
     */
    private int currentCheckStatus;//当前操作文章的审核状态

    /**
     * Storage read and write permissions. EasyPermissions checks and requests these before a
     * download starts.
     */
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code handed to EasyPermissions when these permissions are requested.
     */
    private final int PERMISSION_CODE = 107;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * Loads one page of the collection. The request tag comes from getRequestTag and the page size
     * is always PAGE_SIZE.
     */
    @Override
    protected void getData(int page) {
        mPresenter.onRequestPersonCollection(getActivity(), (String) getRequestTag(), page, PAGE_SIZE);
    }

    /**
     * Empties the adapter's rows. The base list fragment calls this, presumably before a reload.
     */
    @Override
    protected void clearData() {
        mAdapter.onClearOrangeListData();
    }

    @Override
    protected void setAdapter(RecyclerView v) {
        v.setAdapter(mAdapter);
    }

    /**
     * Builds the handler, presenter and adapter, then wires every row listener. The handler is
     * bound to the looper of the thread that runs this method, so later detail replies are handled
     * on that same thread.
     */
    @Override
    protected void initOthers(View v) {
        mHandler = new WHandler(this);
        mPresenter = new PersonCollectionPresenter();
        mPresenter.onAttach(this);

        // Media click on a row. imgs holds the row's media URLs and position is the one tapped.
        // Both are handed to the full-screen pager.
        mAdapter = new NewIncOrangeListAdapter(R.layout.new_item_list_orange, (id, position, body, imgs, topView) -> {
            ArrayList<MediaBean> data = new ArrayList<>();
            // A first URL ending in .mp4 is treated as a single video. The pager then opens on
            // that one item at index 0, whatever position was tapped.
            if (((String) imgs.get(0)).endsWith(".mp4")) {
                data.add(new MediaBean(imgs.get(0)));
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(data)
                        .setPosition(0)
                        .build();
                ImagePagerActivity.startActivity(getContext(), config, 1);
                if (compositeDisposable != null) {
                    compositeDisposable.dispose();
                }
                return;
            }

            if (compositeDisposable == null) {
                compositeDisposable = new CompositeDisposable();
            }
            // fromIterable with no scheduler runs synchronously during subscribe. data therefore
            // already holds every String entry when the config below is built. Non-String entries
            // are dropped, so the pager list can be shorter than imgs.
            Disposable subscribe = Observable.fromIterable(imgs)
                    .filter(s -> s instanceof String)
                    .map(MediaBean::new)
                    .subscribe(data::add);
            compositeDisposable.add(subscribe);
            PictureConfig config = new PictureConfig.Builder()
                    .setListData(data)
                    .setPosition(position)
                    .build();

            ImagePagerActivity.startActivity(getContext(), config, 1);

            // The subscription has already finished by this point. Disposing here only releases
            // the composite.
            if (compositeDisposable != null) {
                compositeDisposable.dispose();
            }
        });

        // Row listener for detail, like, focus, download, share, buy and more actions. Each one
        // that needs the server goes through mPresenter with its own request tag.
        mAdapter.setOnOrangeRelativeItemBuyClickListener(new NewIncOrangeListAdapter.OnOrangeRelativeItemBuyClickListener() {

            @Override
            public void onOrangeItemClick(int position, int id) {
                // Only positive ids open the detail screen, and the id is passed as a String extra
                // named id. Zero or negative ids show a toast instead.
                if (id > 0) {
                    String id1 = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id", id1);
                    startActivity(intent);
                } else {
                    onToast("文章ID无效", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onOrangeItemAvatarClick(int id) {
            }

            @Override
            public void onOrangeItemMsgClick(int id) {
                if (id > 0) {
                    String id1 = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id", id1);
                    startActivity(intent);
                } else {
                    onToast("文章ID无效", Toast.LENGTH_SHORT);
                }
            }

            // The position is saved before the request so that onChangePersonCenterFocusStateSucc
            // knows which row to flip.
            @Override
            public void onOrangeItemFocusClick(int id, int position) {
                changeFocusOrLikeOrMoreItemIndex = position;
                mPresenter.onChangeOrangeItemFocus(getActivity(), "changeOrangeFocus", id);
            }

            // The id is sent as a String. The saved position lets onChangeZanStateSucc update that
            // row with the returned status.
            @Override
            public void onOrangeItemLikeClick(int id, int position) {
                changeFocusOrLikeOrMoreItemIndex = position;
                mPresenter.onChangeDianZanState(getActivity(), "changeZanState", String.valueOf(id));
            }

            // The download needs the storage permissions. Without them the permissions are
            // requested and nothing is downloaded, so the user has to click again once access is
            // granted.
            @Override
            public void onOrangeItemDownloadClick(int orangeId, String text, List<String> pics) {
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {//已有读写文件权限

                    // Mode 1 makes the detail reply go to onDownloadWithPosterImgUrl with the
                    // post's poster image URL.
                    requestOrangeItemDetailTag = 1;
                    // This text is later copied to the clipboard when the download begins.
                    itemBodyContent = text;
                    // The list being cleared is the copy taken on the previous download click,
                    // not the adapter's list and not the new pics.
                    if (itemMediaBeanList != null && itemMediaBeanList.size() > 0) {
                        itemMediaBeanList.clear();
                    }
                    // A null pics stores null here. onDownloadWithPosterImgUrl then reads it
                    // without a null check.
                    itemMediaBeanList = pics == null ? null : new ArrayList<>(pics);

                    mPresenter.onRequestOrangeItemDetailData(getActivity(), "downloadRequest", String.valueOf(orangeId), String.valueOf(1));
                } else {
                    //获取读取文件权限请求
                    EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", PERMISSION_CODE, perms);
                }
            }

            // Mode 0 makes the detail reply show either the centre poster or the membership gift
            // dialog.
            @Override
            public void onOrangeRelativeItemShareGetClick(int orangeId) {
                requestOrangeItemDetailTag = 0;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "shareMoreDetail", String.valueOf(orangeId), String.valueOf(1));
            }

            // Type 1 opens the goods page in the app's web view. Any other type opens the native
            // goods screen with the same id.
            @Override
            public void onOrangeRelativeItemOwnBuyClick(int type, String id) {
                if (type == 1) {
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + id;
                    Intent webviewIntent;
                    // API level 29 and above get WebviewActivity28, and lower levels get
                    // WebviewActivity.
                    if (Build.VERSION.SDK_INT > 28) {
                        webviewIntent = new Intent(getContext(), WebviewActivity28.class);
                    } else {
                        webviewIntent = new Intent(getContext(), WebviewActivity.class);
                    }
                    webviewIntent.putExtra("url", url);
                    webviewIntent.putExtra("title", "优品汇");
                    startActivity(webviewIntent);
                } else {
                    GoodsActivity.start(getActivity(), id);
                }
            }

            @Override
            public void onOrangeRelativeItemNowBuyClick(int type, String id) {
                if (type == 1) {
                    // The last character of the base host is cut off before "/dist" is added. For
                    // a host ending in a slash, such as host/, this gives
                    // host/dist/index.html#/detail?id=5, which matches the address built in the
                    // own-buy branch.
                    String url = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), id);
                    Router.route(getActivity(), url);
                } else {
                    String url = String.format("app://goods?id=%s", id);
                    Router.route(getActivity(), url);
                }

            }

            // Routed in the same way as the now-buy click, keyed by the goods id.
            @Override
            public void onOrangeRelativeGoodsLayoutClick(int type, String goodsId) {
                if (type == 1) {
                    String url = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), goodsId);
                    Router.route(getActivity(), url);
                } else {
                    String url = String.format("app://goods?id=%s", goodsId);
                    Router.route(getActivity(), url);
                }
            }

            // Mode 2 opens the more menu once detail arrives. The status controls whether sharing
            // is allowed there, and the position is the row that a later delete removes.
            @Override
            public void onOrangeItemMoreClick(int orangeId, int status, int position) {
                requestOrangeItemDetailTag = 2;
                currentCheckStatus = status;
                changeFocusOrLikeOrMoreItemIndex = position;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "moreClick", String.valueOf(orangeId), String.valueOf(1));
            }
        });
    }

    /**
     * Detaches the presenter after the base class has torn down, so its later replies no longer
     * reach this view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * 显示加载弹窗
     */
    public void showProgressDialog() {
        // Does nothing once the activity is gone or destroyed, so no dialog is ever attached to a
        // dead window.
        if (getActivity() == null || getActivity().isDestroyed())
            return;

        // A single loading dialog is created on first use and reused after that.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        if (mDialog != null) {
            // Marked non-cancelable, so back cannot close it. Only hideProgressDialog does.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    /**
     * 隐藏加载弹窗
     */
    public void hideProgressDialog() {
        if (getActivity() == null || getActivity().isDestroyed())
            return;
        // Dismisses only a dialog that is showing, so repeated hide calls do no harm.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    /**
     * The message is ignored, and the same loading layout is shown every time.
     */
    @Override
    public void onShowLoadingDialog(String message) {
        showProgressDialog();
    }

    /**
     * Empty or null messages produce no toast. The type argument is ignored, and every toast is
     * short.
     */
    @Override
    public void onToast(String msg, int type) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the adapter's user id and membership flag on every page before it adds the rows.
     */
    @Override
    public void onGetPersonCollectionListSucc(PersonBean.PersonDataBean bean) {
        mAdapter.setMyUserId(bean.getUser_id());
        mAdapter.setXcMember(Auth.xcMember(getContext()));
        // index comes from the base list fragment. A value of 1 or less replaces the whole list,
        // and anything higher appends the new page to the adapter's data.
        if (index <= 1) {//显示第一页数据
            mAdapter.setNewData(bean.getList());
        } else {
            List<IncListBean> list = mAdapter.getData();
            int lastSize = list.size();
            list.addAll(bean.getList());
            int size = list.size();
            // The second argument of notifyItemRangeInserted is an item count. Here it gets only the
            // appended items, e.g. 10 old and 10 new items give start 10 and count 10.
            mAdapter.notifyItemRangeInserted(lastSize, size - lastSize);
        }
        // Tells the base list fragment that the page has loaded.
        onRequestListDone();
    }

    @Override
    public void onGetPersonCollectionListEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetPersonCollectionListFail(String err) {
        onRequestListErr(err);
    }

    /**
     * Also used as the tag for the collection request in getData.
     */
    @Override
    protected Object getRequestTag() {
        return "getCollection";
    }

    /**
     * Flips the focus state of the row that was saved at click time. The server message is not
     * shown.
     */
    @Override
    public void onChangePersonCenterFocusStateSucc(String msg) {
        mAdapter.onChangeAItemFocusStatus(changeFocusOrLikeOrMoreItemIndex);
    }

    @Override
    public void onChangePersonCenterFocusStateFail(String err) {
        if (!TextUtils.isEmpty(err)) {
            onToast(err, 0);
        }
    }

    /**
     * 会员大礼包弹窗
     */
    private void showXcBigGifBox() {
        // Membership gift dialog, opened when a share request returns a mini-program post for a
        // non-member. Both the image and the surrounding layout can be tapped.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        ViewGroup imgs = (ViewGroup) View.inflate(getActivity(), R.layout.new_vip_tips, null);
        alertDialog.setView(imgs);
        alertDialog.create();

        android.app.AlertDialog alertDialog1 = alertDialog.show();

        // A transparent window background leaves only the inflated layout visible.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Animation animSet = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
        imgs.findViewById(R.id.imageview).startAnimation(animSet);

        // Tapping the animated image opens the members web page and closes the dialog. The
        // WebviewActivity class is picked by API level in the same way as the buy click.
        imgs.findViewById(R.id.imageview).setOnClickListener((View v) -> {
            Intent intent;
            if (Build.VERSION.SDK_INT > 28) {
                intent = new Intent(getContext(), WebviewActivity28.class);
            } else {
                intent = new Intent(getContext(), WebviewActivity.class);
            }
            intent.putExtra("title", "优品汇");
            String url = RequestConfig.getBaseHost() + "dist/index.html#/newIndex";
            intent.putExtra("url", url);
            startActivity(intent);
            alertDialog1.dismiss();
        });

        // Tapping any other part of the layout only closes the dialog.
        imgs.setOnClickListener((View v) -> {
            alertDialog1.dismiss();
        });
    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteAlertDialog(int orangeItemId) {
        // The dialog is kept in the alert field because both button lambdas dismiss it through
        // that field. It is assigned before show, so the field is always set by the time a button
        // can be pressed.
        alert = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialog, which) -> alert.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    alert.dismiss();
                    // The row removed when this succeeds is changeFocusOrLikeOrMoreItemIndex,
                    // which the more click set.
                    mPresenter.onDeleteOwnOrangeItem(getActivity(), "deleteItem", orangeItemId);
                })
                .create();
        alert.show();
    }

    /**
     * 显示更多弹窗
     */
    void onShowMoreBottomDialog(OrangeDetailBean.DetailDataBean bean) {
        // The post counts as the user's own when the detail's user id equals the author id in
        // info. The menu then offers delete in slot 2, and slot 3 does nothing.
        if (bean.getUser_id() == bean.getInfo().getUser_id()) {//所要更多设置的文章为自己所发
            MoreBottomDialog moreBottomDialog = MoreBottomDialog.newInstance("删除", null, false);
            moreBottomDialog.setOnMoreBottomDialogItemClickListener((position) -> {
                switch (position) {
                    case 0://分享给微信好友
                        // A blocked share returns before dismiss, so the menu stays open after the
                        // toast.
                        if (currentCheckStatus != 2) {
                            onToast("该动态正在审核中暂不能分享", 0);
                            return;
                        }
                        String title = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                        String desc = bean.getInfo().getTitle();
                        String url = bean.getInfo().getShare_article_url();
                        // The first image is cast to String and used as the thumbnail. An empty
                        // image array gives an empty thumbnail.
                        String imgUrl = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                        ZPWXShareUtils.ZPWebPageInfo info = new ZPWXShareUtils.ZPWebPageInfo(title, desc, url, imgUrl);
                        // The second argument is 1 for the friend share and 0 for the moments
                        // share in the branch below.
                        new ZPWXShareUtils(getActivity()).shareZpWebpage(info, 1);
                        moreBottomDialog.dismiss();
                        break;
                    case 1://分享至朋友圈
                        if (currentCheckStatus != 2) {
                            onToast("该动态正在审核中暂不能分享", 0);
                            return;
                        }
                        String title1 = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                        String desc1 = bean.getInfo().getTitle();
                        String url1 = bean.getInfo().getShare_article_url();
                        String imgUrl1 = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                        ZPWXShareUtils.ZPWebPageInfo info1 = new ZPWXShareUtils.ZPWebPageInfo(title1, desc1, url1, imgUrl1);
                        new ZPWXShareUtils(getActivity()).shareZpWebpage(info1, 0);
                        moreBottomDialog.dismiss();
                        break;
                    case 2://删除
                        // Delete asks for confirmation first. The presenter is only called from
                        // the confirm button.
                        showDeleteAlertDialog(bean.getInfo().getId());
                        moreBottomDialog.dismiss();
                        break;
                    case 3://举报
                        break;
                    case 4://取消
                        moreBottomDialog.dismiss();
                        break;
                }
            });
            moreBottomDialog.show(getChildFragmentManager(), "more");
        } else {//所要更多设置的文章不为自己所发
            // A collection flag of 1 marks the post as already collected. Only the slot 2 label
            // and the dialog tag differ between this branch and the one below.
            if (bean.getInfo().getCollection() == 1) {//文章已收藏
                MoreBottomDialog moreBottomDialog = MoreBottomDialog.newInstance("取消收藏", "举报", true);
                moreBottomDialog.setOnMoreBottomDialogItemClickListener((position) -> {
                    switch (position) {
                        case 0://分享给微信好友
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                                return;
                            }
                            String title = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                            String desc = bean.getInfo().getTitle();
                            String url = bean.getInfo().getShare_article_url();
                            String imgUrl = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo info = new ZPWXShareUtils.ZPWebPageInfo(title, desc, url, imgUrl);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(info, 1);
                            moreBottomDialog.dismiss();
                            break;
                        case 1://分享至朋友圈
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                                return;
                            }
                            String title1 = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                            String desc1 = bean.getInfo().getTitle();
                            String url1 = bean.getInfo().getShare_article_url();
                            String imgUrl1 = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo info1 = new ZPWXShareUtils.ZPWebPageInfo(title1, desc1, url1, imgUrl1);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(info1, 0);
                            moreBottomDialog.dismiss();
                            break;
                        case 2://取消收藏
                            // The request is the same in both collect branches. Its success
                            // callback only shows a toast, so the row in the list is not changed.
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", bean.getInfo().getId());
                            moreBottomDialog.dismiss();
                            break;
                        case 3://举报
                            // Opens the report screen with the post id as an int extra and type
                            // fixed at 1.
                            Intent reportActivity = new Intent(getActivity(), ReportActivity.class);
                            reportActivity.putExtra("id", bean.getInfo().getId());
                            reportActivity.putExtra("type", 1);
                            startActivity(reportActivity);
                            moreBottomDialog.dismiss();
                            break;
                        case 4://取消
                            moreBottomDialog.dismiss();
                            break;
                    }
                });
                moreBottomDialog.show(getChildFragmentManager(), "collected");
            } else {//文章未收藏
                MoreBottomDialog moreBottomDialog = MoreBottomDialog.newInstance("收藏", "举报", false);
                moreBottomDialog.setOnMoreBottomDialogItemClickListener((position) -> {
                    switch (position) {
                        case 0://分享给微信好友
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                                return;
                            }
                            String title = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                            String desc = bean.getInfo().getTitle();
                            String url = bean.getInfo().getShare_article_url();
                            String imgUrl = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo info = new ZPWXShareUtils.ZPWebPageInfo(title, desc, url, imgUrl);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(info, 1);
                            moreBottomDialog.dismiss();
                            break;
                        case 1://分享至朋友圈
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                                return;
                            }
                            String title1 = String.format("快来看看%s在优品汇分享的心得动态", bean.getInfo().getUser_nickname());
                            String desc1 = bean.getInfo().getTitle();
                            String url1 = bean.getInfo().getShare_article_url();
                            String imgUrl1 = bean.getInfo().getImagesArr().isEmpty() ? "" : bean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo info1 = new ZPWXShareUtils.ZPWebPageInfo(title1, desc1, url1, imgUrl1);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(info1, 0);
                            moreBottomDialog.dismiss();
                            break;
                        case 2://收藏
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", bean.getInfo().getId());
                            moreBottomDialog.dismiss();
                            break;
                        case 3://举报
                            Intent reportActivity = new Intent(getActivity(), ReportActivity.class);
                            reportActivity.putExtra("id", bean.getInfo().getId());
                            reportActivity.putExtra("type", 1);
                            startActivity(reportActivity);
                            moreBottomDialog.dismiss();
                            break;
                        case 4://取消
                            moreBottomDialog.dismiss();
                            break;
                    }
                });
                moreBottomDialog.show(getChildFragmentManager(), "unCollected");
            }
        }
    }

    /**
     * 下载
     */
    void onDownloadWithPosterImgUrl(String posterImgUrl) {
        // The loading dialog stays up until showAllDownloadCompleteDialog or one of the onErr
        // handlers hides it.
        showProgressDialog();
        // Copies the post text before any file is fetched, so it ends up on the clipboard even if
        // a download fails.
        Utils.copyToClipboard(getActivity(), itemBodyContent);
        // Only the first URL decides image versus video mode, by the extensions jpg, png, JPG and
        // PNG. An empty list has nothing to download and goes straight to the done dialog.
        // Anything else falls into the video branch and reads element 0.
        if (itemMediaBeanList.isEmpty()) {
            showAllDownloadCompleteDialog(posterImgUrl);
            return;
        }
        if (itemMediaBeanList.size() > 0 && (itemMediaBeanList.get(0).endsWith(".jpg") || itemMediaBeanList.get(0).endsWith(".png") || itemMediaBeanList.get(0).endsWith(".PNG") || itemMediaBeanList.get(0).endsWith(".JPG"))) {//存在图片形式
            // Set only on the last index. Its download alone opens the done dialog, and the other
            // downloads finish on their own.
            boolean needToFinish = false;
            for (int i = 0; i < itemMediaBeanList.size(); i++) {
                String imgItemUrl = itemMediaBeanList.get(i);
                String fileName;
                // This is a substring test on the whole URL, so "jpg" anywhere in it, even in the
                // path, selects the .jpg name. Names come from the millisecond clock plus the
                // loop index, so images of one download never share a name.
                if (imgItemUrl.contains("jpg")) {
                    fileName = System.currentTimeMillis() + "_" + i + ".jpg";
                } else {
                    fileName = System.currentTimeMillis() + "_" + i + ".png";
                }
                // For example, with 3 images the flag becomes true when i is 2, so only the third
                // download carries the dialog trigger.
                if (i == (itemMediaBeanList.size() - 1)) {
                    needToFinish = true;
                }
                String picFileName = fileName;
                // Effectively final copies, so the anonymous listener can capture the name and the
                // flag for this iteration.
                boolean finalAllDownloadComplete = needToFinish;
                // Every image shares the downloadPic tag from getDownPicRequestTag and starts
                // without waiting for the others.
                new FileRequest().requestDownload(getDownPicRequestTag(), fileName, imgItemUrl, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onDone(File file) {
                        byte[] bytes = ZPConverUtils.File2Bytes(file);
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(), picFileName, bytes);
                            // The media scanner is given the downloaded file's path. Its
                            // completion callback is empty.
                            new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                            });//刷新相册
                            if (finalAllDownloadComplete) {
                                showAllDownloadCompleteDialog(posterImgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        // Each failed download hides the loading dialog and shows its own toast,
                        // so several failures give several toasts.
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                    }
                });
            }
        } else {//视频形式
            String aFileName;
            // The poster is named .jpg when its URL contains "jpg" anywhere, and .png otherwise.
            if (posterImgUrl.contains("jpg")) {
                aFileName = System.currentTimeMillis() + ".jpg";
            } else {
                aFileName = System.currentTimeMillis() + ".png";
            }
            String posterFileName = aFileName;
            // The poster download only saves and scans the file. Closing the loading dialog is
            // left to the video download.
            new FileRequest().requestDownload("downloadPoster", aFileName, posterImgUrl, new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File file) {
                    byte[] bytes = ZPConverUtils.File2Bytes(file);
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(), posterFileName, bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                        });//刷新相册
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(Progress progress) {
                }
            });

            // The video name is also taken from the clock. The poster and video downloads run at
            // the same time.
            String videoName = System.currentTimeMillis() + ".mp4";
            new FileRequest().requestDownload("downloadVideo", videoName, itemMediaBeanList.get(0), new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File file) {
                    byte[] bytes = ZPConverUtils.File2Bytes(file);
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(), videoName, bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                        });//刷新相册
                        // Only the video's success opens the done dialog, whether or not the
                        // poster has finished.
                        showAllDownloadCompleteDialog(posterImgUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(Progress progress) {
                }
            });
        }
    }

    /**
     * Package-visible request tag shared by every image download.
     */
    Object getDownPicRequestTag() {
        return "downloadPic";
    }

    /**
     * Hides the loading dialog and then opens the bottom dialog that previews the poster and can
     * launch the messaging app.
     */
    private void showAllDownloadCompleteDialog(String posterImgUrl) {
        hideProgressDialog();

        DownloadBottomDialog openWeChatDialog = DownloadBottomDialog.newInstance(posterImgUrl);
        openWeChatDialog.setOnOpenWechatClickListener(() -> {
            try {//检测手机是否安装微信
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Targets the launcher activity of the app named by this component. If it is not
                // installed, startActivity throws ActivityNotFoundException, which the catch turns
                // into a toast.
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                startActivity(intent);
                openWeChatDialog.dismiss();
            } catch (ActivityNotFoundException e) {//检测到没安装微信提示
                onToast("检查到您手机没有安装微信，请安装后使用该功能", 0);
                openWeChatDialog.dismiss();
            }
        });
        openWeChatDialog.show(getChildFragmentManager(), "openWechat");
    }

    /**
     * 显示中央位置海报弹窗显示
     */
    void onShowCenterPosterIv(OrangeDetailBean.DetailDataBean bean) {
        // A post without info does nothing. Otherwise the poster image and share goods URL go to
        // CenterPosterActivity.
        if (bean.getInfo() != null) {
            OrangeDetailBean.DetailDataBean.InfoBean info = bean.getInfo();
            Intent centerPosterIntent = new Intent(getActivity(), CenterPosterActivity.class);
            centerPosterIntent.putExtra("posterUrl", info.getImgurl());
            centerPosterIntent.putExtra("goodsUrl", info.getShare_good_url());
            startActivity(centerPosterIntent);
        }
    }

    /**
     * Packs the detail reply into a message for WHandler. The mode is read from
     * requestOrangeItemDetailTag at reply time: mode 0 sends the whole bean, mode 1 sends only the
     * poster URL and mode 2 sends the whole bean under a different key.
     */
    @Override
    public void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean bean) {
        Message msg = Message.obtain();
        msg.what = requestOrangeItemDetailTag;
        Bundle bundle = new Bundle();
        if (msg.what == 0) {
            bundle.putSerializable("detailDataBean", bean);
        } else if (msg.what == 1) {
            bundle.putString("posterImgUrl", bean.getInfo().getImgurl());
        } else if (msg.what == 2) {
            bundle.putSerializable("detailBean", bean);
        }
        msg.setData(bundle);
        // Posted instead of handled inline, so the dialog and download work runs on the handler's
        // looper thread.
        mHandler.sendMessage(msg);
    }

    /**
     * Empty and failed detail replies show nothing and do not reset requestOrangeItemDetailTag.
     */
    @Override
    public void onGetShareMoreDataEmpty() {

    }

    @Override
    public void onGetShareMoreDataFail(String err) {

    }

    @Override
    public void onChangeZanStateSucc(String msg, int status) {
        if (!TextUtils.isEmpty(msg)) {
            onToast(msg, 0);
        }
        // Applies the server's status to the row saved at click time.
        mAdapter.onChangeZanState(changeFocusOrLikeOrMoreItemIndex, status);
    }

    @Override
    public void onChangeZanStateFail(String err) {
        onToast(err, 0);
    }

    @Override
    public void onDeleteOrangeItemSucc(String msg) {
        onToast(msg, 0);
        // Removes the row saved by the more click that led to this delete.
        mAdapter.onDeleteOrangeItem(changeFocusOrLikeOrMoreItemIndex);
    }

    @Override
    public void onDeleteOrangeItemFail(String msg) {
        onToast(msg, 0);
    }

    @Override
    public void onChangeCollectStateSucc(String msg) {
        onToast(msg, 0);
    }

    @Override
    public void onChangeCollectStateFail(String msg) {
        onToast(msg, 0);
    }

    /**
     * Routes detail replies by message code. It stays static with a weak reference so that a
     * pending message does not keep the fragment alive.
     */
    static class WHandler extends Handler {

        WeakReference<PersonCollectionListFragment> reference;

        WHandler(PersonCollectionListFragment fragment) {
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each branch calls reference.get() again after this check.
            if (reference.get() != null) {
                Bundle bundle = msg.getData();
                if (msg.what == 0) {//分享更多接口获取到的数据
                    OrangeDetailBean.DetailDataBean detailDataBean;
                    detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailDataBean");
                    // A goods_from of 0 always goes to the poster. For other values, a non-member
                    // gets the gift dialog and a member gets the poster.
                    if (detailDataBean.getInfo().getGoods_from() == 0) {//该应用非小程序
                        reference.get().onShowCenterPosterIv(detailDataBean);//显示中央位置海报
                    } else if (detailDataBean.getXc_member() == 0) {//此用户不是会员
                        reference.get().showXcBigGifBox();//开通会员弹窗
                    } else {//小程序且该用户是会员
                        reference.get().onShowCenterPosterIv(detailDataBean);//显示中央位置海报
                    }
                } else if (msg.what == 1) {//下载获取到的数据
                    // Mode 1 carries only the poster URL. The media list and text come from the
                    // fields set by the download click.
                    String posterUrl = bundle.getString("posterImgUrl");
                    reference.get().onDownloadWithPosterImgUrl(posterUrl);
                } else if (msg.what == 2) {//更多弹出框获取到的详情数据
                    OrangeDetailBean.DetailDataBean detailBean;
                    detailBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailBean");
                    reference.get().onShowMoreBottomDialog(detailBean);
                }
            }
        }
    }
}
