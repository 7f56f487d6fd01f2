package com.evtazo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evtazo.data.ResponseBody;
import com.evtazo.grass.report.MonitoringProgress;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * App-wide static helpers: version, clipboard, screen sizes, input checks, gallery saving and the
 * success test of Retrofit replies.
 */
public final class Utils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Only static helpers; even an instance made by reflection fails.
     */
    private Utils() {
        throw new IllegalStateException();
    }

    /**
     * versionCode of the installed app, 0 when the package info can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A Service/Service2 reply counts as success only with code 1.
     */
    public static boolean isSuccess(ResponseBody body) {
        // A null body counts as failure, so callers need no null check of their own.
        return body != null && body.getCode() == 1;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreanWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreanHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Hides the soft keyboard shown for the window that holds view.
     */
    public static void hideKeyboad(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * null, "" and the text "null" (from string concatenation of a null) count as empty.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isPhoneNumber(String text) {
        // null returns false instead of throwing. Spaces, dashes or a leading +86 never match.
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isWXInstalled(Context context) {
        try {
            // Only tests that the package is installed, not that it can be started.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dims (alpha below 1) or restores the window behind a popup; context must be an Activity.
     */
    public static void setBackgroundAlpha(float alpha, Context context) {
        // Other contexts, such as the application, are ignored without error.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha of the whole window, from 0 to 1. It stays dimmed until this is called again with
        // 1.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Opens WeChat's launcher screen, e.g. so the user can paste copied text there.
     */
    public static void syartWixi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            // Started from the application context, which requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XiangChengApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses text as a float, or returns def when it is not a number.
     */
    public static float convertToFloat(String text, float def) {
        try {
            // parseFloat trims surrounding spaces. null, "" or "abc" all end up here and return
            // def.
            return Float.parseFloat(text);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Two decimals, e.g. 3.5 -> "3.50".
     */
    public static String floatFormat(double value) {
        // Rounds half-even, e.g. 0.125 gives "0.12". The decimal sign follows the default locale,
        // so some locales give "0,12".
        return new DecimalFormat("0.00").format(value);
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Lossless PNG; the quality argument is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the bitmap as a JPEG into DCIM/Camera and asks the media scanner to list it; the
     * bitmap is left as it is. Returns false when writing fails.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = cameraDir();
        // The name is the current millisecond, so two saves in the same millisecond write to the
        // same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // The scan broadcast makes the gallery list the file right away.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return done;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Blocking download of url into DCIM/Camera (the name is the url's last path part), then a
     * media scan; reports Success or onErry. Runs on the caller's thread.
     */
    public static void getFileFromServer(String url, MonitoringProgress progress) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect wait is bounded; no read timeout is set here.
            conn.setConnectTimeout(15000);
            // The query is not part of the last segment, e.g. .../a/clip.mp4?x=1 gives clip.mp4.
            String name = Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                // A URL with no path, e.g. the host alone, has no last segment, so a time-based
                // .mp4 name is used.
                name = System.currentTimeMillis() + ".mp4";
            }
            File file = new File(cameraDir(), name);
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 only at end of stream, and len may be less than the buffer, so write
            // only len bytes.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
            XiangChengApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Both callbacks run on the calling thread, so any view work in them has to be posted
            // to the main thread.
            progress.Success();
        } catch (Exception e) {
            e.printStackTrace();
            progress.onErry();
        } finally {
            // Runs on success and on failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static File cameraDir() {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera");
        // If the folder can't be made, the later file open throws and the callers report failure.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
