/*
 * Shows one article's detail from an ArticleDetailBean handed in through onAddData, switching each
 * section (video, audio, title, teacher card, invite code, HTML body, read and like counts) on or
 * off by whether its field has a value. Audio plays through a MediaPlayer whose listeners and a
 * once-a-second progress task keep a seek bar and two time labels in step, and all of them share
 * the fragment's Handler. Video runs in a NiceVideoPlayer that is moved between its inline frame
 * and a full-screen container in the host activity on each rotation. Long-pressing the QR image
 * asks for confirmation and storage permission, then downloads the image and writes it to the
 * app's save folder. onCreateView must run before onAddData, and the pause, stop and destroy
 * callbacks stop or release the players and the WebView in turn.
 */
package com.evtazo.commcollege.fragment;

import android.Manifest;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ali.auth.third.ui.webview.AuthWebView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Progress;
import com.evtazo.R;
import com.evtazo.Utils;
import com.evtazo.before.core.base.SAppDataHolder;
import com.evtazo.before.core.custom.player.NiceVideoPlayer;
import com.evtazo.before.core.custom.player.NiceVideoPlayerManager;
import com.evtazo.before.core.custom.player.TxVideoPlayerController;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.TimeTransUtil;
import com.evtazo.commcollege.entity.ArticleDetailBean;
import com.evtazo.common.BaseFragment;
import com.evtazo.data.MObserverResponse;
import com.evtazo.data.ResponseBody;
import com.evtazo.data.api.Api;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements both click interfaces itself, so the like button, copy label and play button share
 * onClick, and the QR image uses onLongClick.
 */
