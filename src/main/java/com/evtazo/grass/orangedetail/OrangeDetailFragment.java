/*
 * Shows one post's detail and its paged comments in a RecyclerView, filled through the getData,
 * clearData and setAdapter hooks of BaseEmptyListFragment. initOthers reads the article id from
 * the arguments, attaches an OrangeDetailPresenter and connects the adapter's click callbacks to
 * routing, dialogs and presenter requests. The presenter answers through the OrangeDetailView
 * callbacks further down. Each successful load stores the post in detailBean, which the more-menu,
 * comment menus and share code read, so those actions need a completed load. The fields type and
 * changeCommentIndex carry a user action's context into the asynchronous comment callbacks, and
 * downloads go through FileRequest, save each file and end in a dialog offering to open WeChat.
 */
package com.evtazo.grass.orangedetail;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.evtazo.before.core.custom.IntentMaker;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.evtazo.before.core.util.ZPWXShareUtils;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.common.route.Router;
import com.evtazo.common.route.WebviewActivity;
import com.evtazo.common.route.WebviewActivity28;
import com.evtazo.grass.orangecommunity.ApplyBean;
import com.evtazo.grass.orangecommunity.CenterPosterActivity;
import com.evtazo.grass.orangecommunity.DownloadBottomDialog;
import com.evtazo.grass.orangecommunity.GrassCommentBean;
import com.evtazo.grass.orangecommunity.MoreBottomDialog;
import com.evtazo.grass.orangecommunity.OrangeDetailBean;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.grass.report.ReportActivity;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

//橙子详情页面
public class OrangeDetailFragment extends BaseEmptyListFragment implements OrangeDetailView {
    /**
     * Number of items asked for per page; getData sends it with every detail request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Request code for the more-comments screen; onActivityResult reloads the whole page when a
     * result comes back with this code.
     */
    private static final int REQUEST_MORE_COMMENT = 201;
    private OrangeDetailPresenter mPresenter;
    private OrangeDetailAdapter mAdapter;
    /**
     * Kept in a field so the button lambdas built inside showDeleteAlertDialog can dismiss the
     * same dialog they belong to.
     */
    private AlertDialog alert;
    /**
     * Article id read in initOthers from the "id" argument that newInstance stores; every page
     * request in getData sends it.
     */
    private String id;
    /**
     * Loading dialog, created on the first showProgressDialog call and reused for every later show
     * and hide.
     */
    private AppCompatDialog mDialog;
    /**
     * After each refresh this holds just the latest detail bean, because it is cleared before the
     * new bean is added.
     */
    private final ArrayList<OrangeDetailBean> detailBeanList = new ArrayList<>();
    /**
     * Rebuilt on every refresh from the post's image list, then attached to the post info so the
     * adapter can render the media.
     */
    private final ArrayList<MediaBean> mediaBeanList = new ArrayList<>();
    /**
     * onAddCommentSucc reads this to decide whether the response becomes a new top-level comment
     * or a reply; it keeps the value of the last action that set it.
     */
    private int type;//当前是评论(type==1)还是评论下的申请(type==2)
    /**
     * Set when a comment's menu opens; the reply and delete callbacks later use it as the adapter
     * row to update.
     */
    private int changeCommentIndex;//修改的评论位置
    /**
     * Set from the more-button click; both share options in the more-menu refuse to share unless
     * it equals 2.
     */
    private int currentCheckStatus;//当前动态的审核状态，2：审核通过
    /**
     * Updated only when a response carries a non-empty value, so a later response with empty
     * fields keeps the earlier URLs; onShareGetClick passes both to CenterPosterActivity.
     */
    private String posterImgUrl, shareGoodUrl;//分享海报用到的橙子图片和商品图片

    //在橙子item处添加评论
    void onAddCommentForOrangeItem(String id, String content) {//加评论
        // Setting type to 1 first makes onAddCommentSucc build a GrassCommentBean from the
        // response; the parent comment id and addressee are sent empty because this is a top-level
        // comment.
        type = 1;
        mPresenter.onAddCommentForOrangeDetail(getActivity(), "addComment", id, content, "", "");
    }

