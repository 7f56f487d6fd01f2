/*
 * Serves as the shared parent activity: onCreate sets up status bar styling, a main-thread handler
 * and a Gson instance, and later lifecycle steps add clipboard checks, loading dialogs, photo
 * upload and network requests. On resume it may read the clipboard and open one of two dialog
 * fragments, chosen by what the copied text looks like. Photo upload runs in order: camera
 * permission, then a source chooser, then onActivityResult, which posts the bitmap as a multipart
 * form and reports through the stored listener. Request results reach success, error or failure
 * listeners on the UI thread, with default toasts or the login screen when no listener is given.
 */
package com.evtazo.common.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.guoxiaoxing.phoenix.picker.rx.permission.RxPermissions;
import com.gyf.barlibrary.ImmersionBar;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.dialogframent.spinchain.SerachGoodsDialogFrament;
import com.evtazo.dialogframent.spinchain.SpinchainDialogFragment;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.ManagerUtils;
import com.evtazo.utils.StatusBarUtil;
import com.evtazo.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 * 父类activity
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this activity in onCreate; initLoading builds its ProgressDialog from it, so loading
     * dialogs cannot be shown before onCreate has run.
     */
    protected Context mContext;

    protected Gson gson;

    /**
     * Built lazily by initLoading and rebuilt whenever a showLoading call finds it missing or not
     * showing; onDestroy dismisses it.
     */
    ProgressDialog progressDialog;

    // 定义剪贴板管理工具，只能针对文本
    protected ClipboardManager clipboardManager;
    /**
     * Created on the first addDisposable call and cleared in onDestroy, so subscriptions added
     * through addDisposable end with the activity.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Loading dialog used by showProgressDialog and hideProgressDialog, kept apart from
     * progressDialog; it is built once and then reused.
     */
    private AppCompatDialog mDialog;

    protected String TAG = "WRBaseActivity";

    /**
     * Posted with a delay by every showLoading variant so the loading dialog closes by itself;
     * onDestroy drops the reference.
     */
    private WeedkRunnable weedkRunnable = null;

    /**
     * Bound to the main looper, so posted work such as the delayed clipboard check runs on the UI
     * thread; onDestroy clears its queue and sets it to null.
     */
    protected Handler handler = null;

    /**
     * When onResume finds the value "go" it skips the clipboard check once and resets the value to
     * empty.
     */
    protected String godialog = "";

    /**
     * Written in onStop and read once in onResume, which resets it to false after the check.
     */
    public boolean isForeground = false;

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }


    /**
     * Returns the field text without leading or trailing whitespace; the EditText must not be
     * null.
     */
    protected String getTextTrim(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is applied before any content is set, so subclasses get it by calling
        // super.onCreate first.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);

        // The runnable holds the activity only weakly, so a delayed post cannot keep a finished
        // activity alive.
        weedkRunnable = new WeedkRunnable(this);

        handler = new Handler(Looper.getMainLooper());
        mContext = this;
        // Replaces the default log tag with this instance's toString, so each activity logs under
        // its own tag.
        TAG = this.toString();
        gson = new Gson();

    }

    /**
     * Refreshes the clipboard manager on every onResume; getClipText is then given this field.
     */
    public void clipListener() {
        clipboardManager = ManagerUtils.getClipboardManager(this);
    }

    public ClipboardManager getClipboardManager() {
        return clipboardManager;
    }

    /**
     * Returns the text of the first clip item, or an empty string when the clipboard is null, has
     * no clip, the item has no text, or the read throws.
     */
    public String getClipText(ClipboardManager clipboard) {
        String text = "";
        try {
            if (clipboard != null && clipboard.getPrimaryClip() != null) {
                ClipData clipData = clipboard.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    text = item.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    // 弹窗加载dialog
    public void showProgressDialog() {
        // Does nothing once the activity is destroyed, so it is safe to call from late callbacks;
        // any exception from showing the window is only logged.
        try {
            if (!isDestroyed()) {
                {
                    // The dialog and its layout are built only on the first call; later calls
                    // reuse the same instance.
                    if (mDialog == null) {
                        mDialog = new AppCompatDialog(this, R.style.LoadingDialog);
                        mDialog.setContentView(R.layout.lay_dialog_loading);
                    }
                    mDialog.setCancelable(true);
                    mDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        // Dismisses only when the dialog exists and is showing, so calling it twice or before
        // showProgressDialog is harmless.
        try {
            if (!isDestroyed()) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the copied text to SpinchainDialogFragment under the "text" argument key; a failure to
     * show is only logged.
     */
    private void showFragment(String copyText) {
        try {
            SpinchainDialogFragment spinchainDialogFragment = new SpinchainDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", copyText);
            spinchainDialogFragment.setArguments(bundle);
            spinchainDialogFragment.show(getSupportFragmentManager(), "SpinchainDialogFrament");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the copied text to SerachGoodsDialogFrament under the same "text" key; this is the
     * fallback branch of showDialog.
     */
    private void showFeament1(String copyText) {
        try {
            SerachGoodsDialogFrament frament = new SerachGoodsDialogFrament();
            Bundle bundle = new Bundle();
            bundle.putString("text", copyText);
            frament.setArguments(bundle);
            frament.show(getSupportFragmentManager(), "SerachGoodsDialogFrament");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses which dialog fragment to open for copied text; nothing opens when the user is not
     * logged in or the text is empty or blank.
     */
    public void showDialog(String copyText) {
        try {
            if (!Auth.isLogined(this)) {
                return;
            }

            // A null argument throws here and is swallowed by the catch below, so no dialog opens.
            if (copyText.isEmpty()) {
                return;
            }


            // Whitespace-only text such as "   " passes the isEmpty check but fails this one, so
            // no dialog opens.
            if (copyText.trim().length() > 0) {
                if (copyText.startsWith("http") && copyText.startsWith("https")) {
                    showFragment(copyText);
                } else if (copyText.contains("http")) {
                    showFragment(copyText);
                } else if (Pattern.compile("([\\p{Sc}])\\w{8,12}([\\p{Sc}])").matcher(copyText).find()) {
                    showFragment(copyText);
                } else if (Pattern.compile("[^\\dA-Za-z0-9][A-Za-z0-9]{10,16}[^\\dA-Za-z0-9]").matcher(copyText).find()) {
                    showFragment(copyText);
                } else {
                    // Text with no link and no code pattern, such as a plain product name, opens
                    // the search dialog instead.
                    showFeament1(copyText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Setting this to false turns off the clipboard check in onResume for this activity.
     */
    public void setIsshow(boolean todialong) {
        this.isshow = todialong;
    }

    protected boolean isshow = true;

    /**
     * Runs the clipboard check only when godialog is not "go", isshow is true, onStop marked the
     * activity as foreground, and the user is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 判断手机类型适配
        clipListener();
        MobclickAgent.onResume(this);
        if (godialog.equals("go")) {
            godialog = "";
        } else {
            if (isshow) {
                if (isForeground) {
                    if (Auth.isLogined(this)) {
                        // On API 29 and above, clipboard reads can fail until the window has
                        // focus, which it may not yet have during onResume, so the read is posted
                        // 1000 ms later on the main handler.
                        if (Build.VERSION.SDK_INT > 28) {
                            handler.postDelayed(() -> {
                                showDialog(getClipText(clipboardManager));
                            }, 1000);
                        } else {
                            showDialog(getClipText(clipboardManager));
                        }
                    }
                }
                // Resetting the flag means a plain resume without a preceding onStop that set it,
                // such as returning from a dialog, does not repeat the check.
                isForeground = false;
            }
        }
    }


    /**
     * Sets isForeground to true only when ManagerUtils.isBackground returns null for this
     * activity; any other result sets it to false.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop " + this);
        if (ManagerUtils.isBackground(this) == null) {
            isForeground = true;
        } else {
            isForeground = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 上传图片开始
    public interface UploadBitmapListner {
        // 上传开始
        void onStart();

        void onSuccess(String url);

        void onFailure();
    }

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera shot.
     */
    private static final int REQUEST_PICK_PHOTO = 888;
    private static final int REQUEST_TAKE_PHOTO = 933;
    /**
     * Stored by uploadBitmapAfterPermission and read in onActivityResult, which runs later, so
     * only the most recent upload request is answered.
     */
    UploadBitmapListner uploadBitmapListner;
    /**
     * Extra form fields from the caller; each entry becomes a form part beside the image in
     * onActivityResult.
     */
    Map uploadSign;


    /**
     * Both branches end in the same camera permission request; when permission is not yet granted,
     * an explanation dialog appears first, and the request runs only if the user confirms.
     */
    public void uploadBitmap(Map sign, UploadBitmapListner listner) {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                // The subscription is added to mCompositeDisposable so onDestroy can clear it; a
                // denied permission shows a toast and no chooser.
                RxPermissions rxPermissions = new RxPermissions(this);
                addDisposable(rxPermissions
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                uploadBitmapAfterPermission(sign, listner);
                            } else {
                                ToastUtils.showToast(this, "您拒绝了权限，无法获取照片！");
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancelling this dialog or pressing the negative button just closes it, and neither
            // the permission request nor the listener is called.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("我们想获取您的相机权限，便于您拍照和上传照片，您是否愿意授权？")
                    .setCancelable(true)
                    .setPositiveButton("确定", (dialog, which) -> {
                        try {
                            RxPermissions rxPermissions = new RxPermissions(BaseActivity.this);
                            addDisposable(rxPermissions
                                    .request(Manifest.permission.CAMERA)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            uploadBitmapAfterPermission(sign, listner);
                                        } else {
                                            ToastUtils.showToast(this, "您拒绝了权限，无法获取照片！");
                                        }
                                    }));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * Saves the listener and fields, then offers two sources; the choice index 0 starts the camera
     * and 1 starts a gallery pick.
     */
    private void uploadBitmapAfterPermission(Map sign, UploadBitmapListner listner) {

        try {
            uploadBitmapListner = listner;
            uploadSign = sign;

            // The result of either choice arrives later in onActivityResult, identified by its
            // request code.
            new android.app.AlertDialog.Builder(this).setItems(new String[]{"拍摄照片", "从相册选择"}, (dialog, which) -> {
                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
                        break;

                    case 1:
                        Intent intent2 = new Intent();
                        intent2.setAction(Intent.ACTION_GET_CONTENT);
                        intent2.setType("image/*");
                        startActivityForResult(intent2, REQUEST_PICK_PHOTO);
                        break;
                    default:
                        break;
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the returned photo into a bitmap, posts it as a multipart form, and reports start,
     * success or failure through uploadBitmapListner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_PICK_PHOTO) {
                // A result code of 0 is RESULT_CANCELED, so a cancelled pick or shot returns
                // without calling the listener.
                if (resultCode == 0) {
                    return;
                }
                uri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
                            uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                if (resultCode == 0) {
                    return;
                }
                // The camera intent was started without an output file, so the photo comes back as
                // a thumbnail bitmap in the "data" extra.
                bitmap = data.getParcelableExtra("data");
            }

            // Other request codes, and picks whose bitmap could not be read, stop here, so the
            // listener is never called for them.
            if (bitmap == null) return;

            // 开始上传了
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM).addFormDataPart("file", "file.png", RequestBody.create(MediaType.parse("image/png"), Utils.Bitmap2Bytes(bitmap)));

            // Keys and values are turned into strings by appending an empty string, so a null
            // value is sent as the text "null".
            for (Object key : uploadSign.keySet()) {
                bodyBuilder.addFormDataPart(key + "", uploadSign.get(key) + "");
            }
            RequestBody body = bodyBuilder.build();

            // The image is always sent to a fixed upload endpoint, not to a URL given by the
            // caller.
            Request request = new Request.Builder().url("https://img.upload-host.example/index.php/index/index/upload_wechat_img")
                    .post(body).build();

            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);

            // onStart runs before the call is queued; onSuccess and onFailure run later on
            // OkHttp's background thread, not the UI thread.
            uploadBitmapListner.onStart();
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    uploadBitmapListner.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Map res = null;
                    try {
                        // A body that is not valid JSON leaves res null, which then counts as a
                        // failure below.
                        res = JSON.parseObject(response.body().string(), Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Success needs msg to equal "success" exactly; the URL is read from the "url"
                    // key and turned into a string.
                    if (res != null && "success".equals(res.get("msg"))) {
                        uploadBitmapListner.onSuccess(res.get("url") + "");
                    } else {
                        uploadBitmapListner.onFailure();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both post overloads pass send type 941 to request; this one gives no error or failure
     * listener, so the default toasts and login redirect apply.
     */
    public void post(String url, Map sign, OnSuccessListener listner) {
        request(url, sign, 941, listner, null, null);
    }

    public void post(String url, Map sign, OnSuccessListener listner, OnErrorListener errorListner, OnFailureListener failureListener) {
        request(url, sign, 941, listner, errorListner, failureListener);
    }

    /**
     * Both get overloads pass send type 163; neither gives an error listener, so non-success codes
     * use the default handling.
     */
    public void get(String url, Map sign, OnSuccessListener listner) {
        request(url, sign, 163, listner, null, null);
    }

    public void get(String url, Map sign, OnSuccessListener listner, OnFailureListener failureListener) {
        request(url, sign, 163, listner, null, failureListener);
    }


    /**
     * Passes the call to the shared Request singleton and sorts the parsed response map by its
     * integer "code": 1 goes to the success listener and any other code to the error path.
     */
    public void request(String url,
                        Map sign,
                        int sendType,
                        OnSuccessListener listner,
                        OnErrorListener errorListner,
                        OnFailureListener failureListener) {
        com.evtazo.common.request.Request.getInstance().request(BaseActivity.this, url, sign, sendType, (call, res) -> {
            if (res != null) {
                // Assumes "code" holds an Integer and "msg" holds a String; a value of another
                // type throws a ClassCastException here.
                Integer resultCode = (Integer) res.get("code");
                String msg = (String) res.get("msg");
                Object data = res.get("data");

                // Every listener call is moved to the UI thread with runOnUiThread, so listeners
                // may touch views directly.
                if (resultCode == 1) {
                    if (listner != null) {
                        runOnUiThread(() -> listner.success(call, res));
                    }
                } else {
                    if (errorListner != null) {
                        runOnUiThread(() -> errorListner.error(call, res));
                    } else {
                        // With no error listener, code 0 together with data "NeedLogin" opens
                        // PassportActivity; any other non-success code shows msg in a long toast.
                        if (resultCode == 0 && "NeedLogin".equals(data)) {
                            runOnUiThread(() -> {
                                Intent intent = new Intent(this, PassportActivity.class);
                                startActivity(intent);
                            });
                        } else {
                            runOnUiThread(() -> {
                                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                            });
                        }
                    }
                }
            }
        }, (call, e) -> {
            // Each transport failure is reported to MobclickAgent before the failure listener, or
            // the default network toast, runs.
            MobclickAgent.reportError(this.getApplicationContext(), e);
            if (failureListener != null) {
                runOnUiThread(() -> {
                    failureListener.failure(call, e);
                });

            } else {
                runOnUiThread(() -> {
                    Toast.makeText(this, "请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Same routing as the other request, but it also passes a token to the Request singleton, and
     * a non-success code with no error listener and no login case shows nothing.
     */
    public void request(String url, String token,
                        Map sign,
                        int sendType,
                        OnSuccessListener listner,
                        OnErrorListener errorListner,
                        OnFailureListener failureListener) {
        com.evtazo.common.request.Request.getInstance().request(url, BaseActivity.this, token, sign, sendType, (call, res) -> {
            if (res != null) {
                Integer resultCode = (Integer) res.get("code");
                Object data = res.get("data");

                if (resultCode == 1) {
                    if (listner != null) {
                        runOnUiThread(() -> listner.success(call, res));
                    }
                } else {
                    if (errorListner != null) {
                        runOnUiThread(() -> errorListner.error(call, res));
                    } else {
                        if (resultCode == 0 && "NeedLogin".equals(data)) {
                            runOnUiThread(() -> {
                                Intent intent = new Intent(this, PassportActivity.class);
                                startActivity(intent);
                            });
                        } else {
                            runOnUiThread(() -> {
                            });
                        }
                    }
                }
            }
        }, (call, e) -> {
            MobclickAgent.reportError(this.getApplicationContext(), e);
            if (failureListener != null) {
                runOnUiThread(() -> {
                    failureListener.failure(call, e);
                });

            } else {
                runOnUiThread(() -> {
                    Toast.makeText(this, "请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Called on the UI thread with the parsed response map when its code is 1.
     */
    public interface OnSuccessListener {
        void success(Call call, Map res);
    }

    /**
     * Called on the UI thread when code is not 1; supplying it turns off the default login
     * redirect and toast.
     */
    public interface OnErrorListener {
        void error(Call call, Map res);
    }

    /**
     * Called on the UI thread when the request itself fails, after the error has been reported to
     * MobclickAgent.
     */
    public interface OnFailureListener {
        void failure(Call call, Exception e);
    }

    // 上传图片结束

    protected void hideKeyboard(final View v) {
        // Hides the soft keyboard for the window that holds the given view; a null view does
        // nothing.
        final WeakReference<View> ViewWeakReference = new WeakReference<View>(v);
        if (ViewWeakReference.get() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ViewWeakReference.get().getWindowToken(), 0);
        }
    }

    /**
     * A response counts as successful when msg equals "success" or contains "成功"; a null map
     * returns false.
     */
    public boolean isHttpSuccess(Map res) {
        if (res == null) {
            return false;
        }
        return res.get("msg").toString().equals("success") || res.get("msg").toString().contains("成功");
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty hint shows the default "加载中..." text; a null hint throws inside the try and is only
     * logged.
     */
    public void showLoading(String hit) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                initLoading();
                if (!hit.equals("")) {
                    progressDialog.setMessage(hit);
                } else {
                    progressDialog.setMessage("加载中...");
                }
                progressDialog.show();
            } else {
                progressDialog.show();
            }

            // Each call posts the timeout again, so the dialog is dismissed 10000 ms after this
            // call even if nothing else closes it.
            handler.postDelayed(weedkRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showLoading() {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                initLoading();
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }

            handler.postDelayed(weedkRunnable, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The time is in milliseconds, and 0 means the default of 10000 ms; for example
     * showLoading(3000) closes the dialog after three seconds.
     */
    public void showLoading(int time) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                initLoading();
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            handler.postDelayed(weedkRunnable, time == 0 ? 10000 : time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new cancelable ProgressDialog each time; the caller sets its message and shows it.
     */
    private void initLoading() {
        try {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(R.style.loading_dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call more than once or when no dialog exists; the timeout runnable calls it too.
     */
    public void dismissLoading() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the container on first use, so disposables can be added at any point after
     * construction.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    // 取消订阅
    public void clearDisposable() {
        // clear disposes every held subscription but keeps the container usable for later
        // additions.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Tears down in order: SDK, input method references, immersion bar, dialog, subscriptions,
     * then the handler, so no posted timeout or clipboard check runs after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            AlibcTradeSDK.destory();
            fixLeak();
            ImmersionBar.with(this).destroy();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // 取消订阅
            clearDisposable();

            if (handler != null) {
                // A null token removes every pending callback and message, including queued
                // WeedkRunnable posts.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            if (weedkRunnable != null) {
                weedkRunnable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showNetErrorToast() {
        showToast("网络异常");
    }

    public void showPastSuccessToast() {
        showToast("已复制到剪贴板");
    }

    /**
     * Static so it holds no implicit reference to the activity; the weak reference lets a
     * destroyed activity be collected before the delayed post runs.
     */
    private static class WeedkRunnable implements Runnable {
        WeakReference<BaseActivity> weakReference;

        WeedkRunnable(BaseActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // If the activity has already been collected when the delay ends, the runnable does
            // nothing.
            if (weakReference.get() != null) {
                weakReference.get().dismissLoading();
            }
        }
    }

    // 通过反射清空输入法管理器持有的View引用，避免内存泄漏
    private void fixLeak() {
        // Writes null into the input method manager's view fields through reflection; a missing
        // service returns early.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Field names are looked up on the manager's runtime class; a name that does not exist
        // throws, and the catch below logs it and moves on to the next name.
        String[] arr = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                if (f == null) {
                    f = imm.getClass().getDeclaredField(param);
                }
                if (f != null) {
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    f.set(imm, null);
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
