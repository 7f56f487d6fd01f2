package com.evtazo;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share requests (thumbnail bytes, transaction ids, text share).
 */
public final class WXUtil {

    private WXUtil() {
        throw new IllegalStateException();
    }

    /**
     * PNG bytes of the bitmap, e.g. for WXMediaMessage.thumbData; recycles it when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // WeChat limits the size of thumbData, so pass a small bitmap.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // After recycle the caller must not draw or compress bmp again.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A unique transaction id: the type followed by the current time.
     */
    public static String buildTransaction(String type) {
        // E.g. "text" at 1000 ms gives "text1000"; a null type gives "1000".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends text to WeChat; scene 0 is a chat, 1 is Moments.
     */
    public static void shareText(Context context, String text, int scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObj;
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = message;
        // 0 and 1 are SendMessageToWX.Req.WXSceneSession and WXSceneTimeline.
        req.scene = scene;
        XiangChengApplication.iwxapi.sendReq(req);
    }
}
