/* Stand-in for NiceVideoPlayer's NiceVideoPlayerController: the view laid over a NiceVideoPlayer
 * that shows the title and cover image and follows the player's state. Subclassed by the app's
 * CustomControllerForNiceVideo. Written from the app's callers. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class NiceVideoPlayerController extends FrameLayout {

    /** The player this controller is set on (null until setController). */
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public NiceVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by NiceVideoPlayer.setController. */
    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        this.mNiceVideoPlayer = niceVideoPlayer;
    }

    /** Title shown over the video. */
    public abstract void setTitle(String title);

    /** The cover image view, into which the caller loads a thumbnail. */
    public abstract ImageView imageView();

    /** The player moved to a NiceVideoPlayer.STATE_* value. */
    protected abstract void onPlayStateChanged(int playState);

    /** The player was released: back to the initial (cover) look. */
    protected abstract void reset();
}
