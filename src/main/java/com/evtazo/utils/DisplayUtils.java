/*
 * Caches the full screen size and renders views to bitmaps and image files on external storage.
 * The screen size is read lazily through the application's WindowManager on the first getHeight or
 * getWeight call and then kept in static fields. viewSaveToImage draws a view through
 * loadBitmapFromView, writes it under DCIM/Camera and returns the path, using an empty string to
 * signal failure.
 */
package com.evtazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evtazo.XiangChengApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DisplayUtils {
    public static int weight;//手机屏幕宽度
    public static int height;//手机屏幕高度
    private static boolean sISInit = false;

    public static int getHeight() {
        tryInit();
        return height;
    }

    public static int getWeight() {
        tryInit();
        return weight;
    }

    /**
     * Runs once per process: after the first call sISInit stays true, so a later rotation or
     * display change is not picked up. getRealSize includes the areas covered by system bars.
     */
    public static void tryInit() {
        if (sISInit) {
            return;
        }
        WindowManager windowManager = (WindowManager) XiangChengApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getRealSize(point);
        weight = point.x;
        height = point.y;
        sISInit = true;
    }

    /**
     * Measures the width exactly and lets the height shrink to fit the content, capped at the
     * given value. For example, width 720 and height 2000 give a view 720 wide and as tall as its
     * content, at most 2000.
     */
    public static void layoutView(View v, int width, int height) {
        // 指定布局大小的测量模式，这里给出的是精确模式
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // 指定布局大小的测量模式，这里给出的是最大值模式
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        // 指定layout布局的大小规范
        v.layout(0, 0, width, height);
        // 指定文本布局的大小规范
        v.measure(measuredWidth, measuredHeight);
        // 指定布局大小规范
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }


    /**
     * Returns the saved file's absolute path, or "" when storage isn't mounted or writing fails.
     * The bitmap is built before the try block, so a view with zero width or height makes
     * createBitmap throw out of this method instead.
     */
    public static String viewSaveToImage(View view, String project, Context mContext) {
        Log.e("ssh", "a");
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        File file = null;
        // 把一个View转换成图片
        Bitmap cachebmp = loadBitmapFromView(view);
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String fileName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;

                File dir = new File(fileName);
                // mkdir creates only the last directory level, so DCIM must already exist.
                if (!dir.exists())
                    dir.mkdir();
                String mFixName = System.currentTimeMillis() + ".jpg";
                file = new File(dir, mFixName);
                FileOutputStream fos;
                fos = new FileOutputStream(file);
                if (null != fos) {
                    // PNG is lossless, so the quality value 30 has no effect.
                    cachebmp.compress(Bitmap.CompressFormat.PNG, 30, fos);
                    fos.flush();
                    fos.close();
                }
            } else
                throw new Exception("创建文件失败!");
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            view.destroyDrawingCache();
            if (!cachebmp.isRecycled()) {
                cachebmp.recycle();//归还资源，避免oom
            }
        }
        String path = "";
        if (file != null)
            path = file.getAbsolutePath();
        return path;
    }

    private static Bitmap loadBitmapFromView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        //生成一个Bitmap对象，并指定图片参数和大小
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        //将Bitmap注入到Canvas中，这样就可以和Canvas关联到同一个对象，后面对Canvas的操作会反应到Bitmap上
        Canvas c = new Canvas(bmp);

        //对view进行定位，参数为需要画到的Canvas绘图区域left，top，right，bottom，view在Canvas画布上的位置
        view.layout(0, 0, w, h);

        //重写的onDraw会在这里被调用，并绘制到注入的画布上
        view.draw(c);
        return bmp;
    }

    /**
     * Replaces any existing <fileName>.jpg in the storage root with a full-quality JPEG and
     * returns its path. Returns "" when bmp is null.
     */
    private static String sharePic(Bitmap bmp, String fileName) {
        File file2 = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
        if (file2.exists()) {
            file2.delete();
        }
        try {
            file2.createNewFile();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file2);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        if (bmp == null) {
            return "";
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);//将bitmap画到定义的文件对象上
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file2.getPath();
        }
    }
}
