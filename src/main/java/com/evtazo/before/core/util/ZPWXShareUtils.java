package com.evtazo.before.core.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.WXUtil;
import com.evtazo.XiangChengApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * WeChat shares of community posts and posters. The thumbnail or picture is loaded with Glide
 * first; the request goes out once it has arrived.
 */
public class ZPWXShareUtils {

    private final Context context;

    public ZPWXShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Shares a link card; type 1 sends it to a chat, 0 to Moments.
     */
    public void shareZpWebpage(final ZPWebPageInfo info, final int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = info.url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = info.title;
        message.description = info.description;
        // The share waits for the thumbnail. onLoadFailed is not overridden, so if the load fails
        // nothing is sent and the caller is not told.
        Glide.with(context).asBitmap().load(info.thumbUrl).into(new SimpleTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Any type other than 1 goes to Moments. The target size only asks Glide for about
                // 150x150; createScaledBitmap makes the thumbnail exactly that.
                send(message, Bitmap.createScaledBitmap(resource, 150, 150, true), "webpage",
                        type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
            }
        });
    }

    /**
     * Shares the picture at imageUrl; scene 0 sends it to a chat, 1 to Moments.
     */
    public void shareImage(final String imageUrl, final int scene) {
        // No size is given, so the full-size picture is sent as the image. Only the thumbnail is
        // shrunk to 150x150.
        Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WXMediaMessage message = new WXMediaMessage(new WXImageObject(resource));
                // scene is passed to the request unmapped, so callers must use the SDK scene
                // values directly.
                send(message, Bitmap.createScaledBitmap(resource, 150, 150, true), "img", scene);
            }
        });
    }

    private void send(WXMediaMessage message, Bitmap thumb, String type, int scene) {
        // Both share kinds get their thumbnail bytes set here, just before sending.
        message.thumbData = WXUtil.bmpToByteArray(thumb, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtil.buildTransaction(type);
        req.message = message;
        req.scene = scene;
        // The request goes out through the application-wide iwxapi. send is only reached from
        // onResourceReady.
        XiangChengApplication.iwxapi.sendReq(req);
    }

    /**
     * Link card data: title, description, link and thumbnail picture url.
     */
    public static class ZPWebPageInfo {
        public String title;
        public String description;
        public String url;
        public String thumbUrl;

        public ZPWebPageInfo(String title, String description, String url, String thumbUrl) {
            this.title = title;
            this.description = description;
            this.url = url;
            this.thumbUrl = thumbUrl;
        }
    }
}
