/*
 * Shows sharing options for one goods item and hands the chosen content to ShareView. onCreate
 * reads the goods id and the "cx" extra and wires the four option rows and the DIY button;
 * onResume loads share data from one of two endpoints until responseData is set. bindData fills
 * the text, a 3-column grid of article images and the banner image; tapped grid positions are kept
 * in selectedArticleImages and turned back into URLs in clickShare. The refresh icon requests a
 * new banner and starts a countdown whose remaining seconds are kept in flag, which
 * setCurrentShareType reads to decide whether to show the timer text.
 */
package com.evtazo.goods;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.EventMessage;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.common.ShareView;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.HeaderView;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.passport.Auth;
import com.evtazo.utils.BitmapToBase64;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.LinkFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsShareActivity extends BaseActivity {
    /**
     * Stored in shareType when the "cx" extra is present; it selects the chengxuan endpoint and
     * the CX field names ("images", "goods_name", "url").
     */
    public static final int TYPE_CX = 1;//承轩分享
    public static final int TYPE_XIANGCHENG = 0;//乡橙分享
    String goodsId;
    /**
     * Only TYPE_XIANGCHENG (0) and TYPE_CX (1) are ever assigned. onCreate sets it before any
     * load, and refresh, bindData, copyTitle, clickShare and setCurrentShareType all branch on it.
     */
    int shareType = 0;//0 普通分享 1承轩
    /**
     * Starts as the article option, so clickShare has a case to act on even before any option row
     * is tapped.
     */
    int currentShareType = SHARE_TYPE_ARTICLE;
    ImageView shareIconViewArticle, shareIconViewBanner, shareIconViewHref, shareIconViewIm;
    ImageView bannerImageview;
    RecyclerView recyclerView;
    @BindView(R.id.iv_goodsShare_refresh)
    ImageView ivGoodsShareRefresh;
    @BindView(R.id.tv_goods_share_time)
    TextView tvGoodsShareTime;
    /**
     * Written each second by the countdown in onViewClicked and reset to 0 in onFinish;
     * setCurrentShareType reads it.
     */
    int flag=0;//倒计时剩余秒数，0=未在倒计时
    CountDownTimer cutdown;
    LinearLayout ll_DIY;
    /**
     * These codes are only compared with each other, in the switches of setCurrentShareType and
     * clickShare.
     */
    private static final int SHARE_TYPE_ARTICLE = 574, SHARE_TYPE_BANNER = 988, SHARE_TYPE_HREF = 236, SHARE_TYPE_IM = 805;
    /**
     * Adapter positions of the selected grid images, in tap order. clickShare maps each position
     * back to a URL, so images are shared in this order.
     */
    List<Integer> selectedArticleImages = new ArrayList<>();
    /**
     * The latest map given to bindData. The DIY button and the refresh callback read it or change
     * it, and both check for null because they can run before the first load has finished.
     */
    Map shareInfo;
    /**
     * Holds the same data map as shareInfo. onResume treats null as "not loaded yet", and the link
     * share reads the product name and link URLs from it.
     */
    Map responseData;

    /**
     * Launches without the "cx" extra, so onCreate leaves shareType at TYPE_XIANGCHENG.
     */
    public static void start(Context contxt, String goods_id) {
        contxt.startActivity(new Intent(contxt, GoodsShareActivity.class).putExtra("goods_id", goods_id));
    }

    /**
     * onCreate only checks hasExtra("cx") and never reads the boolean, so the mere presence of the
     * extra selects TYPE_CX.
     */
    public static void startWithCX(Context contxt, String goods_id) {
        contxt.startActivity(new Intent(contxt, GoodsShareActivity.class).putExtra("goods_id", goods_id).putExtra("cx", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the remaining steps of this block are
        // skipped and the activity stays open.
        try {
            setContentView(R.layout.activity_goods_share);
            // Binds ivGoodsShareRefresh, tvGoodsShareTime and the refresh click handler through
            // GoodsShareActivity_ViewBinding. It must run after setContentView so that those views
            // exist.
            ButterKnife.bind(this);

            HeaderView header = ((HeaderView) findViewById(R.id.header_view));
            header.titleTextView.setText("分享");


            goodsId = this.getIntent().getStringExtra("goods_id");
            if (getIntent().hasExtra("cx")) shareType = TYPE_CX;

            ll_DIY = findViewById(R.id.ll_generateDIY);
            // The DIY button does nothing until data has loaded. It then loads the current banner
            // image as a Bitmap and opens DIYAdvActivity with the item id, the name and the image
            // bytes. A null image URL is passed to Glide as an empty string.
            ll_DIY.setOnClickListener(v -> {
                if (shareInfo != null) {
                    Glide.with(mContext)
                            .asBitmap()
                            .load(shareInfo.get("image") != null ? shareInfo.get("image") : "")
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    //    需要将skuName,skuId,skuImg传过去
                                    if (shareInfo != null) {
                                        if (shareInfo.get("id") != null && shareInfo.get("sku_name") != null && resource != null) {
                                            Intent intent = new Intent(mContext, DIYAdvActivity.class);
                                            intent.putExtra("skuId", String.valueOf(shareInfo.get("id")));
                                            intent.putExtra("skuName", String.valueOf(shareInfo.get("sku_name")));
                                            // The bitmap travels to DIYAdvActivity as a byte array
                                            // in the Intent extras.
                                            intent.putExtra("img", BitmapToBase64.Bitmap2Bytes(resource));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                }
            });

            shareIconViewArticle = ((ImageView) findViewById(R.id.share_article_icon));//选择文章
            shareIconViewBanner = ((ImageView) findViewById(R.id.share_banner_icon));
            shareIconViewHref = ((ImageView) findViewById(R.id.share_href_icon));
            shareIconViewIm = ((ImageView) findViewById(R.id.share_im_icon));
            bannerImageview = ((ImageView) findViewById(R.id.share_banner_imageview));
            recyclerView = (RecyclerView) findViewById(R.id.recyler_view);
            // Each option row only changes currentShareType and the visible preview; the share
            // itself happens in clickShare.
            findViewById(R.id.share_article_title).setOnClickListener(v -> setCurrentShareType(SHARE_TYPE_ARTICLE));
            findViewById(R.id.share_banner).setOnClickListener(v -> setCurrentShareType(SHARE_TYPE_BANNER));
            findViewById(R.id.share_href).setOnClickListener(v -> setCurrentShareType(SHARE_TYPE_HREF));
            findViewById(R.id.share_im).setOnClickListener(v -> setCurrentShareType(SHARE_TYPE_IM));


            // The permission request is not awaited, so setup continues at once.
            checkPermmisons();
            // Registered here and unregistered in onDestroy, so a logout or a cancelled login
            // closes this screen.
            EventBus.getDefault().register(this);

            if (shareType == TYPE_XIANGCHENG) {
                findViewById(R.id.share_im).setVisibility(View.VISIBLE);
            } else {//承轩不显示微信好友
                findViewById(R.id.share_im).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        Log.i("WREvent", "" + event.eventID);
        // Only the logout and login-cancel events act; any other event id is just logged.
        switch (event.eventID) {
            case R.string.event_message_logout:
            case R.string.event_message_login_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading runs on resume and only while responseData is null. Returning from
        // DIYAdvActivity or from a share therefore does not reload, but a request that never
        // stored data is retried on the next resume.
        if (responseData == null) refresh();
    }

    void refresh() {
        if (shareType == TYPE_XIANGCHENG) {//乡橙
            loadXiangChengShare();
        } else {//承轩
            loadCXShare();
        }
    }

    //承轩分享数据
    private void loadCXShare() {
        Map params = new ArrayMap<String, Object>();
        params.put("id", goodsId);

        // CX data is fetched with POST, while the other mode uses GET. Both callbacks store the
        // data before bindData, so later resumes stop reloading.
        post("chengxuan/goods/share_goods", params, (call, response) -> {
            responseData = (Map) response.get("data");
            bindData((Map) response.get("data"));
        });
    }

    //乡橙分享数据
    private void loadXiangChengShare() {
        Map params = new ArrayMap<String, Object>();
        params.put("id", goodsId);

        get("good/share_app", params, (call, response) -> {
            responseData = (Map) response.get("data");
            bindData((Map) response.get("data"));
        });
    }

    /**
     * Resets all four radio icons and hides both previews, then turns on the one for the chosen
     * type; an unknown value leaves everything off. The article, link and IM options hide the DIY
     * button, refresh icon and timer. The banner option shows the DIY button and refresh icon only
     * in TYPE_XIANGCHENG mode, and shows the timer only while flag is non-zero. Example: with 30 s
     * left on the countdown, switching to link and back to banner shows the timer again.
     */
    public void setCurrentShareType(int type) {
        currentShareType = type;
        shareIconViewArticle.setImageResource(R.drawable.radio_off);
        shareIconViewBanner.setImageResource(R.drawable.radio_off);
        shareIconViewHref.setImageResource(R.drawable.radio_off);
        shareIconViewIm.setImageResource(R.drawable.radio_off); //初始不选

        recyclerView.setVisibility(View.GONE);
        bannerImageview.setVisibility(View.GONE);

        switch (type) {
            case SHARE_TYPE_ARTICLE:
                shareIconViewArticle.setImageResource(R.drawable.radio_on);
                recyclerView.setVisibility(View.VISIBLE);
                //不显示时间
                ll_DIY.setVisibility(View.GONE);
                ivGoodsShareRefresh.setVisibility(View.GONE);
                tvGoodsShareTime.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_BANNER:
                shareIconViewBanner.setImageResource(R.drawable.radio_on);
                bannerImageview.setVisibility(View.VISIBLE);
                // 0 is TYPE_XIANGCHENG; in CX mode the DIY button and refresh icon keep whatever
                // visibility they had before.
                if (shareType == 0) {
                    ll_DIY.setVisibility(View.VISIBLE);
                    ivGoodsShareRefresh.setVisibility(View.VISIBLE);
                }
                //倒计时未结束时显示时间
                if (flag != 0) {
                    tvGoodsShareTime.setVisibility(View.VISIBLE);
                }


                break;
            case SHARE_TYPE_HREF:
                shareIconViewHref.setImageResource(R.drawable.radio_on);
                //不显示时间
                ll_DIY.setVisibility(View.GONE);
                ivGoodsShareRefresh.setVisibility(View.GONE);
                tvGoodsShareTime.setVisibility(View.GONE);
                break;
            case SHARE_TYPE_IM:
                shareIconViewIm.setImageResource(R.drawable.radio_on);
                //不显示时间
                ll_DIY.setVisibility(View.GONE);
                ivGoodsShareRefresh.setVisibility(View.GONE);
                tvGoodsShareTime.setVisibility(View.GONE);
                break;
        }
    }

    //显示内容
    private void bindData(Map shareInfo) {
        // Replaces shareInfo and rebuilds the screen from it: the commission row, the title and
        // content text, the copy and share buttons, the image grid and the banner.
        this.shareInfo = shareInfo;

        int userLevel = Auth.getUser_level(this);
        // Users at level 0 or 1 never see the commission row. The dialog only says that the amount
        // shown is an estimate.
        if (userLevel > 1) {
            View ruleWrapper = findViewById(R.id.rule_wrapper);
            ruleWrapper.setVisibility(View.VISIBLE);
            ruleWrapper.setOnClickListener((v) -> {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("奖励佣金预估")
                        .setMessage("此处显示的佣金为预估佣金，最终以实际成交价格计算结果为准")
                        .setNegativeButton("知道了", (dialog1, which) -> {
                        }).create();
                dialog.show();
            });

            findViewById(R.id.rule_wrapper).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.commission_textview)).setText(String.format("¥%s", shareInfo.get("commission")));
        }

        ((TextView) findViewById(R.id.share_title_textview)).setText(String.valueOf(shareInfo.get("share_title")));
        ((TextView) findViewById(R.id.content_label)).setText(String.valueOf(shareInfo.get("share_content")));

        // The copy button copies the text without sharing; clickShare also copies before it
        // shares.
        findViewById(R.id.copy_btn).setOnClickListener((v) -> copyTitle());
        recyclerView = (RecyclerView) findViewById(R.id.recyler_view);


        // Built once per bindData call and captured by the adapter below, so the grid shows
        // exactly this list.
        List<String> articleImages = new ArrayList<>();
        if (shareType == TYPE_XIANGCHENG) {
            // Entries with an empty url are dropped here, and clickShare drops them the same way
            // so that selected positions point at the images shown.
            for (Map image : (List<Map>) shareInfo.get("image_list")) {
                // String.valueOf turns a missing url into the text "null", which passes the
                // isEmpty check. clickShare maps entries the same way, so the positions still line
                // up.
                String url = String.valueOf(image.get("url"));
                if (!TextUtils.isEmpty(url)) articleImages.add(url);
            }
        } else {
            //cx  image
            articleImages.addAll((List<String>) shareInfo.get("images"));
        }

        // Three columns, and each position indexes articleImages directly.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cellView = LayoutInflater.from(GoodsShareActivity.this).inflate(R.layout.cell_share_article, parent, false);
                return new RecyclerView.ViewHolder(cellView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.share_item_imageview);
                imageView.setClickable(true);
                // A tap toggles this position in selectedArticleImages and redraws the whole grid,
                // so every indicator matches the list.
                imageView.setOnClickListener(v -> {
                    if (!selectedArticleImages.contains(position)) {
                        selectedArticleImages.add(position);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < selectedArticleImages.size(); ++i) {
                            // Comparing an Integer with an int unboxes it, so this matches by
                            // value. Each position is stored at most once, so only one entry is
                            // removed.
                            if (selectedArticleImages.get(i) == position) {
                                selectedArticleImages.remove(i);
                            }
                        }
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

                Glide.with(GoodsShareActivity.this)
                        .load(articleImages.get(position))
                        .apply(new RequestOptions().placeholder(R.drawable.default_logo))
                        .into(imageView);
                ImageView indicatorView = (ImageView) holder.itemView.findViewById(R.id.indicator_imageview);
                // Set on every bind because cells are recycled and could otherwise show a stale
                // indicator.
                indicatorView.setVisibility(selectedArticleImages.contains(position) ? View.VISIBLE : View.GONE);
            }

            @Override
            public int getItemCount() {
                return articleImages.size();
            }
        });

        bannerImageview = ((ImageView) findViewById(R.id.share_banner_imageview));
        // The response can arrive after the activity is destroyed; this check keeps Glide from
        // being started then.
        if (!isDestroyed())
            Glide.with(mContext)
                    .load("" + shareInfo.get("image"))
                    .apply(new RequestOptions().placeholder(R.drawable.default_logo))
                    .into(bannerImageview);

        // The share button is wired only after data is bound, so clickShare can rely on shareInfo
        // being set.
        findViewById(R.id.share_btn).setOnClickListener((v) -> clickShare());
    }

    //复制标题和内容
    private void copyTitle() {
        // TYPE_XIANGCHENG asks the server for the copy text and formats it with LinkFormatUtil
        // before copying. CX copies the title and content joined by a newline, without any
        // request.
        if (shareType == TYPE_XIANGCHENG) {
            Map params = new ArrayMap<String, Object>();
            params.put("id", shareInfo.get("id"));
            post("good/copy_title", params, (call, response) -> {
                Utils.copyToClipboard(mContext, LinkFormatUtil.getFormtLink(response));
                showPastSuccessToast();
            });
        } else {//承轩
            Utils.copyToClipboard(mContext, shareInfo.get("share_title") + "\n" + shareInfo.get("share_content"));
            showPastSuccessToast();
        }
    }

    /**
     * Copies the title text first, then shares according to currentShareType, and finally logs a
     * goods_share_action statistic with shareInfo. The statistic is logged even when nothing was
     * shared.
     */
    void clickShare() {
        //复制标题和内容
        copyTitle();

        switch (currentShareType) {
            case SHARE_TYPE_ARTICLE: {
                // An empty selection only shows a toast.
                if (selectedArticleImages.size() <= 0) {
                    Toast.makeText(GoodsShareActivity.this, "您没有选择图片", Toast.LENGTH_LONG).show();
                } else {
                    List<String> images = new ArrayList<>();
                    if (shareType == TYPE_XIANGCHENG) {
                        List<Map> image_list = (List<Map>) shareInfo.get("image_list");
                        // Rebuilds the filtered URL list that bindData showed, so selected
                        // positions point at the right images. Example: with urls "a", "" and "b",
                        // the grid shows a and b, and selecting position 1 shares "b".
                        List<String> shownUrls = new ArrayList<>();
                        for (Map image : image_list) {
                            String url = String.valueOf(image.get("url"));
                            if (!TextUtils.isEmpty(url)) shownUrls.add(url);
                        }
                        for (int i = 0; i < selectedArticleImages.size(); ++i) {
                            images.add(shownUrls.get(selectedArticleImages.get(i)));
                        }
                    } else {
                        List<String> image_list = (List<String>) shareInfo.get("images");
                        for (int i = 0; i < selectedArticleImages.size(); ++i) {
                            images.add(image_list.get(selectedArticleImages.get(i)));
                        }
                    }
                    ShareView.shareImageList(this, images);
                }
                break;
            }
            case SHARE_TYPE_BANNER: {
                ShareView.shareImage(this, "" + shareInfo.get("image"));
                break;
            }
            case SHARE_TYPE_IM: {
                break;
            }
            case SHARE_TYPE_HREF: {
                // The link share runs only when Utils.isWXInstalled returns true; otherwise this
                // case shares nothing.
                if (Utils.isWXInstalled(this)) {
                    String subTitle = "";
                    if (shareType == TYPE_XIANGCHENG) {
                        subTitle = "京东商城，正品保证";
                    } else {
                        subTitle = "如意精选，诚挚甄选";
                    }

                    String title = "";
                    String url = "";
                    if (shareType == TYPE_XIANGCHENG) {
                        title = "" + responseData.get("sku_name");
                        //乡橙
                        url = "" + responseData.get("share_url");
                        // A non-empty coupon_link replaces share_url as the link target.
                        if (responseData.get("coupon_link") != null && !responseData.get("coupon_link").equals("")) {
                            url = "" + responseData.get("coupon_link");
                        }
                    } else {
                        //承轩
                        url = "" + responseData.get("url");
                        title = "" + responseData.get("goods_name");
                    }
                    // The thumbnail is the first entry of the unfiltered list, with no empty-url
                    // filtering.
                    String pictureUrl = shareType == TYPE_XIANGCHENG ? ((List<Map>) shareInfo.get("image_list")).get(0).get("url") + "" : ((List<String>) shareInfo.get("images")).get(0);

                    ShareView.shareWebPage(this, new ShareView.WebpageInfo(title, subTitle, url, pictureUrl));
                }
                break;
            }
        }

        DimensionStatisticsUtil.statistics(this, "goods_share_action", this.shareInfo);
    }

    /**
     * Below API 23, permissions are granted at install, so nothing is requested there.
     */
    void checkPermmisons() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write access is checked, but both read and write access are requested.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA_AND_STORAGE, REQUEST_CODE_WRITE_STORAGE);
            }
        }
    }

    /**
     * 存储卡读写权限
     */
    private static String[] PERMISSIONS_CAMERA_AND_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 请求码储卡读写权限
     */
    private static final int REQUEST_CODE_WRITE_STORAGE = 807;

    /**
     * 重新获取图片接口
     */
    @OnClick(R.id.iv_goodsShare_refresh)
    public void onViewClicked() {
        // Asks the server for a new banner for goodsId. On success it starts a countdown of the
        // returned seconds, swaps in the new banner if an image came back, and disables the
        // refresh icon until the countdown ends.
        Api.beforeSub(this, Api.service2().postResetBanner(goodsId))
                .subscribe(new MObserverResponse<ResponseBody<ResetBannerEntity>>(this, true) {
                    @Override
                    protected void onData(ResponseBody<ResetBannerEntity> baseData) {
                        //成功后走定时器
                        cutdown = new CountDownTimer(baseData.getData().getTime() * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Whole seconds left, truncated.
                                flag = (int) (millisUntilFinished / 1000);
                                tvGoodsShareTime.setText(millisUntilFinished / 1000 + "秒后可以重新获取");
                            }

                            @Override
                            public void onFinish() {
                                //隐藏时间，刷新按钮可点击
                                flag = 0;
                                ivGoodsShareRefresh.setEnabled(true);
                                tvGoodsShareTime.setVisibility(View.GONE);

                            }
                        };
                        cutdown.start();

                        //替换图片
                        if (!TextUtils.isEmpty(baseData.getData().getImage())) {
                            if (shareInfo != null) {
                                // Updating shareInfo makes later banner shares and the DIY button
                                // use the new image.
                                shareInfo.put("image", baseData.getData().getImage());
                            }
                            if (!isDestroyed()) {
                                Glide.with(mContext)
                                        .load(baseData.getData().getImage())
                                        .apply(new RequestOptions().placeholder(R.drawable.default_logo))
                                        .into(bannerImageview);
                            }
                        }
                        //显示倒计时，刷新按钮不可点击
                        tvGoodsShareTime.setVisibility(View.VISIBLE);
                        // The icon stays disabled until onFinish enables it again, so no new
                        // request can start while a countdown runs.
                        ivGoodsShareRefresh.setEnabled(false);
                    }
                });
    }
}
