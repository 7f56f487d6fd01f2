/*
 * Turns the files into content URIs through the app's FileProvider and passes them all in one
 * ACTION_SEND_MULTIPLE intent to a fixed share screen of the chat app.
 */
package com.evtazo.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands saved files to other apps.
 */
public class ShareFileUtils {

    /**
     * Opens WeChat's share-to-chat screen with the image files (through the app's FileProvider).
     */
    public static void shareImageToWeChat(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority has to match the FileProvider that the manifest declares as package
            // name plus ".fileProvider"; otherwise getUriForFile throws IllegalArgumentException.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // An explicit component, so no chooser appears; if that app is missing, startActivity
        // throws, which is caught below.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The read grant lets the receiving app open the content URIs, and NEW_TASK allows a
        // non-Activity Context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "未安装微信");
        }
    }
}
