/* Stand-in for NiceVideoPlayer's NiceVideoPlayerManager: keeps the one player that is currently
 * playing so it can be released from anywhere. Written from the app's callers. */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayer mCurrentPlayer;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrentPlayer;
    }

    /** A player that starts becomes current; a different player that was current is released. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrentPlayer != player) {
            releaseNiceVideoPlayer();
            mCurrentPlayer = player;
        }
    }

    public void releaseNiceVideoPlayer() {
        NiceVideoPlayer player = mCurrentPlayer;
        mCurrentPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    void playerReleased(NiceVideoPlayer player) {
        if (mCurrentPlayer == player) {
            mCurrentPlayer = null;
        }
    }
}
