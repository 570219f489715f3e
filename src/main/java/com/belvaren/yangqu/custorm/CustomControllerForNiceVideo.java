/*
 * Overlay for a NiceVideoPlayer that swaps the visibility of its views as the player's state
 * changes: cover picture, title, play icon, spinner and error text. All views are stacked in this
 * FrameLayout in code. A tap anywhere on it drives the player according to its current state. Each
 * state case sets only some of the views and leaves the rest as the last state put them, and
 * reset() returns to the starting look with everything shown but the spinner and error.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * Controller laid over the TV player: the cover picture with a play button and the title before
 * playing, a spinner while preparing or buffering, a message on error. A tap starts, pauses or
 * resumes playback.
 */
public class CustomControllerForNiceVideo extends NiceVideoPlayerController implements View.OnClickListener {

    private ImageView cover;
    private TextView title;
    private ImageView playButton;
    private ProgressBar loading;
    private TextView error;

    public CustomControllerForNiceVideo(Context context) {
        super(context);
        init(context);
    }

    public CustomControllerForNiceVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);

        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setBackgroundColor(Color.BLACK);
        // The cover fills the controller. Its black background shows until a picture is loaded
        // into it.
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setSingleLine(true);
        title.setPadding(pad, pad, pad, pad);
        // The gradient goes from semi-transparent black at the top to fully clear, so the white
        // title stays readable over a light cover.
        GradientDrawable shade = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x00000000});
        title.setBackground(shade);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // The play icon and the spinner share this 48dp square at the centre, and the states show
        // one or the other.
        int size = (int) (48 * density);
        addView(playButton, new LayoutParams(size, size, Gravity.CENTER));

        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));

        error = new TextView(context);
        error.setTextColor(Color.WHITE);
        error.setText("播放出错，点击重试");
        error.setVisibility(GONE);
        LayoutParams errorLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The error text sits 20dp (pad * 2) above the bottom edge.
        errorLp.bottomMargin = pad * 2;
        addView(error, errorLp);

        // The controller itself takes the clicks, so a tap anywhere over the video is handled in
        // onClick.
        setOnClickListener(this);
    }

    @Override
    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    @Override
    public ImageView imageView() {
        // The cover ImageView is handed out so callers can load the preview picture into it.
        return cover;
    }

    @Override
    public void onClick(View v) {
        // With no player set, a tap does nothing.
        if (mNiceVideoPlayer == null) {
            return;
        }
        int state = mNiceVideoPlayer.getPlayState();
        // IDLE starts playback, PLAYING and BUFFERING pause it, and PAUSED, COMPLETED and ERROR
        // call restart. A tap after an error therefore retries.
        if (state == NiceVideoPlayer.STATE_IDLE) {
            mNiceVideoPlayer.start();
        } else if (state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_BUFFERING) {
            mNiceVideoPlayer.pause();
        } else if (state == NiceVideoPlayer.STATE_PAUSED || state == NiceVideoPlayer.STATE_COMPLETED
                || state == NiceVideoPlayer.STATE_ERROR) {
            mNiceVideoPlayer.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        switch (playState) {
            case NiceVideoPlayer.STATE_PREPARING:
                cover.setVisibility(VISIBLE);
                playButton.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                error.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                cover.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loading.setVisibility(GONE);
                error.setVisibility(GONE);
                // The title is hidden only here. PAUSED, COMPLETED, ERROR and reset show it again.
                title.setVisibility(GONE);
                break;
            case NiceVideoPlayer.STATE_BUFFERING:
                // Buffering leaves the cover and title as PLAYING left them and only puts the
                // spinner over the picture.
                playButton.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                playButton.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                title.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                cover.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                title.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_ERROR:
                // The cover is not touched here. An error during playback shows the message over
                // the last frame, and one while preparing shows it over the cover.
                playButton.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                error.setVisibility(VISIBLE);
                title.setVisibility(VISIBLE);
                break;
            // Any other state, IDLE included, leaves the views as they are.
            default:
                break;
        }
    }

    @Override
    protected void reset() {
        cover.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        error.setVisibility(GONE);
        title.setVisibility(VISIBLE);
    }
}
