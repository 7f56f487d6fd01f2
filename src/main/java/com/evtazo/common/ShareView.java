/*
 * Bottom dialog that offers saving to the gallery, sending to a WeChat chat and posting to the
 * WeChat timeline for a list of image URLs, one image URL, a bitmap, a web page or a text. Each
 * static entry point gets a newly inflated view and dialog from showShareView, stores its payload
 * in that view's fields and hides the tabs that don't apply. The tab click handlers, bound in
 * onFinishInflate, test those fields in a fixed order to choose what to save or send. URL images
 * are loaded off the main thread with Picasso or Glide, and each share is a SendMessageToWX
 * request sent through the application's IWXAPI instance.
 */
package com.evtazo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.WXUtil;
import com.evtazo.XiangChengApplication;
import com.evtazo.passport.Auth;
import com.evtazo.utils.DimensionStatisticsUtil;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareView extends LinearLayout {
    private static final String TAG = "WRShareview";

    /**
     * Tab views bound in onFinishInflate; the static share methods set their visibility to match
     * the payload type.
     */
    ViewGroup shareGalleryTab;
    ViewGroup shareWeixinTab;
    ViewGroup shareTimelineTab;

    /**
     * Payload slots read by the tab handlers. Each handler checks them in a fixed order, so which
     * fields are non-null decides what gets saved or sent.
     */
    List<String> imageList = null;
    String image = null;
    WebpageInfo webpageInfo = null;
    Bitmap img_bitmap = null;
    String text = null;

    public ShareView(Context context) {
        super(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static void shareImageList(Context context, List<String> images) {
        // A one-element list is sent to shareImage so the WeChat tabs can be offered. Longer lists
        // get only the gallery tab. An empty list also takes the gallery-only path, and saving it
        // reports success because 0 of 0 images counts as all saved. A null list throws on size().
        if (images.size() == 1) {
            shareImage(context, images.get(0));
            return;
        }
        ShareView shareView = showShareView(context);
        shareView.imageList = images;
        shareView.webpageInfo = null;
        shareView.image = null;
        shareView.shareGalleryTab.setVisibility(VISIBLE);
        shareView.shareWeixinTab.setVisibility(GONE);
        shareView.shareTimelineTab.setVisibility(GONE);
        Log.i(TAG, "share image list " + images);

    }
    /**
     * The gallery tab is always shown, and both WeChat tabs are shown only when
     * Utils.isWXInstalled reports WeChat as installed.
     */
    public static void  shareImage(Context context, String imageUrl) {
        ShareView shareView = showShareView(context);
        shareView.image = imageUrl;
        shareView.webpageInfo = null;
        shareView.imageList = null;
        shareView.shareGalleryTab.setVisibility(VISIBLE);
        shareView.shareWeixinTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        shareView.shareTimelineTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        Log.i(TAG, "share image " + imageUrl);
    }
    /**
     * Bitmap form of shareImage: the same tab rules as the URL form, with the bitmap stored in
     * img_bitmap.
     */
    public static void shareImage(Context context, Bitmap img_bitmap) {
        ShareView shareView = showShareView(context);
        shareView.img_bitmap = img_bitmap;
        shareView.webpageInfo = null;
        shareView.imageList = null;
        shareView.shareGalleryTab.setVisibility(VISIBLE);
        shareView.shareWeixinTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        shareView.shareTimelineTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
    }
    /**
     * The gallery tab is hidden because a web page has nothing to save. The log line calls
     * toString, so webpageInfo must not be null.
     */
    public static void  shareWebPage(Context context, WebpageInfo webpageInfo) {
        ShareView shareView = showShareView(context);
        shareView.webpageInfo = webpageInfo;
        shareView.imageList = null;
        shareView.image = null;
        shareView.shareGalleryTab.setVisibility(GONE);
        shareView.shareWeixinTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        shareView.shareTimelineTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        Log.i(TAG, webpageInfo.toString());
    }

    /**
     * Only text is set here. The view is newly inflated, so the other payload fields are still
     * null and the handlers fall through to the text branch.
     */
    public static void  shareText(Context context, String text) {
        ShareView shareView = showShareView(context);
        shareView.text = text;
        shareView.shareGalleryTab.setVisibility(GONE);
        shareView.shareWeixinTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        shareView.shareTimelineTab.setVisibility(Utils.isWXInstalled(context) ? VISIBLE : GONE);
        Log.i(TAG, text);
    }

    /**
     * Inflates share_view, whose root must be a ShareView for the cast to work, and shows it in an
     * AlertDialog. The window is then docked to the bottom with a white background, no padding and
     * full width. The caller fills in the payload after the dialog is already on screen, which is
     * why the tabs stay clickable only through the handlers bound at inflation.
     */
    public static ShareView showShareView(Context context) {
        ShareView view = (ShareView) View.inflate(context, R.layout.share_view, null);
        AlertDialog alert = new AlertDialog.Builder(context).setView(view).create();
        alert.show();
        alert.getWindow().setGravity(Gravity.BOTTOM);
        alert.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffffff"));
        alert.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layout = alert.getWindow().getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        alert.getWindow().setAttributes(layout);

        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children can be found only once inflation has finished, so the tabs are looked up and
        // bound here and not in the constructors.
        shareGalleryTab = findViewById(R.id.share_gallery);
        shareGalleryTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click statistic is recorded only for logged-in users; the save or share
                // below runs either way.
                if (getContext() != null && Auth.isLogined(getContext())) {
                    DimensionStatisticsUtil.statistics(getContext(), "goods_share_icon_click", new HashMap<>());
                }
                // Gallery priority is the image list, then the single URL wrapped as a one-element
                // list, then the bitmap. A web page or text payload saves nothing.
                if (imageList != null) saveGallery(imageList);

                else if (image != null) {
                    List<String> images = new ArrayList<>();
                    images.add(image);
                    saveGallery(images);
                }
                else if (img_bitmap != null) {
                    // The bitmap is already in memory, so it is saved on the UI thread without a
                    // download, and a toast reports the result.
                    if (Utils.saveImageToGallery(getContext(), img_bitmap)) {
                        ToastUtils.showToast(getContext(), "保存成功");
                    } else {
                        ToastUtils.showToast(getContext(), "保存失败");
                    }
                }
            }
        });
        shareWeixinTab = findViewById(R.id.share_wechat_friend);
        shareWeixinTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null && Auth.isLogined(getContext())) {
                    DimensionStatisticsUtil.statistics(getContext(), "goods_share_icon_click", new HashMap<>());
                }
                // A web page takes priority over an image URL. Only when both are null are text
                // and bitmap tried, and if both of those are set, both are sent.
                if (webpageInfo != null) shareWebpage(webpageInfo, SendMessageToWX.Req.WXSceneSession);
                else if (image != null) shareImage(image, SendMessageToWX.Req.WXSceneSession);
                else {
                    if (text != null) shareText(text, SendMessageToWX.Req.WXSceneSession);
                    if (img_bitmap != null) shareImage(img_bitmap, SendMessageToWX.Req.WXSceneSession);
                }
            }
        });
        shareTimelineTab = findViewById(R.id.share_wechat_timeline);
        shareTimelineTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null && Auth.isLogined(getContext())) {
                    DimensionStatisticsUtil.statistics(getContext(), "goods_share_icon_click", new HashMap<>());
                }
                // Same priority as the chat tab, but sent to the timeline scene.
                if (webpageInfo != null) shareWebpage(webpageInfo, SendMessageToWX.Req.WXSceneTimeline);
                else if (image != null) shareImage(image, SendMessageToWX.Req.WXSceneTimeline);
                else {
                    if (text != null) shareText(text, SendMessageToWX.Req.WXSceneTimeline);
                    if (img_bitmap != null) shareImage(img_bitmap, SendMessageToWX.Req.WXSceneTimeline);
                }
            }
        });
    }

    /**
     * Picasso's get() downloads synchronously and must not be called on the main thread, so the
     * loop runs on a new thread. The context is cast to Activity so the result toast can be posted
     * back to the UI thread, which means the view must sit in an Activity context.
     */
    void saveGallery(List<String> images) {
        new Thread(() -> {
            int saved = 0;
            for (int i = 0; i < images.size(); i++) {
                try {
                    // Blocks until the image is decoded. An IOException skips only that image,
                    // which then is not counted as saved.
                    Bitmap b = Picasso.with(getContext()).load(images.get(i)).get();
                    if (Utils.saveImageToGallery(getContext(), b)) saved++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Success needs every image saved. For example, 3 saved out of 4 shows the failure
            // toast.
            final boolean allSaved = saved == images.size();

            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), allSaved ? "已保存" : "保存失败", Toast.LENGTH_LONG).show();
                }
            });

        }).start();
    }
    /**
     * The web-page message is built first, then iconUrl is loaded with Glide. The request is sent
     * from the load callback, so nothing goes out until that load finishes, whether it succeeds or
     * fails.
     */
    void shareWebpage(WebpageInfo webpageInfo, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageInfo.hrefUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = webpageInfo.title;
        msg.description = webpageInfo.description;

        new Thread() {
            @Override
            public void run() {
                super.run();

                // The default logo is loaded first and is sent in place of the icon when the
                // icon load fails.
                final Bitmap[] coverBitmap = {BitmapFactory.decodeResource(getResources(), R.drawable.default_logo)};
                try {
                    Glide.with(getContext()).asBitmap().load(webpageInfo.iconUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The fallback logo assigned earlier is overwritten by the loaded
                            // icon, or reassigned to itself when called from onLoadFailed.
                            coverBitmap[0] = resource;
                            // The thumbnail is scaled to a fixed 200x200 whatever the source's
                            // aspect ratio, then turned into bytes for thumbData.
                            Bitmap thumbBmp = Bitmap.createScaledBitmap(coverBitmap[0], 200, 200, true);
                            msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = WXUtil.buildTransaction("webpage");
                            req.message = msg;
                            req.scene = scene;
                            // The API handle lives on the application object, so the application
                            // class must be XiangChengApplication for this cast to work.
                            IWXAPI iwxapi = ((XiangChengApplication) getContext().getApplicationContext()).iwxapi;
                            iwxapi.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Reuses the success path with the default logo, so the link is still
                            // shared without the icon.
                            onResourceReady(coverBitmap[0], null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.run();
    }

    /**
     * Text is sent at once with no image load. A false return from sendReq is shown to the user as
     * a too-long-link failure.
     */
    void shareText(String text, int scene) {
        WXTextObject webpage = new WXTextObject();
        webpage.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = "如意京选分享";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtil.buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        IWXAPI iwxapi = ((XiangChengApplication) getContext().getApplicationContext()).iwxapi;
        boolean success = iwxapi.sendReq(req);
        if (!success)
            ToastUtils.showToast(getContext(), "链接过长，分享失败");
    }

    /**
     * Loads the URL with Glide and sends it from the ready callback. There is no onLoadFailed
     * override here, so a failed load sends nothing and shows no message.
     */
    void  shareImage(String imageUrl, int scene) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.with(getContext()).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                        // The full bitmap goes into the image object, and a 200x200 scaled copy
                        // becomes the thumbnail.
                        WXImageObject webpage = new WXImageObject(b);
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = webpage;
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(b, 200, 200, true);
                        msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = WXUtil.buildTransaction("img");
                        req.message = msg;
                        req.scene = scene;
                        IWXAPI iwxapi = ((XiangChengApplication) getContext().getApplicationContext()).iwxapi;
                        iwxapi.sendReq(req);
                    }
                });
            }
        }.run();
    }

    /**
     * Same message shape as the URL form, but the bitmap is already in hand, so the request is
     * built and sent with no load step.
     */
    void  shareImage(Bitmap bm, int scene) {
        new Thread() {
            @Override
            public void run() {
                super.run();

                WXImageObject webpage = new WXImageObject(bm);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = webpage;
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bm, 200, 200, true);
                msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = WXUtil.buildTransaction("img");
                req.message = msg;
                req.scene = scene;
                IWXAPI iwxapi = ((XiangChengApplication) getContext().getApplicationContext()).iwxapi;
                iwxapi.sendReq(req);
            }
        }.run();
    }


    /**
     * Web-page payload: hrefUrl is the shared link, title and description fill the message text,
     * and iconUrl is loaded for the thumbnail.
     */
    public static class WebpageInfo {
        String title;
        String description;
        String hrefUrl;
        String iconUrl;

        public WebpageInfo(String title, String description, String hrefUrl, String iconUrl) {
            this.title = title;
            this.description = description;
            this.hrefUrl = hrefUrl;
            this.iconUrl = iconUrl;
        }

        /**
         * Used for the log line in shareWebPage.
         */
        @Override
        public String toString() {
            return "String title " + title +
                    ", String description " + description +
                    ", String hrefUrl " + hrefUrl +
                    ", String iconUrl " + iconUrl;
        }

    }
}
