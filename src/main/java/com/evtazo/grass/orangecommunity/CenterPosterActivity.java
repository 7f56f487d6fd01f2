/*
 * Shows a poster image in a dialog-like window and offers a share action, copying a detail-page
 * link, and saving the poster. The poster and link URLs come from the starting Intent; once the
 * poster has been laid out, a one-time layout listener sets its width from its height. Saving runs
 * through FileRequest: the downloaded file is read into bytes, written out again under a
 * timestamped name, and passed to a SingleMediaScanner. The same save runs from the album button
 * and from a long press on the poster, but the two pick the file extension by different rules.
 * Most actions end with finish().
 */
package com.evtazo.grass.orangecommunity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.evtazo.before.core.util.ZPWXShareUtils;
import com.evtazo.before.core.util.image.IvLoadHelper;
import com.evtazo.common.activity.BaseActivity;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class CenterPosterActivity extends BaseActivity
        implements View.OnLongClickListener, View.OnClickListener {
    //商品海报
    private String goodsSharePosterUrl;
    //商品详情页链接
    private String goodsShareDetailPageUrl;
    //海报是否已经适配宽度
    private boolean widthApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_center);
        // Touching outside the window closes the activity.
        setFinishOnTouchOutside(true);
        initWindow();
        final ImageView posterIv = findViewById(R.id.poster_iv);
        // The image height is only known after layout, so the width is set from the height inside
        // a layout callback.
        posterIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!widthApplied) {
                    final int height = posterIv.getHeight();
                    // Width is 55% of height, truncated: a 1000 px tall poster becomes 550 px
                    // wide.
                    posterIv.getLayoutParams().width = (int) (height * 0.55);
                    // The listener is removed only on API 16 and above; on older versions it stays
                    // registered and widthApplied stops it from resizing again.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        posterIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    widthApplied = true;
                }
            }
        });
        RelativeLayout friendLayout = findViewById(R.id.friend_layout);
        RelativeLayout urlLayout = findViewById(R.id.url_layout);
        RelativeLayout albumLayout = findViewById(R.id.album_layout);

        TextView cancelTv = findViewById(R.id.cancel_tv);
        RecyclerView bottomRv = findViewById(R.id.bottom_several_rv);
        bottomRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so the list shows nothing until
        // onAddBottomItemData is called.
        bottomRv.setAdapter(new ShareBottomAdapter());

        posterIv.setOnLongClickListener(this);
        friendLayout.setOnClickListener(this);
        urlLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Either extra may be missing, leaving the field null; the click handlers check for empty
        // before most uses.
        goodsSharePosterUrl = getIntent().getStringExtra("posterUrl");
        goodsShareDetailPageUrl = getIntent().getStringExtra("goodsUrl");

        // The poster is loaded only when a URL is present; otherwise the image view is left as the
        // layout defines it.
        if (!TextUtils.isEmpty(goodsSharePosterUrl)) {
            IvLoadHelper.getInstance().loadNormalNetworkImage(CenterPosterActivity.this,
                    goodsSharePosterUrl, posterIv);
        }
    }

    /**
     * Makes the window as wide as the screen, with height -1 (MATCH_PARENT), and centres it.
     */
    private void initWindow() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = screenWidth;
        wlp.height = -1;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.friend_layout: {
                //点击微信好友
                ZPWXShareUtils zpwxShareUtils = new ZPWXShareUtils(mContext);
                // The poster URL is passed on without an empty check, with a second argument of 0;
                // the activity stays open afterwards.
                zpwxShareUtils.shareImage(
                        goodsSharePosterUrl,
                        0);
                break;
            }
            case R.id.url_layout: {
                // The link is copied and a toast shown only when it is non-empty, but the activity
                // closes either way.
                if (!TextUtils.isEmpty(goodsShareDetailPageUrl)) {
                    Utils.copyToClipboard(CenterPosterActivity.this, goodsShareDetailPageUrl);

                    Toast.makeText(CenterPosterActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            }

            case R.id.album_layout: {
                // With no poster URL there is nothing to download, so the activity simply closes.
                if (TextUtils.isEmpty(goodsSharePosterUrl)) {
                    finish();
                    break;
                }
                String name;
                // Any URL containing the lowercase text jpg gets .jpg, and every other URL gets
                // .png. For example, a time of 123456 ms and a URL ending poster.JPG give
                // 123456.png.
                if (goodsSharePosterUrl.contains("jpg")) {
                    name = new Date().getTime() + ".jpg";
                } else {
                    name = new Date().getTime() + ".png";
                }

                // The download listener below uses this final copy as the name the saved file is
                // written under.
                final String picFileName = name;
                new FileRequest().requestDownload(
                        getRequestTag(),
                        name,
                        goodsSharePosterUrl,
                        new FileRequest.FileDownLoadListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                //下载中
                            }

                            @Override
                            public void onDone(File result) {
                                // The downloaded file is read fully into memory and written again
                                // under the timestamped name. Any exception from saving is caught
                                // and shown as a toast.
                                byte[] bytes = ZPConverUtils.File2Bytes(result);
                                try {
                                    ZPSaveUtils.saveFileToSD(mContext, picFileName, bytes);
                                    final SingleMediaScanner singleMediaScanner =
                                            new SingleMediaScanner(
                                                    mContext.getApplicationContext(),
                                                    result.getAbsolutePath(),
                                                    new SingleMediaScanner.ScanListener() {
                                                        @Override
                                                        public void onScanFinish() {

                                                        }

                                                    });
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onToast(e.getMessage());
                                }

                            }

                            @Override
                            public void onErr() {
                                // A failed download only shows a fixed toast.
                                onToast("下载图片失败");
                            }
                        });
                // The activity finishes as soon as the download is requested, without waiting for
                // onDone; onDone calls finish() again on success.
                finish();
                break;
            }
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.poster_iv: {
                //长按保存海报
                if (TextUtils.isEmpty(goodsSharePosterUrl)) {
                    break;
                }
                String name;
                // The extension rule here differs from the album button: a URL containing png or
                // PNG gets .png and anything else gets .jpg, so a URL ending poster.JPG gives
                // 123456.jpg here.
                if (goodsSharePosterUrl.contains("png") || goodsSharePosterUrl.contains("PNG")) {
                    name = System.currentTimeMillis() + ".png";
                } else {
                    name = System.currentTimeMillis() + ".jpg";
                }

                final String fileName = name;
                new FileRequest().requestDownload(
                        getRequestTag(),
                        name,
                        goodsSharePosterUrl,
                        new FileRequest.FileDownLoadListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                //下载中
                            }

                            @Override
                            public void onDone(File result) {
                                byte[] bytes = ZPConverUtils.File2Bytes(result);
                                try {
                                    ZPSaveUtils.saveFileToSD(mContext, fileName, bytes);
                                    final SingleMediaScanner singleMediaScanner = new SingleMediaScanner(
                                            mContext.getApplicationContext(),
                                            result.getAbsolutePath(),
                                            new SingleMediaScanner.ScanListener() {
                                                @Override
                                                public void onScanFinish() {

                                                }
                                            });
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    onToast(e.getMessage());
                                }
                            }

                            @Override
                            public void onErr() {
                                onToast("下载图片失败");
                            }
                        });
                // Unlike the album button, the activity stays open while downloading and closes
                // only from onDone after a successful save.
                break;
            }
            default:
                break;
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Empty or null messages are skipped, so an exception without a message shows no toast.
     */
    private void onToast(final String s) {
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any result from a started activity closes this one, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * Both downloads pass this same fixed tag to FileRequest.
     */
    public Object getRequestTag() {
        return "downloadPoster";
    }

    /**
     * Shows one text row per string held in mInfoList, using item_share_bottom rows.
     */
    class ShareBottomAdapter extends RecyclerView.Adapter<ShareBottomAdapter.SHolder> {
        private ArrayList<String> mInfoList = new ArrayList<>();

        /**
         * Replaces the contents rather than appending, then redraws every row; a null list makes
         * addAll throw.
         */
        void onAddBottomItemData(ArrayList<String> infoList) {
            if (mInfoList.size() > 0) {
                mInfoList.clear();
            }
            mInfoList.addAll(infoList);
            notifyDataSetChanged();
        }

        @Override
        public SHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_bottom, parent, false));
        }

        @Override
        public void onBindViewHolder(SHolder holder, int position) {
            holder.itemTv.setText(mInfoList.get(position));
        }

        @Override
        public int getItemCount() {
            return mInfoList.size();
        }

        class SHolder extends RecyclerView.ViewHolder {
            private TextView itemTv;

            SHolder(View itemView) {
                super(itemView);
                itemTv = itemView.findViewById(R.id.item_share);
            }
        }

    }
}
