/*
 * Overlay view whose controller layout supplies a cover, a play sign and full-screen, save and
 * close signs, all routed to one onClick together with the frame itself. An attached
 * NiceVideoPlayer reports its state through onPlayStateChanged and onFullScreenChanged, which
 * switch the cover, the play sign and the full-screen sign. Taps do nothing until
 * setNiceVideoPlayer has run. Saving downloads mUrl with FileRequest into the cache under a
 * timestamp name, then copies the bytes into the save folder with ZPSaveUtils; a download error
 * shows a toast.
 */
package com.evtazo.before.core.custom.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evtazo.R;
import com.evtazo.before.core.net.FileRequest;
import com.evtazo.before.core.util.ZPConverUtils;
import com.evtazo.before.core.util.ZPSaveUtils;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Controls laid over a NiceVideoPlayer: the cover picture with a play sign (tap to play or pause)
 * and the bar with full screen, save (downloads the video set by setmUrl into the save folder)
 * and close.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {

    private NiceVideoPlayer mNiceVideoPlayer;
    private final ImageView mImage;
    private final ImageView mCenterStart;
    private final View mFullScreen;
    private final View mSave;
    private final View mClose;
    private String mUrl;
    private OnNiceVideoPlayerCloseListener mCloseListener;

    public TxVideoPlayerController(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.tx_video_player_controller, this, true);
        mImage = findViewById(R.id.controller_image);
        mCenterStart = findViewById(R.id.controller_center_start);
        mFullScreen = findViewById(R.id.controller_full_screen);
        mSave = findViewById(R.id.controller_save);
        mClose = findViewById(R.id.controller_close);
        mCenterStart.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // The frame is a click target too, so a tap anywhere outside the four signs toggles play
        // and pause just as the play sign does.
        setOnClickListener(this);
    }

    /**
     * Closing the video (the close sign).
     */
    public interface OnNiceVideoPlayerCloseListener {
        void onVideoCloseClick();
    }

    public void setOnNiceVideoPlayerCloseListener(OnNiceVideoPlayerCloseListener listener) {
        this.mCloseListener = listener;
    }

    public View getFullScreenLayout() {
        return mFullScreen;
    }

    public View getCloseLayout() {
        return mClose;
    }

    public View getSaveLayout() {
        return mSave;
    }

    /**
     * Shows the video's first frame as the cover; url is a local path when isLocal.
     */
    public void setImage(Context context, String url, boolean isLocal) {
        Glide.with(context).load(isLocal ? new File(url) : url).into(mImage);
    }

    /**
     * Address of the video that the save sign downloads.
     */
    public void setmUrl(String url) {
        this.mUrl = url;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.mNiceVideoPlayer = player;
    }

    /**
     * The cover and play sign show while nothing plays; the play sign also shows while paused.
     */
    void onPlayStateChanged(int state) {
        // The cover shows only for idle or error. The play sign is hidden only while preparing or
        // playing, so it stays visible in every other state, error included.
        boolean idle = state == NiceVideoPlayer.STATE_IDLE || state == NiceVideoPlayer.STATE_ERROR;
        mImage.setVisibility(idle ? VISIBLE : GONE);
        mCenterStart.setVisibility(state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PREPARING ? GONE : VISIBLE);
    }

    void onFullScreenChanged(boolean fullScreen) {
        // The selected flag follows full screen, so a state-aware drawable in the layout can
        // switch the icon.
        mFullScreen.setSelected(fullScreen);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before a player is attached are ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        // The choice rests only on isPlaying, so a tap in any state that is not playing calls
        // start.
        if (v == mCenterStart || v == this) {
            if (mNiceVideoPlayer.isPlaying()) {
                mNiceVideoPlayer.pause();
            } else {
                mNiceVideoPlayer.start();
            }
        } else if (v == mFullScreen) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else {
                mNiceVideoPlayer.enterFullScreen();
            }
        } else if (v == mSave) {
            // Saves whatever address setmUrl last gave; it must be called before this tap.
            saveVideo();
        } else if (v == mClose) {
            // Close only notifies the listener; the player is neither paused nor released here.
            if (mCloseListener != null) {
                mCloseListener.onVideoCloseClick();
            }
        }
    }

    private void saveVideo() {
        // A millisecond timestamp names both the cache copy and the saved file. Two saves in the
        // same millisecond share a name, and the later one replaces the earlier.
        final String fileName = System.currentTimeMillis() + ".mp4";
        // Every save uses the tag "downloadVideo", so OkGo.cancelTag with that tag stops all
        // pending video saves at once.
        new FileRequest().requestDownload("downloadVideo", fileName, mUrl, new FileRequest.FileDownLoadListener() {
            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onDone(File file) {
                try {
                    // The cached copy is read wholly into memory and written under the same name.
                    // Write errors are caught and only printed, so in that case the user sees no
                    // toast.
                    ZPSaveUtils.saveFileToSD(getContext(), fileName, ZPConverUtils.File2Bytes(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErr() {
                Toast.makeText(getContext(), "下载视频失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