    /**
     * Reuses the comment request with tag "addApply", putting the article id in the id slot and
     * adding the parent comment id and addressee; it leaves type alone, and the reply menu option
     * sets type to 2 before handing off to the activity.
     */
    void onAddApplyForComment(String commentId, String articleId, String to_user_id, String content) {//加评论申请
        mPresenter.onAddCommentForOrangeDetail(getActivity(), "addApply", articleId, content, commentId, to_user_id);
    }

    /**
     * The id goes into the "id" argument that initOthers reads back; an instance created without
     * this factory has no arguments, and initOthers would fail on the null bundle.
     */
    public static OrangeDetailFragment newInstance(String articleId) {
        Bundle args = new Bundle();
        args.putString("id", articleId);
        OrangeDetailFragment fragment = new OrangeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Gives the list a LinearLayoutManager, which stacks the detail header and comments
        // vertically by default.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        // Sends the page number chosen by the base class, the fixed "0" argument and PAGE_SIZE;
        // the result comes back through onGetOrangeDetailSucc, onGetOrangeDetailEmpty or
        // onGetOrangeDetailFail.
        mPresenter.onRequestOrangeDetailData(getActivity(), (String) getRequestTag(), id, "0", page, PAGE_SIZE);
    }

    @Override
    protected void clearData() {
        // Empties the adapter's detail data; onActivityResult calls it before requesting page 1
        // again.
        mAdapter.onClearDetailBean();
    }

