package com.belvaren.yangqu.module.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.belvaren.yangqu.module.video.view.VideoPlayerView;

/**
 * The one inline video player of the app: play(container, url, position) plays a video inside a
 * list row or header (replacing whatever played before), stop() removes it again (tab switches,
 * pages closing), pause() holds it when the screen goes away. The full-screen button moves the
 * player over the whole activity in landscape and back.
 */
public class VideoPlayerHelper {

    /**
     * One static instance. Its player view and row stay referenced until stop().
     */
    private static VideoPlayerHelper instance;

    private VideoPlayerView playerView;
    private ViewGroup container;
    private String url;
    /**
     * -1 while nothing plays.
     */
    private int position = -1;
    private PlayScreenState screenState = PlayScreenState.NORMAL;
    /**
     * The orientation before full screen, restored on exit.
     */
    private int orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private VideoPlayerHelper() {
    }

    /**
     * Called once by MainActivity; any player left from before is stopped.
     */
    public static void init(Activity activity) {
        // The old player is stopped before its instance is replaced, so it cannot keep playing
        // unreachable.
        if (instance != null) {
            instance.stop();
        }
        instance = new VideoPlayerHelper();
    }

    public static VideoPlayerHelper getInstance() {
        if (instance == null) {
            instance = new VideoPlayerHelper();
        }
        return instance;
    }

    /**
     * Plays url inside container (filling it), stopping the video played before.
     *
     * @param position list position of the row, kept to tell rows apart
     */
    public void play(ViewGroup container, String url, int position) {
        // Stops first even when the arguments are bad, so play(null, ...) just ends the current
        // video.
        stop();
        // An empty url or null container leaves nothing playing.
        if (container == null || url == null || url.length() == 0) {
            return;
        }
        Context context = container.getContext();
        this.container = container;
        this.url = url;
        this.position = position;
        playerView = new VideoPlayerView(context);
        playerView.setFullScreenListener(new VideoPlayerView.FullScreenListener() {
            @Override
            public void onFullScreenClick(VideoPlayerView view) {
                toggleFullScreen();
            }
        });
        container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.play(url);
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
        }
    }

    public void resume() {
        if (playerView != null) {
            playerView.resume();
        }
    }

    /**
     * Stops the video and takes the player out of its row.
     */
    public void stop() {
        if (playerView == null) {
            return;
        }
        // Leaves full screen before release, so orientation is restored and the player is back in
        // its row before removal.
        if (screenState == PlayScreenState.FULL_SCREEN) {
            exitFullScreen();
        }
        playerView.release();
        // The parent may be the row or the activity's content view.
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }
        playerView = null;
        container = null;
        url = null;
        position = -1;
    }

    public VideoPlayState getVideoPlayState() {
        // STOP when no player exists.
        return playerView != null ? playerView.getState() : VideoPlayState.STOP;
    }

    public PlayScreenState getPlayScreenState() {
        return screenState;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return position;
    }

    private void toggleFullScreen() {
        if (screenState == PlayScreenState.FULL_SCREEN) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    private void enterFullScreen() {
        // Needs an Activity context to reach its content view; otherwise the full-screen button
        // does nothing.
        if (playerView == null || !(playerView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) playerView.getContext();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        content.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Saved before forcing landscape, so exitFullScreen can restore it.
        orientationBeforeFullScreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Set only after the move, so an early return leaves the state NORMAL.
        screenState = PlayScreenState.FULL_SCREEN;
        playerView.setFullScreen(true);
    }

    private void exitFullScreen() {
        // Reset first, even with no player, so the next toggle enters full screen again.
        screenState = PlayScreenState.NORMAL;
        if (playerView == null) {
            return;
        }
        playerView.setFullScreen(false);
        if (playerView.getContext() instanceof Activity) {
            ((Activity) playerView.getContext()).setRequestedOrientation(orientationBeforeFullScreen);
        }
        ViewParent parent = playerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }
        // Back into the saved row. With no row it stays detached.
        if (container != null) {
            container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
