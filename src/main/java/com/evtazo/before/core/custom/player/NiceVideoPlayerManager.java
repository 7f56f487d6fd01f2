package com.evtazo.before.core.custom.player;

/**
 * Keeps the one NiceVideoPlayer that played last, so screens can pause or release it from their
 * lifecycle callbacks.
 */
public class NiceVideoPlayerManager {

    /**
     * Made lazily; instance() is synchronized so two threads cannot make two managers.
     */
    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer mVideoPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * Called by a player that starts; the one playing before is released.
     */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // The same player starting again keeps its place; a different one releases the previous
        // first.
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /**
     * Pauses the current player while it plays.
     */
    public void suspendNiceVideoPlayer() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            // Forgotten after release, so a later call cannot release it a second time.
            mVideoPlayer = null;
        }
    }

    /**
     * Leaves full screen if the current player is in it; true when the back press was used up
     * that way.
     */
    public boolean onBackPressed() {
        // exitFullScreen runs only when the player is in full screen, thanks to the short-circuit.
        return mVideoPlayer != null && mVideoPlayer.isFullScreen() && mVideoPlayer.exitFullScreen();
    }
}