    @Override
    protected void setAdapter(RecyclerView mRecyclerView) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initOthers(View view) {
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        mPresenter = new OrangeDetailPresenter();
        // Attaching the fragment as the view lets the presenter deliver results; onDestroy
        // detaches it.
        mPresenter.onAttach(this);
        mAdapter = new OrangeDetailAdapter(getActivity());
        mAdapter.setOnOrangeDetailItemWidgetClickListener(new OrangeDetailAdapter.OnOrangeDetailItemWidgetClickListener() {
            @Override
            public void onDetailNowBuyClick(int isStatus, String artId) {//立即购买
                // Status 1 opens a web page; other values use the app's own goods route. The
                // host's last character is cut before "/dist" is added, so a host written as "h/"
                // becomes "h/dist/index.html#/detail?id=7" for article 7.
                if (isStatus == 1) {
                    String url = String.format("%s/dist/index.html#/detail?id=%s",
                            RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), artId);
                    Router.route(getActivity(), url);
                } else {
                    String url = String.format("app://goods?id=%s", artId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onDetailRelativeGoodsLayoutClick(int status, String artId) {
                // Unlike the buy-now handler, this appends "dist/index.html..." straight after the
                // full host and starts a web view activity itself instead of going through Router.
                if (status == 1) {
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + artId;
                    Intent intentWeb;
                    // SDK versions above 28 use WebviewActivity28; 28 and below use
                    // WebviewActivity. Both get the same url and title extras.
                    if (Build.VERSION.SDK_INT > 28)
                        intentWeb = new Intent(getContext(), WebviewActivity28.class);
                    else
                        intentWeb = new Intent(getContext(), WebviewActivity.class);
                    intentWeb.putExtra("url", url);
                    intentWeb.putExtra("title", "如意京选");
                    startActivity(intentWeb);
                } else {
                    String url = String.format("app://goods?id=%s", artId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onDetailOwnBuyClick(int status, String artId) {
                // Same routing as the related-goods click: status 1 opens the web detail page in a
                // web view, other values go to the app goods route.
                if (status == 1) {
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + artId;
                    Intent intentWeb;
                    if (Build.VERSION.SDK_INT > 28)
                        intentWeb = new Intent(getContext(), WebviewActivity28.class);
                    else
                        intentWeb = new Intent(getContext(), WebviewActivity.class);
                    intentWeb.putExtra("url", url);
                    intentWeb.putExtra("title", "如意京选");
                    startActivity(intentWeb);
                } else {
                    String url = String.format("app://goods?id=%s", artId);
                    Router.route(getActivity(), url);
                }
            }

            @Override
            public void onDetailFocusClick(int authorId) {
                // Sends the author id to the presenter; on success onChangeOrangeDetailFocusSucc
                // flips the follow state in the adapter.
                mPresenter.onChangeDetailFocus(getActivity(), "detailFocus", authorId);
            }

            @Override
            public void onDetailShareGetClick(int user_id, int showGiftFlag) {
                // A user_id of 0 always goes straight to the poster screen; for any other user,
                // showGiftFlag 0 shows the animated box and every other value opens the poster
                // screen.
                if (user_id == 0) {
                    onShareGetClick();
                } else {
                    if (showGiftFlag == 0) showXcBigGifBox();
                    else onShareGetClick();
                }

            }

            @Override
            public void onDetailZanClick(int id) {
                // Converts the int id to a String for the presenter; this parameter hides the
                // fragment's id field inside the method.
                mPresenter.onDetailZanClick(getActivity(), "detailZan", String.valueOf(id));
            }

            @Override
            public void onDetailDownloadClick(String content,
                                              ArrayList<MediaBean> mediaBeanList, String qrcodePath) {
                startSavePosterAndPicOrVideo(content, mediaBeanList, qrcodePath);
            }

            @Override
            public void onDetailMoreClick(int user_id, int status) {
                currentCheckStatus = status;
                showMoreBottomDialog(user_id);
            }

            @Override
            public void onSeeMoreCommentClick(int commentId, int user_id, int articleId) {
                // Started for a result so that returning from that screen reloads the comments
                // through onActivityResult.
                IntentMaker intentMaker = new IntentMaker();
                Intent intentForMoreCommentActivity = intentMaker.getIntentForMoreCommentActivity(getActivity(), commentId, articleId, user_id);
                startActivityForResult(intentForMoreCommentActivity, REQUEST_MORE_COMMENT);
            }

            @Override
            public void onApplyCommentClick(int mIndex, GrassCommentBean commentBean) {
                // The comment row is stored before the menu opens, because the delete and reply
                // responses arrive later and use it. Comparing the comment author with the
                // data-level user id, the same id compared with the post author in
                // showMoreBottomDialog, picks the delete menu or the reply and report menu;
                // detailBean must already be loaded.
                changeCommentIndex = mIndex;
                if (detailBean.getData().getUser_id() == commentBean.getUser_id()) {//删除
                    ApplyBottomDialog bottomDialog = ApplyBottomDialog.newInstance("", "");
                    bottomDialog.setOnApplyBottomDialogClickListener(index -> {
                        switch (index) {
                            case 2://删除
                                mPresenter.onOrangeCommentDelete(getActivity(), "delComment", commentBean.getId());
                                bottomDialog.dismiss();
                                break;
                            case 3://不操作
                                bottomDialog.dismiss();
                                break;
                        }
                    });
                    // This menu is shown through getFragmentManager wrapped in requireNonNull,
                    // which throws if the fragment has no manager; the reply menu uses the child
                    // fragment manager instead.
                    bottomDialog.show(Objects.requireNonNull(getFragmentManager()), "applyBottomDialog");
                } else {//回复
                    ApplyBottomDialog bottomDialog = ApplyBottomDialog.newInstance(commentBean.getUser_nickname(), commentBean.getTitle());
                    bottomDialog.setOnApplyBottomDialogClickListener(index -> {
                        switch (index) {
                            case 1://回复
                                // type is set to 2 before the activity takes the reply, so the
                                // later onAddCommentSucc builds an ApplyBean and puts it under the
                                // row in changeCommentIndex.
                                type = 2;
                                ((OrangeDetailActivity) getActivity()).onAddApply(commentBean);
                                bottomDialog.dismiss();
                                break;
                            case 2://举报
                                // Reports a comment with type 2, while the more-menu reports the
                                // whole post with type 1.
                                Intent intent = new Intent(getActivity(), ReportActivity.class);
                                intent.putExtra("id", commentBean.getId());
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                bottomDialog.dismiss();
                                break;
                            case 3://不操作
                                bottomDialog.dismiss();
                                break;
                        }
                    });
                    bottomDialog.show(getChildFragmentManager(), "ddd");
                }
            }

            @Override
            public void onOrangeItemAvatarClick(int user_id) {
                // Opens the tapped user's profile, passing the id under the "to_user_id" extra.
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                intent.putExtra("to_user_id", user_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the new_vip_tips layout in a dialog and plays a scale animation on its image. Tapping
     * the image opens a web page and closes the dialog; tapping elsewhere on the layout only
     * closes it.
     */
    private void showXcBigGifBox() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(getActivity());
        ViewGroup viewGroup = (ViewGroup) View.inflate(getActivity(), R.layout.new_vip_tips, null);
        alertDialogBuilder.setView(viewGroup);
        alertDialogBuilder.create();
        android.app.AlertDialog alertDialog = alertDialogBuilder.show();
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
        // visible; the window exists at this point because the dialog is already shown.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Animation scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
        viewGroup.findViewById(R.id.imageview).startAnimation(scaleAnim);
        viewGroup.findViewById(R.id.imageview).setOnClickListener((View view) -> {
            Intent intent;
            if (Build.VERSION.SDK_INT > 28)
                intent = new Intent(getContext(), WebviewActivity28.class);
            else
                intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("title", "如意京选");
            intent.putExtra("url", RequestConfig.getBaseHost() + "dist/index.html#/newIndex");
            startActivity(intent);
            alertDialog.dismiss();
        });
        viewGroup.setOnClickListener((View view) -> alertDialog.dismiss());
    }

    void onShareGetClick() {
        // Passes the poster and goods URLs saved by onGetOrangeDetailSucc; they are still null if
        // no load has supplied them.
        Intent intent = new Intent(getActivity(), CenterPosterActivity.class);
        intent.putExtra("posterUrl", posterImgUrl);
        intent.putExtra("goodsUrl", shareGoodUrl);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the more-comments screen triggers a full reload. Marking the
        // refresh before getData(1) makes onGetOrangeDetailSucc rebuild the header instead of
        // appending comments.
        if (requestCode == REQUEST_MORE_COMMENT) {
            clearData();
            setRefresh(true);
            getData(1);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showMoreBottomDialog(int user_id) {
        // Picks one of three menus: the viewer's own post gets delete, a collected post gets
        // uncollect and report, and any other post gets collect and report. In all three, index 0
        // passes 1 and index 1 passes 0 as the second shareZpWebpage argument.
        if (detailBean.getData().getUser_id() == detailBean.getData().getInfo().getUser_id()) {//已经是自己的动态，只能删除和分享
            MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("删除", null, false);
            bottomDialog.setOnMoreBottomDialogItemClickListener(index -> {
                switch (index) {
                    case 0://微信转发
                        // While the status isn't 2, only a toast is shown and the menu stays open.
                        if (currentCheckStatus != 2) {
                            onToast("该动态正在审核中暂不能分享", 0);
                        } else {
                            // The share card uses the author's nickname in the title, the post
                            // title as its text and the post's share URL as the link.
                            String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                            String content = detailBean.getData().getInfo().getTitle();
                            String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                            // Uses the first image as the share thumbnail, or an empty thumbnail
                            // when the post has no images.
                            String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                            // For example, a post whose images list is empty shares with an empty
                            // image string, while one with two images uses the first.
                            ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 1);
                            bottomDialog.dismiss();
                        }
                        break;
                    case 1://朋友圈
                        if (currentCheckStatus != 2) {
                            onToast("该动态正在审核中暂不能分享", 0);
                        } else {
                            String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                            String content = detailBean.getData().getInfo().getTitle();
                            String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                            String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 0);
                            bottomDialog.dismiss();
                        }
                        break;
                    case 2://删除
                        // Deleting goes through a confirmation dialog first; the menu closes right
                        // away either way.
                        showDeleteAlertDialog(detailBean.getData().getInfo().getId());
                        bottomDialog.dismiss();
                        break;
                    case 4://取消
                        bottomDialog.dismiss();
                        break;
                }
            });
            bottomDialog.show(getChildFragmentManager(), "more");
        } else {
            // A collection value of 1 picks the uncollect menu. The third newInstance argument is
            // true only for this menu, and each menu is shown under its own tag.
            if (detailBean.getData().getInfo().getCollection() == 1) {//已收藏，取消收藏
                MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("取消收藏",
                        "举报", true);
                bottomDialog.setOnMoreBottomDialogItemClickListener(index -> {
                    switch (index) {
                        case 0://微信转发
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                            } else {
                                String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                                String content = detailBean.getData().getInfo().getTitle();
                                String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                                String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                                new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 1);
                                bottomDialog.dismiss();
                            }
                            break;
                        case 1://朋友圈
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                            } else {
                                String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                                String content = detailBean.getData().getInfo().getTitle();
                                String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                                String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                                new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 0);
                                bottomDialog.dismiss();
                            }
                            break;
                        case 2://取消收藏
                            // Collecting and uncollecting send the same request.
                            // onChangeOrangeDetailCollectStateSucc only shows a toast, so
                            // detailBean's collection value, which chooses the menu, stays as it
                            // was last loaded.
                            mPresenter.onChangeDetailCollectState(getActivity(), "changeCollect",
                                    detailBean.getData().getInfo().getId());
                            bottomDialog.dismiss();
                            break;
                        case 3://举报
                            // Reports the post itself with type 1; comment reports use type 2.
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("id", detailBean.getData().getInfo().getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            bottomDialog.dismiss();
                            break;
                        case 4://取消
                            bottomDialog.dismiss();
                            break;
                    }
                });
                bottomDialog.show(getChildFragmentManager(), "collected");
            } else {//未收藏，收藏
                MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("收藏",
                        "举报", false);
                bottomDialog.setOnMoreBottomDialogItemClickListener(index -> {
                    switch (index) {
                        case 0://微信转发
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                            } else {
                                String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                                String content = detailBean.getData().getInfo().getTitle();
                                String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                                String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                                new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 1);
                                bottomDialog.dismiss();
                            }
                            break;
                        case 1://朋友圈
                            if (currentCheckStatus != 2) {
                                onToast("该动态正在审核中暂不能分享", 0);
                            } else {
                                String wxTitle = String.format("快来看看%s在如意京选分享的心得动态", detailBean.getData().getInfo().getUser_nickname());
                                String content = detailBean.getData().getInfo().getTitle();
                                String linkUrl = detailBean.getData().getInfo().getShare_article_url();
                                String images = detailBean.getData().getInfo().getImagesArr().isEmpty() ? "" : detailBean.getData().getInfo().getImagesArr().get(0);
                                ZPWXShareUtils.ZPWebPageInfo webPageInfo = new ZPWXShareUtils.ZPWebPageInfo(wxTitle, content, linkUrl, images);
                                new ZPWXShareUtils(getActivity()).shareZpWebpage(webPageInfo, 0);
                                bottomDialog.dismiss();
                            }
                            break;
                        case 2://收藏
                            mPresenter.onChangeDetailCollectState(getActivity(), "changeCollect",
                                    detailBean.getData().getInfo().getId());
                            bottomDialog.dismiss();
                            break;
                        case 3://举报
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("id", detailBean.getData().getInfo().getId());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            bottomDialog.dismiss();
                            break;
                        case 4://取消
                            bottomDialog.dismiss();
                            break;
                    }
                });
                bottomDialog.show(getChildFragmentManager(), "unCollected");
            }
        }
    }

    private void showDeleteAlertDialog(int id) {//删除动态
        // The builder's result is stored in alert before any button can be pressed, so both button
        // lambdas can dismiss it through the field.
        alert = new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialogInterface, i) -> alert.dismiss())
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    alert.dismiss();
                    // The delete request runs only after the confirm button; on success
                    // onOrangeDetailDeleteSucc finishes the host activity.
                    mPresenter.onOrangeDetailDelete(getActivity(), "deleteItem", id);
                }).create();
        alert.show();
    }

