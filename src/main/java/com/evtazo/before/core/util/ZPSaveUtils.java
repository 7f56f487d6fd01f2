package com.evtazo.before.core.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.evtazo.before.core.base.SAppDataHolder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves downloaded bytes into the app's save folder (SAppDataHolder.getFileSavePath).
 */
public class ZPSaveUtils {

    /**
     * Writes bt as name in the save folder (replacing a file of that name) and toasts where it
     * went; without mounted external storage only a toast is shown. Write errors are thrown.
     */
    public static void saveFileToSD(Context context, String name, byte[] bt) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path is read from SAppDataHolder on every call, so changing it there redirects
            // later saves.
            File dir = new File(SAppDataHolder.getInstance().getFileSavePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Without the append flag, FileOutputStream truncates an existing file of the same
            // name.
            FileOutputStream output = new FileOutputStream(new File(dir, name));
            //将bytes写入到输出流中
            output.write(bt);
            output.close();
            // This toast is reached only after write and close succeed. An exception skips it and
            // goes to the caller.
            Toast.makeText(context, "文件已成功保存到" + SAppDataHolder.getInstance().getFileSavePath(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }
}
