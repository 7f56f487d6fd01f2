/*
 * Shows a paged feed of posts in a RecyclerView on top of BaseEmptyListFragment, loading pages
 * through OrangePresenter and receiving every result through the OrangeView callbacks. Row actions
 * from NewIncOrangeListAdapter either start an activity directly or call the presenter, and the
 * matching callback later updates the adapter at the row remembered in changeItemIndex. Three
 * actions (share poster, download, more menu) share a single item-detail request.
 * requestOrangeItemDetailTag records which one is pending, so the result can be packed into a
 * Message that WHandler dispatches by that tag. One loading dialog is shown when an action starts
 * and hidden in its callback. EventBus registration in initOthers is paired with unregister in
 * onDestroy, and a login message reloads page 1.
 */
package com.evtazo.grass.orangecommunity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.base.BaseEmptyListFragment;
import com.evtazo.before.core.base.UserInfoHolder;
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
import com.evtazo.grass.orangedetail.OrangeDetailActivity;
import com.evtazo.grass.personcenter.PersonCenterActivity;
import com.evtazo.grass.publish.PublishActivity;
import com.evtazo.grass.report.ReportActivity;
import com.evtazo.mine.msg.LoginMessage;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class OrangeFragment extends BaseEmptyListFragment implements OrangeView{

    /**
     * Request code handed to EasyPermissions when asking for both storage permissions in perms.
     */
    private static final int PERMISSION_CODE = 103;
    private static final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the detail activity started with startActivityForResult from an item click.
     */
    private static final int REQUEST_ITEM_REFRESH = 301;
    /**
     * Number of posts asked for per page in getData.
     */
    private static final int PAGE_SIZE = 5;
    private NewIncOrangeListAdapter mAdapter;
    /**
     * Current user's id, taken from the latest list response; it stays 0 until the first page
     * arrives, and it is then passed to the adapter, to UserInfoHolder and to PublishActivity.
     */
    private int userId;
    private OrangePresenter mPresenter;
    /**
     * User whose follow state is being toggled; onChangeOrangeFocusSucc flips every row whose
     * author has this id.
     */
    private int changeFocusUserId;
    /**
     * Adapter position of the row last acted on, read later by the like and delete callbacks; it
     * is a single field, so a second action started before the first one's callback returns
     * overwrites it.
     */
    private int changeItemIndex;
    /**
     * Created on first use by showProgressDialog and then reused for every action, so there is
     * only one loading dialog at a time.
     */
    private AppCompatDialog mDialog;
    private TextView publishTv;
    /**
     * Held per instance, and it holds the fragment only through a WeakReference, so queued
     * messages do not keep a destroyed fragment alive. It is rebuilt in initOthers, so it always
     * points at this instance.
     */
    private WHandler mHandler;
    /**
     * Which action the pending detail request belongs to: 0 share poster, 1 download, 2 more menu.
     * It is set just before each detail request and becomes message.what when the result arrives.
     */
    private int requestOrangeItemDetailTag;

    /**
     * Copy of the media URLs of the post being downloaded; onDownloadWithPosterImgUrl reads it
     * once the detail result comes back.
     */
    private List<String> itemMediaBeanList;
    /**
     * Body text of the post being downloaded, copied to the clipboard when the download starts.
     */
    private String itemBodyContent;
    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    private AlertDialog alert;
    /**
     * Created on first use by the image-click handler, where it holds the subscription that turns
     * URLs into MediaBean objects.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * When non-null, receives the head image URL carried by each successful list response.
     */
    private OnGetOwnHeadImgUrlCallback mCallback;

    @Override
    protected Object getRequestTag() {
        return "getOrangeList";
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void getData(int page) {
        if(!Auth.isLogined(getActivity())){
            startActivity(new Intent(getActivity(), PassportActivity.class));
        }else{
            mPresenter.onRequestOrangeList(getActivity(), (String) getRequestTag(),page,PAGE_SIZE);
        }
    }

    @Override
    protected void clearData() {
        // Empties the adapter's rows through its own method rather than replacing the list.
        mAdapter.onClearOrangeListData();
    }

    @Override
    protected void setAdapter(RecyclerView recyclerView) {
        // A change duration of 0 makes row updates, such as a new like count, redraw at once
        // instead of animating.
        recyclerView.setAdapter(mAdapter);
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
    }

    @Override
    protected void initOthers(View view) {
        EventBus.getDefault().register(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.fn_recycler);
        if(mRecyclerView.getItemAnimator()!= null){
            mRecyclerView.getItemAnimator().setChangeDuration(0);
        }
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        // The publish button fades in whenever the list comes to rest and fades out when a drag
        // starts while it is visible. The settling state changes nothing, so a fling leaves the
        // button as it was until scrolling stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // The appear animation runs on every stop, even when the button is already
                    // visible.
                    publishTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_flow_appear));
                    publishTv.setVisibility(View.VISIBLE);
                }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    if(publishTv.getVisibility() == View.VISIBLE){
                        publishTv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_flow_disappear));
                        publishTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Assigned after the scroll listener is added, but that listener only reads publishTv once
        // scrolling happens, by which time the field is set.
        publishTv = view.findViewById(R.id.jump_publish_tv);
        publishTv.setOnClickListener(clickListener);
        mHandler= new WHandler(this);
        mPresenter = new OrangePresenter();
        // Attaches this fragment as the presenter's view; onDestroy detaches it.
        mPresenter.onAttach(this);
        // Media clicks get the row index, the clicked position, the text and the media URLs. If
        // the first URL ends with ".mp4", only that video opens, at position 0. Otherwise every
        // URL becomes a MediaBean and the viewer opens at the clicked position. For example,
        // [a.jpg, b.jpg, c.jpg] clicked at position 2 starts on c.jpg.
        mAdapter = new NewIncOrangeListAdapter(R.layout.new_item_list_orange,(rowIndex, position, content, mediaList, itemView) -> {

            ArrayList<MediaBean> mediaBeanList = new ArrayList<>();

            // Only the first URL decides the branch, so mediaList must hold at least one entry.
            if(mediaList.get(0).endsWith(".mp4")){
                mediaBeanList.add(new MediaBean(mediaList.get(0)));
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(mediaBeanList)
                        .setPosition(0)
                        .build();
                ImagePagerActivity.startActivity(getContext(), config,1);
                if (compositeDisposable != null) {
                    compositeDisposable.dispose();
                }
            }else{
                if (compositeDisposable ==null) {
                    compositeDisposable = new CompositeDisposable();
                }

                // With no scheduler, fromIterable runs synchronously, so mediaBeanList is fully
                // filled before the PictureConfig below is built from it.
                Disposable disposable = Observable.fromIterable(mediaList)
                        .filter(mediaUrl -> mediaUrl instanceof String)
                        .map(MediaBean::new)
                        .subscribe(mediaBeanList::add);
                compositeDisposable.add(disposable);
                PictureConfig config = new PictureConfig.Builder()
                        .setListData(mediaBeanList)
                        .setPosition(position)
                        .build();
                ImagePagerActivity.startActivity(getContext(), config, 1);
                if (compositeDisposable != null) {
                    compositeDisposable.dispose();
                }
            }

        });
        // Stable ids require the adapter to return a fixed getItemId per row; RecyclerView then
        // matches rows by id when the data changes.
        mAdapter.setHasStableIds(true);
        // Most handlers show the loading dialog first. They hide it right after starting an
        // activity, or leave it to the presenter callback when a request is made.
        mAdapter.setOnOrangeRelativeItemBuyClickListener(new NewIncOrangeListAdapter.OnOrangeRelativeItemBuyClickListener() {
            @Override
            public void onOrangeItemClick(int position, int id) {
                showProgressDialog();

                // Remembers the clicked row before the detail screen opens for a result.
                changeItemIndex = position;
                // Ids of 0 or below are rejected with a toast and no screen opens.
                if (id > 0){
                    String idStr = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id",idStr);
                    // Started for a result with REQUEST_ITEM_REFRESH, unlike the comment-icon
                    // click below, which uses a plain startActivity.
                    startActivityForResult(intent,REQUEST_ITEM_REFRESH);
                    hideProgressDialog();
                }else{
                    onToast("文章ID无效",Toast.LENGTH_SHORT);
                    hideProgressDialog();
                }
            }

            @Override
            public void onOrangeItemMsgClick(int id) {
                showProgressDialog();

                if (id > 0){
                    String idStr = String.valueOf(id);
                    Intent intent = new Intent(getActivity(), OrangeDetailActivity.class);
                    intent.putExtra("id",idStr);
                    startActivity(intent);
                    hideProgressDialog();
                }else{
                    onToast("文章ID无效",Toast.LENGTH_SHORT);
                    hideProgressDialog();
                }
            }

            @Override
            public void onOrangeItemFocusClick(int userId, int position) {
                // Records both the row and the author. The loading dialog stays up until
                // onChangeOrangeFocusSucc or onChangeOrangeFocusFail hides it.
                showProgressDialog();
                changeItemIndex = position;
                changeFocusUserId = userId;
                mPresenter.onChangeOrangeItemFocus(getActivity(),"changeOrangeFocus",changeFocusUserId);
            }

            @Override
            public void onOrangeRelativeGoodsLayoutClick(int isWhat, String numIid) {
                showProgressDialog();
                if(isWhat == 1){
                    // Drops the base host's last character before adding a path that starts with
                    // "/". For a base host "H/" and numIid 7, this gives
                    // "H/dist/index.html#/detail?id=7".
                    String taobaoUrl  = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), numIid);
                    Router.route(getActivity(), taobaoUrl);
                    hideProgressDialog();
                }else{
                    // Any isWhat other than 1 routes to the app's goods scheme with the item id.
                    String url = String.format("app://goods?id=%s", numIid);
                    Router.route(getActivity(), url);
                    hideProgressDialog();
                }
            }

            @Override
            public void onOrangeRelativeItemNowBuyClick(int isWhat, String numIid) {
                // Routes exactly like onOrangeRelativeGoodsLayoutClick for the same arguments.
                showProgressDialog();
                if(isWhat == 1){
                    String url  = String.format("%s/dist/index.html#/detail?id=%s", RequestConfig.getBaseHost().substring(0, RequestConfig.getBaseHost().length() - 1), numIid);
                    Router.route(getActivity(), url);
                    hideProgressDialog();
                }else{
                    String url = String.format("app://goods?id=%s", numIid);
                    Router.route(getActivity(), url);
                    hideProgressDialog();
                }
            }

            @Override
            public void onOrangeRelativeItemShareGetClick(int id) {
                showProgressDialog();
                // Tag 0 makes WHandler open the poster screen or the tips dialog once the detail
                // arrives.
                requestOrangeItemDetailTag = 0;
                mPresenter.onRequestOrangeItemDetailData(getActivity(),"shareMoreDetail",String.valueOf(id),"1");
            }

            @Override
            public void onOrangeRelativeItemOwnBuyClick(int isWhat, String numIid) {
                showProgressDialog();
                if(isWhat == 1){
                    // Joins the base host and path with no separator. This gives the same URL as
                    // the routed variants above when the base host ends with "/".
                    String url = RequestConfig.getBaseHost() + "dist/index.html#/detail?id=" + numIid;
                    Intent intent;
                    if (Build.VERSION.SDK_INT > 28){
                        intent = new Intent(getContext(), WebviewActivity28.class);
                    }else{
                        intent = new Intent(getContext(), WebviewActivity.class);
                    }
                    intent.putExtra("url", url);
                    intent.putExtra("title","如意京选");
                    startActivity(intent);
                }else{
                    // requireNonNull throws if the fragment is no longer attached to a context.
                    GoodsActivity.start(Objects.requireNonNull(getContext()), numIid);
                }
                hideProgressDialog();
            }

            @Override
            public void onOrangeItemLikeClick(int id, int position) {
                showProgressDialog();
                // The like result is applied to this row in onChangeZanStateSucc with the like
                // value the server returns.
                changeItemIndex = position;
                mPresenter.onChangeDianZanState(getActivity(),"changeZanState",String.valueOf(id));
            }


            @Override
            public void onOrangeItemDownloadClick(int id,String content,List<String> mediaList) {
                showProgressDialog();
                if (EasyPermissions.hasPermissions(getActivity(), perms)){
                    requestOrangeItemDetailTag = 1;
                    itemBodyContent = content;
                    // The previous copy is emptied before the field takes a copy of the new list,
                    // so the adapter's own list is left intact.
                    if(itemMediaBeanList != null && itemMediaBeanList.size()>0 ){
                        itemMediaBeanList.clear();
                    }
                    itemMediaBeanList = mediaList == null ? null : new ArrayList<>(mediaList);
                    mPresenter.onRequestOrangeItemDetailData(getActivity(), "downloadRequest", String.valueOf(id), String.valueOf(1));
                }else {
                    // The loading dialog shown above is hidden before permissions are asked for.
                    hideProgressDialog();
                    EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", PERMISSION_CODE, perms);
                }

            }

            @Override
            public void onOrangeItemMoreClick(int id, int type, int position) {
                showProgressDialog();
                // Tag 2 makes WHandler open the more-menu bottom sheet with the returned detail.
                // The row index is kept so a delete chosen there removes the right row.
                requestOrangeItemDetailTag = 2;
                changeItemIndex = position;
                mPresenter.onRequestOrangeItemDetailData(getActivity(),"moreClick",String.valueOf(id),String.valueOf(1));
            }

            @Override
            public void onOrangeItemAvatarClick(int userId) {
                showProgressDialog();
                // Opens the author's page, passing the user id as an int extra.
                Intent intent = new Intent(getActivity(),PersonCenterActivity.class);
                intent.putExtra("to_user_id",userId);
                startActivity(intent);
                hideProgressDialog();
            }
        });

    }

    /**
     * Created with the fragment, before initOthers attaches it to the publish button. userId is
     * still 0 here if no list page has loaded yet.
     */
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.jump_publish_tv){
                 Intent intent = new Intent(getActivity(), PublishActivity.class);
                 intent.putExtra("to_user_id",userId);
                 startActivity(intent);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initOthers, so this fragment gets no more login messages
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.onDetach();
    }

    /**
     * Delivered on the main thread; a login reloads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage message){
        getData(1);
    }

    @Override
    public void onGetOrangeListSucc(OrangeBean.DataBean dataBean) {
        userId = dataBean.getUser_id();
        mAdapter.setMyUserId(userId);
        // When getXc_member() is null, String.valueOf gives the text "null". That value stays
        // unless the stored login value is "0" or "0.0", in which case it replaces it.
        mAdapter.setXcMember(String.valueOf(dataBean.getXc_member()));
        if (dataBean.getXc_member() != null) {
            String xcMember = String.valueOf(dataBean.getXc_member());
            mAdapter.setXcMember(xcMember);
        }else if(Auth.xcMember(getContext()).equals("0") || Auth.xcMember(getContext()).equals("0.0")){
            mAdapter.setXcMember(Auth.xcMember(getContext()));
        }
        UserInfoHolder.getInstance().setMyUserId(userId);
        if(mCallback!=null){
            mCallback.onHeadImgUrlCallback(dataBean.getMy_headimgurl());
        }

        // index is the page being loaded, inherited from the base class. Page 1 or lower replaces
        // all rows. Later pages append, and only the new range is announced. For example, 5
        // existing rows plus 5 new ones calls notifyItemRangeInserted(5, 5).
        if (index <= 1) {
            mAdapter.setNewData(dataBean.getList());
        } else {
            List<IncListBean> adapterData = mAdapter.getData();
            int notifyStart = adapterData.size();
            adapterData.addAll(dataBean.getList());
            int notifyEnd = adapterData.size();
            mAdapter.notifyItemRangeInserted(notifyStart, notifyEnd - notifyStart);
        }
        onRequestListDone();
    }

    @Override
    public void onGetOrangeListEmpty() {
        onDataEmpty();
    }

    @Override
    public void onGetOrangeListFail(String errorMsg) {
        onRequestListErr(errorMsg);
    }

    @Override
    public void onChangeOrangeFocusSucc(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // One author can have several posts on screen, so every row by that author is flipped. XOR
        // with 1 turns follow 1 into 0 and 0 into 1.
        for(IncListBean bean : mAdapter.getData()){
            if(bean.getUser_id() == changeFocusUserId){
                bean.setFollow(bean.getFollow() ^ 1);
            }
        }
        // Refreshes the rows through the adapter after the follow flags have been changed in
        // place.
        mAdapter.onChangeMoreItemsFoucsState();
        hideProgressDialog();
    }

    @Override
    public void onChangeOrangeFocusFail(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        hideProgressDialog();
    }

    @Override
    public void onGetShareMoreDataSucc(OrangeDetailBean.DetailDataBean data) {
        // Packs the detail into a Message whose what is the pending tag. Share and more-menu
        // results carry the whole Serializable bean. Download results carry only the poster URL,
        // or "" when there is none.
        hideProgressDialog();

        // Message.obtain takes a message from the system pool instead of allocating one.
        Message message = Message.obtain();
        message.what = requestOrangeItemDetailTag;
        Bundle bundle = new Bundle();
        if(message.what == 0){
            bundle.putSerializable("detailDataBean",data);
        }else if(message.what == 1){
            if(!TextUtils.isEmpty(data.getInfo().getImgurl())){
                bundle.putString("posterImgUrl",data.getInfo().getImgurl());
            }else{
                bundle.putString("posterImgUrl","");
            }
        }else if(message.what == 2){
            bundle.putSerializable("detailBean",data);
        }

        message.setData(bundle);
        // Posting defers the action to a later pass of the handler's looper instead of running it
        // inside this callback.
        mHandler.sendMessage(message);

    }

    @Override
    public void onGetShareMoreDataEmpty() {
        // An empty detail only hides the dialog, so the pending share, download or menu action
        // ends without any message.
        hideProgressDialog();
    }

    @Override
    public void onGetShareMoreDataFail(String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            onToast(errorMsg, Toast.LENGTH_SHORT);
        }
        hideProgressDialog();
    }

    @Override
    public void onChangeZanStateSucc(String msg, int like) {
        if(!TextUtils.isEmpty(msg)){
            onToast(msg, Toast.LENGTH_SHORT);
        }
        // Updates the row at changeItemIndex, which the like click stored, with the server's like
        // value.
        mAdapter.onChangeZanState(changeItemIndex, like);
        hideProgressDialog();
    }

    @Override
    public void onChangeZanStateFail(String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            onToast(errorMsg, Toast.LENGTH_SHORT);
        }
        hideProgressDialog();
    }

    @Override
    public void onDeleteOrangeItemSucc(String msg) {
        if(!TextUtils.isEmpty(msg)){
            onToast(msg, Toast.LENGTH_SHORT);
        }
        // Removes the row at changeItemIndex, which was stored by the more-menu click that led to
        // the delete.
        mAdapter.onDeleteOrangeItem(changeItemIndex);
    }

    @Override
    public void onDeleteOrangeItemFail(String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            onToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onChangeCollectStateSucc(String msg) {
        if(!TextUtils.isEmpty(msg)){
            onToast(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onChangeCollectStateFail(String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            onToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onReportOrangeItemSucc(String msg) {
        if(!TextUtils.isEmpty(msg)){
            onToast(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onReportOrangeItemFail(String errorMsg) {
        if(!TextUtils.isEmpty(errorMsg)){
            onToast(errorMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onHideLoadingDialog() {
        // Lets the presenter drive the same single loading dialog the fragment uses.
        hideProgressDialog();
    }

    @Override
    public void onShowLoadingDialog(String msg) {
        // The presenter's message text is not shown; the standard loading layout is used.
        showProgressDialog();
    }

    @Override
    protected int getViewLayoutID() {
        return R.layout.layout_fragment_orange;
    }

    /**
     * show loading dialog
     * 展示加载框
     */
    public void showProgressDialog() {
        if(mDialog == null){
            mDialog = new AppCompatDialog(getActivity(), R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }
    /**
     * hide loading dialog
     * 隐藏加载框
     */
    public void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden, so callbacks can
        // call it without checking.
        if(mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void onToast(String msg, int duration) {
        // Null or empty messages are dropped, and the toast always uses LENGTH_SHORT whatever
        // duration is passed.
        if(!TextUtils.isEmpty(msg)){
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * show xc big gif
     */
    private void showXcBigGifBox() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        View inflate = View.inflate(getActivity(), R.layout.new_vip_tips, null);
        builder.setView(inflate);
        builder.create();
        android.app.AlertDialog dialog = builder.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_anim);
        inflate.findViewById(R.id.imageview).startAnimation(animation);
        inflate.findViewById(R.id.imageview).setOnClickListener(v->{
            Intent intent = null;
            if (Build.VERSION.SDK_INT > 28){
                intent = new Intent(getContext(), WebviewActivity28.class);
            }else{
                intent = new Intent(getContext(), WebviewActivity.class);
            }
            intent.putExtra("title","如意京选");
            intent.putExtra("url",RequestConfig.getBaseHost()+"dist/index.html#/newIndex");
            startActivity(intent);
            dialog.dismiss();
        });

        inflate.setOnClickListener(v->{
            dialog.dismiss();
        });
    }


    /**
     * show center poster
     * 展示海报图
     * @param data 数据
     */
    private void onShowCenterPosterIv(OrangeDetailBean.DetailDataBean data) {
        // Opens the poster screen with the poster and goods URLs; nothing happens when the detail
        // has no info.
        OrangeDetailBean.DetailDataBean.InfoBean infoBean = data.getInfo();
        if(infoBean != null){
            Intent intent = new Intent(getActivity(), CenterPosterActivity.class);
            intent.putExtra("posterUrl",infoBean.getImgurl());
            intent.putExtra("goodsUrl",infoBean.getShare_good_url());
            startActivity(intent);
        }
    }


    /**
     * show more bottom dialog
     * 根据不同情况展示底部弹框
     * @param infoBean 数据
     */
    private void onShowMoreBottomDialog(OrangeDetailBean.DetailDataBean infoBean) {
        if(infoBean.getUser_id() == infoBean.getInfo().getUser_id()){
            MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("删除",null, false);
            bottomDialog.setOnMoreBottomDialogItemClickListener(position -> {
                switch (position){
                    case 0:
                        String mDesc = String.format("快来看看%s在如意京选分享的心得动态",infoBean.getInfo().getUser_nickname());
                        String mTitle = infoBean.getInfo().getTitle();
                        String mLink = infoBean.getInfo().getShare_article_url();
                        // The first image is used as the share thumbnail, or an empty thumbnail
                        // when the post has no images.
                        String mImgUrl = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                        ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(mDesc, mTitle, mLink, mImgUrl);
                        new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo,1);
                        bottomDialog.dismiss();
                        break;
                    case 1:
                        String mDesc1 = String.format("快来看看%s在如意京选分享的心得动态",infoBean.getInfo().getUser_nickname());
                        String mTitle1 = infoBean.getInfo().getTitle();
                        String mLink1 = infoBean.getInfo().getShare_article_url();
                        String mImgUrl1 = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                        ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo1 = new ZPWXShareUtils.ZPWebPageInfo(mDesc1, mTitle1, mLink1, mImgUrl1);
                        new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo1,0);
                        bottomDialog.dismiss();
                        break;
                    case 2:
                        // Asks for confirmation first; the delete request is only sent from the
                        // dialog's confirm button.
                        showDeleteAlertDialog(infoBean.getInfo().getId());
                        bottomDialog.dismiss();
                        break;
                    // The own-post sheet has no case 3, so a tap at that position does nothing and
                    // leaves the sheet open.
                    case 4:
                        bottomDialog.dismiss();
                        break;
                }
            });
            bottomDialog.show(getFragmentManager(), "more");
        }else{
            if(infoBean.getInfo().getCollection() == 1){
                MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("取消收藏","举报",true);
                bottomDialog.setOnMoreBottomDialogItemClickListener(position -> {
                    switch (position){
                        case 0:
                            String mDesc = String.format("快来看看%s在如意京选分享的心得动态",infoBean.getInfo().getUser_nickname());
                            String mTitle = infoBean.getInfo().getTitle();
                            String mLink = infoBean.getInfo().getShare_article_url();
                            String mImgUrl = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(mDesc, mTitle, mLink, mImgUrl);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo,1);
                            bottomDialog.dismiss();
                            break;
                        case 1:
                            String mDesc1 = String.format("快来看看%s在如意京选分享的心得动态",infoBean.getInfo().getUser_nickname());
                            String mTitle1 = infoBean.getInfo().getTitle();
                            String mLink1 = infoBean.getInfo().getShare_article_url();
                            String mImgUrl1 = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo1 = new ZPWXShareUtils.ZPWebPageInfo(mDesc1, mTitle1, mLink1, mImgUrl1);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo1,0);
                            bottomDialog.dismiss();
                            break;
                        case 2:
                            // The same call serves both collect and uncollect; the result only
                            // shows a toast and does not change getCollection() in any row.
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(),"changeCollect",infoBean.getInfo().getId());
                            bottomDialog.dismiss();
                            break;
                        case 3:
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            // Sends the post id with type 1 to the report screen.
                            intent.putExtra("id",infoBean.getInfo().getId());
                            intent.putExtra("type",1);
                            startActivity(intent);
                            bottomDialog.dismiss();
                            break;
                        case 4:
                            bottomDialog.dismiss();
                            break;
                    }
                });
                bottomDialog.show(getFragmentManager(), "collected");
            }else{
                MoreBottomDialog bottomDialog = MoreBottomDialog.newInstance("收藏","举报",false);
                bottomDialog.setOnMoreBottomDialogItemClickListener(position -> {
                    switch (position) {
                        case 0:
                            String mDesc = String.format("快来看看%s在如意京选分享的心得动态", infoBean.getInfo().getUser_nickname());
                            String mTitle = infoBean.getInfo().getTitle();
                            String mLink = infoBean.getInfo().getShare_article_url();
                            String mImgUrl = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo = new ZPWXShareUtils.ZPWebPageInfo(mDesc, mTitle, mLink, mImgUrl);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo, 1);
                            bottomDialog.dismiss();
                            break;
                        case 1:
                            String mDesc1 = String.format("快来看看%s在如意京选分享的心得动态", infoBean.getInfo().getUser_nickname());
                            String mTitle1 = infoBean.getInfo().getTitle();
                            String mLink1 = infoBean.getInfo().getShare_article_url();
                            String mImgUrl1 = infoBean.getInfo().getImagesArr().isEmpty() ? "" : infoBean.getInfo().getImagesArr().get(0);
                            ZPWXShareUtils.ZPWebPageInfo zpWebPageInfo1 = new ZPWXShareUtils.ZPWebPageInfo(mDesc1, mTitle1, mLink1, mImgUrl1);
                            new ZPWXShareUtils(getActivity()).shareZpWebpage(zpWebPageInfo1, 0);
                            bottomDialog.dismiss();
                            break;
                        case 2:
                            mPresenter.onChangeCollectStateForOrangeItem(getActivity(), "changeCollect", infoBean.getInfo().getId());
                            bottomDialog.dismiss();
                            break;
                        case 3:
                            Intent intent = new Intent(getActivity(), ReportActivity.class);
                            intent.putExtra("id", infoBean.getInfo().getId());
                            intent.putExtra("type",1);
                            startActivity(intent);
                            bottomDialog.dismiss();
                            break;
                        case 4:
                            bottomDialog.dismiss();
                            break;
                    }
                });
                bottomDialog.show(getFragmentManager(), "unCollected");
            }
        }

    }

    /**
     * delete alert
     * @param id 要删除的文章ID
     */
    private void showDeleteAlertDialog(int id) {
        // Both buttons dismiss the dialog. Confirm also asks the presenter to delete the post, and
        // onDeleteOrangeItemSucc then removes the row at changeItemIndex.
        alert = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialog, which) -> alert.dismiss()).setPositiveButton("确定", (dialog, which) -> {
                    alert.dismiss();
                    mPresenter.onDeleteOwnOrangeItem(getActivity(),"deleteItem",id);
                }).create();
        alert.show();//显示
    }

    /**
     * dispatches detail results by request tag: 0 share poster, 1 download, 2 more dialog
     */
    static class WHandler extends Handler{
        WeakReference<OrangeFragment> reference;

        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, which is
         * where messages from onGetShareMoreDataSucc are handled.
         */
        WHandler(OrangeFragment fragment) {
           reference =new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been collected are dropped.
            if(reference.get()!=null){
                Bundle bundle = msg.getData();
                if(msg.what == 0){
                    OrangeDetailBean.DetailDataBean detailDataBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailDataBean");
                    // Posts with goods_from 0 always open the poster. For any other source, the
                    // poster opens only when xc_member is non-zero; otherwise the tips dialog is
                    // shown.
                    if(detailDataBean.getInfo().getGoods_from() == 0){
                        reference.get().onShowCenterPosterIv(detailDataBean);
                    }else {
                        if(detailDataBean.getXc_member() == 0){
                            reference.get().showXcBigGifBox();
                        }else {
                            reference.get().onShowCenterPosterIv(detailDataBean);
                        }
                    }
                }else if(msg.what == 1){
                    // 下载
                    String mImgUrl = bundle.getString("posterImgUrl");
                    // The poster URL may be "", which makes the download skip the poster.
                    reference.get().onDownloadWithPosterImgUrl(mImgUrl);
                }else if(msg.what == 2){
                    OrangeDetailBean.DetailDataBean detailBean = (OrangeDetailBean.DetailDataBean) bundle.getSerializable("detailBean");
                    reference.get().onShowMoreBottomDialog(detailBean);
                }
            }
        }
    }

    /**
     * download poster img and others
     * 下载图片
     * @param posterImgUrl 海报图地址
     */
    private void onDownloadWithPosterImgUrl(final String posterImgUrl) {
        // Copies the post text to the clipboard, then takes one of two paths. If the first media
        // URL has an image suffix, every media item is downloaded. Otherwise the poster (when
        // present) and the first media item, saved as a video, are downloaded side by side.
        showProgressDialog();
        Utils.copyToClipboard(getActivity(), itemBodyContent);
        // Only the first URL decides the path, and only these four exact suffixes count as images.
        // itemMediaBeanList must be non-null here.
        if(itemMediaBeanList.size() > 0 && (itemMediaBeanList.get(0).endsWith(".jpg") ||itemMediaBeanList.get(0).endsWith(".png")||itemMediaBeanList.get(0).endsWith(".PNG")||itemMediaBeanList.get(0).endsWith(".JPG"))){
            for(int index = 0; index < itemMediaBeanList.size(); index++){
                String url = itemMediaBeanList.get(index);
                final String name;
                // The match is case-sensitive, so ".JPG" URLs are saved with ".png". Names come
                // from the current time in milliseconds plus the index, so files of one post
                // started in the same millisecond still get distinct names.
                if(url.contains("jpg")){
                    name = System.currentTimeMillis() + "_" + index + ".jpg";
                }else{
                    name = System.currentTimeMillis() + "_" + index + ".png";
                }
                // Only the request for the last index opens the completion dialog. Requests run
                // independently, so the other files may still be downloading when it appears.
                final boolean allDownloadComplete = index == itemMediaBeanList.size() - 1;
                new FileRequest().requestDownload(getDownPicRequestTag(), name, url, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onDone(File t) {
                        // Each finished file hides the loading dialog, so the first file to finish
                        // closes it.
                        hideProgressDialog();
                        byte[] bytes = ZPConverUtils.File2Bytes(t);
                        String fileName = name;
                        try {
                            // The downloaded file's bytes are written out under the chosen name.
                            // The media scanner is then pointed at the downloaded file's own path.
                            ZPSaveUtils.saveFileToSD(getContext(),fileName,bytes);
                            new SingleMediaScanner(getContext().getApplicationContext(), t.getAbsolutePath(), () -> {
                            });
                            if(allDownloadComplete){
                                showAllDownloadCompleteDialog(posterImgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        // Each failed file shows its own toast.
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }else {
            // Skipped when the detail had no poster, because the handler then passes "".
            if(!TextUtils.isEmpty(posterImgUrl)){
                String fileName;
                // The suffix depends on whether "jpg" appears anywhere in the URL, in lower case
                // only.
                if(posterImgUrl.contains("jpg")){
                    fileName = System.currentTimeMillis() +".jpg";
                }else{
                    fileName = System.currentTimeMillis() +".png";
                }
                new FileRequest().requestDownload("downloadPoster", fileName, posterImgUrl, new FileRequest.FileDownLoadListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onDone(File t) {
                        hideProgressDialog();
                        byte[] bytes = ZPConverUtils.File2Bytes(t);
                        String finalFileName = fileName;
                        try {
                            ZPSaveUtils.saveFileToSD(getActivity(),finalFileName,bytes);
                            new SingleMediaScanner(getContext().getApplicationContext(), t.getAbsolutePath(), () -> {
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErr() {
                        hideProgressDialog();
                        Toast.makeText(getActivity(), "下载图片失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Named ".mp4" whatever the URL holds, and started even when a poster download is
            // running. Both finish independently, and each hides the loading dialog.
            String fileName = System.currentTimeMillis() + ".mp4";
            new FileRequest().requestDownload("downloadVideo", fileName, itemMediaBeanList.get(0), new FileRequest.FileDownLoadListener() {
                @Override
                public void onProgress(Progress progress) {

                }

                @Override
                public void onDone(File t) {
                    hideProgressDialog();
                    byte[] bytes = ZPConverUtils.File2Bytes(t);
                    String finalFileName = fileName;
                    try {
                        ZPSaveUtils.saveFileToSD(getActivity(),finalFileName,bytes);
                        new SingleMediaScanner(getContext().getApplicationContext(), t.getAbsolutePath(), () -> {
                        });
                        // Only a saved video opens the completion dialog; the poster download
                        // never does.
                        showAllDownloadCompleteDialog(posterImgUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    onToast("下载视频失败",Toast.LENGTH_SHORT);
                }
            });
        }
    }

    private void showAllDownloadCompleteDialog(String posterImgUrl){
        // Shows a bottom sheet for the poster. Its open button launches a fixed external package's
        // launcher activity in a new task. If that activity does not exist,
        // ActivityNotFoundException is caught and a toast is shown instead.
        hideProgressDialog();
        DownloadBottomDialog dialog2 = DownloadBottomDialog.newInstance(posterImgUrl);
        dialog2.setOnOpenWechatClickListener(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
                dialog2.dismiss();
            } catch (ActivityNotFoundException e) {
                onToast("检查到您手机没有安装微信，请安装后使用该功能",Toast.LENGTH_SHORT);
                dialog2.dismiss();
            }
        });
        // Uses the child fragment manager, so the sheet belongs to this fragment rather than its
        // activity.
        dialog2.show(getChildFragmentManager(), "openWechat");
    }
    private Object getDownPicRequestTag() {
        // One constant tag shared by every image download request from onDownloadWithPosterImgUrl.
        return "downPicsTag";
    }

    /**
     * Receives the head image URL from each successful list load, through mCallback.
     */
    public interface OnGetOwnHeadImgUrlCallback{
        void onHeadImgUrlCallback(String headimgurl);
    }
}
