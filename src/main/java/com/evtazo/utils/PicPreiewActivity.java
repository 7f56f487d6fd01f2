/*
 * Full-screen image gallery for one item. The caller passes its arguments through static fields
 * and onCreate wires the views. loadData then fetches the image URLs for the sku id and source,
 * and initViewPager builds one zoomable page per URL and fills the buy count and commission from
 * the entry at index item of list. The static p tracks the page in view: the page listener writes
 * it, and the save button reads it to download that URL with Picasso into the gallery. The detail
 * button routes to urlapp when logged in and opens the login screen otherwise.
 */
package com.evtazo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.guoxiaoxing.phoenix.picture.edit.widget.photoview.PhotoView;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.route.Router;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicPreiewActivity extends BaseActivity {
    @BindView(R.id.tv_ppw_picPreview_money)
    TextView tvPpwPicPreviewMoney;
    @BindView(R.id.tv_ppw_picPreview_buyNum)
    TextView tvPpwPicPreviewBuyNum;
    @BindView(R.id.tv_ppw_picPreview_seeDetail)
    TextView tvPpwPicPreviewSeeDetail;
    TextView tvPpwPicPreviewSize;
    TextView tvPpwPicPreviewSave;
    ViewPager vpPpwPicPreview;
    /**
     * Image URLs from the server, empty until the request succeeds; every page index and the
     * counter's total are taken from it.
     */
    List<String> list_url = new ArrayList<>();
    /**
     * These statics are set by StartPicPreviewActity and read by the new instance: list holds item
     * maps, item picks one of them, and position is the first page shown.
     */
    static List<Map> list = new ArrayList<>();
    static int item;
    static int position;
    /**
     * Index of the page in view, starting at position and updated on each page change; the save
     * button loads list_url at this index.
     */
    static int p;
    private Unbinder bind;
    static String skuoID;
    static String skufrom;
    static String  urlapp;

    /**
     * Stores each argument in the statics for the new instance, and also seeds p with position so
     * saving works before the user flips a page.
     */
    public static void StartPicPreviewActity(Context context, List<Map> list, int position,String skuoID,int item,String skufrom,String urlapp) {
        context.startActivity(new Intent(context, PicPreiewActivity.class));
        PicPreiewActivity.item = item;
        PicPreiewActivity.list = list;
        PicPreiewActivity.position = position;
        PicPreiewActivity.skuoID = skuoID;
        PicPreiewActivity.skufrom = skufrom;
        PicPreiewActivity.urlapp = urlapp;
        p= position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ppw_pic_preview);
        try {
            bind = ButterKnife.bind(this);
            // These three views are looked up by hand because ButterKnife binds only the money,
            // buy-count and detail views.
            tvPpwPicPreviewSize = findViewById(R.id.tv_ppw_picPreview_size);
            tvPpwPicPreviewSave = findViewById(R.id.tv_ppw_picPreview_save);
            vpPpwPicPreview = findViewById(R.id.vp_ppw_picPreview);
            List<View> toHighLights = new ArrayList<>();
            toHighLights.add(tvPpwPicPreviewSize);
            toHighLights.add(tvPpwPicPreviewSave);
            StatusBarUtils.setTranslucentForImageViewInFragment(this,0,toHighLights);
            tvPpwPicPreviewSave.setOnClickListener(view -> {
                // Guards the index: until loadData succeeds, list_url is empty, so a tap on save
                // does nothing.
                if(p>=list_url.size())return;

                // Only a loaded bitmap is acted on; a failed download or a failed save shows
                // nothing.
                Picasso.with(mContext.getApplicationContext()).load(list_url.get(p)).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        if(Utils.saveImageToGallery(mContext,bitmap)){
                            ToastUtils.showToast(mContext,"保存成功");
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                });
            });
            // The count is still 0 here, so position 2 shows "3/0" until the text is rewritten
            // after loading.
            tvPpwPicPreviewSize.setText(String.format("%s/%s", position + 1, list_url.size()));

            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片列表
     */
    private void loadData() {
        try {
            showProgressDialog();
            ArrayMap params = new ArrayMap<>();
            params.put("sku_id",skuoID);
            params.put("sku_from",skufrom);
            // The progress dialog is hidden on every outcome; on success the pager is built, and
            // the failure and error callbacks show a message.
            request("Recommend/getImages", params, 941, (call, response) -> {
                hideProgressDialog();
                if (isHttpSuccess(response)) {
                    // Expects the response data to be a map whose imgsurl entry is a list of URL
                    // strings; they are appended to list_url before the pager is built from it.
                    list_url.addAll((List<String>) ((Map) response.get("data")).get("imgsurl"));
                    tvPpwPicPreviewSize.setText(String.format("%s/%s", position + 1, list_url.size()));
                    initViewPager();
                }
            }, (call, response) -> {
                hideProgressDialog();
                ToastUtils.showToast(mContext, "加载失败");
            }, (call, e) -> {
                hideProgressDialog();
                ToastUtils.showToast(mContext, "加载失败");
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void initViewPager() {
        try {
            List<ViewGroup> views = new ArrayList<>();
            // The buy count and commission come from the goods map of the entry at index item; a
            // label is left unchanged when its value is missing.
            if(list!=null&&list.get(item)!=null&&list.get(item).get("goods")!=null){
                Map goods = (Map) list.get(item).get("goods");
                if(goods!=null&&goods.get("order_count")!=null &&tvPpwPicPreviewBuyNum!=null){
                    tvPpwPicPreviewBuyNum.setText(String.format("%s人已购买",String.valueOf(goods.get("order_count"))));
                }
                if(goods!=null&&goods.get("commission")!=null &&tvPpwPicPreviewMoney!=null){
                    tvPpwPicPreviewMoney.setText(String.format("￥ %s",String.valueOf(goods.get("commission"))));
                }
            }
            // Pages are built eagerly, one LinearLayout wrapping a PhotoView per URL, and the
            // adapter hands out these same instances by index.
            for (int i = 0; i < list_url.size(); i++) {
                LinearLayout tempView = new LinearLayout(mContext.getApplicationContext());
                tempView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                tempView.setGravity(Gravity.CENTER);
                PhotoView iv = new PhotoView(mContext.getApplicationContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                IvLoadHelper.getInstance().loadNormalNetworkImage(this, list_url.get(i), iv);
                iv.getAttacher().setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent event) {
                        // A confirmed single tap closes the preview with the pop_out exit
                        // animation.
                        finish();
                        overridePendingTransition(0, R.anim.pop_out);
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        try {
                            float scale = iv.getAttacher().getScale(); //获取当前图片的缩放倍数
                            float x = event.getX(); //获取点击屏幕的X坐标
                            float y = event.getY(); //获取点击屏幕的Y坐标
                            // Double tap steps the zoom in three stages around the tap point: with
                            // medium 2 and maximum 3, scale 1 goes to 2, 2 goes to 3, and 3 goes
                            // back to the minimum.
                            if (scale < iv.getAttacher().getMediumScale()) {
                                iv.getAttacher().setScale(iv.getAttacher().getMediumScale(), x, y, true); // 双击放大到中等倍数
                            } else if (scale >= iv.getAttacher().getMediumScale() && scale < iv.getAttacher().getMaximumScale()) {
                                iv.getAttacher().setScale(iv.getAttacher().getMaximumScale(), x, y, true); //双击放大到最大倍数
                            } else {
                                iv.getAttacher().setScale(iv.getAttacher().getMinimumScale(), x, y, true); //双击回复原大小
                            }
                        } catch (Exception ignored) {
                        }
                        return false;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent event) {
                        return false;
                    }
                });
                tempView.addView(iv);
                views.add(tempView);
            }
            // Keeps one page on each side attached; destroyItem detaches pages beyond that, and
            // instantiateItem re-adds the same stored view.
            vpPpwPicPreview.setOffscreenPageLimit(1);
            vpPpwPicPreview.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return list_url.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(views.get(position));
                    return views.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(views.get(position));
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }
            });
            // Opens on the caller's page; ViewPager clamps an index past the end to the last page.
            vpPpwPicPreview.setCurrentItem(position);
            vpPpwPicPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int p) {
                    // The class name is needed because the parameter p hides the static p, which
                    // the save button reads.
                    PicPreiewActivity.p = p;
                    tvPpwPicPreviewSize.setText(String.format("%s/%s", p + 1, list_url.size()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here as well applies the pop_out exit animation, matching a single tap on an
        // image.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.pop_out);
    }

    @OnClick(R.id.tv_ppw_picPreview_seeDetail)
    public void onViewClicked() {
        try {
            // Logged-in users are routed to urlapp; others are sent to PassportActivity and are
            // not routed afterwards.
            if (Auth.isLogined(mContext)) {
                Router.route(this, urlapp);
            } else {
                startActivity(new Intent(mContext, PassportActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null when ButterKnife.bind threw inside the try in onCreate.
        if (bind != null)
            bind.unbind();
    }
}
