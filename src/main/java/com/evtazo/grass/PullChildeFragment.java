/*
 * Shows a paged, refreshable list of publicity material items and lets the user view their
 * pictures or videos, copy comments and share them. Setup waits until onFragmentFirst, which binds
 * views, attaches a PublicityMaterPresenter and wires refresh, load-more, item-child clicks and a
 * LiveDataBus search channel. The presenter answers through the PublicityMaterView callbacks
 * getData, share, onToast and the loading-dialog hooks. The page field is shared between the
 * listeners and getData: page 1 replaces the adapter data and any later page appends to it. Image
 * items share through a reusable popup and other items through a video download; presenter
 * callbacks post back to the UI thread.
 */
package com.evtazo.grass;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.WXUtil;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.custom.pics.ImagePagerActivity;
import com.evtazo.before.core.custom.pics.PictureConfig;
import com.evtazo.categoryGoods.CustomPopupWindow;
import com.evtazo.dialogframent.ShareFrindeDialogFrament;
import com.evtazo.dialogframent.ShareVideoDialogFrament;
import com.evtazo.grass.report.MonitoringProgress;
import com.evtazo.grass.report.PubMatreialBen;
import com.evtazo.home.BaseLazyLoadFragment;
import com.evtazo.utils.LiveDataBus;
import com.evtazo.utils.MyDividerItemDecoration;
import com.evtazo.utils.ShareFileUtils;
import com.evtazo.utils.ToastUtils;
import com.evtazo.utils.view.OnItemPictureClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PullChildeFragment extends BaseLazyLoadFragment implements PublicityMaterView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Category passed to every presenter getData call; it defaults to 1 and is replaced from the
     * "type" argument during setup.
     */
    private int type=1;
    private Unbinder bind;
    /**
     * Page number of the latest request. getData reads it to choose between replacing and
     * appending, so every listener sets it before calling the presenter.
     */
    private int page=1;
    private PublicityMaterPresenter publicityMaterPresenter;
    /**
     * Built on the first show call and reused afterwards; the four text views and the layout below
     * are looked up from it only at that time.
     */
    private CustomPopupWindow popupWindow;
    private AppCompatTextView cancel,vx_frinde,circle_friends,album;
    private ConstraintLayout constraintlayout;
    @BindView(R.id.view)
    View view;
    private AlertDialog alert;
    private PullChildeApapter pullChildeApapter;
    /**
     * Created lazily when an image item is opened, and disposed both there and in onDestroy.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * When true, this fragment reacts to search strings posted on the LiveDataBus channel; it is
     * read from the "isget" argument.
     */
    private boolean isget;
    /**
     * Search text sent with every request; it stays empty until a bus message reaches a fragment
     * whose isget is true.
     */
    private String serachString="";
    @BindView(R.id.img)
    ImageView img;
    /**
     * Set just before the initial load, so a bus message handled earlier only stores the search
     * text, which that initial load then uses.
     */
    private boolean isFirst;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pullchilde;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onFragmentVisble() {
        super.onFragmentVisble();
    }


    @Override
    public void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        // Any exception during setup is caught and printed, and the remaining steps are skipped,
        // leaving the fragment partly wired; each step assumes the earlier ones succeeded.
        try{
            // Binding must come first, because every later step uses recyclerview, refresh_layout
            // or img.
            bind = ButterKnife.bind(this, rootView);
            publicityMaterPresenter = new PublicityMaterPresenter();
            publicityMaterPresenter.onAttach(this);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.addItemDecoration(new MyDividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

            // getArguments() must be non-null here; otherwise the exception ends setup through the
            // catch below.
            type = getArguments().getInt("type",1);
            isget = getArguments().getBoolean("isget",false);

            // For img_type 1, every String entry of imageList becomes a MediaBean and the pager
            // opens at the tapped picture. For any other type, the pager gets one entry built from
            // the item's video field and opens at index 0.
            OnItemPictureClickListener pictureClickListener= (adapterPosition, imgPosition, url, imageList, itemView) -> {
                ArrayList<MediaBean> picDatas =new ArrayList<>();
                PubMatreialBen.ListBean bean = pullChildeApapter.getItem(adapterPosition);
                if(bean.getImg_type()==1) {
                    if (compositeDisposable==null)compositeDisposable=new CompositeDisposable();
                    // No scheduler is given, so the subscription runs on the calling thread and
                    // fills picDatas completely before the builder below reads it.
                    Disposable   subscribe = Observable.fromIterable(imageList)
                            .filter(s -> s instanceof String)
                            .map(s1 -> new MediaBean((String) s1))
                            .subscribe(mediaBean -> {
                                picDatas.add(mediaBean);

                            });
                    compositeDisposable.add(subscribe);
                    PictureConfig pictureConfig = new PictureConfig.Builder()
                            .setListData(picDatas) // 图片数据List<MediaBean> list
                            .setPosition(imgPosition) // 图片下标（从第position张图片开始浏览）
                            .build();
                    ImagePagerActivity.startActivity(getContext(), pictureConfig,1);
                    if (compositeDisposable!=null)
                        compositeDisposable.dispose();
                }else{
                    picDatas.add(new MediaBean(pullChildeApapter.getItem(adapterPosition).getVideo().toString()));
                    PictureConfig pictureConfig = new PictureConfig.Builder()
                            .setListData(picDatas) // 图片数据List<MediaBean> list
                            .setPosition(0) // 图片下标（从第position张图片开始浏览）
                            .build();
                    ImagePagerActivity.startActivity(getContext(), pictureConfig,1);
                    if (compositeDisposable!=null)
                        compositeDisposable.dispose();
                }
            };

            pullChildeApapter = new PullChildeApapter(R.layout.adapte_pullchilde_item,pictureClickListener);
            recyclerview.setAdapter(pullChildeApapter);
            // Pauses Glide loading while the list is dragged or settling and resumes it when the
            // list goes idle. Both branches return early for a destroyed activity, because Glide
            // rejects one.
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        if (slsScrolling)
                            Glide.with(getActivity()).resumeRequests();
                        //活动的滑动状态
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        slsScrolling = true;
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
                // Set on the first drag and never cleared, so after the first scroll every idle
                // state resumes requests.
                boolean slsScrolling;
            });
            refresh_layout.setOnRefreshListener(refreshLayout -> {
                // Resetting page to 1 makes getData replace the list rather than append to it.
                page=1;
                publicityMaterPresenter.getData(type,1,serachString,false);
            });
            refresh_layout.setOnLoadMoreListener(refreshLayout -> {
                    // The counter is raised before the request; for example, after pages 1 and 2
                    // have loaded, the next request asks for page 3.
                    page++;
                    publicityMaterPresenter.getData(type,page,serachString,false);
            });
            pullChildeApapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.share:
                        PubMatreialBen.ListBean bean1 = pullChildeApapter.getItem(position);
                        // Reports the share for the item's id; the presenter answers through
                        // share(position, number) with the new count.
                        publicityMaterPresenter.getShare(String.valueOf(bean1.getId()),position);
                        if(bean1.getImg_type()==1) {
                            // A single image lets the friend and timeline actions send that image
                            // directly and labels the album action for one picture; several images
                            // take the save-first batch paths.
                            if (bean1.getImagelist().size() == 1) {
                                show(true, true, bean1,position);
                            } else {
                                show(true, false, bean1,position);
                            }
                        }else{
                            showDwoloadVideo(bean1);
                        }
                        break;
                    case R.id.comment_copy:
                        Utils.copyToClipboard(XiangChengApplication.getInstance(), pullChildeApapter.getItem(position).getComment());
                        // The dialog is built once and reused; its button lambdas read the alert
                        // field, which has been assigned by the time any button can be pressed.
                        if (alert == null) {
                            alert = new AlertDialog.Builder(getActivity())
                                    .setMessage("评论复制成功")
                                    .setNegativeButton("暂不粘贴", (dialog, which) -> {
                                        alert.dismiss();
                                    })
                                    .setPositiveButton("去微信粘贴", (dialog, which) -> {
                                        alert.dismiss();
                                        Utils.syartWixi();
                                    }).create();
                        }
                        alert.show();
                        break;
                }
            });
            // Observing with this fragment as the lifecycle owner stops delivery when its
            // lifecycle ends. Only fragments with isget set react to the message.
            LiveDataBus.get().with("PublicityMaterialActivity", String.class).observe(this, s -> {
                if(isget) {
                    serachString = s;
                    if(isFirst){
                        // Clearing the adapter and resetting page before the request removes stale
                        // rows and makes the answer replace the list.
                        pullChildeApapter.getData().clear();
                        pullChildeApapter.notifyDataSetChanged();
                        page=1;
                        publicityMaterPresenter.getData(type,1,serachString,true);
                    }
                }
            });
            isFirst = true;
            // page is still 1 here, so the first answer goes through the replacing branch of
            // getData.
            publicityMaterPresenter.getData(type,page,serachString,true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding, disposing and detaching each run only if setup got far enough to create them;
        // any exception is printed rather than thrown.
        super.onDestroy();
        try {
            if (bind != null)
                bind.unbind();
            if (compositeDisposable != null)
                compositeDisposable.dispose();
            if (publicityMaterPresenter != null)
                publicityMaterPresenter.onDetach();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the title to the clipboard and asks the presenter to download the item's video while
     * a loading dialog shows. Both callbacks post to the UI thread before touching dialogs or
     * toasts; success opens the video share dialog.
     */
    private void showDwoloadVideo( PubMatreialBen.ListBean bean1) {
        onShowLoadingDialog("");
        Utils.copyToClipboard(XiangChengApplication.getInstance(), bean1.getTitle());
        ToastUtils.showToast(getContext(),"文案已复制到剪切板！");
        publicityMaterPresenter.downMp4(bean1.getVideo().toString(), new MonitoringProgress() {
            @Override
            public void Success() {
                getActivity().runOnUiThread(()->{
                    onHideLoadingDialog();
                    ShareVideoDialogFrament shareVideoDialogFrament = new ShareVideoDialogFrament();
                    shareVideoDialogFrament.show(getFragmentManager(),"shareVideoDialogFrament");
                });

            }
            @Override
            public void onErry() {
                getActivity().runOnUiThread(()->{
                    onHideLoadingDialog();
                    ToastUtils.showToast(getContext(),"视频保存失败！");
                });
            }
        });
    }

    //显示弹框
    private void show(boolean isimg,boolean isimgone,PubMatreialBen.ListBean bean,int postion) {
        // The popup and its views are created once, but the click listeners below are reassigned
        // on every call. This way each action uses the bean and flags passed this time rather than
        // those of the first item shown.
        if (popupWindow == null) {
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(getContext())
                    .setContentView(R.layout.layout_pull_share)
                    .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFouse(true)
                    .setOutSideCancel(true)
                    .setAnimationStyle(R.style.pop_one_step_share_anim)
                    .setBackGroudAlpha(getActivity(), 0.7f)
                    .builder();
            cancel = ((AppCompatTextView) popupWindow.getItemView(R.id.cancel));
            vx_frinde = ((AppCompatTextView) popupWindow.getItemView(R.id.vx_frinde));
            circle_friends = ((AppCompatTextView) popupWindow.getItemView(R.id.circle_friends));
            album = ((AppCompatTextView) popupWindow.getItemView(R.id.album));
            constraintlayout=(ConstraintLayout) popupWindow.getItemView(R.id.constraintlayout);
        }

        // The album label follows isimgone, choosing between the single-picture text and the batch
        // text.
        if (album != null) {
            if (isimgone) {
                album.setText("保存图片");
            } else {
                album.setText("批量保存");
            }
        }
        constraintlayout.setOnClickListener(v -> {
            popupWindow.dismiss();

        });
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        /**微信好友*/
        vx_frinde.setOnClickListener(v -> {
            // When isimg is false, this action only dismisses the popup.
            popupWindow.dismiss();
                if (isimg) {
                    if (isimgone) {
                        Utils.copyToClipboard(XiangChengApplication.getInstance(), bean.getTitle());
                        ToastUtils.showToast(getContext(),"文案已复制到剪切板！");
                        // Sends the first image straight to the WXSceneSession scene through
                        // shareImage, without saving it first.
                        shareImage(bean.getImagelist().get(0),SendMessageToWX.Req.WXSceneSession);
                    } else {
                        // Several images are first saved by the presenter, which fills the files
                        // list with their paths; they are shared only after Success.
                        onShowLoadingDialog("");
                        Utils.copyToClipboard(XiangChengApplication.getInstance(), bean.getTitle());
                        ToastUtils.showToast(getContext(),"文案已复制到剪切板！");
                        List<String> files=new ArrayList<>();
                        // Friend sharing needs at least one saved file.
                        // The final false argument differs from the true used by the moments and
                        // album paths.
                        publicityMaterPresenter.saveShareImg(bean.getImagelist(), getContext(), files,
                                new MonitoringProgress() {
                            @Override
                            public void Success() {
                                getActivity().runOnUiThread(()->{
                                    onHideLoadingDialog();
                                    if(files!=null&&files.size()>0){
                                        // The presenter collects saved paths; they are shared as files.
                                        List<File> shareFiles = new ArrayList<>();
                                        for (String path : files) {
                                            shareFiles.add(new File(path));
                                        }
                                        ShareFileUtils.shareImageToWeChat(getContext(),shareFiles);
                                    }

                                });

                            }
                            @Override
                            public void onErry() {
                                getActivity().runOnUiThread(()->{
                                    onHideLoadingDialog();
                                    ToastUtils.showToast(getContext(),"图片保存失败！");
                                });
                            }
                        },false);
                    }
                }
        });
        /**微信朋友圈*/
        circle_friends.setOnClickListener(v -> {
            // Single images go straight to the WXSceneTimeline scene. Several images are saved
            // first, and a ShareFrindeDialogFrament then opens; unlike the friend path, no toast
            // confirms the copied text.
            popupWindow.dismiss();
                if (isimg) {/**分享图片*/
                    if (isimgone) {
                        Utils.copyToClipboard(XiangChengApplication.getInstance(), bean.getTitle());
                        ToastUtils.showToast(getContext(),"文案已复制到剪切板！");
                        shareImage(bean.getImagelist().get(0),SendMessageToWX.Req.WXSceneTimeline);
                    } else {
                        onShowLoadingDialog("");
                        Utils.copyToClipboard(XiangChengApplication.getInstance(), bean.getTitle());
                        ArrayList<String> shareImg1 = new ArrayList<>();
                        publicityMaterPresenter.saveShareImg(bean.getImagelist(), getContext(), shareImg1,
                                new MonitoringProgress() {
                            @Override
                            public void Success() {
                                getActivity().runOnUiThread(()->{
                                    onHideLoadingDialog();
                                    ShareFrindeDialogFrament shareFrindeDialogFrament = new ShareFrindeDialogFrament();
                                    shareFrindeDialogFrament.show(getFragmentManager(),"shareFrindeDialogFrament");
                                });
                            }
                            @Override
                            public void onErry() {
                                getActivity().runOnUiThread(()->{
                                    onHideLoadingDialog();
                                    ToastUtils.showToast(getContext(),"图片保存失败！");
                                });
                            }
                        },true);
                    }
                }
        });
        /**保存到相册*/
        album.setOnClickListener(v -> {
            // Saves every image in the item's list, whatever their number, and copies the title to
            // the clipboard.
            popupWindow.dismiss();
            onShowLoadingDialog("");
            Utils.copyToClipboard(XiangChengApplication.getInstance(), bean.getTitle());
            ArrayList<String> shareImg = new ArrayList<>();
            publicityMaterPresenter.saveShareImg(bean.getImagelist(), getContext(), shareImg,
                    new MonitoringProgress() {
                        @Override
                        public void Success() {
                            getActivity().runOnUiThread(()->{
                                onHideLoadingDialog();
                                ToastUtils.showToast(getContext(),"图片保存相册成功！");
                        });
                        }
                        @Override
                        public void onErry() {
                            getActivity().runOnUiThread(()->{
                                onHideLoadingDialog();
                                ToastUtils.showToast(getContext(),"图片相册保存失败！");
                            });
                        }
                    },true);
        });
        // The popup is anchored to the bound view at the bottom, and the activity window alpha is
        // lowered to 0.7 while it shows.
        popupWindow.showAsLaction(view, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
    }
    @Override
    public void getData(List<PubMatreialBen.ListBean> pubMatreialBen) {
        // For page 1, this branch ends the refresh and replaces the adapter data. It shows img
        // when the list is null or empty and hides it otherwise; a null list leaves the old rows
        // in place.
        if (this.page == 1) {
            if(refresh_layout!=null)
                refresh_layout.finishRefresh();
            if(pubMatreialBen!=null) {
                if (pubMatreialBen.size() == 0) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.INVISIBLE);
                }
                pullChildeApapter.setNewData(pubMatreialBen);
            }else{
                img.setVisibility(View.VISIBLE);
            }
        } else {
            if(refresh_layout!=null)
                refresh_layout.finishLoadMore();
            // Later pages are appended to the adapter's own list, and only the new range is
            // announced, so existing rows are not rebound.
            int size1 = pullChildeApapter.getData().size();
            List<PubMatreialBen.ListBean> data = pullChildeApapter.getData();
            data.addAll(pubMatreialBen);
            int size2 = pullChildeApapter.getData().size();
            // The second argument of notifyItemRangeInserted is a count of the appended items. For
            // example, 10 old items plus 5 new gives (10, 5).
            pullChildeApapter.notifyItemRangeInserted(size1, size2 - size1);
        }
    }

    @Override
    public void share(int postion,int number) {
        // Stores the count returned by the presenter on the item and refreshes only that row;
        // change animations were turned off during setup, so the row does not flash.
        PubMatreialBen.ListBean item = pullChildeApapter.getItem(postion);
        item.setShare(number);
        pullChildeApapter.refreshNotifyItemChanged(postion);


    }
    @Override
    public void onHideLoadingDialog() {
        hideProgressDialog();
    }
    @Override
    public void onShowLoadingDialog(String msg) {
        showProgressDialog();
    }
    @Override
    public void onToast(String msg,int type) {
        // Error answers end both the refresh and the load-more state, so neither spinner keeps
        // running after a failed request.
        if(refresh_layout!=null) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
        }
        ToastUtils.showToast(getContext() ,msg);
    }
    /**
     * 图片分享
     */
    private void shareImage(String url,int shareType) {
        // Loads the image with the application context, so the load is not tied to this fragment's
        // lifecycle. The bitmap becomes the message image with a 200 by 200 thumbnail, and the
        // request goes out with the given scene constant.
        Glide.with(XiangChengApplication.getInstance())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //初始化WXImageObject和WXMediaMessage对象
                        WXImageObject imgObj = new WXImageObject(resource);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        //设置缩略图
                        Bitmap thumb = Bitmap.createScaledBitmap(resource, 200, 200, true);
                        msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = WXUtil.buildTransaction("img");
                        req.message = msg;
                        req.scene = shareType;
                        XiangChengApplication.getInstance().iwxapi.sendReq(req);
                        // The thumbnail is recycled only after its bytes have been copied into
                        // thumbData.
                        if (thumb != null && !thumb.isRecycled()) {
                            thumb.recycle();
                        }
                    }
                });
    }

}
