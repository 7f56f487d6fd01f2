/*
 * Shows a full-screen pager of MediaBean items in which each page is an image or a video fragment,
 * with a "current / total" indicator and a save button. startActivity packs a PictureConfig's list
 * and start index into the intent, and onCreate reads them back. Whenever a non-video page becomes
 * current, a CheckTask looks in the save directory for a file named like the last segment of the
 * item's URL. It reports back through the static WeakHandler to onResult, which stores that name.
 * The save button checks storage permissions and then calls startSave, which downloads the item
 * with FileRequest and copies it into the save directory behind a non-cancelable loading dialog.
 */
package com.evtazo.before.core.custom.pics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.before.bean.MediaBean;
import com.evtazo.before.core.base.SAppDataHolder;
import com.evtazo.before.core.custom.OnceClickListener;
import com.evtazo.before.core.custom.player.NiceVideoPlayerManager;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ImagePagerActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Intent key for the media list; onCreate reads it back through the literal "image_urls",
     * which equals this value.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Bundle key for the current page; a value restored from it overrides the index passed in the
     * intent.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    private HackyViewPager mPager;
    private TextView indicator;
    private TextView saveTv;
    /**
     * Starts from the intent index, is replaced by any saved state, and is updated in
     * onPageSelected; init uses it as the first page.
     */
    private int pagerPosition;
    private List<MediaBean> mediaBeanList;

    /**
     * Static, so it is shared by every instance and reassigned in each onCreate; each CheckTask
     * result is sent to whichever activity created it last.
     */
    private static WeakHandler mHandler;
    /**
     * Holds the name from the latest CheckTask result, set in onResult.
     */
    private String fileName;
    /**
     * Read from the intent's "scene" extra (0 if absent) and passed to each VideoDetailFragment
     * the adapter creates.
     */
    private int scene;

    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    private AppCompatDialog mDialog;

    // 保存图片监听
    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.save_pic_tv:
                    // Uses the pager's live current item rather than pagerPosition, so the page on
                    // screen is the one saved.
                    MediaBean item = mediaBeanList.get(mPager.getCurrentItem());
                    if (TextUtils.isEmpty(item.getFilePath())) {
                        onToast("文件链接为空");
                        return;
                    }
                    requiresPermission(item);
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Puts the config's list and start index under the keys onCreate reads; scene decides whether
     * a video page's close button finishes the activity.
     */
    public static void startActivity(Context context, PictureConfig builder, int scene) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, builder.list);
        intent.putExtra(EXTRA_IMAGE_INDEX, builder.position);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    /**
     * Null or empty messages are ignored, so callers can pass an optional text.
     */
    private void onToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bytes to "<save path>/<name>" only when external storage reports MEDIA_MOUNTED,
     * and shows a toast in either case; FileOutputStream replaces any existing file with that
     * name.
     */
    private void saveFileToSD(String name, byte[] bt) throws Exception {
        // 如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = SAppDataHolder.getInstance().getFileSavePath() + "/" + name;

            FileOutputStream output = new FileOutputStream(savePath);
            //将bytes写入到输出流中
            output.write(bt);
            //关闭输出流
            output.close();
            Toast.makeText(this, "文件已成功保存到" + SAppDataHolder.getInstance().getFileSavePath(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the file in 1024-byte chunks into a growing buffer and returns the whole content; on
     * any IOException it prints the trace and returns null.
     */
    private static byte[] File2Bytes(File file) {
        int byte_size = 1024;
        byte[] b = new byte[byte_size];
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream(byte_size);
            int read;
            while ((read = fileInputStream.read(b)) != -1) {
                output.write(b, 0, read);
            }
            fileInputStream.close();
            output.close();
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scene is read from the intent before anything else runs.
        scene = getIntent().getIntExtra("scene", 0);
        super.onCreate(savedInstanceState);
        // Sets FLAG_FULLSCREEN on the window before the layout is inflated.
        full();
        setContentView(R.layout.activity_image_detail_pager);
        saveTv = (TextView) findViewById(R.id.save_pic_tv);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        mediaBeanList = getIntent().getParcelableArrayListExtra("image_urls");

        // Only the first item is checked: if its path does not start with "http" (for example
        // "/sdcard/a.jpg"), the save button is hidden for the whole pager.
        if (mediaBeanList != null && mediaBeanList.size() > 0) {
            if (!mediaBeanList.get(0).getFilePath().startsWith("http")) {
                saveTv.setVisibility(View.GONE);
            }
        }
        mPager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        // Placeholder indicator built from the format with 0 and 0; init replaces it once the
        // adapter is set.
        CharSequence text = getString(R.string.viewpager_indicator, 0, 0);
        indicator.setText(text);
        // A restored position takes priority over the intent index, so a recreated activity
        // reopens on the page last shown.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        // Points the shared handler at this instance, so results from pending CheckTasks reach the
        // newest activity.
        mHandler = new WeakHandler(this);
        init();
    }


    /**
     * Needs a non-null list and a pagerPosition inside it, because
     * mediaBeanList.get(pagerPosition) would throw otherwise.
     */
    private void init() {
        saveTv.setOnClickListener(clickListener);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mediaBeanList);
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mAdapter);
        // Sets the indicator to "1" out of the adapter count.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
                pagerPosition = arg0;
                // The save-directory check runs only for images; video pages start no CheckTask.
                if (!mediaBeanList.get(arg0).isVideoFile()) {
                    new CheckTask(ImagePagerActivity.this).execute(mediaBeanList.get(arg0).getFilePath());
                }
            }
        });
        // The CheckTask after this call covers the starting page, because onPageSelected does not
        // fire when the pager is already on that page (for example, position 0).
        mPager.setCurrentItem(pagerPosition);
        if (!mediaBeanList.get(pagerPosition).isVideoFile())
            new CheckTask(ImagePagerActivity.this).execute(mediaBeanList.get(pagerPosition).getFilePath());
        // Hides the share view that the layout includes.
        findViewById(R.id.tv_share).setVisibility(View.GONE);
    }

    /**
     * Downloads the current item and copies it into the save directory. The dialog is hidden on
     * success, on onErr, and when saving throws.
     */
    private void startSave(MediaBean item) {
        showProgressDialog();
        String url = item.getFilePath();
        // Video items are saved as "<millis>.mp4"; for example, 123456 gives "123456.mp4".
        if (item.isVideoFile()) {
            String fileName = System.currentTimeMillis() + ".mp4";
            new FileRequest().requestDownload("downloadVideo", fileName, url, new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File need) {
                    byte[] bytes = ZPConverUtils.File2Bytes(need);
                    try {
                        // Copies the downloaded bytes into the save directory under the new name;
                        // the media scanner below is given the downloaded file's path.
                        ZPSaveUtils.saveFileToSD(ImagePagerActivity.this, fileName, bytes);
                        new SingleMediaScanner(ImagePagerActivity.this.getApplicationContext(), need.getAbsolutePath(), () -> {
                        });
                        hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        onToast("保存视频失败");
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    Toast.makeText(ImagePagerActivity.this, "视频下载失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onProgress(Progress progress) {

                }
            });

        } else {
            String fileName;
            // Any "png" anywhere in the URL, including the query, selects .png: "a/b.png?x=1"
            // gives "123456.png", while "a/b.webp" gives "123456.jpg".
            if (url.contains("png"))
                fileName = System.currentTimeMillis() + ".png";
            else
                fileName = System.currentTimeMillis() + ".jpg";
            String finalFileName = fileName;
            new FileRequest().requestDownload("downloadPic", fileName, url, new FileRequest.FileDownLoadListener() {
                @Override
                public void onDone(File need) {
                    byte[] bytes = ZPConverUtils.File2Bytes(need);
                    try {
                        ZPSaveUtils.saveFileToSD(ImagePagerActivity.this, finalFileName, bytes);
                        new SingleMediaScanner(ImagePagerActivity.this.getApplicationContext(), need.getAbsolutePath(), () -> {
                        });
                        hideProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        onToast("保存图片失败");
                    }
                }

                @Override
                public void onErr() {
                    hideProgressDialog();
                    onToast("下载图片失败");
                }

                @Override
                public void onProgress(Progress progress) {

                }
            });
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible page so onCreate can restore it after recreation.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        // The video player manager is told about the back press before the default back handling
        // runs.
        NiceVideoPlayerManager.instance().onBackPressed();
        super.onBackPressed();
    }

    private void full() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    /**
     * Records the file name from a CheckTask result; the Runnable posted after that has an empty
     * body.
     */
    void onResult(Result result) {
        fileName = result.fileName;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Builds one fragment per item: video items get a VideoDetailFragment with the activity's
     * scene, and all other items get an ImageDetailFragment.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        List<MediaBean> fileList;

        ImagePagerAdapter(FragmentManager fm, List<MediaBean> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            MediaBean mediaBean = fileList.get(position);
            if (mediaBean.isVideoFile()) {
                return VideoDetailFragment.newInstance(mediaBean, scene);
            } else {
                return ImageDetailFragment.newInstance(mediaBean);
            }
        }

    }

    /**
     * Holds the activity weakly, so a queued message does not keep a finished activity alive; if
     * it is gone, the message is dropped.
     */
    static class WeakHandler extends Handler {
        WeakReference<ImagePagerActivity> weakReference;

        WeakHandler(ImagePagerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImagePagerActivity imagePagerActivity = weakReference.get();
            if (imagePagerActivity == null) {
                return;
            }
            // Only what == 1 is handled, and it must carry a Result, as CheckTask.onPostExecute
            // sends it.
            if (msg.what == 1) {
                Result result = (Result) msg.obj;
                imagePagerActivity.onResult(result);
            }
        }
    }

    /**
     * Runs off the main thread and checks whether the save directory already holds a file named
     * like the URL's last path segment.
     */
    static class CheckTask extends AsyncTask<String, Void, Result> {
        WeakReference<ImagePagerActivity> weakReference;

        CheckTask(ImagePagerActivity activity) {
            weakReference = new WeakReference<ImagePagerActivity>(activity);
        }

        @Override
        protected Result doInBackground(String... strings) {
            //获取文件名称
            String filePath = strings[0];
            // Cuts the path at the first "?" and keeps the last "/" segment: "a/b/c.jpg?x=1" gives
            // "c.jpg". A trailing "/" is dropped by split, so "a/b/" gives "b".
            int i = filePath.split("\\?")[0].split("/").length;
            String fileName = filePath.split("\\?")[0].split("/")[i - 1];
            //遍历保存目录中的文件
            String path = SAppDataHolder.getInstance().getFileSavePath();
            File file = new File(path);
            File[] files = file.listFiles();
            List<String> fileNames = new ArrayList<>();
            // listFiles returns null when the path is missing or is not a directory; that case and
            // an empty directory both report the file as absent.
            if (files == null) return new Result(fileName, false);
            if (files.length <= 0) {
                return new Result(fileName, false);
            }
            for (File f : files) {
                fileNames.add(f.getName());
            }
            // Only names directly inside the directory are compared, as exact and case-sensitive
            // strings.
            boolean fileExist = fileNames.contains(fileName);
            return new Result(fileName, fileExist);

        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = result;
            // Runs on the main thread and sends the result as what == 1 through the static
            // handler, which passes it to that activity's onResult.
            mHandler.sendMessage(message);
        }
    }

    final int PERMISSION_CODE = 100;
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 权限被拒绝
     *
     * @param requestCode 请求码
     * @param perms       权限List集合
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @AfterPermissionGranted(PERMISSION_CODE)
    private void requiresPermission(MediaBean mediaBean) {
        // When both storage permissions are held, saving starts at once; otherwise the system
        // request is made with code 100.
        if (EasyPermissions.hasPermissions(this, perms)) {
            startSave(mediaBean);
        } else {
            EasyPermissions.requestPermissions(this, "应用需要读取文件的权限", PERMISSION_CODE, perms);
        }
    }

    /**
     * Pairs the name taken from the URL with whether a file of that name exists in the save
     * directory.
     */
    static class Result {
        String fileName;
        boolean fileExist;

        Result(String fileName, boolean fileExist) {
            this.fileName = fileName;
            this.fileExist = fileExist;
        }

    }

    /**
     * Does nothing once the activity is destroyed; the dialog can't be cancelled, so it stays up
     * until a download callback hides it.
     */
    public void showProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new AppCompatDialog(this, R.style.LoadingDialog);
            mDialog.setContentView(R.layout.lay_dialog_loading);
        }
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void hideProgressDialog() {
        if (isDestroyed()) {
            return;
        }
        // Checking isShowing lets success, error and exception paths all call this without an
        // extra dismiss.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Asks the runtime to collect garbage after the default teardown; any exception is
            // only printed.
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
