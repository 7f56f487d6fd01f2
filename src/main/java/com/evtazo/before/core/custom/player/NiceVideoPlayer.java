/*
 * Plays one video URL inside a view: a MediaPlayer draws into a NiceTextureView's surface, and a
 * TxVideoPlayerController laid on top gets each state change. setUp stores the URL. start creates
 * the player and the texture view, but only when the texture becomes available does
 * openMediaPlayer set the source and prepare asynchronously; playing begins in the prepared
 * callback. Every state change goes through setState, which feeds both the controller and the
 * Monitorplaystatus listener. release frees everything and returns to STATE_IDLE.
 */
package com.evtazo.before.core.custom.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Video player view: a NiceTextureView showing a MediaPlayer, with a TxVideoPlayerController laid
 * over it. setUp gives the source; the controller's play sign starts it. Full screen turns the
 * activity to landscape (the screen moves the player into its full-screen container).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * start builds a new player or replays from IDLE, COMPLETED and ERROR, resumes from PAUSED,
     * and ignores PREPARING and PLAYING.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = -1;

    /**
     * Black holder of the texture view, which sits below at index 0, and of the controller; its
     * keep-screen-on flag is set while a source opens or plays and cleared on completion and
     * release.
     */
    private final FrameLayout mContainer;
    private NiceTextureView mTextureView;
    /**
     * The first texture the view handed over; it is kept when the view detaches, so a re-shown
     * view gets it back, and only release frees it.
     */
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;
    private Monitorplaystatus monitorplaystatus;
    private String mUrl;
    private int mCurrentState = STATE_IDLE;
    /**
     * Position in ms that seekTo asked for before the player could seek; it is applied once after
     * prepare and then reset to 0.
     */
    private int mSeekOnStart;
    private boolean mFullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(0xFF000000);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Tells the screen when playing starts and when it has reached the end.
     */
    public interface Monitorplaystatus {
        void isStart();

        void isCompleted();
    }

    public void setMonitorplaystatus(Monitorplaystatus monitorplaystatus) {
        this.monitorplaystatus = monitorplaystatus;
    }

    /**
     * Source of the next start; a player in use is reset first.
     */
    public void setUp(String url) {
        // In any other state a player may exist, and start would ignore PREPARING or PLAYING;
        // releasing first lets the next start build a player for the new URL.
        if (mCurrentState != STATE_IDLE) {
            release();
        }
        mUrl = url;
    }

    public void setController(TxVideoPlayerController controller) {
        // Removing the old controller first keeps only one overlay in the container.
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Brings the new controller in line with the current state at once.
        mController.onPlayStateChanged(mCurrentState);
    }

    public void start() {
        // A paused player is still prepared, so it resumes without preparing again.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mCurrentState != STATE_IDLE && mCurrentState != STATE_COMPLETED && mCurrentState != STATE_ERROR) {
            return;
        }
        // Registration covers a fresh start and a replay after completion, but not a resume.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mCurrentState == STATE_COMPLETED) {
            // A completed MediaPlayer can be started again without preparing, and it plays from
            // the beginning.
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            return;
        }
        if (mCurrentState == STATE_ERROR) {
            // release drops the failed player and texture and returns to IDLE before new ones are
            // built.
            release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mTextureView = new NiceTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Nothing plays yet; the rest continues in onSurfaceTextureAvailable once the view is
        // attached and its texture exists.
        mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture opens the player. A view re-attached later gets the kept texture back,
        // so the player's Surface stays valid and the last frame returns.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    private void openMediaPlayer() {
        mContainer.setKeepScreenOn(true);
        // Start comes before the seek. For example, seekTo(30000) during PREPARING stores 30000,
        // then playing jumps to 30 s here and the value is cleared.
        mMediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (mSeekOnStart > 0) {
                mp.seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            setState(STATE_PLAYING);
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> mTextureView.adaptVideoSize(width, height));
        mMediaPlayer.setOnCompletionListener(mp -> {
            setState(STATE_COMPLETED);
            mContainer.setKeepScreenOn(false);
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mMediaPlayer.setDataSource(mUrl);
            // An existing Surface is reused; it wraps the kept texture.
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            setState(STATE_ERROR);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning false while a texture is held tells the view not to free it; release frees it
     * instead.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Kept, so the picture comes back when the view is shown again.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * The controller sees every state, but the listener only hears PLAYING and COMPLETED, and a
     * resume after pause also counts as isStart.
     */
    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
        if (monitorplaystatus != null) {
            if (state == STATE_PLAYING) {
                monitorplaystatus.isStart();
            } else if (state == STATE_COMPLETED) {
                monitorplaystatus.isCompleted();
            }
        }
    }

    /**
     * Only a playing player pauses; in other states the call does nothing.
     */
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    /**
     * Jumps to pos (ms); before playing starts, playing will begin there.
     */
    public void seekTo(int pos) {
        // Only prepared states can seek now; in IDLE, PREPARING or ERROR the position is stored
        // for the next prepare.
        if (mMediaPlayer != null && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED
                || mCurrentState == STATE_COMPLETED)) {
            mMediaPlayer.seekTo(pos);
        } else {
            mSeekOnStart = pos;
        }
    }

    /**
     * Stops playing and frees the media player and the surface; setUp/start may follow.
     */
    public void release() {
        // The player goes before the surface and texture it draws into.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mContainer.setKeepScreenOn(false);
        // The controller is told of IDLE, so it can show its start view again.
        setState(STATE_IDLE);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Turns the activity to landscape.
     */
    public void enterFullScreen() {
        // Without an activity in the context chain, nothing changes; otherwise
        // onConfigurationChanged later confirms the flag from the new orientation.
        Activity activity = activity();
        if (activity != null) {
            mFullScreen = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Turns the activity back to portrait; true when it was full screen.
     */
    public boolean exitFullScreen() {
        Activity activity = activity();
        // The flag is reset only when it was set, so a portrait player returns false and does
        // nothing.
        if (mFullScreen && activity != null) {
            mFullScreen = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * Passed on by the screen; keeps the full-screen flag in step with the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The flag follows the real orientation, e.g. a rotation to landscape counts as full
        // screen even without enterFullScreen.
        mFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mController != null) {
            mController.onFullScreenChanged(mFullScreen);
        }
    }

    /**
     * Walks down wrapped contexts, such as a theme wrapper around an activity, until an Activity
     * appears; it returns null when the chain ends before one.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
