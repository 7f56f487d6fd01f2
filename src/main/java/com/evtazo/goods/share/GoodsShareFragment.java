/*
 * Shows a paged list of user posts about one goods item and handles the actions a user takes on a
 * post. The base list fragment drives paging through getData, clearData and its list callbacks.
 * GoodsSharePresenter performs each request and answers through the GoodsShareView callbacks
 * implemented here. Detail requests for share, download and the more menu all end in
 * onGetShareMoreDataSucc, where requestOrangeItemDetailTag, set just before each request, picks
 * which of the three the reply serves, and WHandler carries the reply to the matching method. Item
 * positions for focus, like and delete replies are kept in changeItemIndex between the click and
 * the reply.
 */
package com.evtazo.goods.share;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.widget.TextView;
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
import com.evtazo.before.core.custom.OnceClickListener;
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
import com.evtazo.grass.publish.PublishActivity;
import com.evtazo.grass.report.ReportActivity;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GoodsShareFragment extends BaseEmptyListFragment implements GoodsShareView {

    /**
     * Page length sent with every list request; the page number itself comes from the base class
     * through getData.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Read from the arguments in initOthers and sent with both the list request and the
     * relative-goods request.
     */
    private String goodsId;
    private GoodsSharePresenter mPresenter;
    private NewIncOrangeListAdapter mAdapter;
    /**
     * Created on the first showProgressDialog call and reused by every later one.
     */
    private AppCompatDialog mDialog;
    /**
     * Adapter position of the last row whose focus, like or more menu was tapped; replies to those
     * requests apply to this index, so a second tap before the first reply arrives moves the
     * target.
     */
    private int changeItemIndex;
    /**
     * Holds the view with id fn_recycler; the scroll listener below fades it out while dragging
     * and back in once scrolling stops.
     */
    private RecyclerView publishTv;
    /**
     * Request code passed to EasyPermissions when storage access is asked for before a download.
     */
    private static final int PERMISSION_CODE = 303;
    /**
     * Kept in a field so the button lambdas in showDeleteAlertDialog can dismiss the dialog they
     * belong to.
     */
    private AlertDialog alert;
    private WHandler mHandler;
    /**
     * Selects how onGetShareMoreDataSucc treats the next detail reply: 0 opens the poster or
     * newcomer box, 1 starts the downloads, 2 opens the more menu. Each click handler sets it just
     * before sending its detail request.
     */
    private int requestOrangeItemDetailTag;
    /**
     * Post text kept from the download click and copied to the clipboard once the detail reply
     * arrives.
     */
    private String itemBodyContent;
    /**
     * Media URLs of the post being downloaded; onDownloadWithPosterImgUrl reads them only after
     * the detail reply, so they must be stored before that request is sent.
     */
    private List<String> itemMediaBeanList;
    /**
     * Created lazily by the media-viewer click and holds the subscription that builds the media
     * list.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Stores the id under goods_id; initOthers reads it back from getArguments, so the fragment
     * must be created here or be given the same argument.
     */
    public static GoodsShareFragment newInstance(String goodsId) {
        Bundle args = new Bundle();
        args.putString("goods_id", goodsId);
        GoodsShareFragment fragment = new GoodsShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the share button is handled. A signed-in user first fetches the relative goods, whose
     * success callback opens the publish screen; anyone else is sent to the login screen.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.shai_iv) {
                if (Auth.isLogined(getContext())) {
                    mPresenter.onRequestRelativeGoods(getActivity(), "getRelative", goodsId);
                } else {
                    startActivity(new Intent(getContext(), PassportActivity.class));
                }
            }
        }
    };

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected Object getRequestTag() {
        return "getShare";
    }

    @Override
    protected int getViewLayoutID() {
        return R.layout.fragment_grass_goods;
    }

    /**
     * p is the page index kept by the base class; each call asks for PAGE_SIZE rows under the
     * getShare tag.
     */
    @Override
    protected void getData(int p) {
        mPresenter.onRequestGoodsShareData(getActivity(), (String) getRequestTag(), p, PAGE_SIZE, goodsId, "0");
    }

    @Override
    protected void clearData() {
        mAdapter.onClearOrangeListData();
    }

    @Override
    protected void setAdapter(RecyclerView rv) {
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View rootView) {
        Bundle bundle = getArguments();
        // getArguments returns null when the fragment was built without newInstance, and this line
        // then fails.
        goodsId = bundle.getString("goods_id");

        publishTv = rootView.findViewById(R.id.fn_recycler);
        publishTv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle and dragging states change the view; during settling it keeps
                // whatever state dragging left it in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    publishTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_flow_appear));
                    publishTv.setVisibility(View.VISIBLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The visibility check keeps the fade-out from replaying on a new drag while
                    // the view is already hidden.
                    if (publishTv.getVisibility() == View.VISIBLE) {
                        publishTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_flow_disappear));
                        publishTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // mHandler belongs to this fragment instance, so it is replaced every time initOthers runs
        // and cleared in onDestroy.
        mHandler = new WHandler(this);
        // The presenter is attached with this fragment as its view, so replies come back through
        // the GoodsShareView callbacks below.
        mPresenter = new GoodsSharePresenter();
        mPresenter.onAttach(this);
        // The lambda runs when a picture or video in a post is tapped: bodyImgList holds that
        // post's media URLs and childPosition the tapped entry.
        mAdapter = new NewIncOrangeListAdapter(R.layout.new_item_list_orange,
                (itemPosition, childPosition, type, bodyImgList, itemMediaList) -> {

                    ArrayList<MediaBean> mediaBeans = new ArrayList<>();
                    // A video is detected from the first URL only; then just that one entry is
                    // shown, starting at position 0, and the rest of the list is ignored.
                    if (bodyImgList.get(0).endsWith(".mp4")) {
                        mediaBeans.add(new MediaBean(bodyImgList.get(0)));
                        PictureConfig pictureConfig = new PictureConfig.Builder()
                                .setListData(mediaBeans)
                                .setPosition(0)
                                .build();
                        ImagePagerActivity.startActivity(getContext(), pictureConfig, 1);
                        if (compositeDisposable != null)
                            compositeDisposable.dispose();
                    } else {
                        if (compositeDisposable == null)
                            compositeDisposable = new CompositeDisposable();
                        // fromIterable without a scheduler emits synchronously during subscribe,
                        // so mediaBeans is complete before the config below is built. For three
                        // URLs with the second one tapped, the viewer opens on index 1 of three
                        // items.
                        Disposable subscribe = Observable.fromIterable(bodyImgList)
                                .filter(s -> s instanceof String)
                                .map(MediaBean::new)
                                .subscribe(mediaBeans::add);
                        compositeDisposable.add(subscribe);

                        PictureConfig pictureConfig = new PictureConfig.Builder()
                                .setListData(mediaBeans)
                                .setPosition(childPosition)
                                .build();
                        ImagePagerActivity.startActivity(getContext(), pictureConfig, 1);
                        if (compositeDisposable != null)
                            compositeDisposable.dispose();
                    }
                });

        mAdapter.setAppearDownloadCount(true);
        // Callbacks that need a server reply record the row position or detail tag in fields
        // first, so the reply can find its target.
        mAdapter.setOnOrangeRelativeItemBuyClickListener(new NewIncOrangeListAdapter.OnOrangeRelativeItemBuyClickListener() {

            @Override
            public void onOrangeItemFocusClick(int userId, int itemPosition) {
                // Stored so onChangePersonCenterFocusStateSucc flips the focus state of this same
                // row.
                changeItemIndex = itemPosition;
                mPresenter.onChangeOrangeItemFocus(getActivity(), "changeOrangeFocus", userId);
            }

            @Override
            public void onOrangeRelativeGoodsLayoutClick(int type, String itemId) {
                String url;
                if (type == 1) {
                    // The last character of the base host is dropped before the format adds its
                    // own slash, so a host ending in a slash yields a single one. Type 1 opens
                    // this web detail page; any other type routes to the in-app goods page.
                    url = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), itemId);
                    Router.route(getActivity(), url);
                } else {
                    url = String.format("app://goods?id=%s", itemId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onOrangeRelativeItemNowBuyClick(int type, String itemId) {
                String url;
                if (type == 1) {
                    // Same URL rules as the goods-layout click: type 1 goes to the web detail
                    // page, anything else to the in-app goods route.
                    url = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), itemId);
                    Router.route(getActivity(), url);
                } else {
                    url = String.format("app://goods?id=%s", itemId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onOrangeRelativeItemShareGetClick(int itemId) {
                // Tag 0 makes the detail reply open the poster screen or, for some goods, the
                // newcomer box.
                requestOrangeItemDetailTag = 0;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "shareMoreDetail", String.valueOf(itemId), "1");
            }

            @Override
            public void onOrangeRelativeItemOwnBuyClick(int type, String goodsId) {
                // Type 1 opens the web detail page, appending the path straight to the base host;
                // other types open GoodsActivity. The goodsId parameter shadows the fragment's
                // field here.
                if (type == 1) {
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + goodsId;
                    Intent goodsIntent;
                    // Build levels above P, that is API 29 and later, get WebviewActivity28; API
                    // 28 and below use WebviewActivity.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        goodsIntent = new Intent(getContext(), WebviewActivity28.class);
                    } else {
                        goodsIntent = new Intent(getContext(), WebviewActivity.class);
                    }
                    goodsIntent.putExtra("url", url);
                    goodsIntent.putExtra("title", "如意京选");
                    startActivity(goodsIntent);
                } else {
                    GoodsActivity.start(getContext(), goodsId);
                }
            }

            @Override
            public void onOrangeItemMsgClick(int itemId) {
                // Zero and negative ids are refused with a toast instead of opening the detail
                // screen.
                if (itemId > 0) {
                    String detailId = String.valueOf(itemId);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id", detailId);
                    startActivity(intent);
                } else {
                    onToast("文章ID无效", 0);
                }
            }

            @Override
            public void onOrangeItemLikeClick(int itemId, int layoutPosition) {
                // Remembered for onChangeZanStateSucc, which writes the returned like count into
                // this row.
                changeItemIndex = layoutPosition;
                mPresenter.onChangeDianZanState(getActivity(), "changeZanState", String.valueOf(itemId));
            }

            @Override
            public void onOrangeItemDownloadClick(int itemId, String contentStr, List<String> mediaUrlList) {
                // Without both storage permissions only the request dialog appears; the user has
                // to tap download again after granting them.
                if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                    EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", PERMISSION_CODE, perms);
                } else {

                    // Tag 1 makes the detail reply start the downloads, using the poster URL
                    // carried in that reply.
                    requestOrangeItemDetailTag = 1;
                    itemBodyContent = contentStr;
                    //获取到文章的对应数据，进行视频或者图片的下载，先下载完成所有的文件数据，然后弹框提示
                    if (itemMediaBeanList != null && itemMediaBeanList.size() > 0)
                        itemMediaBeanList.clear();
                    // The field takes a copy of the adapter's list. Clearing the previous list on
                    // the line above therefore only empties the earlier copy.
                    itemMediaBeanList = mediaUrlList == null ? null : new ArrayList<>(mediaUrlList);
                    // Only the id goes to the server; the text and media list used later are the
                    // ones captured just above.
                    mPresenter.onRequestOrangeItemDetailData(getActivity(), "downloadRequest", String.valueOf(itemId), String.valueOf(1));
                }
            }

            @Override
            public void onOrangeItemMoreClick(int itemId, int baseItemPosition, int layoutPosition) {
                // Tag 2 sends the detail reply to onShowMoreBottomDialog, and changeItemIndex
                // becomes the row a later delete removes.
                requestOrangeItemDetailTag = 2;
                changeItemIndex = layoutPosition;
                mPresenter.onRequestOrangeItemDetailData(getActivity(), "moreClick", String.valueOf(itemId), String.valueOf(1));
            }

            @Override
            public void onOrangeItemAvatarClick(int userId) {
                Intent personIntent = new Intent(getActivity(), PersonCenterActivity.class);
                personIntent.putExtra("to_user_id", userId);
                startActivity(personIntent);
            }

            // A tap on the item body itself does nothing here.
            @Override
            public void onOrangeItemClick(int itemId, int baseItemPosition) {
            }
        });

        // The view with id shai_iv is the share button handled by clickListener.
        TextView tvShareBtn = rootView.findViewById(R.id.shai_iv);
        tvShareBtn.setOnClickListener(clickListener);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, empties and drops the adapter, and clears the handler queue;
        // passing null to removeCallbacksAndMessages removes every pending message rather than
        // those of one token.
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDetach();
            mPresenter = null;
        }

        if (null != mAdapter) {
            mAdapter.getData().clear();
            mAdapter = null;
        }

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void showProgressDialog() {
        if (mDialog == null) {
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        // The dialog is not cancelable, so only hideProgressDialog closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already closed, so several download
        // callbacks can each call it in turn.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String message) {
        // The message argument is not shown; the loading layout is always the same.
        showProgressDialog();
    }

    @Override
    public void onToast(String toastMsg, int toastType) {
        // toastType is not used; every toast is short, and empty messages are dropped.
        if (!TextUtils.isEmpty(toastMsg)) {
            Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetGoodsShareListSucc(GoodsShareBean.GoodsShareDataBean dataBean) {
        mAdapter.setMyUserId(dataBean.getUser_id());
        mAdapter.setXcMember(String.valueOf(dataBean.getXc_member()));
        // index comes from the base class: at page 1 or below the list is replaced, otherwise the
        // page is appended. With 10 rows shown and 10 new rows, notifyItemRangeInserted(10, 10)
        // animates only the new ones.
        if (index <= 1) {
            mAdapter.setNewData(dataBean.getList());
        } else {
            List<IncListBean> adapterList = mAdapter.getData();
            int oldListSize = adapterList.size();
            adapterList.addAll(dataBean.getList());
            int newListSize = adapterList.size();
            mAdapter.notifyItemRangeInserted(oldListSize, newListSize - oldListSize);
        }
        // Reports completion of this page to the base list class.
        onRequestListDone();
    }

    @Override
    public void onGetGoodsShareListEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetGoodsShareListFail(String toastMsg) {
        onRequestListErr(toastMsg);
    }

    @Override
    public void onGetRelativeGoodsSucc(RelativeGoodsBean relativeGoodsBean) {
        // Reached after the share button's request; the returned relative goods go to
        // PublishActivity as an extra.
        Intent intent = new Intent(getActivity(), PublishActivity.class);
        intent.putExtra("relativeGoods", relativeGoodsBean);
        startActivity(intent);
    }

    @Override
    public void onGetRelativeGoodsFail(String toastMsg) {
        // The failure is passed to the list handling as well as shown as a toast.
        onRequestListErr(toastMsg);
        if (!TextUtils.isEmpty(toastMsg))
            onToast(toastMsg, 0);
    }

    @Override
    public void onChangePersonCenterFocusStateSucc(String toastMsg) {
        Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
        // The row at changeItemIndex is changed only after the server confirms; on failure just
        // the message appears.
        mAdapter.onChangeAItemFocusStatus(changeItemIndex);
    }

    @Override
    public void onChangePersonCenterFocusStateFail(String toastMsg) {
        Toast.makeText(getActivity(), toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示新人弹框
     */
    private void showXcBigGifBox() {
        // Builds a framework dialog around the new_vip_tips layout, animates its image, and sends
        // a tap on the image to the web page; a tap elsewhere on the layout only closes the
        // dialog.
        android.app.AlertDialog.Builder dialog;
        dialog = new android.app.AlertDialog.Builder(getActivity());

        ViewGroup extView = (ViewGroup) View.inflate(getActivity(), R.layout.new_vip_tips, null);
        dialog.setView(extView);
        dialog.create();

        final android.app.AlertDialog show = dialog.show();
        // A fully transparent background leaves only the inflated layout visible.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
        extView.findViewById(R.id.imageview).startAnimation(anim);
        //跳转到如意京选页面
        extView.findViewById(R.id.imageview).setOnClickListener(v -> {
            Intent intent;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                intent = new Intent(getContext(), WebviewActivity28.class);
            } else {
                intent = new Intent(getContext(), WebviewActivity.class);
            }
            intent.putExtra("title", "如意京选");
            // The page path is appended to the base host without a leading slash, the same way as
            // the own-buy web link.
            intent.putExtra("url", RequestConfig.getBaseHost() + "dist/index.html#/newIndex");
            startActivity(intent);
            show.dismiss();
        });
        extView.setOnClickListener(v -> {
            show.dismiss();
        });
    }


    /**
     * 删除文章弹框
     */
    private void showDeleteAlertDialog(int id) {
        // Confirm deletes the post with the given id through the presenter; the reply then removes
        // row changeItemIndex, so that index must still point at this post.
        alert = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialog, which) -> alert.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    alert.dismiss();
                    mPresenter.onDeleteOwnOrangeItem(getActivity(), "deleteItem", id);
                }).create();
        alert.show();
    }

    void onShowMoreBottomDialog(OrangeDetailBean.DetailDataBean dataBean) {

        // A post counts as the user's own when the reply's user_id equals the author id inside
        // info. Positions map alike in all three menus: 0 calls shareZpWebpage with 1, 1 calls it
        // with 0, 2 is delete or collect, 3 is report, 4 only closes.
        if (dataBean.getUser_id() == dataBean.getInfo().getUser_id()) {
            //显示删除
            MoreBottomDialog dialog = MoreBottomDialog.newInstance("删除", null, false);
            dialog.setOnMoreBottomDialogItemClickListener(position -> {
                switch (position) {
                    // This own-post menu has no case for position 3, so choosing it leaves the
                    // dialog open.
                    case 2:
                        //删除
                        showDeleteAlertDialog(dataBean.getInfo().getId());
                        dialog.dismiss();
                        break;
                    case 1:
                        //分享
                        //准备分享数据
                        String title = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                        String describe = dataBean.getInfo().getTitle();
                        String url = dataBean.getInfo().getShare_article_url();
                        // The first image of the post becomes the share thumbnail, or an empty
                        // thumbnail when imagesArr holds no entry.
                        String thumData = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                        ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(title,
                                describe, url, thumData);
                        ZPWXShareUtils zpwxShareUtils = new ZPWXShareUtils(getActivity());
                        zpwxShareUtils.shareZpWebpage(zpWebPageInfo, 0);
                        dialog.dismiss();
                        break;
                    case 0:
                        //朋友圈
                        //准备分享数据
                        String title2 = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                        String describe2 = dataBean.getInfo().getTitle();
                        String url2 = dataBean.getInfo().getShare_article_url();
                        String thumData2 = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                        ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo2 = new ZPWXShareUtils.ZPWebPageInfo(title2,
                                describe2, url2, thumData2);
                        ZPWXShareUtils zpwxShareUtils2 = new ZPWXShareUtils(getActivity());
                        zpwxShareUtils2.shareZpWebpage(zpWebPageInfo2, 1);
                        dialog.dismiss();
                        break;
                    case 4:
                        dialog.dismiss();
                        break;
                }
            });
            dialog.show(getChildFragmentManager(), "more");
        } else {
            //显示取消收藏或者收藏
            if (dataBean.getInfo().getCollection() == 1) {
                MoreBottomDialog dialog = MoreBottomDialog.newInstance("取消收藏", "举报", true);
                dialog.setOnMoreBottomDialogItemClickListener(position -> {
                    switch (position) {
                        case 0:
                            //朋友圈
                            //准备分享数据
                            String title2 = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                            String describe2 = dataBean.getInfo().getTitle();
                            String url2 = dataBean.getInfo().getShare_article_url();
                            String thumData2 = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo2 = new ZPWXShareUtils.ZPWebPageInfo(title2,
                                    describe2, url2, thumData2);
                            ZPWXShareUtils zpwxShareUtils2 = new ZPWXShareUtils(getActivity());
                            zpwxShareUtils2.shareZpWebpage(zpWebPageInfo2, 1);
                            dialog.dismiss();
                            break;
                        case 1:
                            //分享资源
                            //准备分享数据
                            String title = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                            String describe = dataBean.getInfo().getTitle();
                            String url = dataBean.getInfo().getShare_article_url();
                            String thumData = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(title,
                                    describe, url, thumData);
                            ZPWXShareUtils zpwxShareUtils = new ZPWXShareUtils(getActivity());
                            zpwxShareUtils.shareZpWebpage(zpWebPageInfo, 0);
                            dialog.dismiss();
                            break;
                        case 2:
                            //取消收藏
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", dataBean.getInfo().getId());
                            dialog.dismiss();
                            break;
                        case 3:
                            //举报
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("id", dataBean.getInfo().getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            dialog.dismiss();
                            break;
                        case 4:
                            dialog.dismiss();
                            break;
                    }
                });
                dialog.show(getChildFragmentManager(), "collected");
            } else {
                MoreBottomDialog dialog = MoreBottomDialog.newInstance("收藏", "举报", false);
                dialog.setOnMoreBottomDialogItemClickListener(position -> {
                    switch (position) {
                        case 0:
                            //朋友圈
                            //准备分享数据
                            String title2 = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                            String describe2 = dataBean.getInfo().getTitle();
                            String url2 = dataBean.getInfo().getShare_article_url();
                            String thumData2 = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo2 = new ZPWXShareUtils.ZPWebPageInfo(title2,
                                    describe2, url2, thumData2);
                            ZPWXShareUtils zpwxShareUtils2 = new ZPWXShareUtils(getActivity());
                            zpwxShareUtils2.shareZpWebpage(zpWebPageInfo2, 1);
                            dialog.dismiss();
                            break;
                        case 1:
                            //分享资源
                            //准备分享数据
                            String title = String.format("快来看看%s在如意京选分享的心得动态", dataBean.getInfo().getUser_nickname());
                            String describe = dataBean.getInfo().getTitle();
                            String url = dataBean.getInfo().getShare_article_url();
                            String thumData = dataBean.getInfo().getImagesArr().isEmpty() ? "" : dataBean.getInfo().getImagesArr().get(0);

                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(title,
                                    describe, url, thumData);
                            ZPWXShareUtils zpwxShareUtils = new ZPWXShareUtils(getActivity());
                            zpwxShareUtils.shareZpWebpage(zpWebPageInfo, 0);
                            dialog.dismiss();
                            break;
                        case 2:
                            //收藏
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", dataBean.getInfo().getId());
                            dialog.dismiss();
                            break;
                        case 3:
                            //举报
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("id", dataBean.getInfo().getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            dialog.dismiss();
                            break;
                        case 4:
                            dialog.dismiss();
                            break;
                    }
                });
                dialog.show(getChildFragmentManager(), "unCollected");
            }
        }
    }


    void onDownloadWithPosterImgUrl(String posterImgUrl) {
        //下载海报
        //下载所有文件
        showProgressDialog();
        // Copies the post text first, then either saves every picture or, when the first URL is
        // not a picture, saves the poster and treats the first media URL as a video. The loading
        // dialog closes when the first request finishes, not the last.
        Utils.copyToClipboard(getActivity(), itemBodyContent);
        // The branch is chosen from the first URL alone, matching .jpg or .png in all-lower or
        // all-upper case; a list whose first entry is a picture is handled entirely as pictures.
        if (itemMediaBeanList.size() > 0 && (itemMediaBeanList.get(0).endsWith(".jpg") || itemMediaBeanList.get(0).endsWith(".png") || itemMediaBeanList.get(0).endsWith(".PNG") || itemMediaBeanList.get(0).endsWith(".JPG"))) {
            boolean isComplete = false;
            for (int i = 0; i < itemMediaBeanList.size(); i++) {
                String url = itemMediaBeanList.get(i);
                String picFileName;
                // Any URL containing lowercase jpg anywhere is saved as .jpg; all others get .png.
                if (url.contains("jpg")) {
                    // The file name is the current time in milliseconds plus the picture index,
                    // so files started within the same millisecond still get distinct names.
                    picFileName = System.currentTimeMillis() + "_" + i + ".jpg";
                } else {
                    picFileName = System.currentTimeMillis() + "_" + i + ".png";
                }
                // Only the request for the last index carries finalIsComplete true, so the
                // completion dialog follows that one download's save; with three pictures it is
                // index 2, whatever order the downloads finish in.
                if (i == itemMediaBeanList.size() - 1) {
                    isComplete = true;
                }
                boolean finalIsComplete = isComplete;
                // Each picture starts its own request under the downloadPic tag without waiting
                // for the previous one.
                new FileRequest().requestDownload(getDownPicRequestTag(), picFileName, url, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onDone(File file) {
                        hideProgressDialog();
                        byte[] bytes = ZPConverUtils.File2Bytes(file);
                        try {
                            // The bytes are written under the chosen name, and the media scanner
                            // is given the downloaded file's path.
                            ZPSaveUtils.saveFileToSD(getContext(), picFileName, bytes);
                            new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                            });
                            if (finalIsComplete) {
                                //显示提示
                                showAllDownloadCompleteDialog(posterImgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        hideProgressDialog();
                        // A failed picture only shows a toast; the other requests carry on, and
                        // the completion dialog still depends on the last index alone.
                        Toast.makeText(getActivity(), "下载图片失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }
                });

            }
        } else {
            //下载海报和视频
            String posterFileName;
            // Same naming rule as for pictures, without an index since only one poster is saved.
            if (posterImgUrl.contains("jpg")) {
                posterFileName = System.currentTimeMillis() + ".jpg";
            } else {
                posterFileName = System.currentTimeMillis() + ".png";
            }
            // The poster and the video are requested separately; only the video's success opens
            // the completion dialog, while the poster's result just saves the file or shows a
            // toast.
            new FileRequest().requestDownload("downloadPoster", posterFileName, posterImgUrl, new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File file) {
                    hideProgressDialog();
                    byte[] bytes = ZPConverUtils.File2Bytes(file);
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(), posterFileName, bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                        });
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
            String videoFilePath = System.currentTimeMillis() + ".mp4";
            // The first media URL is taken as the video and saved under a millisecond-based .mp4
            // name.
            new FileRequest().requestDownload("downloadVideo", videoFilePath, itemMediaBeanList.get(0), new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File file) {
                    hideProgressDialog();

                    //1.获取文件的字节数据
                    byte[] bytes = ZPConverUtils.File2Bytes(file);
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(), videoFilePath, bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), file.getAbsolutePath(), () -> {
                        });
                        showAllDownloadCompleteDialog(posterImgUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    onToast("下载视频失败", 0);
                }

                @Override
                public void onProgress(Progress progress) {

                }
            });
        }
    }

    private void showAllDownloadCompleteDialog(String posterImgUrl) {
        // Closes any loading dialog still open before the bottom sheet with the poster is shown.
        hideProgressDialog();
        DownloadBottomDialog downloadBottomDialog = DownloadBottomDialog.newInstance(posterImgUrl);
        downloadBottomDialog.setOnOpenWechatClickListener(new DownloadBottomDialog.OnOpenWechatClickListener() {
            @Override
            public void onOpenWechatClick() {

                //1.跳转到微信
                try {
                    // An explicit component with ACTION_MAIN, the launcher category and NEW_TASK
                    // opens that app's launcher screen; when it is not installed, startActivity
                    // throws ActivityNotFoundException and a toast appears instead.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                    downloadBottomDialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    onToast("检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT);
                    downloadBottomDialog.dismiss();
                }
            }
        });
        downloadBottomDialog.show(getChildFragmentManager(), "openWechat");
    }

    void onShowCenterPosterIv(OrangeDetailBean.DetailDataBean dataBean) {
        //打开海报页面，传入海报地址和商品地址
        if (dataBean.getInfo() == null) {
            return;
        }
        OrangeDetailBean.DetailDataBean.InfoBean infoBean = dataBean.getInfo();
        Intent intent = new Intent(getActivity(), CenterPosterActivity.class);
        intent.putExtra("posterUrl", infoBean.getImgurl());
        intent.putExtra("goodsUrl", infoBean.getShare_good_url());
        startActivity(intent);
    }

    @Override
    public void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean dataBean) {
        // Turns the detail reply into a handler message whose what is the current tag; the bundle
        // keys must match those read in WHandler. For tag 1 only the poster URL travels, because
        // the text and media list are already in fields.
        Message message = Message.obtain();
        message.what = requestOrangeItemDetailTag;
        Bundle bundle = new Bundle();
        if (message.what == 0) {
            bundle.putSerializable("detailDataBean", dataBean);
        } else if (message.what == 1) {
            String posterImgUrl = dataBean.getInfo().getImgurl();
            bundle.putString("posterImgUrl", posterImgUrl);
        } else if (message.what == 2) {
            bundle.putSerializable("detailBean", dataBean);
        }
        message.setData(bundle);
        // A tag other than 0, 1 or 2 sends an empty bundle that handleMessage ignores.
        mHandler.sendMessage(message);
    }

    @Override
    public void onGetShareMoreDataEmpty() {
        // An empty detail reply is reported to the list as empty data.
        onDataEmpty();
    }

    @Override
    public void onGetShareMoreDataFail(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg)) {
            onToast(toastMsg, 0);
        }
    }

    public Object getDownPicRequestTag() {
        // Tag for picture downloads, separate from the downloadPoster and downloadVideo tags of
        // the other branch.
        return "downloadPic";
    }

    @Override
    public void onChangeZanStateSucc(String toastMsg, int likeCount) {
        if (!TextUtils.isEmpty(toastMsg))
            onToast(toastMsg, 0);
        // likeCount from the reply replaces the count shown in row changeItemIndex.
        mAdapter.onChangeZanState(changeItemIndex, likeCount);
    }

    @Override
    public void onChangeZanStateFail(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg))
            onToast(toastMsg, 0);
    }

    @Override
    public void onDeleteOrangeItemSucc(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg)) {
            onToast(toastMsg, 0);
        }
        // Removes the row recorded by the more-menu click, not one looked up by post id.
        mAdapter.onDeleteOrangeItem(changeItemIndex);
    }

    @Override
    public void onDeleteOrangeItemFail(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg))
            onToast(toastMsg, 0);
    }

    @Override
    public void onChangeCollectStateSucc(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg)) {
            onToast(toastMsg, 0);
        }
    }

    @Override
    public void onChangeCollectStateFail(String toastMsg) {
        if (!TextUtils.isEmpty(toastMsg)) {
            onToast(toastMsg, 0);
        }
    }

    /**
     * Static and holding only a weak reference, so a queued message does not keep the fragment
     * alive; messages that arrive after it is collected are dropped.
     */
    static class WHandler extends Handler {

        WeakReference<GoodsShareFragment> reference;

        WHandler(GoodsShareFragment fragment) {
            // The no-argument Handler constructor binds to the looper of the creating thread, here
            // the one running initOthers.
            reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (reference.get() != null) {
                Bundle bundle = msg.getData();
                // For tag 0, goods_from 0 opens the poster directly; other sources show the
                // newcomer box when xc_member is 0 and the poster otherwise.
                if (msg.what == 0) {
                    OrangeDetailBean.DetailDataBean detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailDataBean");
                    if (detailDataBean.getInfo().getGoods_from() == 0) {
                        reference.get().onShowCenterPosterIv(detailDataBean);
                    } else {
                        if (detailDataBean.getXc_member() == 0) {
                            //显示弹框
                            reference.get().showXcBigGifBox();
                        } else {
                            reference.get().onShowCenterPosterIv(detailDataBean);
                        }
                    }
                } else if (msg.what == 1) {
                    String posterImgUrl = bundle.getString("posterImgUrl");
                    reference.get().onDownloadWithPosterImgUrl(posterImgUrl);
                } else if (msg.what == 2) {
                    OrangeDetailBean.DetailDataBean detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailBean");
                    reference.get().onShowMoreBottomDialog(detailDataBean);
                }
            }
        }
    }

    // 所需的全部权限
    private static final String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
