/*
 * Opens an APK file in the system package installer through an ACTION_VIEW intent, using a
 * FileProvider content URI from API 24 onward and a plain file URI before that.
 */
package com.evtazo.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
        throw new IllegalStateException();
    }


    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // From API 24, handing a file URI to another app throws FileUriExposedException, so a
        // content URI with granted read permission is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // NEW_TASK lets a non-Activity context, such as the application, start the installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
