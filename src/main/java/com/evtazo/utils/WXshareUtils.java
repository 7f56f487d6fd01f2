/*
 * Builds WeChat share requests (a link card, plain text, an image from a URL or from a bitmap) and
 * sends each through the iwxapi held by the XiangChengApplication; it also saves downloaded images
 * to the gallery. Every method reaches its resources through the one context given to the
 * constructor, whose application context must be a XiangChengApplication. saveGallery also needs
 * that context itself to be an Activity. The scene argument is copied unchanged into each request,
 * with WECHAT_FRIEND and WECHAT_TIMELINE as the two named values. Shares that load an image send
 * the request from inside the Glide target callback.
 */
package com.evtazo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.Entity.WebpageInfo;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.WXUtil;
import com.evtazo.XiangChengApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.List;

public class WXshareUtils {
    /**
     * 微信好友
     */
    public static final int WECHAT_FRIEND = 0;
    /**
     * 朋友圈
     */
    public static final int WECHAT_TIMELINE = 1;
    /**
     * Shared by every method through getContext and kept for this object's lifetime, so an
     * Activity passed in stays referenced while the helper lives.
     */
    Context context;

    public WXshareUtils(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shares a link card; the icon at iconUrl is used as the thumbnail, or the default logo when
     * it fails to load.
     */
    public void shareWebpage(final WebpageInfo webpageInfo, final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The card links to hrefUrl; title and description are copied straight from the
        // WebpageInfo.
        webpage.webpageUrl = webpageInfo.hrefUrl;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = webpageInfo.title;
        message.description = webpageInfo.description;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Decoded before the load starts so the failure path always has a thumbnail. The
                // one-element array lets the anonymous target replace it, because captured locals
                // must be effectively final.
                final Bitmap[] coverBitmap = {BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_logo)};
                try {
                    Glide.with(getContext())
                            .asBitmap()
                            .load(webpageInfo.iconUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    coverBitmap[0] = resource;

                                    // The thumbnail is the loaded icon, or the default logo when
                                    // this is reached through onLoadFailed.
                                    message.thumbData = WXUtil.bmpToByteArray(coverBitmap[0], true);  //设置缩略图
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = WXUtil.buildTransaction("webpage");
                                    req.message = message;
                                    req.scene = scene;
                                    // The cast throws ClassCastException unless the application
                                    // class is XiangChengApplication.
                                    XiangChengApplication app = (XiangChengApplication) getContext().getApplicationContext();
                                    app.iwxapi.sendReq(req);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // Reuses the success path with the default logo, so a failed
                                    // icon still sends the card; the transition is not read there,
                                    // so null is passed.
                                    onResourceReady(coverBitmap[0], null);
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.run();
    }

    public void shareText(String text, int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        final WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObj;
        // Only this fixed description is set on the message; the shared text itself travels in the
        // text object.
        message.description = "如意京选分享";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtil.buildTransaction("text");
        req.message = message;
        req.scene = scene;
        XiangChengApplication app = (XiangChengApplication) getContext().getApplicationContext();
        app.iwxapi.sendReq(req);
    }

    public void shareImage(final String imageUrl, final int scene) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Glide.with(getContext())
                        .asBitmap()
                        .load(imageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The full loaded bitmap is the shared image, and a separate
                                // scaled copy becomes the thumbnail.
                                WXImageObject imageObj = new WXImageObject(resource);
                                final WXMediaMessage message = new WXMediaMessage();
                                message.mediaObject = imageObj;
                                // The thumbnail is always 200x200 pixels whatever the source
                                // shape, so an 800x400 image is squeezed into a square.
                                Bitmap tempBmp = Bitmap.createScaledBitmap(resource, 200, 200, true);
                                message.thumbData = WXUtil.bmpToByteArray(tempBmp, true);
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = WXUtil.buildTransaction("img");
                                req.message = message;
                                req.scene = scene;
                                XiangChengApplication app = (XiangChengApplication) getContext().getApplicationContext();
                                app.iwxapi.sendReq(req);
                            }
                        });
            }
        }.run();
    }

    /**
     * Downloads every URL in turn on this thread and saves each bitmap to the gallery; the toast
     * says whether all of them were saved. An empty list only shows the toast.
     */
    public void saveGallery(final List<String> imageList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts successes only: a load exception or a false return from
                // saveImageToGallery leaves it unchanged, and the loop moves on to the next URL.
                int saved = 0;
                for (int i = 0; i < imageList.size(); i++) {
                    try {
                        // Each load blocks until the bitmap is there or has failed, so the toast
                        // below knows the outcome.
                        Bitmap resource = Glide.with(getContext())
                                .asBitmap()
                                .load(imageList.get(i))
                                .submit().get();
                        if (Utils.saveImageToGallery(getContext(), resource)) saved++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Example: three URLs with one failed download give 2 != 3, so the failure text
                // shows; an empty list gives 0 == 0 and the success text.
                final boolean allSaved = saved == imageList.size();
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Toasts have to be shown on the UI thread, hence runOnUiThread above; the
                        // cast there requires the context to be an Activity, or it throws
                        // ClassCastException.
                        Toast.makeText(getContext(), allSaved ? "已保存" : "保存失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();

    }

    /**
     * Builds the same image message as the URL variant but from a bitmap the caller already holds,
     * so there is no load or callback, and the request is sent before the method returns.
     */
    public void shareImage(final Bitmap bm, final int scene) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                WXImageObject imageObj = new WXImageObject(bm);
                final WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObj;
                Bitmap tempBmp = Bitmap.createScaledBitmap(bm, 200, 200, true);
                message.thumbData = WXUtil.bmpToByteArray(tempBmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = WXUtil.buildTransaction("img");
                req.message = message;
                req.scene = scene;
                XiangChengApplication app = (XiangChengApplication) getContext().getApplicationContext();
                app.iwxapi.sendReq(req);
            }
        }.run();
    }
}
