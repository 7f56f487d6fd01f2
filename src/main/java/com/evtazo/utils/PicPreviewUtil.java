/*
 * Shows a list of image URLs in a full-screen PopupWindow with a ViewPager, a page counter and a
 * save button that downloads the current image with Glide and writes it to the gallery.
 * openPicPreview must run first because it sets the context, ppw and the pager that setmList,
 * setPosition and buildPage rely on. mList, views and p are shared instance state. The pager's
 * adapter and page listener read them live, so setmList and setPosition act on a popup that is
 * already open.
 */
package com.evtazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewUtil {
    /**
     * Copy of the shown URLs, changed in place so the adapter, which reads it through
     * PicPreviewUtil.this, sees the current list.
     */
    List<String> mList = new ArrayList<>();
    /*
      大图预览
     */
    PopupWindow ppw;
    TextView tvPpwPicPreviewSize;
    TextView tvPpwPicPreviewSave;
    ViewPager vpPpwPicPreview;
    /**
     * One prebuilt page per URL, index-aligned with mList.
     */
    List<ViewGroup> views = new ArrayList<>();
    /**
     * Page in view; the save button and the counter read it.
     */
    int p;
    Context context;

    public PopupWindow openPicPreview(Context context, List<String> mList, int position) {
        // Any URLs and pages from an earlier call on this instance are replaced.
        this.mList.clear();
        views.clear();
        this.mList.addAll(mList);
        p = position;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentV = inflater.inflate(R.layout.layout_ppw_pic_preview, null);
        View rlayout = contentV.findViewById(R.id.rl_ppw_picPreview);
        rlayout.setVisibility(View.GONE);
        tvPpwPicPreviewSize = contentV.findViewById(R.id.tv_ppw_picPreview_size);
        tvPpwPicPreviewSave = contentV.findViewById(R.id.tv_ppw_picPreview_save);
        vpPpwPicPreview = contentV.findViewById(R.id.vp_ppw_picPreview);

        tvPpwPicPreviewSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("tag","onViewClicked: ");
                final Bitmap[] bm = new Bitmap[1];
                // The URL is chosen at click time from p, so it follows page changes; only a
                // successful save shows a toast.
                Glide.with(context).asBitmap().load(PicPreviewUtil.this.mList.get(p)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bm[0] = resource;
                        if(Utils.saveImageToGallery(context,bm[0])){
                            Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Evaluated left to right, p + 1 is added as numbers before the concatenation: p 2 with
        // five URLs gives "3/5".
        tvPpwPicPreviewSize.setText(p + 1 + "/" + mList.size());

        //popupwindow相关
        ppw = new PopupWindow(contentV, -1, -1);
        ppw.setOutsideTouchable(true);
        ppw.setFocusable(true);
        ppw.setTouchable(true);
        ppw.setBackgroundDrawable(new BitmapDrawable());
        // ppw is assigned before the pages are built, because each page dismisses it on a tap.
        for (int i = 0; i < mList.size(); i++) {
            views.add(buildPage(mList.get(i)));
        }
        //设定属性
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels, keeping 100 px free above and below the pager.
        layoutParams.setMargins(0, 100, 0, 100);
        vpPpwPicPreview.setLayoutParams(layoutParams);
        // The offscreen limit equals the page count, so every page stays attached once it is
        // created.
        vpPpwPicPreview.setOffscreenPageLimit(mList.size());
        vpPpwPicPreview.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PicPreviewUtil.this.mList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the passed object instead of views.get(position) takes off the view
                // actually attached, which differs once setmList has replaced views.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the notifyDataSetChanged call in setmList drop and
                // re-instantiate every page from the rebuilt views.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });
        //翻页时更新页码
        vpPpwPicPreview.setCurrentItem(position);
        vpPpwPicPreview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps p in step with the visible page for the save button and the counter.
                p = position;
                tvPpwPicPreviewSize.setText(p + 1 + "/" + PicPreviewUtil.this.mList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return ppw;
    }

    public void setmList(List<String> mList) {
        this.mList.clear();
        this.mList.addAll(mList);
        // The page views in views are rebuilt here for the new URLs; the adapter is null, and
        // this throws, if openPicPreview has not run.
        views.clear();
        for (int i = 0; i < mList.size(); i++) {
            views.add(buildPage(mList.get(i)));
        }
        vpPpwPicPreview.getAdapter().notifyDataSetChanged();
    }

    public void setPosition(int position) {
        // p is stored even before openPicPreview has run; the pager moves only once it exists, and
        // a page change then refreshes the counter through the listener.
        this.p = position;
        if(vpPpwPicPreview!=null){
            vpPpwPicPreview.setCurrentItem(position);
        }
    }

    /**
     * Each page centers an ImageView loaded through IvLoadHelper; a tap on the image dismisses the
     * popup.
     */
    private ViewGroup buildPage(String url) {
        LinearLayout tempView = new LinearLayout(context);
        tempView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tempView.setGravity(Gravity.CENTER);
        ImageView iv = new ImageView(context);
        IvLoadHelper.getInstance().loadNormalNetworkImage(context,url,iv);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppw.dismiss();
            }
        });
        tempView.addView(iv);
        return tempView;
    }

}
