/*
 * Loads a goods item's share content for one of three kinds (typri 1, 2 or 3), lets the user pick
 * images from a horizontal list, and shares them through the WeChat SDK or saves them to the
 * gallery before opening a share dialog. onResume starts one getDta request. Its callback fills
 * mediaBeanList, the text box and the commission line, and for typri 1 and 2 it inflates a poster
 * view through setImgview. For typri 1 and 2, list item 0 is treated as that poster: it is
 * rendered to a file once, cached in imgpath1, and reused by the item click, the share buttons and
 * saveGallery. A single selected image is sent straight to WeChat by shareImage; several are saved
 * by saveGallery on a pool thread while goWx or goCriceFrinde run a short timer, and showAfterSave
 * holds the dialog until both the timer and every pending save are done. counts, isposterselcet,
 * stringList and savesRunning are shared state that these click, callback and background paths all
 * read or change.
 */
package com.evtazo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.custom.pics.ImagePagerActivity;
import com.evtazo.before.core.custom.pics.PictureConfig;
import com.evtazo.before.core.net.DataRequest;
import com.evtazo.before.core.net.RequestCallback;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.request.RequestConfig;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.dialogframent.shopgoodsdialogframent.NewShareCircleFriendsDialogFrament;
import com.evtazo.dialogframent.shopgoodsdialogframent.NewShareGoodsDialogFrament;
import com.evtazo.goods.share.NewPddBean;
import com.evtazo.goods.share.NewShareData;
import com.evtazo.goods.share.NewShareGoodBean;
import com.evtazo.goods.share.NewSharePddBean;
import com.evtazo.goods.share.NewShareTbkBean;
import com.evtazo.goods.share.NewTbkBean;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.DisplayUtils;
import com.evtazo.utils.QRCodeUtil;
import com.evtazo.utils.ToastUtils;
import com.evtazo.xchelper.adapter.NewGoodsShareAdapter;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewGoodsShareActivity extends BaseActivity {
    /**
     * Views are bound by ButterKnife in onCreate, and the Unbinder kept in bind releases them in
     * onDestroy, so none of these fields may be used before binding or after unbinding.
     */
    @BindView(R.id.vx_frinde)
    AppCompatTextView vx_frinde;  //微信好友
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.count)
    AppCompatEditText count;
    @BindView(R.id.share_img_number)
    AppCompatTextView share_img_number;
    /**
     * view_stub, rushtobuy and spell_purchase hold the three poster layouts, and setImgview
     * inflates at most one of them into view11. A ViewStub can be inflated only once, which is one
     * reason getDta runs just once per activity.
     */
    @BindView(R.id.view_stub)
    ViewStub      view_stub;
    @BindView(R.id.album)AppCompatTextView album;
    @BindView(R.id.circle_friends)
    AppCompatTextView circle_friends;
    @BindView(R.id.title_textview)
    TextView       titleTextview;
    /**
     * Made visible only for typri 3 in onCreate; its click copies tbk_pwd.
     */
    @BindView(R.id.tbk_img)
    ImageView     tbk_img;
    @BindView(R.id.commission_textview)
    AppCompatTextView commission_textview;
    /**
     * Shown or hidden by show_robot in the typri 1 response; its click posts the goods id to the
     * helper-group endpoint.
     */
    @BindView(R.id.assistant)
    AppCompatTextView     assistant;
    @BindView(R.id.rushtobuy)
    ViewStub      rushtobuy;
    @BindView(R.id.spell_purchase)
    ViewStub      spell_purchase;

    /**
     * setNewData is handed mediaBeanList itself, and selection changes are made on its elements
     * followed by notifyDataSetChanged.
     */
    private NewGoodsShareAdapter newGoodsShareAdapter;
    private ArrayList<MediaBean> mediaBeanList;
    /**
     * Set after the first getDta call so later onResume calls, such as returning from
     * Poster1Activity or from WeChat, do not fetch again; a second fetch would append duplicate
     * images to mediaBeanList and try to inflate a stub a second time.
     */
    private boolean              isdata;
    private String               goodsid;
    /**
     * Number of selected items in mediaBeanList. getDta sets it to 1 when it preselects the first
     * image for typri 2 and 3 and leaves it 0 for typri 1, where nothing starts selected. The
     * share buttons branch on it: 0 shows a toast, 1 shares directly, more than 1 saves and opens
     * a dialog.
     */
    private              int     counts  = 0;
    /**
     * Filled only by the typri 1 response and passed to both share dialogs; for typri 2 and 3 it
     * keeps its initial value.
     */
    private              String  go_to_url="";
    /**
     * Set from the typri 3 response and copied to the clipboard by the tbk_img click, which
     * ignores a null or empty value.
     */
    private              String  tbk_pwd="";
    /**
     * Holds the timer from the latest goWx or goCriceFrinde call; onDestroy disposes it so the
     * dialog timer does not complete after the activity is gone.
     */
    private Disposable          mdDisposable;
    /**
     * File path of the rendered poster. Empty means not rendered yet; the first path that needs
     * the poster (item 0 click, a single-image share or saveGallery) lays out view11, snapshots it
     * and stores the path here, and later ones reuse it.
     */
    private              String  imgpath1="";
    /**
     * Root of the inflated poster layout; stays null until setImgview runs, and stays null for
     * typri 3, which never calls it.
     */
    private              View    view11;
    private Unbinder bind;
    /**
     * true for typri 1 and false for typri 2; setImgview reads it to choose between data and
     * newPddBean as the poster source.
     */
    private boolean ISJD_PDD;
    private  NewPddBean newPddBean;
    private  NewShareGoodBean data;
    /**
     * Goods kind from the launching intent, 1 when the extra is absent. It selects the request in
     * getDta, is passed to the adapter, decides whether item 0 is the poster, and is sent as the
     * type with statistics.
     */
    int typri=1;
    /**
     * Tracks whether item 0, the poster, is selected for typri 1 and 2. It starts true, matching
     * item 0 being preselected by the typri 2 response; getDta sets it false for typri 1, where
     * nothing is preselected, and the child-click handler keeps it in step afterwards. A
     * single-image share sends the poster when it is true.
     */
    private boolean isposterselcet=true;
     /**
      * Attached to the text box so its own text can scroll: asking the parent not to intercept
      * keeps a scrolling ancestor from taking the drag, and returning false still leaves the event
      * to the EditText's normal handling.
      */
     View.OnTouchListener onTouchListener=(View view, MotionEvent event) ->{      view.getParent().requestDisallowInterceptTouchEvent(true);
        return false; };
     /**
      * Sku name sent with statistics; only the typri 1 response sets it, so for typri 2 and 3 it
      * stays at its initial value.
      */
     private String sukname="";
    /**
     * Binds views, reads goods_id and typri from the intent, sets up the scrollable text box and a
     * horizontal list, and installs the item and child click handlers; loading data waits for
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_share);
        setIsshow(true);
        mediaBeanList = new ArrayList<>();
        bind = ButterKnife.bind(this);
        titleTextview.setVisibility(View.VISIBLE);
        titleTextview.setText("商品分享");
        // May be null if the extra is absent; the assistant click skips its request in that case.
        goodsid = getIntent().getStringExtra("goods_id");
        count.setMovementMethod(ScrollingMovementMethod.getInstance());
        count.setOnTouchListener(onTouchListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(mLayoutManager);
        typri=getIntent().getIntExtra("typri", 1);
        // The copy-password button exists only for typri 3, the only kind whose response sets
        // tbk_pwd.
        if(typri==3) tbk_img.setVisibility(View.VISIBLE);
        newGoodsShareAdapter = new NewGoodsShareAdapter(R.layout.item_share_goods,typri);
        recycle.setAdapter(newGoodsShareAdapter);
        // Item 0 of typri 1 and 2 opens the poster in Poster1Activity and does nothing while
        // view11 is still null. Every other position, and every item of typri 3, opens the pager
        // over the whole mediaBeanList starting at the tapped position.
        newGoodsShareAdapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int i) -> {
            try {
                if (i == 0) {
                    if(typri==1||typri==2) {
                        if (view11 != null) {
                            // The poster is rendered to a file only once: the first tap lays out
                            // view11, snapshots it and keeps the path in imgpath1, and later taps
                            // reuse that path.
                            if(TextUtils.isEmpty(imgpath1)){
                                showProgressDialog();
                                // The pool task only posts back to the UI thread, so the layout
                                // and snapshot still run on the main thread, as view work must;
                                // the post queues that work behind the current click.
                                XiangChengApplication.getInstance().cachedThreadPool.execute(() -> {
                                    runOnUiThread(() ->{
                                        DisplayUtils.layoutView(view11, DisplayUtils.getWeight(), -1);
                                        imgpath1 = DisplayUtils.viewSaveToImage(view11, "", NewGoodsShareActivity.this);
                                        hideProgressDialog();
                                        Intent intent = new Intent(mContext, Poster1Activity.class);
                                        intent.putExtra("img", imgpath1);
                                        startActivity(intent);
                                    });
                                });
                            }else {
                                Intent intent = new Intent(mContext, Poster1Activity.class);
                                intent.putExtra("img", imgpath1);
                                startActivity(intent);
                            }
                        }
                    }else {
                        PictureConfig pictureConfig = new PictureConfig.Builder().setListData(mediaBeanList).setPosition(i).build();
                        ImagePagerActivity.startActivity(mContext, pictureConfig, i);
                    }
                } else {
                    PictureConfig pictureConfig = new PictureConfig.Builder().setListData(mediaBeanList).setPosition(i).build();
                    ImagePagerActivity.startActivity(mContext, pictureConfig, i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // The indicator toggles one item's selection. For typri 1 and 2, toggling item 0 also
        // flips isposterselcet so the share buttons know whether the single selected image is the
        // poster.
        newGoodsShareAdapter.setOnItemChildClickListener((BaseQuickAdapter quickAdapter, View view, int i) -> {
            try {
                switch (view.getId()) {
                    case R.id.indicator_imageview:
                        // i is the adapter position and indexes mediaBeanList directly, since the
                        // adapter was given that same list.
                        if (mediaBeanList.get(i).isSelect()) {
                            mediaBeanList.get(i).setSelect(false);
                            if(i==0&&typri!=3)
                            isposterselcet=false;
                        } else {
                            mediaBeanList.get(i).setSelect(true);
                            if(i==0&&typri!=3)
                            isposterselcet=true;
                        }
                        // counts is rebuilt by a full scan rather than adjusted by one, so after
                        // any toggle it equals the number of selected items; with items 0 and 2
                        // selected, tapping 2 leaves counts at 1.
                        newGoodsShareAdapter.notifyDataSetChanged();
                        counts = 0;
                        for (int i1 = 0; i1 < mediaBeanList.size(); i1++) {
                            if (mediaBeanList.get(i1).isSelect()) {
                                counts++;
                            }
                        }
                        share_img_number.setText(String.format("(已选择%s张图片)", counts));
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }
    /**
     * getDta runs on the first resume only; isdata is set right after the call, before any
     * response arrives, so a quick second resume does not start another request.
     */
    @Override protected void onResume() {
        super.onResume();
        if (!isdata) {
            getDta();
            isdata = true;
        }
    }
    /**
     * Each step stops work that would otherwise reach this activity later: the "share" string
     * matches the one given to each DataRequest in getDta, disposing mdDisposable stops a dialog
     * timer, and clearing pendingDialog means a save finishing afterwards finds no dialog to open.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
        OkGo.getInstance().cancelTag("share");
        if(mdDisposable!=null){
            mdDisposable.dispose();
        }
        pendingDialog = null;
    }
    /**
     * @Description 获取接口数据
     * typri 1：京东商品，2：拼多多 3：淘宝
     */
    private void getDta() {
        // Sends one request chosen by typri with the goods id as "id", then fills the screen in
        // the callback: commission text, share text, mediaBeanList with its selected count, and
        // for typri 1 and 2 the poster. The progress dialog is hidden in both onDone and onErr;
        // only the typri 1 error path shows the server message. Each response appends to
        // mediaBeanList, so this must not run twice on the same activity.
        try {
            showProgressDialog();
            if(typri==1) {
                ISJD_PDD=true;
                isposterselcet=false;
                ArrayMap<String, String> mapdata = new ArrayMap<>();
                mapdata.put("id", goodsid);
                new DataRequest<NewShareData>().request(this, "share", RequestConfig.SSHARAPP, mapdata, NewShareData.class, new RequestCallback<NewShareData>() {
                    @Override
                    public void onDone(NewShareData data) {
                        hideProgressDialog();
                        if (data.getData() != null) {
                            NewGoodsShareActivity.this.data = data.getData();
                            // go_to_url keeps its previous value when the response carries none.
                            if(NewGoodsShareActivity.this.data.getGo_to_url()!=null) go_to_url=NewGoodsShareActivity.this.data.getGo_to_url();
                            sukname=data.getData().getSku_name();
                            if (NewGoodsShareActivity.this.data.getCommission() != null) {
                                // A positive subsidy is appended to the commission line:
                                // commission 3.5 and subsidy 1.2 give 您的预估佣金为¥3.5+补贴¥1.2, while
                                // subsidy 0 shows only the commission.
                                if(Double.parseDouble(NewGoodsShareActivity.this.data.getSubsidy_price())>0){
                                    commission_textview.setText(String.format("您的预估佣金为¥%s", NewGoodsShareActivity.this.data.getCommission())+"+补贴¥"+NewGoodsShareActivity.this.data.getSubsidy_price());
                                }else {
                                    commission_textview.setText(String.format("您的预估佣金为¥%s", NewGoodsShareActivity.this.data.getCommission()));
                                }
                            }
                            // content takes priority; when it is null, share_title and
                            // share_content are joined with no separator. If share_title is also
                            // null the text box keeps what it had.
                            if (NewGoodsShareActivity.this.data.getContent() != null) {
                                count.setText( NewGoodsShareActivity.this.data.getContent());
                            } else if (NewGoodsShareActivity.this.data.getShare_title() != null) {
                                count.setText(String.format("%s%s", NewGoodsShareActivity.this.data.getShare_title(), NewGoodsShareActivity.this.data.getShare_content()));
                            }
                            // typri 1 images are added unselected, so counts stays 0 and the label
                            // shows 0 until the user picks; the assistant button's visibility is
                            // set only inside this branch.
                            if (NewGoodsShareActivity.this.data.getImage_list() != null) {
                                for (int i = 0; i < NewGoodsShareActivity.this.data.getImage_list().size(); i++) {
                                    mediaBeanList.add(new MediaBean(NewGoodsShareActivity.this.data.getImage_list().get(i).getUrl()));
                                }
                                share_img_number.setText(String.format("(已选择%s张图片)", counts));
                                if (NewGoodsShareActivity.this.mediaBeanList != null) newGoodsShareAdapter.setNewData(NewGoodsShareActivity.this.mediaBeanList);
                                if(data.getData().getShow_robot()==0){
                                    assistant.setVisibility(View.GONE);
                                }else {
                                    assistant.setVisibility(View.VISIBLE);
                                }
                            }
                            // Called whenever data is non-null, even without an image list, so
                            // view11 exists for the item 0 click and the share paths.
                            setImgview();
                        }
                    }
                    @Override
                    public void onErr(NewShareData data) {
                        ToastUtils.showToast(NewGoodsShareActivity.this, data.getMsg());
                        hideProgressDialog();
                    }
                });
            }else if(typri==2){
                ISJD_PDD=false;
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("id", goodsid);
                new DataRequest<NewSharePddBean>().request(this, "share", RequestConfig.SSHARAPP_PDD, map, NewSharePddBean.class, new RequestCallback<NewSharePddBean>() {
                    @Override
                    public void onDone(NewSharePddBean newSharePddBean) {
                        hideProgressDialog();
                        if (newSharePddBean.getData() != null) {
                            newPddBean = newSharePddBean.getData();
                            if (newPddBean.getCommission() != null) { commission_textview.setText(String.format("您的预估佣金为¥%s", newPddBean.getCommission()));}
                            // The text is built only when getName() is non-null, from the sku
                            // name, the price, the after-coupon price and the order link, one per
                            // line.
                            if(newPddBean.getName()!=null){
                                String name=newPddBean.getSku_name();
                                String price =String.format("【在售价】%s元", newPddBean.getPrice());
                                String coupon_price = String.format("【券后价】%s元", newPddBean.getAfter_coupon_price());
                                String url = String.format("【下单链接】%s", newPddBean.getUrl());
                                count.setText(name + "\n" + price + "\n" + coupon_price + "\n" + url);
                            }
                            // Index 0 of the image list is replaced by getImg(), added
                            // preselected: with four list entries and a non-null img the result is
                            // [img, entry 1, entry 2, entry 3] and counts is 1. With a null img,
                            // index 0 is dropped and nothing is preselected.
                            if (newPddBean.getImage_list() != null) {
                                for (int i = 0; i < newPddBean.getImage_list().size(); i++) {
                                    if(i==0){
                                        if(newPddBean.getImg()!=null) {
                                            MediaBean mediaBean3 = new MediaBean(newPddBean.getImg());
                                            mediaBean3.setSelect(true);
                                            counts=counts+1;
                                            mediaBeanList.add(mediaBean3);

                                        }

                                    }else {
                                        MediaBean mediaBean3 = new MediaBean(newPddBean.getImage_list().get(i));
                                        mediaBeanList.add(mediaBean3);
                                    }
                                }

                                share_img_number.setText(String.format("(已选择%s张图片)", counts));
                                if (mediaBeanList != null) newGoodsShareAdapter.setNewData(mediaBeanList);
                            }
                            // Builds the poster from newPddBean, since ISJD_PDD was set false
                            // above.
                            setImgview();
                        }
                    }

                    @Override
                    public void onErr(NewSharePddBean newSharePddBean) {
                        hideProgressDialog();
                    }

                });
            }else if(typri==3){
                // typri 3 keeps tbk_pwd for the copy button and uses the same index-0 substitution
                // as typri 2, but never calls setImgview, so it has no poster and item 0 behaves
                // like any other image.
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("id", goodsid);
                new DataRequest<NewShareTbkBean>().request( this, "share", RequestConfig.SSHARAPP_TBK, map, NewShareTbkBean.class, new RequestCallback<NewShareTbkBean>() {
                    @Override
                    public void onDone(NewShareTbkBean newShareTbkBean) {
                        hideProgressDialog();
                        if (newShareTbkBean.getData() != null) {
                            NewTbkBean newTbkBean = newShareTbkBean.getData();
                            if (newTbkBean.getCommission() != null) { commission_textview.setText(String.format("您的预估佣金为¥%s", newTbkBean.getCommission()));}
                            tbk_pwd=newTbkBean.getTbk_pwd();
                            // The share text comes from getContent() and is set only when
                            // getName() is non-null.
                            if (newTbkBean.getName() != null) { count.setText(newTbkBean.getContent()); }
                            if (newTbkBean.getImage_list() != null) {
                                for (int i = 0; i < newTbkBean.getImage_list().size(); i++) {
                                    if(i==0){
                                        if(newTbkBean.getImg()!=null) {
                                            MediaBean mediaBean3 = new MediaBean(newTbkBean.getImg());
                                            mediaBean3.setSelect(true);
                                            counts=counts+1;
                                            mediaBeanList.add(mediaBean3);
                                        }
                                    }else {
                                        MediaBean mediaBean3 = new MediaBean(newTbkBean.getImage_list().get(i));
                                        mediaBeanList.add(mediaBean3);
                                    }
                                }
                                share_img_number.setText(String.format("(已选择%s张图片)", counts));
                                if (mediaBeanList != null) newGoodsShareAdapter.setNewData(mediaBeanList);
                            }
                        }
                    }

                    @Override
                    public void onErr(NewShareTbkBean newShareTbkBean) {
                        hideProgressDialog();
                    }

                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads path, a URL or a local file, into a Bitmap with Glide and sends it to WeChat as an
     * image message for the given scene. Sending happens later in onResourceReady, so this returns
     * before the share starts; if loading fails, nothing is sent and nothing is reported here.
     */
    void shareImage(String path, int scene) {
        SimpleTarget<Bitmap> simpleTarget = Glide.with(this)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        final WXImageObject imgObj = new WXImageObject(resource);
                        final WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        // The full bitmap is the message body and a 200 by 200 scaled copy is the
                        // thumbnail; the copy is stretched to that square whatever the source's
                        // aspect ratio.
                        final Bitmap mThumbBmp = Bitmap.createScaledBitmap(resource, 200, 200, true);
                        msg.thumbData = WXUtil.bmpToByteArray(mThumbBmp, true);
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // scene comes straight from the caller: vx_frinde passes 0 and
                        // circle_friends passes 1.
                        req.transaction = WXUtil.buildTransaction("img");
                        req.message = msg;
                        //scene参数，0-发送到微信好友会话中 1-发送到微信朋友圈 2-收藏
                        req.scene =scene;
                        // The request goes through the application's shared iwxapi; the cast
                        // requires the Application class to be XiangChengApplication.
                        final XiangChengApplication myApp = (XiangChengApplication) getApplicationContext();
                        myApp.iwxapi.sendReq(req);
                        // Only the thumbnail copy is recycled, and only if it has not been
                        // recycled already; resource belongs to Glide and is left alone.
                        if((mThumbBmp!=null)&&!mThumbBmp.isRecycled())mThumbBmp.recycle();
                    }
                });
    }

    /**
     * One handler for the back, copy, password, assistant, album and two WeChat buttons. The share
     * buttons first copy the text box to the clipboard, then branch on counts. Any exception is
     * printed and the click ends there.
     */
    @OnClick({R.id.back_btn, R.id.vx_frinde,R.id.copt_txt,R.id.album,R.id.circle_friends,R.id.tbk_img,R.id.assistant})
    public void OnClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.assistant://添加进群助理
                    // Posts the goods id with "XC" and shows the server reply as a toast; the
                    // statistics call below is made at once, not after the reply.
                    if (goodsid != null) {
                        Api.beforeSub(this, Api.service2().postHelperAddGroupPush(goodsid, "XC"))
                                .subscribe(new MObserverResponse<ResponseBody>(NewGoodsShareActivity.this, true) {
                                    @Override
                                    protected void onData(ResponseBody data) {
                                        ToastUtils.showToast(NewGoodsShareActivity.this, data.getData().toString());
                                    }
                                });
                        setMaiDian(String.valueOf(typri), "goods_detail_add_assistant");
                    }
                    break;
                case R.id.album:
                    // Saves the selected images in the background, then opens the share dialog
                    // after goWx's wait.
                    if (counts > 0) {
                        Utils.copyToClipboard(NewGoodsShareActivity.this, count.getText().toString());
                        if (NewGoodsShareActivity.this.counts > 0) {
                            showProgressDialog();
                            // saveGallery must be called before goWx: it raises savesRunning
                            // synchronously, so when the timer completes showAfterSave sees the
                            // save still running and parks the dialog instead of opening it with
                            // an incomplete stringList.
                            saveGallery(mediaBeanList);
                            goWx();
                        }
                        setMaiDian(String.valueOf(typri), "goods_share_action");
                    } else {ToastUtils.showToast(this, "请选择图片！"); }
                    break;
                case R.id.circle_friends:
                    // Paths from any earlier save are dropped before this share; stringList is
                    // also written from pool threads, hence the lock.
                    synchronized (stringList) { stringList.clear(); }
                    if (counts > 0) {
                        Utils.copyToClipboard(NewGoodsShareActivity.this, count.getText().toString());
                        // Exactly one image is shared directly to scene 1 without saving. For
                        // typri 1 and 2 with the poster selected, that image is the poster file,
                        // rendered first if imgpath1 is still empty; otherwise it is the first
                        // selected item's path.
                        if (counts == 1) {
                            if(typri==1||typri==2) {
                                if (isposterselcet) {
                                    if(TextUtils.isEmpty(imgpath1)){
                                        showProgressDialog();
                                        XiangChengApplication.getInstance().cachedThreadPool.execute(() -> {
                                            runOnUiThread(() ->{
                                                DisplayUtils.layoutView(view11,  DisplayUtils.getWeight(), -1);
                                                imgpath1 = DisplayUtils.viewSaveToImage(view11, "", NewGoodsShareActivity.this);
                                                hideProgressDialog();
                                                shareImage(imgpath1,1);
                                            });
                                        });
                                    } else shareImage(imgpath1,1);
                                } else {
                                    // With counts 1 and the poster unselected, the loop finds the
                                    // single selected item, and return leaves the handler at once.
                                    for (int i = 0; i < mediaBeanList.size(); i++) {
                                        if (mediaBeanList.get(i).isSelect()) {
                                            shareImage(mediaBeanList.get(i).getFilePath(),1);
                                            return;
                                        }
                                    }
                                }
                            }else {
                                for (int i = 0; i < mediaBeanList.size(); i++) {
                                    if (mediaBeanList.get(i).isSelect()) {
                                        shareImage(mediaBeanList.get(i).getFilePath(),1);
                                        return;
                                    }
                                }
                            }
                        } else {
                            // Several images: the save starts before the timer, and the circle
                            // dialog receives only counts and go_to_url, not the saved paths.
                            if (mediaBeanList != null) {
                                showProgressDialog();
                                if(mediaBeanList.size()>0)saveGallery(mediaBeanList);
                                goCriceFrinde();
                            }
                            setMaiDian(String.valueOf(typri), "goods_share_action");
                        }
                    } else { ToastUtils.showToast(this, "请选择图片！"); }
                    break;
                case R.id.back_btn:
                    finish();
                    break;
                // Same flow as circle_friends, but a single image goes to scene 0 and several go
                // through goWx, whose dialog also receives the saved paths.
                case R.id.vx_frinde:
                    synchronized (stringList) { stringList.clear(); }
                    if (counts > 0) {
                        Utils.copyToClipboard(NewGoodsShareActivity.this, count.getText().toString());
                        if (counts == 1) {
                            if(typri==1||typri==2) {
                                if (isposterselcet) {
                                    if(TextUtils.isEmpty(imgpath1)){
                                        showProgressDialog();
                                        XiangChengApplication.getInstance().cachedThreadPool.execute(() -> {
                                            runOnUiThread(() ->{
                                                DisplayUtils.layoutView(view11,  DisplayUtils.getWeight(), -1);
                                                imgpath1 = DisplayUtils.viewSaveToImage(view11, "", NewGoodsShareActivity.this);
                                                hideProgressDialog();
                                                shareImage(imgpath1,0);
                                            });
                                        });
                                    } else shareImage(imgpath1,0);
                                } else {
                                    for (int i = 0; i < mediaBeanList.size(); i++) {
                                        if (mediaBeanList.get(i).isSelect()) {
                                            shareImage(mediaBeanList.get(i).getFilePath(),0);
                                            break;
                                        }
                                    }
                                }
                            }else {
                                for (int i = 0; i < mediaBeanList.size(); i++) {
                                    if (mediaBeanList.get(i).isSelect()) {
                                        shareImage(mediaBeanList.get(i).getFilePath(),0);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // counts is already above 1 here; goWx is started after saveGallery so
                            // savesRunning is raised before the timer can complete.
                            if (counts > 1) {
                                if (mediaBeanList != null) {
                                    if (mediaBeanList.size() > 0) {
                                        showProgressDialog();
                                        saveGallery(mediaBeanList);
                                    }
                                }
                                goWx();
                                setMaiDian(String.valueOf(typri), "goods_share_action");
                            }
                        }
                    } else { ToastUtils.showToast(this, "请选择图片！"); }
                    break;
                 case R.id.copt_txt: //copy
                     Utils.copyToClipboard(NewGoodsShareActivity.this, count.getText().toString());
                     ToastUtils.showToast(NewGoodsShareActivity.this, "复制文本成功！");
                     break;
                 case R.id.tbk_img://淘口令
                     // Copies only a non-empty tbk_pwd; otherwise the click does nothing and shows
                     // no toast.
                     if(tbk_pwd!=null&&!TextUtils.isEmpty(tbk_pwd)) {
                         Utils.copyToClipboard(NewGoodsShareActivity.this, tbk_pwd);
                         ToastUtils.showToast(NewGoodsShareActivity.this, "复制淘口令成功！");
                     }
                      break;
             }
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * @Description 保存图片到手机
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if(bmp==null) return;
        // Writes bmp as a full-quality JPEG named by the current time into DCIM/Camera on external
        // storage, asks the media scanner to index it, and records its path in stringList. It
        // returns early on a null bitmap and recycles bmp in finally whether or not the write
        // worked, so callers hand the bitmap over and must not use it afterwards.
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator;
        File appDir = new File(storePath);
        // mkdir creates only the last directory; if DCIM itself is missing it fails, and the
        // FileOutputStream below throws into the IOException handler.
        if (!appDir.exists()) appDir.mkdir();
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
            // The path is recorded only after the file was written and flushed, so stringList
            // lists only files this method finished writing.
            synchronized (stringList) { stringList.add(file.getAbsolutePath()); }
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            if ((null != bmp) && (!bmp.isRecycled())) {
                bmp.recycle();
            }
        }
    }
    /**
     * @Description 下载图片到手机
     */
   ArrayList<String> stringList=new ArrayList<>();
    /**
     * Count of saveGallery tasks not yet finished, changed only on the main thread: raised when
     * saveGallery is called and lowered by the task's final runOnUiThread step. stringList,
     * declared above, gathers the paths those tasks write and is guarded by its own lock, because
     * pool threads add to it while goWx reads it on the main thread.
     */
    private int savesRunning = 0;
    /**
     * A dialog opener parked by showAfterSave while saves run; only the most recent one is kept.
     */
    private Runnable pendingDialog;
    /**
     * Runs show now if no save is running, else parks it for the last save to run. Its callers,
     * and the code that clears or runs pendingDialog, all run on the main thread, so no lock is
     * needed.
     */
    private void showAfterSave(Runnable show) {
        if (savesRunning > 0) pendingDialog = show;
        else show.run();
    }
    /**
     * Saves every selected item to the gallery on a pool thread, collecting paths in stringList.
     * Picasso's get() blocks while downloading and may not run on the main thread, which is why
     * the loop runs in the pool; each item has its own try, so one failed download skips only that
     * image.
     */
    private void saveGallery(List<MediaBean> mediaBeanList) {
        savesRunning++;
        XiangChengApplication.getInstance().cachedThreadPool.execute(() -> {
            synchronized (stringList) { stringList.clear(); }
            for (int i = 0; i < mediaBeanList.size(); i++) {
                try {
                    if (mediaBeanList.get(i).isSelect()) {
                        // For typri 1 and 2, item 0 is saved as the rendered poster rather than
                        // downloaded; every other case goes through Picasso.
                        if(i==0) {
                             if(typri==1||typri==2) {
                                if(TextUtils.isEmpty(imgpath1)) {
                                    // Rendering needs the main thread, so it is posted there. This
                                    // post is queued before the final runOnUiThread below and the
                                    // main thread runs posts in order, so the poster path is in
                                    // stringList before savesRunning drops.
                                    NewGoodsShareActivity.this.runOnUiThread(() -> {
                                                DisplayUtils.layoutView(view11, DisplayUtils.getWeight(), -1);
                                                imgpath1 = DisplayUtils.viewSaveToImage(view11, "", NewGoodsShareActivity.this);
                                                synchronized (stringList) { stringList.add(imgpath1); }
                                                Uri uri = Uri.fromFile(new File(imgpath1));
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                                NewGoodsShareActivity.this.sendBroadcast(intent);
                                            }
                                    );
                                }else {
                                    synchronized (stringList) { stringList.add(imgpath1); }
                                    Uri uri = Uri.fromFile(new File(imgpath1));
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                    NewGoodsShareActivity.this.sendBroadcast(intent);
                                }
                            }else {
                                 Bitmap bmpx = Picasso.with(NewGoodsShareActivity.this)
                                         .load(mediaBeanList.get(i).getFilePath())
                                         .get();
                                 saveImageToGallery(this, bmpx);
                             }
                        }else {
                            // Same download-and-save as the item 0 branch above, for every other
                            // selected position.
                            Bitmap bmpx = Picasso.with(this)
                                    .load(mediaBeanList.get(i).getFilePath())
                                    .get();
                            saveImageToGallery(this, bmpx);
                        }
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
            // Runs last, on the main thread: when this was the final running save and a dialog was
            // parked, it is taken out of pendingDialog before running, so it opens only once.
            runOnUiThread(() -> {
                savesRunning--;
                if (savesRunning == 0 && pendingDialog != null) {
                    Runnable show = pendingDialog;
                    pendingDialog = null;
                    show.run();
                }
            });
        });
    }
    /**
     * Opens the non-cancelable circle-share dialog with counts and go_to_url once the timer
     * completes and showAfterSave allows it, hiding the progress dialog the caller showed at that
     * moment.
     */
    public void goCriceFrinde() {
        // Emits 0, 1 and 2 at 0 s, 1 s and 2 s, then completes. The dialog opens about 2 s later,
        // or once the background save has finished if that takes longer.
        mdDisposable = Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> { })
                .doOnComplete(() -> showAfterSave(() -> {
                    hideProgressDialog();
                    NewShareCircleFriendsDialogFrament newShareGoodsDialogFrament = new NewShareCircleFriendsDialogFrament();
                    Bundle args = new Bundle();
                    args.putInt("counts", counts);
                    args.putString("go_to_url",go_to_url);
                    newShareGoodsDialogFrament.setArguments(args);
                    newShareGoodsDialogFrament.setCancelable(false);
                    newShareGoodsDialogFrament.show(getSupportFragmentManager(), "NewShareGoodsDialogFrament");
                })).subscribe();
    }
    /**
     * Same timing as goCriceFrinde but opens NewShareGoodsDialogFrament; stringList is copied into
     * a new list under its lock when the dialog is built, so later clears of stringList do not
     * change the dialog's arguments.
     */
    public void goWx() {
        // Same wait as goCriceFrinde. The dialog also gets stringList, the local paths saved.
        mdDisposable = Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> { })
                .doOnComplete(() -> showAfterSave(() -> {
                    hideProgressDialog();
                    NewShareGoodsDialogFrament newShareGoodsDialogFrament = new NewShareGoodsDialogFrament();
                    Bundle args = new Bundle();
                    args.putInt("counts", counts);
                    synchronized (stringList) { args.putStringArrayList("mediaBeanList", new ArrayList<>(stringList)); }
                    args.putString("go_to_url",go_to_url);
                    newShareGoodsDialogFrament.setArguments(args);
                    newShareGoodsDialogFrament.setCancelable(false);
                    newShareGoodsDialogFrament.show(getSupportFragmentManager(), "NewShareGoodsDialogFrament");
                })).subscribe();
    }
    /*
       生成分享海报页面
    */
    private void setImgview( ) {
        // Inflates one poster layout into view11 and fills it with the item's image, prices,
        // names, the user's avatar and nickname, and a QR code of the item url with a logo. For
        // typri 1 the source is data: is_pingou 1 picks spell_purchase, otherwise a positive
        // coupon_discount picks view_stub, else rushtobuy. For typri 2 the source is newPddBean
        // with the same coupon rule and no spell_purchase case. It must run at most once, since
        // each stub inflates only once.
        if(ISJD_PDD) {
                if (data.getIs_pingou() == 1) {
                    view11 = spell_purchase.inflate();
                    ImageView shop_img = view11.findViewById(R.id.shop_img);//商品图片
                    AppCompatTextView spell_purchase_price  =view11.findViewById(R.id.spell_purchase_price);//拼购价格
                    AppCompatTextView original_price  =view11.findViewById(R.id.original_price);//原价
                    AppCompatTextView shop_name  =view11.findViewById(R.id.shop_name);//店铺类型
                    AppCompatTextView sku_name  =view11.findViewById(R.id.sku_name);//产品标题
                    AppCompatTextView brief_introduction = view11.findViewById(R.id.brief_introduction);//商品信息
                    AppCompatTextView bootom_price  =view11.findViewById(R.id.bootom_price);//底部价格
                    ImageView poster_img = view11.findViewById(R.id.poster_img);//二维码
                    CircleImageView avatar= view11.findViewById(R.id.avatar);
                    AppCompatTextView  nickname= view11.findViewById(R.id.nickname);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getImg(), shop_img);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getHeadimgurl(), avatar);
                    spell_purchase_price.setText (data.getAfter_coupon_price());
                    nickname.setText (data.getNickname());
                    original_price.setText (data.getPrice());
                    original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    sku_name.setText( data.getSku_name());
                    shop_name.setText( data.getShop_name());
                    brief_introduction.setText(String.format("京东价：%s 商品价格以实际价格为准", data.getPrice()));
                    bootom_price.setText(String.format("拼购价%s", data.getAfter_coupon_price()));
                    poster_img.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(data.getUrl(), 100, BitmapFactory.decodeResource(getResources(), R.drawable.min_logo_jd)));
                } else {
                    // coupon_discount is parsed as a number: "5" gives 5.0 and picks the layout
                    // with a struck-through original price, while "0" gives 0.0 and picks
                    // rushtobuy, which has no such field.
                    if (Double.parseDouble(data.getCoupon_discount()) > 0) {
                        view11 = view_stub.inflate();
                        ImageView shop_img = view11.findViewById(R.id.shop_img);//商品图片
                        AppCompatTextView price = view11.findViewById(R.id.price);//价格
                        AppCompatTextView jd_price = view11.findViewById(R.id.jd_price);//价格
                        AppCompatTextView yh_price = view11.findViewById(R.id.yh_price);//优惠价格
                        AppCompatTextView shop_name  =view11.findViewById(R.id.shop_name);//店铺类型
                        AppCompatTextView sku_name  =view11.findViewById(R.id.sku_name);//产品标题
                        AppCompatTextView brief_introduction = view11.findViewById(R.id.brief_introduction);//商品信息
                        AppCompatTextView bootom_price  =view11.findViewById(R.id.bootom_price);//底部价格
                        ImageView poster_img = view11.findViewById(R.id.poster_img);//二维码
                        CircleImageView avatar= view11.findViewById(R.id.avatar);
                        AppCompatTextView  nickname= view11.findViewById(R.id.nickname);
                        IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getImg(), shop_img);
                        IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getHeadimgurl(), avatar);
                        nickname.setText (data.getNickname());
                        price.setText(String.format("¥%s", data.getAfter_coupon_price()));
                        jd_price.setText(String.format("¥%s", data.getPrice()));
                        jd_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        yh_price.setText(data.getCoupon_discount());
                        sku_name.setText( data.getSku_name());
                        shop_name.setText( data.getShop_name());
                        brief_introduction.setText(String.format("京东价：%s 商品价格以实际价格为准", data.getPrice()));
                        bootom_price.setText(String.format("券后价¥%s", data.getAfter_coupon_price()));
                        poster_img.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(data.getUrl(), 100, BitmapFactory.decodeResource(getResources(), R.drawable.min_logo_jd)));
                    } else {
                        view11 = rushtobuy.inflate();
                        ImageView shop_img = view11.findViewById(R.id.shop_img);//商品图片
                        AppCompatTextView price = view11.findViewById(R.id.price);//价格
                        AppCompatTextView yh_price = view11.findViewById(R.id.yh_price);//优惠价格
                        AppCompatTextView shop_name  =view11.findViewById(R.id.shop_name);//店铺类型
                        AppCompatTextView sku_name  =view11.findViewById(R.id.sku_name);//产品标题
                        AppCompatTextView brief_introduction = view11.findViewById(R.id.brief_introduction);//商品信息
                        AppCompatTextView bootom_price  =view11.findViewById(R.id.bootom_price);//底部价格
                        ImageView poster_img = view11.findViewById(R.id.poster_img);//二维码
                        CircleImageView avatar= view11.findViewById(R.id.avatar);
                        AppCompatTextView  nickname= view11.findViewById(R.id.nickname);
                        IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getImg(), shop_img);
                        IvLoadHelper.getInstance().loadNormalNetworkImage(this, data.getHeadimgurl(), avatar);
                        nickname.setText (data.getNickname());
                        price.setText(String.format("¥%s", data.getAfter_coupon_price()));
                        yh_price.setText(data.getCoupon_discount());
                        sku_name.setText( data.getSku_name());
                        shop_name.setText( data.getShop_name());
                        brief_introduction.setText(String.format("京东价：%s 商品价格以实际价格为准", data.getPrice()));
                        bootom_price.setText(String.format("¥%s", data.getAfter_coupon_price()));
                        poster_img.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(data.getUrl(), 100, BitmapFactory.decodeResource(getResources(), R.drawable.min_logo_jd)));
                    }
                }
            }else {
                // Uses the same two layouts as the coupon and no-coupon cases above, with its own
                // logo drawable and 市场价 in the footnote.
                if (Double.parseDouble(newPddBean.getCoupon_discount()) > 0) {
                    view11 = view_stub.inflate();
                    ImageView shop_img = view11.findViewById(R.id.shop_img);//商品图片
                    AppCompatTextView price = view11.findViewById(R.id.price);//价格
                    AppCompatTextView jd_price = view11.findViewById(R.id.jd_price);//价格
                    AppCompatTextView yh_price = view11.findViewById(R.id.yh_price);//优惠价格
                    AppCompatTextView shop_name  =view11.findViewById(R.id.shop_name);//店铺类型
                    AppCompatTextView sku_name  =view11.findViewById(R.id.sku_name);//产品标题
                    AppCompatTextView brief_introduction = view11.findViewById(R.id.brief_introduction);//商品信息
                    AppCompatTextView bootom_price  =view11.findViewById(R.id.bootom_price);//底部价格
                    ImageView poster_img = view11.findViewById(R.id.poster_img);//二维码
                    CircleImageView avatar= view11.findViewById(R.id.avatar);
                    AppCompatTextView  nickname= view11.findViewById(R.id.nickname);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, newPddBean.getImg(), shop_img);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, newPddBean.getHeadimgurl(), avatar);
                    nickname.setText (newPddBean.getNickname());
                    price.setText(String.format("¥%s", newPddBean.getAfter_coupon_price()));
                    jd_price.setText(String.format("¥%s", newPddBean.getPrice()));
                    jd_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    yh_price.setText(newPddBean.getCoupon_discount());
                    sku_name.setText( newPddBean.getSku_name());
                    shop_name.setText( newPddBean.getShop_name());
                    brief_introduction.setText(String.format("市场价：%s 商品价格以实际价格为准", newPddBean.getPrice()));
                    bootom_price.setText(String.format("券后价¥%s", newPddBean.getAfter_coupon_price()));
                    poster_img.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(newPddBean.getUrl(), 100, BitmapFactory.decodeResource(getResources(), R.drawable.pingduoduo_icom)));
                } else {
                    view11 = rushtobuy.inflate();
                    ImageView shop_img = view11.findViewById(R.id.shop_img);//商品图片
                    AppCompatTextView price = view11.findViewById(R.id.price);//价格
                    AppCompatTextView yh_price = view11.findViewById(R.id.yh_price);//优惠价格
                    AppCompatTextView shop_name  =view11.findViewById(R.id.shop_name);//店铺类型
                    AppCompatTextView sku_name  =view11.findViewById(R.id.sku_name);//产品标题
                    AppCompatTextView brief_introduction = view11.findViewById(R.id.brief_introduction);//商品信息
                    AppCompatTextView bootom_price  =view11.findViewById(R.id.bootom_price);//底部价格
                    ImageView poster_img = view11.findViewById(R.id.poster_img);//二维码
                    CircleImageView avatar= view11.findViewById(R.id.avatar);
                    AppCompatTextView  nickname= view11.findViewById(R.id.nickname);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, newPddBean.getImg(), shop_img);
                    IvLoadHelper.getInstance().loadNormalNetworkImage(this, newPddBean.getHeadimgurl(), avatar);
                    nickname.setText (newPddBean.getNickname());
                    price.setText(String.format("¥%s", newPddBean.getAfter_coupon_price()));
                    yh_price.setText(newPddBean.getCoupon_discount());
                    sku_name.setText( newPddBean.getSku_name());
                    shop_name.setText( newPddBean.getShop_name());
                    brief_introduction.setText(String.format("市场价：%s 商品价格以实际价格为准", newPddBean.getPrice()));
                    bootom_price.setText(String.format("¥%s", newPddBean.getAfter_coupon_price()));
                    poster_img.setImageBitmap(QRCodeUtil.createQRCodeWithLogo(newPddBean.getUrl(), 100, BitmapFactory.decodeResource(getResources(), R.drawable.pingduoduo_icom)));
                }
            }
    }
     /*
     埋点
     * @param type  1：京东 2：拼多多 3：淘宝
   */
    private void setMaiDian(String type,String use_query) {
            // Sends one statistics event named by use_query with sku_id, sku_name and type, then
            // calls upLoadIntegral. Every caller passes typri as the type, so the value is one of
            // 1, 2 or 3.
            HashMap<String, String> map1=new HashMap<>();
            map1.put("sku_id",goodsid);
            map1.put("sku_name",sukname);
            map1.put("type",type);
            DimensionStatisticsUtil.statistics(this,use_query,map1);
            upLoadIntegral();
    }
     private void upLoadIntegral(){
     }
}