    /**
     * Every image download in one batch shares this tag, while the poster and video downloads use
     * their own literal tags.
     */
    public Object getDownPicRequestTag() {
        return "downloadPic";
    }

    /**
     * 下载海报或者图片视频组合
     *
     * @param content        复制内容
     * @param mediaBeanList  图片视频
     * @param posterImageUrl 海报图
     */
    private void startSavePosterAndPicOrVideo(String content, ArrayList<MediaBean> mediaBeanList, String posterImageUrl) {
        // The progress dialog appears only when there is media. Text is copied to the clipboard
        // even with no media, and an empty list starts no download and opens no dialog.
        if (mediaBeanList.size() > 0) showProgressDialog();
        if (!TextUtils.isEmpty(content)) Utils.copyToClipboard(getActivity(), content);
        // The first media item decides the branch: if it is not a video, every item is downloaded
        // as an image; if it is a video, only that first item is downloaded.
        if (mediaBeanList.size() > 0 && !mediaBeanList.get(0).isVideoFile()) {//存图片
            ArrayList<String> urlList = new ArrayList<>();
            if (urlList.size() > 0) urlList.clear();
            // When a poster URL is present it goes first. With a poster and three images the list
            // holds four URLs at indexes 0 to 3, and only index 3 gets the completion flag.
            if (!TextUtils.isEmpty(posterImageUrl)) urlList.add(posterImageUrl);
            for (MediaBean bean : mediaBeanList) {
                urlList.add(bean.getFilePath());
            }
            for (int i = 0; i < urlList.size(); i++) {
                String url = urlList.get(i);
                String fileName;
                // The extension depends only on whether "jpg" appears anywhere in the URL; every
                // other URL is saved as .png.
                if (url.contains("jpg")) {
                    // The name comes from the current millisecond plus the list index, so each
                    // URL in one batch gets its own file name.
                    fileName = String.valueOf(System.currentTimeMillis()) + "_" + i + ".jpg";
                } else {
                    fileName = String.valueOf(System.currentTimeMillis()) + "_" + i + ".png";
                }
                // True only for the last URL in the list, so the completion dialog opens from that
                // one download's onDone, whatever state the other downloads are in.
                boolean allDownloadComplete = i == urlList.size() - 1;
                new FileRequest().requestDownload(getDownPicRequestTag(), fileName, url, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onDone(File f) {
                        // The downloaded file is read into bytes and written under the generated
                        // name, then the media scanner is run on the downloaded file's path. Any
                        // exception is printed, and no completion dialog opens for that file.
                        byte[] bytes = ZPConverUtils.File2Bytes(f);
                        try {
                            ZPSaveUtils.saveFileToSD(getContext(), fileName, bytes);
                            new SingleMediaScanner(getContext().getApplicationContext(), f.getAbsolutePath(), () -> {

                            });
                            if (allDownloadComplete) {
                                showAllDownloadCompleteDialog(posterImageUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        // Each failing download hides the shared progress dialog and shows its own
                        // toast.
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "下载图片失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (mediaBeanList.size() > 0 && mediaBeanList.get(0).isVideoFile()) {//存视频
            // The poster downloads on its own next to the video and never opens the completion
            // dialog; only the video's onDone does that.
            if (!TextUtils.isEmpty(posterImageUrl)) {
                String posterName;
                if (posterImageUrl.contains("jpg")) {
                    posterName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                } else {
                    posterName = String.valueOf(System.currentTimeMillis()) + ".png";
                }
                new FileRequest().requestDownload("downloadPoster", posterName, posterImageUrl, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onDone(File f) {
                        byte[] bytes = ZPConverUtils.File2Bytes(f);
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(), posterName, bytes);
                            new SingleMediaScanner(getContext().getApplicationContext(), f.getAbsolutePath(), () -> {

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "下载海报失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // The name is the current millisecond plus ".mp4", and only the first media item's
            // path is downloaded.
            String videoName = String.valueOf(System.currentTimeMillis()) + ".mp4";
            new FileRequest().requestDownload("downloadVideo", videoName, mediaBeanList.get(0).getFilePath(), new FileRequest.FileDownLoadListener() {
                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onDone(File f) {
                    byte[] bytes = ZPConverUtils.File2Bytes(f);
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(), videoName, bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), f.getAbsolutePath(), () -> {

                        });
                        // Opens the completion dialog with the poster URL once the video has been
                        // saved.
                        showAllDownloadCompleteDialog(posterImageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    onToast("视频下载失败", 0);
                }
            });
        }
    }

    private void showAllDownloadCompleteDialog(String posterImageUrl) {//全部下载结束
        // Hides the loading dialog before showing the result. The open-WeChat action starts that
        // app's launcher activity in a new task, and if no such activity exists it shows a toast
        // and closes the dialog.
        hideProgressDialog();
        DownloadBottomDialog dialog = DownloadBottomDialog.newInstance(posterImageUrl);
        dialog.setOnOpenWechatClickListener(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
                dialog.dismiss();
            } catch (ActivityNotFoundException e) {
                onToast("检查到您手机没有安装微信，请安装后使用该功能", 0);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "openWechat");
    }

    @Override
    protected Object getRequestTag() {
        // Same tag that getData sends with every detail page request.
        return "getOrangeDetail";
    }

    @Override
    public void onDestroy() {
        // The presenter is detached after the base class has run its destroy steps.
        super.onDestroy();
        mPresenter.onDetach();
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
     * Does nothing when the fragment has no activity or the activity is destroyed. The dialog is
     * made non-cancelable, so only hideProgressDialog or a download callback can close it.
     */
    public void showProgressDialog() {
        if (getActivity() != null) {
            if (getActivity().isDestroyed()) {
                return;
            }
            if (mDialog == null) {
                mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
                mDialog.setContentView(R.layout.lay_dialog_loading);
            }
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Uses the same guards as showProgressDialog and dismisses only a dialog that exists and
        // is showing, so extra calls do nothing.
        if (getActivity() != null) {
            if (getActivity().isDestroyed()) {
                return;
            }
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void onToast(String msg, int result) {
        // The result code is ignored and empty messages are skipped; a duration of 0 is the value
        // of Toast.LENGTH_SHORT.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, 0).show();
        }
    }

    /**
     * Null until the first successful load and replaced by every later one, including load-more
     * pages; the menu and comment handlers dereference it without a check.
     */
    private OrangeDetailBean detailBean;

    @Override
    public void onGetOrangeDetailSucc(OrangeDetailBean data) {
        onRequestListDone();
        detailBean = data;
        // 记录分享使用的url
        if(!TextUtils.isEmpty(detailBean.getData().getInfo().getImgurl())) {
            posterImgUrl = detailBean.getData().getInfo().getImgurl();
        }
        if(!TextUtils.isEmpty(detailBean.getData().getInfo().getShare_good_url())) {
            shareGoodUrl = detailBean.getData().getInfo().getShare_good_url();
        }
        if (isRefresh()) {
            if (mediaBeanList.size() > 0)
                mediaBeanList.clear();

            // If the first entry contains "mp4", the post is treated as one video built from
            // getImages() with its width and height parsed as integers; Integer.valueOf throws on
            // text that isn't a number.
            if (data.getData().getInfo().getImagesArr().size() > 0
                    && data.getData().getInfo().getImagesArr().get(0).contains("mp4")) {
                MediaBean mediaBean = new MediaBean(data.getData().getInfo().getImages(),
                        Integer.valueOf(data.getData().getInfo().getWidth()),
                        Integer.valueOf(data.getData().getInfo().getHeight()));
                mediaBeanList.add(mediaBean);
            } else {
                if (data.getData().getInfo().getImagesArr().size() > 0) {
                    for (String url : data.getData().getInfo().getImagesArr()) {
                        // Each image becomes a MediaBean with a fixed 100 by 100 size, so a post
                        // with three images yields three entries.
                        MediaBean mediaBean = new MediaBean(url, 100, 100);
                        mediaBeanList.add(mediaBean);
                    }
                }
            }
            // The same list object is reused across refreshes, which is why it is cleared above
            // before being filled again.
            data.getData().getInfo().setMediaBeanList(mediaBeanList);
            if (detailBeanList.size() > 0)
                detailBeanList.clear();
            detailBeanList.add(data);
            // The adapter receives a list holding exactly one detail bean.
            mAdapter.onAddDetailBeanList(detailBeanList);
        } else {
            mAdapter.onAddMoreCommentData(data.getData().getGrassComment());
        }
    }

    /**
     * Package-level accessor; it returns null until the first successful load.
     */
    OrangeDetailBean getDetailBean() {
        return detailBean;
    }

    @Override
    public void onGetOrangeDetailEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetOrangeDetailFail(String errStr) {
        onRequestListErr(errStr);
    }

    @Override
    public void onAddCommentSucc(Object data) {
        // A String response is a message and is only shown. A Map response is turned into a new
        // comment or reply, chosen by the type field.
        if (type == 1) {
            if (data instanceof String) {
                onToast((String) data, 0);
            } else {
                Map map = (Map) data;
                GrassCommentBean newComment = new GrassCommentBean();
                // Numbers are read through String.valueOf and Double.parseDouble so that a value
                // stored as a Double also works: 12.0 becomes "12.0", then 12. A missing key
                // becomes "null" and makes parseDouble throw.
                newComment.setId((int) Double.parseDouble(String.valueOf(map.get("id"))));
                newComment.setArticle_id((int) Double.parseDouble(String.valueOf(map.get("article_id"))));
                newComment.setUser_id((int) Double.parseDouble(String.valueOf(map.get("user_id"))));
                newComment.setComment_id((int) Double.parseDouble(String.valueOf(map.get("comment_id"))));
                newComment.setTo_user_id((int) Double.parseDouble(String.valueOf(map.get("to_user_id"))));
                newComment.setTitle(String.valueOf(map.get("title")));
                newComment.setCreateTime(String.valueOf(map.get("createTime")));
                newComment.setUpdateTime(String.valueOf(map.get("updateTime")));
                newComment.setStatus((int) Double.parseDouble(String.valueOf(map.get("status"))));
                newComment.setReport((int) Double.parseDouble(String.valueOf(map.get("report"))));
                newComment.setTime(String.valueOf(map.get("time")));
                newComment.setUser_nickname(String.valueOf(map.get("user_nickname")));
                newComment.setUser_headimgurl(String.valueOf(map.get("user_headimgurl")));
                newComment.setGrassComment_list_total_num((int) Double.parseDouble(String.valueOf(map.get("GrassComment_list_total_num"))));
                mAdapter.onAddOneCommentData(newComment);
            }
        } else if (type == 2) {
            if (data instanceof String) {
                onToast((String) data, 0);
            } else {
                Map map = (Map) data;
                // The reply keeps only its title and nickname and is added under the comment row
                // saved in changeCommentIndex.
                ApplyBean newApply = new ApplyBean(String.valueOf(map.get("title")), String.valueOf(map.get("user_nickname")));
                mAdapter.onAddOneApplyToComment(changeCommentIndex, newApply);
            }
        }
    }

    @Override
    public void onAddCommentFail(String errStr) {
        if (!TextUtils.isEmpty(errStr)) {
            onToast(errStr, 0);
        }
    }

    @Override
    public void onChangeOrangeDetailFocusSucc(String successStr) {
        onToast(successStr, 0);
        // Tells the adapter to switch the follow state after the server confirms the change.
        mAdapter.onChangeFocus();
    }

    @Override
    public void onChangeOrangeDetailFocusFail(String failStr) {
        onToast(failStr, 0);
    }

    @Override
    public void onChangeOrangeDetailZanStateSucc(String successStr, int val) {
        onToast(successStr, 0);
        // Passes the value from the response on to the adapter, which updates the like display.
        mAdapter.onChangeZan(val);
    }

    @Override
    public void onChangeOrangeDetailZanStateFail(String failStr) {
        onToast(failStr, 0);
    }

    @Override
    public void onChangeOrangeDetailCollectStateSucc(String successStr) {
        onToast(successStr, 0);
    }

    @Override
    public void onChangeOrangeDetailCollectStateFail(String failStr) {
        onToast(failStr, 0);
    }

    @Override
    public void onOrangeDetailReportSucc(String succStr) {
        onToast(succStr, 0);
    }

    @Override
    public void onOrangeDetailReportFail(String failStr) {
        onToast(failStr, 0);
    }

    @Override
    public void onOrangeDetailDeleteSucc(String succStr) {
        onToast(succStr, 0);
        // Deleting the post also closes the host activity, because the page has nothing left to
        // show.
        getActivity().finish();
    }

    @Override
    public void onOrangeDetailDeleteFail(String failStr) {
        onToast(failStr, 0);
    }

    @Override
    public void onOrangeDetailDeleteCommentSucc(String succStr) {
        // Removes the row saved when the comment's menu was opened.
        mAdapter.onDeleteOwnComment(changeCommentIndex);
    }

    @Override
    public void onOrangeDetailDeleteCommentFail(String failStr) {

    }
}
