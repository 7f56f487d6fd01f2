/*
 * Shows the result of a link conversion: the converted text in a scrollable view, an optional list
 * of goods rows from the "listmap" extra, and buttons to copy text, save goods images, push goods
 * ids to a helper endpoint and share to WeChat chat or moments. Callers launch it through one of
 * the start overloads, and onCreate reads those extras to decide which views appear. Images are
 * saved on a lazily created cached thread pool, and saveImageToGallery appends each written file
 * path to stringList. goWx hands that list to a share dialog after a short timer. onDestroy
 * releases the ButterKnife binding and the goWx timer.
 */
package com.evtazo.home.GenerateLink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.WXUtil;
import com.evtazo.XiangChengApplication;
import com.evtazo.before.core.rv.MaxHeightRecyclerView;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.common.view.Divider;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;
import com.evtazo.dialogframent.shopgoodsdialogframent.NewShareCircleFriendsDialogFrament;
import com.evtazo.dialogframent.shopgoodsdialogframent.NewShareGoodsDialogFrament;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.goods.NewGoodsActivty;
import com.evtazo.passport.Auth;
import com.evtazo.passport.PassportActivity;
import com.evtazo.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/*
* 生成新的转链分享页面
* */
public class NewLinkShareActivity extends BaseActivity {
    /**
     * Raw converted text from the "content" extra; count shows it, and the goods-share toggle
     * switches count between this and an extended version.
     */
    private String content;
    /**
     * Goods rows from "listmap", read by the keys "goods_from", "sku_id" and "img". Stays null
     * when the activity is launched through an overload without the list, and several click paths
     * check for that.
     */
    private List<Map> mapList;
    /**
     * Starts as "" so the share dialogs get an empty string rather than null when the extra is
     * absent.
     */
    private String go_to_url = "";
    /**
     * Overwritten in onCreate with the extra, which may be null; the tbk_img click checks both
     * null and empty.
     */
    private String tbk_pwd = "";
    private Unbinder bind;
    @BindView(R.id.count)
    AppCompatTextView count;
    @BindView(R.id.album)
    AppCompatTextView albuml;
    @BindView(R.id.assistant)
    AppCompatTextView assistant;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.recycle)
    MaxHeightRecyclerView recycle;
    @BindView(R.id.up_layout)
    LinearLayout up_layout;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tbk_img)
    ImageView tbk_img;
    @BindView(R.id.reminder_content)
    AppCompatTextView reminder_content;//转链提示语
    @BindView(R.id.tv_show_goods_share)
    TextView tvShowGoodsShare;

    /**
     * Absolute paths of the JPEGs written by saveImageToGallery. Cleared at the start of each
     * WeChat share click and read by goWx when its timer ends; additions come from the pool
     * thread.
     */
    ArrayList<String> stringList = new ArrayList<>();
    /**
     * 异步线程池
     */
    private ExecutorService cachedThreadPool;

    /**
     * Taken from the "goodsShare" extra; a non-empty value makes tvShowGoodsShare visible, and the
     * toggle appends it to the text.
     */
    private String goodsShareLink = "";
    /**
     * Holds goWx's timer so onDestroy can dispose it; each goWx call replaces the previous
     * reference.
     */
    Disposable mdDisposable;
    /**
     * True while count shows content plus the goods-share link; each tap on tvShowGoodsShare flips
     * it.
     */
    private boolean shareCheck = false;

    /**
     * Full overload: every argument becomes an extra under the key shown. mapLinkBeans is cast to
     * Serializable, so the list passed must be serializable or the cast throws before the activity
     * starts.
     */
    public static void start(Context context,
                             String content,
                             List<Map> mapLinkBeans,
                             int show_robot,
                             String go_to_url,
                             int typename,
                             String tbk_pwd,
                             String goodsShare,
                             String reminder_content) {
        Intent intent = new Intent(context, NewLinkShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("show_robot", show_robot);
        intent.putExtra("go_to_url", go_to_url);
        intent.putExtra("typename", typename);
        intent.putExtra("tbk_pwd", tbk_pwd);
        intent.putExtra("goodsShare", goodsShare);
        intent.putExtra("listmap", (Serializable) mapLinkBeans);
        intent.putExtra("reminder_content", reminder_content);
        context.startActivity(intent);
    }


    /**
     * Same as the full overload but without reminder_content, so onCreate leaves the reminder view
     * as the layout defines it.
     */
    public static void start(Context context,
                             String content,
                             List<Map> mapLinkBeans,
                             int show_robot,
                             String go_to_url,
                             int typename,
                             String tbk_pwd,
                             String goodsShare) {
        Intent intent = new Intent(context, NewLinkShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("show_robot", show_robot);
        intent.putExtra("go_to_url", go_to_url);
        intent.putExtra("typename", typename);
        intent.putExtra("tbk_pwd", tbk_pwd);
        intent.putExtra("goodsShare", goodsShare);
        intent.putExtra("listmap", (Serializable) mapLinkBeans);
        context.startActivity(intent);
    }


    /**
     * Overload without a goods list: onCreate then hides recycle, and with show_robot 1 the
     * assistant button also stays hidden because mapList is null.
     */
    public static void start(Context context,
                             String content,
                             int show_robot,
                             String go_to_url,
                             int typename,
                             String tbk_pwd,
                             String goodsShare) {
        Intent intent = new Intent(context, NewLinkShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("show_robot", show_robot);
        intent.putExtra("typename", typename);
        intent.putExtra("tbk_pwd", tbk_pwd);
        intent.putExtra("go_to_url", go_to_url);
        intent.putExtra("goodsShare", goodsShare);
        context.startActivity(intent);
    }

    /**
     * Like the overload above, plus the reminder text that onCreate shows when it is non-empty.
     */
    public static void start(Context context,
                             String content,
                             int show_robot,
                             String go_to_url,
                             int typename,
                             String tbk_pwd,
                             String goodsShare,
                             String reminder_content) {
        Intent intent = new Intent(context, NewLinkShareActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("show_robot", show_robot);
        intent.putExtra("typename", typename);
        intent.putExtra("tbk_pwd", tbk_pwd);
        intent.putExtra("go_to_url", go_to_url);
        intent.putExtra("goodsShare", goodsShare);
        intent.putExtra("reminder_content", reminder_content);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_link_share);
        setForeground(false);
        setIsshow(true);
        // Binding has to happen after setContentView and before any @BindView field below is
        // touched, or those fields are still null.
        bind = ButterKnife.bind(this);
        String remind = getIntent().getStringExtra("reminder_content");
        // The reminder view is only ever made visible here; when remind is null or empty it keeps
        // whatever visibility the layout gives it.
        if (remind != null && !remind.equals("")) {
            reminder_content.setVisibility(View.VISIBLE);
            reminder_content.setText(remind);
        }

        goodsShareLink = getIntent().getStringExtra("goodsShare");
        if (goodsShareLink != null && !goodsShareLink.equals("")) {
            tvShowGoodsShare.setVisibility(View.VISIBLE);
        }
        content = getIntent().getStringExtra("content");
        count.setText(content);
        // Makes count scroll on its own; together with onTouchListener this keeps an outer
        // scrolling container from taking the drag.
        count.setMovementMethod(ScrollingMovementMethod.getInstance());
        count.setOnTouchListener(onTouchListener);
        titleTextview.setVisibility(View.VISIBLE);
        titleTextview.setText("转链成功");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        int show_robot = getIntent().getIntExtra("show_robot", 0);
        int typename = getIntent().getIntExtra("typename", 0);
        tbk_pwd = getIntent().getStringExtra("tbk_pwd");
        // typename selects extra views: 3 shows tbk_img, whose click copies tbk_pwd, and 2 shows
        // tvDesc. Any other value, including the default 0, shows neither.
        if (typename == 3) {
            tbk_img.setVisibility(View.VISIBLE);
        }
        if (typename == 2) {
            tvDesc.setVisibility(View.VISIBLE);
        }
        // go_to_url keeps its "" default when the extra is missing.
        if (getIntent().getStringExtra("go_to_url") != null) {
            go_to_url = getIntent().getStringExtra("go_to_url");
        }
        // The list only exists when a start overload with mapLinkBeans was used; the divider,
        // adapter and item clicks are all set up inside this branch.
        if (getIntent().getSerializableExtra("listmap") != null) {
            mapList = (List) getIntent().getSerializableExtra("listmap");
            NewLinkShareApater apater = new NewLinkShareApater(R.layout.adapter_newlinkshare);
            recycle.addItemDecoration(Divider.builder()
                    .color(getResources().getColor(R.color.white))
                    .height(3)
                    .build()
            );
            recycle.setAdapter(apater);
            apater.setNewData(mapList);
            // up_layout appears only for more than three rows: 4 rows show it, 3 rows do not.
            if (mapList.size() > 3) {
                up_layout.setVisibility(View.VISIBLE);
            }
            // A list that is present but empty hides both the list and the album button.
            if (mapList.size() <= 0) {
                recycle.setVisibility(View.GONE);
                albuml.setVisibility(View.GONE);
            } else {
                albuml.setVisibility(View.VISIBLE);
            }
            // Routes a click by "goods_from", compared as text through String.valueOf so that
            // numeric and string values both match. "0" opens GoodsActivity; "2" and "3" open
            // NewGoodsActivty with goodtype 2 or 3 when logged in and PassportActivity otherwise.
            // "1", any other value and a missing key, which becomes "null", do nothing.
            apater.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                if (String.valueOf(mapList.get(position).get("goods_from")).equals("0")) {
                    GoodsActivity.start(this, String.valueOf(mapList.get(position).get("sku_id")));
                } else if (String.valueOf(mapList.get(position).get("goods_from")).equals("1")) {

                } else if (String.valueOf(mapList.get(position).get("goods_from")).equals("2")) {
                    if (Auth.isLogined(getApplicationContext())) {
                        Intent intent = new Intent(this, NewGoodsActivty.class);
                        intent.putExtra("goodtype", 2);
                        intent.putExtra("id", String.valueOf(mapList.get(position).get("sku_id")));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, PassportActivity.class));
                    }
                } else if (String.valueOf(mapList.get(position).get("goods_from")).equals("3")) {
                    if (Auth.isLogined(getApplicationContext())) {
                        Intent intent = new Intent(this, NewGoodsActivty.class);
                        intent.putExtra("goodtype", 3);
                        intent.putExtra("id", String.valueOf(mapList.get(position).get("sku_id")));
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(this, PassportActivity.class));
                    }
                }
            });
        } else {
            recycle.setVisibility(View.GONE);
        }

        // show_robot 0 hides the assistant button and 1 shows it whenever a goods list was passed,
        // empty or not. Any other value leaves the layout's visibility.
        if (show_robot == 0) {
            assistant.setVisibility(View.GONE);
        } else if (show_robot == 1) {
            if (mapList != null) {
                if (mapList.size() < 0) {
                    assistant.setVisibility(View.GONE);
                } else {
                    assistant.setVisibility(View.VISIBLE);
                }
            } else {
                assistant.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every button, chosen by view id; the drawable local is used only by the
     * goods-share toggle.
     */
    @OnClick({R.id.album, R.id.assistant, R.id.copt_txt, R.id.back_btn, R.id.vx_frinde, R.id.circle_friends, R.id.tbk_img, R.id.tv_show_goods_share})
    public void OnClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            //返回
            case R.id.back_btn:
                finish();
                break;
            //保存图片
            case R.id.album:
                // Copies content, then queues every row's non-null "img" for saving. Nothing
                // happens when the list is null or empty.
                if (mapList != null && mapList.size() > 0) {
                    if (content != null && !TextUtils.isEmpty(content)) {
                        Utils.copyToClipboard(this, content);
                        ToastUtils.showToast(this, "复制文本成功！");
                    }
                    List<String> imgList = new ArrayList<>();
                    for (Map bean : mapList) {
                        if (bean.get("img") != null) {
                            imgList.add(String.valueOf(bean.get("img")));
                        }
                    }
                    if (imgList.size() > 0) {
                        saveGallery(imgList);
                    }
                }


                break;
            //小助手
            case R.id.assistant:
                // Collects the rows' sku_id values into one comma-separated string, e.g. ids 11
                // and 12 give "11,12", and posts it with "XC". A successful response is shown as a
                // toast and the assistant button is hidden.
                StringBuilder sb = new StringBuilder();
                if (mapList != null && mapList.size() > 0) {
                    for (Map bean : mapList) {
                        if (bean.get("sku_id") != null) {
                            sb.append(bean.get("sku_id"));
                            sb.append(",");
                        }
                    }
                    // Every appended id is followed by a comma, and the last comma is cut off
                    // here. If no map has a "sku_id", sb is empty and no request is sent.
                    if (sb.length() > 0)
                    Api.beforeSub(this, Api.service2().postHelperAddGroupPush(sb.toString().substring(0, sb.toString().length() - 1), "XC")).subscribe(new MObserverResponse<ResponseBody>(this, true) {
                        @Override
                        protected void onData(ResponseBody response) {
                            ToastUtils.showToast(NewLinkShareActivity.this, response.getData().toString());
                            assistant.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            // Sends to WeChat chat. With no list or an empty list, only content is shared as text
            // with scene 0. Otherwise the text is copied, images are saved in the background and
            // goWx shows the share dialog after its delay. stringList is cleared first so the
            // dialog only gets files from this click.
            case R.id.vx_frinde:
                stringList.clear();
                if (mapList != null) {
                    if (!(mapList.size() > 0)) {
                        WXUtil.shareText(this, content, 0);
                    } else {
                        if (content != null && !TextUtils.isEmpty(content)) {
                            Utils.copyToClipboard(this, content);
                            ToastUtils.showToast(this, "复制文本成功！");
                        }
                        List<String> imgList = new ArrayList<>();
                        for (Map bean : mapList) {
                            if (bean.get("img") != null) {
                                imgList.add(String.valueOf(bean.get("img")));
                            }
                        }
                        if (imgList.size() > 0) {
                            saveGallery(imgList);
                        }
                        goWx();
                    }
                } else {
                    WXUtil.shareText(this, content, 0);
                }

                break;
            // Sends to WeChat moments with scene 1. A single row's image is sent directly through
            // shareImage without saving. With more rows, the images are saved and
            // NewShareCircleFriendsDialogFrament is shown at once with counts 1 and go_to_url, but
            // without the file list.
            case R.id.circle_friends:
                stringList.clear();
                if (mapList != null) {
                    if (!(mapList.size() > 0)) {
                        WXUtil.shareText(this, content, 1);
                    } else {
                        if (content != null && !TextUtils.isEmpty(content)) {
                            Utils.copyToClipboard(this, content);
                            ToastUtils.showToast(this, "复制文本成功！");
                        }
                        if (mapList.size() == 1) {
                            shareImage(String.valueOf(mapList.get(0).get("img")), 1);
                        } else {
                            List<String> imgList = new ArrayList<>();
                            for (Map bean : mapList) {
                                if (bean.get("img") != null) {
                                    imgList.add(String.valueOf(bean.get("img")));
                                }
                            }
                            if (imgList.size() > 0) {
                                saveGallery(imgList);
                            }
                            NewShareCircleFriendsDialogFrament newShareGoodsDialogFrament = new NewShareCircleFriendsDialogFrament();
                            Bundle bundle = new Bundle();
                            bundle.putInt("counts", 1);
                            bundle.putString("go_to_url", go_to_url);
                            newShareGoodsDialogFrament.setArguments(bundle);
                            newShareGoodsDialogFrament.setCancelable(false);
                            newShareGoodsDialogFrament.show(getSupportFragmentManager(), "NewShareGoodsDialogFrament");
                        }
                    }
                } else {
                    WXUtil.shareText(this, content, 1);
                }
                break;
            // Copies the raw tbk_pwd from the intent, not the visible text.
            case R.id.tbk_img:
                if (tbk_pwd != null && !TextUtils.isEmpty(tbk_pwd)) {
                    Utils.copyToClipboard(this, tbk_pwd);
                    ToastUtils.showToast(this, "复制淘口令成功！");
                }
                break;
            // Copies count's current text, which includes the goods-share link while the toggle is
            // on; the guard checks content, not that text.
            case R.id.copt_txt:
                if (content != null && !TextUtils.isEmpty(content)) {
                    Utils.copyToClipboard(this, count.getText().toString());
                    ToastUtils.showToast(this, "复制文本成功！");
                }
                break;
            // Toggles the text. For content "abc" and link "L", the first tap shows "abc", a
            // dashed separator line, then the label and "L"; the next tap restores "abc". The icon
            // is swapped to the matching select or unselect drawable.
            case R.id.tv_show_goods_share:
                if (shareCheck) {
                    count.setText(content);
                    shareCheck = false;
                    drawable = getResources().getDrawable(R.drawable.goods_new_share_unselect);
                } else {
                    String shareText = content + "\n------------------\n京享红包推荐：" + goodsShareLink;
                    count.setText(shareText);
                    shareCheck = true;
                    drawable = getResources().getDrawable(R.drawable.goods_new_share_select);
                }
                tvShowGoodsShare.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvShowGoodsShare.setCompoundDrawablePadding(5);//设置图片和text之间的间距
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing the timer stops goWx's doOnComplete from showing a dialog after the activity
        // is gone.
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
    }

    /**
     * 异步保存图片到相册
     */
    private void saveGallery(List<String> mediaList) {
        // The pool is created on first use and shared with shareImage. Each call submits one task
        // that downloads the URLs in order with Picasso's blocking get, which is why this runs off
        // the UI thread.
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        cachedThreadPool.execute(() -> {
            // saved counts downloads, not writes: a bitmap that then fails to be written to disk
            // is still counted as saved.
            int saved = 0;
            for (int i = 0; i < mediaList.size(); i++) {
                Bitmap bitmap = null;
                try {
                    bitmap = Picasso.with(NewLinkShareActivity.this).load(mediaList.get(i)).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) saved++;
                // A failed download leaves bitmap null, which saveImageToGallery ignores, so the
                // loop carries on with the next URL.
                saveImageToGallery(NewLinkShareActivity.this, bitmap);
            }
            // This toast is posted back to the UI thread; it reports a failure when any image
            // failed to download.
            final boolean allSaved = saved == mediaList.size();
            runOnUiThread(() -> ToastUtils.showToast(this, allSaved ? "图片已保存手机相册！" : "图片保存失败！"));
        });
    }

    /**
     * Writes bmp as a quality-80 JPEG into DCIM/Camera on external storage and broadcasts a
     * media-scan intent so gallery apps index the file. The path goes into stringList only after a
     * successful write. The bitmap is recycled in finally in every case, so callers must not use
     * it afterwards.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) return;
        String sdCardDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File dirFile = new File(sdCardDir);
        // mkdir creates only the last directory level, so this relies on DCIM already existing.
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg.
        String mFileName = System.currentTimeMillis() + ".jpg";
        File mFileImage = new File(dirFile, mFileName);
        try {
            FileOutputStream fos = new FileOutputStream(mFileImage);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(mFileImage);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            stringList.add(mFileImage.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != bmp && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    public void goWx() {
        // intervalRange(0, 3, 0, 1, SECONDS) emits 0, 1 and 2 at 0 s, 1 s and 2 s and then
        // completes. doOnComplete therefore runs on the main thread about two seconds after the
        // call, giving the background saves started just before it time to add their paths.
        mdDisposable = Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((data) -> {

                }).doOnComplete(() -> {
                    NewShareGoodsDialogFrament newShareGoodsDialogFrament = new NewShareGoodsDialogFrament();
                    Bundle bundle = new Bundle();
                    // counts 2 together with the stringList of saved paths is passed to the
                    // dialog; the moments branch passes counts 1 and no list.
                    bundle.putInt("counts", 2);
                    bundle.putStringArrayList("mediaBeanList", stringList);
                    bundle.putString("go_to_url", go_to_url);
                    newShareGoodsDialogFrament.setArguments(bundle);
                    newShareGoodsDialogFrament.setCancelable(false);
                    newShareGoodsDialogFrament.show(getSupportFragmentManager(), "NewShareGoodsDialogFrament");
                })
                .subscribe();
    }

    //给可滚动的文本框设置触摸监听，防止与外层滑动控件冲突
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener onTouchListener = (v, event) -> {
        // On press and drag, the parent is told not to intercept, so count's own scrolling
        // receives the gesture; on release the parent may intercept again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the TextView still handle the event itself, which is what scrolls
        // it.
        return false;
    };

    /**
     * Loads url as a bitmap and sends it to WeChat as an image message in the given scene, which
     * is 1 for moments when called from OnClick. The pool set up here is not used by this method
     * itself.
     */
    void shareImage(String url, int scene) {
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        // Glide's into() is called on the UI thread here, and the target's callback
        // fires later.
        runOnUiThread(() -> {
            Glide.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The full bitmap becomes the message body, and a scaled copy becomes the
                    // thumbnail.
                    WXImageObject imgObj = new WXImageObject(resource);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    // 设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, 200, 200, true);
                    msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = WXUtil.buildTransaction("img");
                    req.message = msg;
                    req.scene = scene;
                    XiangChengApplication.getInstance();
                    // The request goes through the application's static iwxapi; the scene field
                    // decides chat (0) or moments (1).
                    XiangChengApplication.iwxapi.sendReq(req);
                    if (null != thumbBmp && !thumbBmp.isRecycled()) {
                        thumbBmp.recycle();
                    }

                }
            });
        });
    }
}