public class ArticleFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Last bean passed to onAddData, and every render and download method reads from it.
     */
    private ArticleDetailBean data;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment; the progress task runs there and updates views.
     */
    private Handler mHandler = new Handler();
    // single instance so that removeCallbacks actually stops the progress updates
    private final MyRunnable progressRunnable = new MyRunnable(this);

    private TextView articleReadTv, articleLikesTv, curVoiceTimeProgressTv, voiceTimeProgressTv;
    private RelativeLayout zanLayout;
    private MediaPlayer player;

    private ImageView curVoiceIv;
    private RelativeLayout audioLayout;

    private NiceVideoPlayer mVideoPlayer;
    private FrameLayout videoFrameLayout;

    private TextView inviteCodeTv, tvCopy;

    private SeekBar curSeekBar;

    /**
     * likes starts from the bean's count and onClick raises it locally, so the label can change
     * before the server replies.
     */
    private int articleId, likes;
    private LinearLayout fullScreenScrollView;

    private RelativeLayout teacherLayout;
    private TextView tvName, tvTime, tvTitle, teacherIntrudeTv;
    private ImageView ivQrcode;
    private CircleImageView ivAvatar;

    /**
     * Storage permissions checked and requested together before the QR image is saved.
     */
    private String[] perms = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private LinearLayout webview_linlay;
    /**
     * Built in code rather than inflated and added at index 0 of webview_linlay, so it sits above
     * that layout's other children.
     */
    private AuthWebView webview;

    /**
     * Kept in a field so the dialog's cancel lambda can reach the dialog that contains it.
     */
    private AlertDialog alertDialog;

    /**
     * With isReCreatePage false, the first render also sets click listeners and creates the
     * players' sources; with true, the already configured players are reset and refilled. It reads
     * views found in onCreateView, so it must be called after that. A null bean changes nothing.
     */
    public void onAddData(ArticleDetailBean data, boolean isReCreatePage) {
        this.data = data;
        if (this.data != null) {
            likes = this.data.getLikes();
            articleId = this.data.getId();
            if (!isReCreatePage) {
                setWidgetAppearOrNotAndSetValue();
            } else {
                notifyRefreshToAllWidget();
            }
        }
    }

    /**
     * Re-render path for a new bean on views that setWidgetAppearOrNotAndSetValue already set up,
     * so the play button listener and video controller from that first pass are reused.
     */
    private void notifyRefreshToAllWidget() {
        // 视频网址处理
        if (!TextUtils.isEmpty(data.getVediofile()) && data.getVediofile().contains("http")) {
            videoFrameLayout.setVisibility(View.VISIBLE);
            // Points the existing player at the new URL, then rewinds and pauses so the new video
            // does not start by itself.
            mVideoPlayer.setUp(data.getVediofile());
            mVideoPlayer.seekTo(0);
            mVideoPlayer.pause();
        } else {
            videoFrameLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getVoicefile()) && data.getVoicefile().contains("http")) {
            audioLayout.setVisibility(View.VISIBLE);
            try {
                curVoiceIv.setBackgroundResource(R.drawable.play_voice);
                // Stops the progress task before the player is reset, so it cannot read a player
                // that has lost its source.
                mHandler.removeCallbacks(progressRunnable);
                // MediaPlayer accepts setDataSource only in its idle state, so reset is needed
                // before a second source; the play icon is set back because the new track has not
                // started.
                player.reset();
                player.setDataSource(data.getVoicefile());
                player.prepareAsync();  // might take long! (for buffering, etc)
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            audioLayout.setVisibility(View.GONE);
        }
        if (data.getTitle() != null && data.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The teacher card shows only when name, creation time and avatar URL are all non-empty;
        // if any one is missing, the whole card is hidden.
        if (data.getTeacher() != null && !TextUtils.isEmpty(data.getTeacher().getName())
                && !TextUtils.isEmpty(data.getCreatetime()) && !TextUtils.isEmpty(data.getTeacher().getAvatar())) {
            teacherLayout.setVisibility(View.VISIBLE);
            tvName.setText(data.getTeacher().getName());
            tvTime.setText(data.getCreatetime());
            Glide.with(this).load(data.getTeacher().getAvatar()).into(ivAvatar);
        } else {
            teacherLayout.setVisibility(View.GONE);
        }
        if (data.getTeacher() != null && !TextUtils.isEmpty(data.getTeacher().getIntro())) {
            teacherIntrudeTv.setVisibility(View.VISIBLE);
            // The intro can show even when the card above is hidden, because it needs only a
            // teacher and a non-empty intro.
            teacherIntrudeTv.setText("导师简介" + "\n\n" + data.getTeacher().getIntro());
        } else
            teacherIntrudeTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getReferee_code())) {
            inviteCodeTv.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            // The label text is the prefix plus the code, and onClick copies this whole text to
            // the clipboard.
            inviteCodeTv.setText("邀请码: " + data.getReferee_code());
            tvCopy.setOnClickListener(this);
        } else {
            inviteCodeTv.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getContent())) {
            webview.setVisibility(View.VISIBLE);
            // A null base URL makes the WebView load the HTML string directly, decoded as UTF-8.
            webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
        } else {
            webview.setVisibility(View.GONE);
        }
        if (data.getViews() >= 0) {
            // Example: 15 views gives "阅读 15", five characters long; the first span colors [0,2),
            // the two-character label, and the second colors [2,5), the space and the count.
            String str = String.format("阅读 %s", data.getViews());
            SpannableString sps = new SpannableString(str);
            ForegroundColorSpan acb = new ForegroundColorSpan(0xff333333);
            ForegroundColorSpan gcb = new ForegroundColorSpan(0xff666666);
            sps.setSpan(acb, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sps.setSpan(gcb, 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            articleReadTv.setText(sps);
        }
        // A negative like count leaves the label as it was, and the same holds for views above.
        if (data.getLikes() >= 0) {
            articleLikesTv.setText(String.valueOf(data.getLikes()));
        }
    }

    /**
     * First render after onCreateView: like the refresh path, but it wires the play button and
     * gives the fresh MediaPlayer and video player their first sources instead of resetting them.
     */
    private void setWidgetAppearOrNotAndSetValue() {
        if (!TextUtils.isEmpty(data.getVoicefile()) && data.getVoicefile().contains("http")) {
            audioLayout.setVisibility(View.VISIBLE);
            curVoiceIv.setOnClickListener(this);
            // The MediaPlayer here is still idle from construction, so setDataSource can be called
            // without a reset.
            initAudioPlayer(data.getVoicefile());
        } else {
            audioLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getVediofile()) && data.getVediofile().contains("http")) {
            videoFrameLayout.setVisibility(View.VISIBLE);
            initVideoPlayer(data.getVediofile());
        } else {
            videoFrameLayout.setVisibility(View.GONE);
        }

        if (data.getTitle() != null && data.getTitle().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(data.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (data.getTeacher() != null && !TextUtils.isEmpty(data.getTeacher().getName())
                && !TextUtils.isEmpty(data.getCreatetime()) && !TextUtils.isEmpty(data.getTeacher().getAvatar())) {
            teacherLayout.setVisibility(View.VISIBLE);
            tvName.setText(data.getTeacher().getName());
            tvTime.setText(data.getCreatetime());
            Glide.with(this).load(data.getTeacher().getAvatar()).into(ivAvatar);
        } else {
            teacherLayout.setVisibility(View.GONE);
        }
        if (data.getTeacher() != null && !TextUtils.isEmpty(data.getTeacher().getIntro())) {
            teacherIntrudeTv.setVisibility(View.VISIBLE);
            teacherIntrudeTv.setText("导师简介" + "\n\n" + data.getTeacher().getIntro());
        } else
            teacherIntrudeTv.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getReferee_code())) {
            inviteCodeTv.setVisibility(View.VISIBLE);
            tvCopy.setVisibility(View.VISIBLE);
            inviteCodeTv.setText("邀请码: " + data.getReferee_code());
            tvCopy.setOnClickListener(this);
        } else {
            inviteCodeTv.setVisibility(View.GONE);
            tvCopy.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getContent())) {
            webview.setVisibility(View.VISIBLE);
            webview.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
        } else {
            webview.setVisibility(View.GONE);
        }

        if (data.getViews() >= 0) {
            String str = String.format("阅读 %s", data.getViews());
            SpannableString sps = new SpannableString(str);
            ForegroundColorSpan acb = new ForegroundColorSpan(0xff333333);
            ForegroundColorSpan gcb = new ForegroundColorSpan(0xff666666);
            sps.setSpan(acb, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sps.setSpan(gcb, 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            articleReadTv.setText(sps);
        }
        if (data.getLikes() >= 0) {
            articleLikesTv.setText(String.valueOf(data.getLikes()));
        }
    }


    /**
     * Preparation finishes on its own; MyOnPreparedListener then fills in the seek bar and times.
     * A bad path is only printed, and the player stays unprepared.
     */
    private void initAudioPlayer(String pathOrUrl) {
        try {
            player.setDataSource(pathOrUrl);
            player.prepareAsync();  // might take long! (for buffering, etc)
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty; the content arrives through onAddData instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looked up in the activity, not in this fragment's layout, because the full-screen
        // container lives in the host activity; onConfigurationChanged moves the video player into
        // it.
        fullScreenScrollView = getActivity().findViewById(R.id.full_screen);
        View root = inflater.inflate(R.layout.fragment_article, container, false);
        webview_linlay = root.findViewById(R.id.webview_linlay);
        // Built on the application context instead of the activity, and placed in the layout by
        // hand; onDestroy tears it down.
        webview = new AuthWebView(getContext().getApplicationContext());
        webview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WebSettings ws = webview.getSettings();
        // Only wide-viewport mode is turned off here, and the other settings keep their defaults.
        ws.setUseWideViewPort(false);
        webview_linlay.addView(webview, 0);
        articleReadTv = root.findViewById(R.id.tv_read);
        articleLikesTv = root.findViewById(R.id.likes_tv);
        zanLayout = root.findViewById(R.id.zan_layout);
        zanLayout.setOnClickListener(this);
        curVoiceTimeProgressTv = root.findViewById(R.id.cur_voice_time_progress_tv);
        voiceTimeProgressTv = root.findViewById(R.id.voice_time_progress_tv);
        tvCopy = root.findViewById(R.id.tv_copy);
        ivQrcode = root.findViewById(R.id.iv_qrcode);
        inviteCodeTv = root.findViewById(R.id.tv_invite_code);

        videoFrameLayout = root.findViewById(R.id.video_frame_layout);
        mVideoPlayer = root.findViewById(R.id.video_player);

        teacherIntrudeTv = root.findViewById(R.id.teacher_intro_tv);

        audioLayout = root.findViewById(R.id.audio_layout);
        curVoiceIv = root.findViewById(R.id.cur_voice_iv);
        curVoiceIv.setBackgroundResource(R.drawable.play_voice);
        curSeekBar = root.findViewById(R.id.cur_seek_bar);

        //音频相关的监听
        player = new MediaPlayer();
        // Each listener holds the fragment only through a WeakReference, so a player or seek bar
        // that outlives the fragment does not keep it in memory.
        player.setOnPreparedListener(new MyOnPreparedListener(this));
        player.setOnCompletionListener(new MyOnCompletionListener(this));
        curSeekBar.setOnSeekBarChangeListener(new SeekBarOnSeekBarChangeListener(this));
        //结束
        tvTitle = root.findViewById(R.id.tv_title);

        teacherLayout = root.findViewById(R.id.teacher_layout);
        tvName = root.findViewById(R.id.tv_name);
        tvTime = root.findViewById(R.id.tv_time);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivQrcode.setOnLongClickListener(this);
        return root;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the like button each time the fragment starts, because a tap disables it; so
        // one like counts per start.
        zanLayout.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Cases are matched by view id, so any view given one of these ids that has this listener
        // ends up here.
        switch (v.getId()) {
            case R.id.zan_layout:
                // Pre-increments so the label shows the new count before the request is sent, and
                // the label is not rolled back if the request fails.
                articleLikesTv.setText(String.valueOf(++likes));
                changeZanCount();
                zanLayout.setClickable(false);
                break;
            case R.id.tv_copy:
                // Copies the invite label's full displayed text, including the prefix set when
                // rendering.
                Utils.copyToClipboard(ArticleFragment.this.getContext(), inviteCodeTv.getText().toString());
                Toast.makeText(getContext(), "已经复制邀请码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.cur_voice_iv:
                // Toggles on isPlaying. Start posts the progress task a second later, and
                // removeCallbacks just before it stops a second copy from being queued by quick
                // taps.
                if (!player.isPlaying()) {
                    player.start();
                    curVoiceIv.setBackgroundResource(R.drawable.stop_voice);
                    mHandler.removeCallbacks(progressRunnable);
                    mHandler.postDelayed(progressRunnable, 1000);
                } else {
                    player.pause();
                    curVoiceIv.setBackgroundResource(R.drawable.play_voice);
                    mHandler.removeCallbacks(progressRunnable);
                }
        }
    }

    private void changeZanCount() {
        // Sends the article id as a string. The reply is judged only by its message text: it must
        // contain "success" or "成功" to count as a success.
        Api.beforeSub(this, Api.service().getCollegeArticleZanCount(String.valueOf(articleId)))
                .subscribe(new MObserverResponse<ResponseBody<Integer>>() {
                    @Override
                    protected void onData(ResponseBody<Integer> data) {
                        if (data.getMsg().contains("success") || data.getMsg().contains("成功")) {
                            SAppDataHolder.getInstance().getCusToast().showCenterToast(ArticleFragment.this.getActivity(), "点赞成功");
                        } else {
                            SAppDataHolder.getInstance().getCusToast().showCenterToast(ArticleFragment.this.getActivity(), "点赞失败");
                        }
                    }
                });
    }

    /**
     * If both permissions are already granted, the download starts at once, named from the current
     * milliseconds (for example 1234567 gives "1234567.png"). Otherwise EasyPermissions asks with
     * request code 100, and this method returns without saving.
     */
    private void requestDownloadImgPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // 已经申请过权限，做想做的事
            prepareSave(String.format("%s.png", new Date().getTime()));
        } else {
            // 没有申请过权限，现在去申请
			/*
			 *	@param host Context对象
			 *  @param rationale  权限弹窗上的提示语。
			 *  @param requestCode 请求权限的唯一标识码
			 *  @param perms 一个或者多个权限, 可以使用可变参数或者数组
			 */
            EasyPermissions.requestPermissions(getActivity(), "应用需要读取文件的权限", 100, perms);
        }
    }

    /**
     * Drops the last three digits of the millisecond string, which is integer division by 1000.
     * Example: getTime() 12345 gives "12345", then "12", so 12. Values of three digits or fewer (0
     * to 999 ms) and a null date give 0.
     */
    public static int getSecondTimestamp(Date date) {
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

    /**
     * Downloads the bean's QR URL under the given name, then copies the bytes into the save
     * folder. Progress and error callbacks do nothing, so a failed download gives no message.
     */
    private void prepareSave(final String fileName) {
        String url = data.getQrcode();
        new FileRequest().requestDownload(getActivity(), fileName, url, new FileRequest.FileDownLoadListener() {
            @Override
            public void onDone(File file) {
                // save as bytes to sd card here
                byte[] destFileBytes = File2Bytes(file);
                try {
                    saveFileToSD(fileName, destFileBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onErr() {

            }
        });
    }

    private void saveFileToSD(String filename, byte[] filecontent) throws Exception {
        //如果手机已插入sd卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String str = SAppDataHolder.getInstance().getFileSavePath() + "/" + filename;
            //用输出流写到sd卡上相对应文件夹里，
            FileOutputStream output = new FileOutputStream(str);
            output.write(filecontent);//将byte数组写入文件卡
            output.close();//关闭输出流
            Toast.makeText(getActivity(), "文件已成功保存到" + SAppDataHolder.getInstance().getFileSavePath(), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getActivity(), "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
    }

    /**
     * 文件转换成byte字节数组
     *
     * @return byte[]
     */

    private static byte[] File2Bytes(File file) {
        int byte_size = 1024; // 每次读取的byte数
        byte[] b = new byte[byte_size];
        final InputStream inStream;
        try {
            inStream = new FileInputStream(file);
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream(byte_size);
            int size = 0;
            while ((size = inStream.read(b)) != -1) { //文件未读完继续读
                // Writes only the count just read, because the last chunk usually fills only part
                // of the buffer.
                outSteam.write(b, 0, size);
            }
            inStream.close();
            outSteam.close();
            return outSteam.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initWebView() {
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        ZoomDensity zoomDensity;
        // Maps screen density to a default zoom: high density gives FAR, low gives CLOSE, and
        // medium or any other density gives MEDIUM.
        switch (dm.densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = ZoomDensity.CLOSE;
                break;
            default:
                zoomDensity = ZoomDensity.MEDIUM;
        }
        ws.setDefaultZoom(zoomDensity);

        // android 5.0以上默认不支持Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE lets HTTPS pages load some HTTP resources, such as
            // images.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Uses a cached copy whenever one exists, even if it has expired, and goes to the network
        // only when nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:50.0) Gecko/20100101 Firefox/50.0");
        // This later call overrides the earlier setAllowFileAccess(true), so file access ends up
        // disabled.
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Sets the source, then attaches a controller built with the same URL for its image.
     */
    private void initVideoPlayer(String url) {
        mVideoPlayer.setUp(url);
        TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
        controller.setImage(getActivity(), url, false);
        mVideoPlayer.setController(controller);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        try {
            if (mVideoPlayer != null) {
                mVideoPlayer.onConfigurationChanged(newConfig);
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //当前为竖屏，显示状态栏
                    // 从全屏布局移除
                    fullScreenScrollView.removeView(mVideoPlayer);
                    if (videoFrameLayout.getChildAt(0) != null) {
                        // Clears the inline frame so the player ends up as its only child.
                        videoFrameLayout.removeAllViews();
                    }
                    videoFrameLayout.addView(mVideoPlayer);

                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    fullScreenScrollView.setSystemUiVisibility(option);
                } else {
                    // 横屏：把播放器移到全屏布局
                    ViewGroup contentView = (ViewGroup) mVideoPlayer.getParent();
                    if (contentView == null) {
                        return;
                    }
                    contentView.removeAllViews();
                    fullScreenScrollView.addView(mVideoPlayer);
                    fullScreenScrollView.setVisibility(View.VISIBLE);
                    // Immersive full-screen flags hide the status and navigation bars while the
                    // video fills the screen.
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;

                    fullScreenScrollView.setSystemUiVisibility(option);
                }
            } else {
                // With no video player, the full-screen container is only hidden.
                fullScreenScrollView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            if (v == ivQrcode) {
                // 保存到本地
                alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity())).setTitle("图片将保存到本地").
                        setNegativeButton("取消", (dialog, which) -> alertDialog.dismiss()).
                        setPositiveButton("确定", (dialog, which) -> requestDownloadImgPermission()).create();
                alertDialog.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {
        // Pauses audio only if it is playing and stops the progress ticks, so the label shows the
        // play icon on return. Video is suspended through the player manager.
        super.onPause();
        if (player != null && player.isPlaying()) {
            player.pause();
            curVoiceIv.setBackgroundResource(R.drawable.play_voice);
            mHandler.removeCallbacks(progressRunnable);
        }
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    /**
     * Runs once preparation ends: it sets the seek bar's maximum to the duration in milliseconds,
     * so bar progress and seekTo use the same unit. Example: 125000 ms shows a total of 125
     * seconds, formatted by TimeTransUtil.
     */
    static class MyOnPreparedListener implements MediaPlayer.OnPreparedListener {
        WeakReference<ArticleFragment> weakReference;

        MyOnPreparedListener(ArticleFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (weakReference.get() != null) {
                weakReference.get().curSeekBar.setMax(mp.getDuration());
                weakReference.get().curVoiceTimeProgressTv.setText(TimeTransUtil.getSecDuration2HMSFormatString(weakReference.get().player.getCurrentPosition() / 1000));
                weakReference.get().voiceTimeProgressTv.setText(String.format("/%s", TimeTransUtil.getSecDuration2HMSFormatString(weakReference.get().player.getDuration() / 1000)));
            }
        }
    }

    /**
     * Treats the track as finished when the position is within 5 ms of the duration. Example:
     * duration 60000 and position 59997 give 60002 ≥ 60000, so it rewinds to 0, pauses and shows
     * the play icon again.
     */
    static class MyOnCompletionListener implements MediaPlayer.OnCompletionListener {
        WeakReference<ArticleFragment> weakReference;

        MyOnCompletionListener(ArticleFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp.getCurrentPosition() + 5 >= mp.getDuration()) {
                mp.seekTo(0);
                mp.pause();
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().curVoiceIv.setBackgroundResource(R.drawable.play_voice);
                }
            }
        }
    }

    /**
     * Only the release of the thumb seeks, so dragging does not seek on every step; progress is in
     * milliseconds because the prepared listener set the maximum to the duration.
     */
    static class SeekBarOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        WeakReference<ArticleFragment> weakReference;

        SeekBarOnSeekBarChangeListener(ArticleFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            weakReference.get().player.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Once posted, it refreshes the bar and both time labels, then posts itself again one second
     * later. It keeps ticking until removeCallbacks on the shared instance, or until the fragment
     * is no longer reachable.
     */
    static class MyRunnable implements Runnable {
        WeakReference<ArticleFragment> weakReference;

        MyRunnable(ArticleFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference != null && weakReference.get() != null) {
                int curPosition = weakReference.get().player.getCurrentPosition();
                weakReference.get().curSeekBar.setProgress(curPosition);
                weakReference.get().curVoiceTimeProgressTv.setText(TimeTransUtil.getSecDuration2HMSFormatString(curPosition / 1000));
                weakReference.get().voiceTimeProgressTv.setText(String.format("/%s", TimeTransUtil.getSecDuration2HMSFormatString(weakReference.get().player.getDuration() / 1000)));
                weakReference.get().mHandler.postDelayed(this, 1000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases video through the manager each time the fragment stops; onPause has already
        // suspended it.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both players and stops the progress ticks. Setting player to null lets
        // onPause's null check skip audio when a later pause arrives without views.
        if (mVideoPlayer != null)
            mVideoPlayer.release();
        mHandler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: stop loading, drop child views, clear the client, destroy, then
        // empty the container that held the WebView. Errors are printed; if printing itself
        // throws, super and handler cleanup run before the error is rethrown.
        if (webview != null) {
            try {
                webview.stopLoading();
                webview.removeAllViewsInLayout();
                webview.removeAllViews();
                webview.setWebViewClient(null);
                webview.destroy();
                webview_linlay.removeAllViews();
            } catch (Throwable e) {
                try {
                    e.printStackTrace();
                } catch (Throwable w) {
                    super.onDestroy();
                    mHandler.removeCallbacksAndMessages(null);
                    throw w;
                }
            }
        }
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, not only the
        // progress task.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
