package com.belvaren.yangqu.module.video.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.video.utils.VideoPlayState;
import com.belvaren.yangqu.utils.LogUtils;

/**
 * Inline video player (VideoPlayerHelper puts it in the tapped list row): plays a url with a
 * MediaPlayer on a SurfaceView, with a loading spinner, a play/pause button and the controller
 * bar. A tap shows or hides the controls; a sideways drag seeks; an up/down drag changes the
 * volume on the right half and the screen brightness on the left half. Built in code with the ids
 * its binding looks up.
 */
public class VideoPlayerView extends RelativeLayout implements SurfaceHolder.Callback,
        VideoPlayerControllerView.ControllerListener {

    private static final int HIDE_CONTROLS_MS = 3000;
    private static final int PROGRESS_TICK_MS = 500;

    @BindView(R.id.video_player_view_container)
    RelativeLayout mVideoContainer;
    @BindView(R.id.videoControllerView)
    VideoPlayerControllerView mVideoPlayerControllerView;
    @BindView(R.id.video_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_video_play_btn)
    ImageView mVideoPlayButton;
    @BindView(R.id.up_video_iv)
    ImageView upVideoIv;
    @BindView(R.id.next_video_iv)
    ImageView nextVideoIv;
    @BindView(R.id.video_list_play_rl)
    RelativeLayout videoListPlayRl;
    @BindView(R.id.video_volume)
    LinearLayout mVideoVolumeView;
    @BindView(R.id.video_volume_progressbar)
    ProgressBar mVideoVolumeProgress;
    @BindView(R.id.video_brightness)
    LinearLayout mVideoBrightnessView;
    @BindView(R.id.video_brightness_progressbar)
    ProgressBar mVideoBrightnessProgress;
    @BindView(R.id.video_change_progress_view)
    View mVideoChangeProgressView;
    @BindView(R.id.video_change_progress_icon)
    ImageView mVideoChangeProgressIcon;
    @BindView(R.id.video_change_progress_current)
    TextView mVideoChangeProgressCurrPro;
    @BindView(R.id.video_change_progress_total)
    TextView mVideoChangeProgressTotal;
    @BindView(R.id.video_change_progress_bar)
    ProgressBar mVideoChangeProgressBar;

    /**
     * Told when the user asks for full screen.
     */
    public interface FullScreenListener {
        void onFullScreenClick(VideoPlayerView view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioManager audioManager;
    private final GestureDetector gestureDetector;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private String url;
    private VideoPlayState state = VideoPlayState.STOP;
    private FullScreenListener fullScreenListener;

    /**
     * Gesture in progress: 0 none, 1 seek, 2 volume, 3 brightness.
     */
    private int gestureMode = 0;
    private int seekTargetMs = 0;
    private float startVolume;
    private float startBrightness;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && state == VideoPlayState.PLAY) {
                mVideoPlayerControllerView.setPlayTime(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_TICK_MS);
        }
    };

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (state == VideoPlayState.PLAY) {
                mVideoPlayerControllerView.setVisibility(GONE);
                mVideoPlayButton.setVisibility(GONE);
            }
        }
    };

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        buildViews(context);
        ButterKnife.bind(this);
        mVideoPlayerControllerView.setControllerListener(this);
        videoListPlayRl.setVisibility(GONE);
        mVideoVolumeView.setVisibility(GONE);
        mVideoBrightnessView.setVisibility(GONE);
        mVideoChangeProgressView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    private void buildViews(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;

        RelativeLayout container = new RelativeLayout(context);
        container.setId(R.id.video_player_view_container);
        surfaceView = new SurfaceView(context);
        RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(match, match);
        surfaceParams.addRule(CENTER_IN_PARENT);
        container.addView(surfaceView, surfaceParams);
        addView(container, new LayoutParams(match, match));

        VideoPlayerControllerView controller = new VideoPlayerControllerView(context);
        controller.setId(R.id.videoControllerView);
        LayoutParams controllerParams = new LayoutParams(match, wrap);
        controllerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, controllerParams);

        ProgressBar loading = new ProgressBar(context);
        loading.setId(R.id.video_loading);
        LayoutParams centered = new LayoutParams(wrap, wrap);
        centered.addRule(CENTER_IN_PARENT);
        addView(loading, centered);

        int button = (int) (48 * density);
        ImageView play = new ImageView(context);
        play.setId(R.id.iv_video_play_btn);
        play.setImageResource(android.R.drawable.ic_media_play);
        LayoutParams playParams = new LayoutParams(button, button);
        playParams.addRule(CENTER_IN_PARENT);
        addView(play, playParams);

        RelativeLayout listPlay = new RelativeLayout(context);
        listPlay.setId(R.id.video_list_play_rl);
        ImageView up = new ImageView(context);
        up.setId(R.id.up_video_iv);
        up.setImageResource(android.R.drawable.ic_media_previous);
        LayoutParams upParams = new LayoutParams(button, button);
        upParams.addRule(ALIGN_PARENT_LEFT);
        upParams.addRule(CENTER_VERTICAL);
        listPlay.addView(up, upParams);
        ImageView next = new ImageView(context);
        next.setId(R.id.next_video_iv);
        next.setImageResource(android.R.drawable.ic_media_next);
        LayoutParams nextParams = new LayoutParams(button, button);
        nextParams.addRule(ALIGN_PARENT_RIGHT);
        nextParams.addRule(CENTER_VERTICAL);
        listPlay.addView(next, nextParams);
        addView(listPlay, new LayoutParams(match, match));

        addView(levelView(context, R.id.video_volume, R.id.video_volume_progressbar, android.R.drawable.ic_lock_silent_mode_off), centered(wrap));
        addView(levelView(context, R.id.video_brightness, R.id.video_brightness_progressbar, android.R.drawable.ic_menu_view), centered(wrap));

        LinearLayout change = new LinearLayout(context);
        change.setId(R.id.video_change_progress_view);
        change.setOrientation(LinearLayout.VERTICAL);
        change.setGravity(Gravity.CENTER);
        change.setBackgroundColor(Color.parseColor("#99000000"));
        int pad = (int) (10 * density);
        change.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.video_change_progress_icon);
        icon.setImageResource(android.R.drawable.ic_media_ff);
        change.addView(icon, new LinearLayout.LayoutParams(wrap, wrap));
        LinearLayout times = new LinearLayout(context);
        times.setOrientation(LinearLayout.HORIZONTAL);
        times.addView(whiteText(context, R.id.video_change_progress_current));
        TextView slash = new TextView(context);
        slash.setTextColor(Color.WHITE);
        slash.setText("/");
        times.addView(slash);
        times.addView(whiteText(context, R.id.video_change_progress_total));
        change.addView(times, new LinearLayout.LayoutParams(wrap, wrap));
        ProgressBar changeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        changeBar.setId(R.id.video_change_progress_bar);
        change.addView(changeBar, new LinearLayout.LayoutParams((int) (120 * density), wrap));
        addView(change, centered(wrap));
    }

    private static LayoutParams centered(int size) {
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        return params;
    }

    private static LinearLayout levelView(Context context, int id, int barId, int iconRes) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout level = new LinearLayout(context);
        level.setId(id);
        level.setOrientation(LinearLayout.VERTICAL);
        level.setGravity(Gravity.CENTER);
        level.setBackgroundColor(Color.parseColor("#99000000"));
        int pad = (int) (10 * density);
        level.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        level.addView(icon);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(barId);
        bar.setMax(100);
        level.addView(bar, new LinearLayout.LayoutParams((int) (100 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        return level;
    }

    private static TextView whiteText(Context context, int id) {
        TextView text = new TextView(context);
        text.setId(id);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public VideoPlayState getState() {
        return state;
    }

    /**
     * Starts playing url from the beginning (playback begins once the surface and the stream are
     * ready).
     */
    public void play(String url) {
        release();
        this.url = url;
        setState(VideoPlayState.PREPARE_LOAD);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            openPlayer();
        }
    }

    private void openPlayer() {
        if (mediaPlayer != null || url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mVideoPlayerControllerView.setDuration(mp.getDuration());
                    mp.start();
                    setState(VideoPlayState.PLAY);
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    mVideoPlayerControllerView.setBufferPercent(percent);
                }
            });
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        setState(VideoPlayState.LOADING);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mp.isPlaying()) {
                        setState(VideoPlayState.PLAY);
                    }
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setState(VideoPlayState.FINISH);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtils.e("video error-->" + what + "," + extra);
                    releasePlayer();
                    setState(VideoPlayState.STOP);
                    return true;
                }
            });
            setState(VideoPlayState.LOADING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("video open failed-->" + e);
            releasePlayer();
            setState(VideoPlayState.STOP);
        }
    }

    public void pause() {
        if (mediaPlayer != null && (state == VideoPlayState.PLAY || state == VideoPlayState.LOADING)) {
            mediaPlayer.pause();
            setState(VideoPlayState.PAUSE);
        }
    }

    public void resume() {
        if (mediaPlayer != null && (state == VideoPlayState.PAUSE || state == VideoPlayState.FINISH)) {
            mediaPlayer.start();
            setState(VideoPlayState.PLAY);
        } else if (mediaPlayer == null && url != null) {
            play(url);
        }
    }

    /**
     * Stops playing and frees the player; the view can be thrown away afterwards.
     */
    public void release() {
        releasePlayer();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
        setState(VideoPlayState.STOP);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
                // a player in the error state can still be released
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(VideoPlayState newState) {
        state = newState;
        handler.removeCallbacks(progressTick);
        handler.removeCallbacks(hideControls);
        boolean loading = newState == VideoPlayState.PREPARE_LOAD || newState == VideoPlayState.LOADING;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mVideoPlayButton.setImageResource(newState == VideoPlayState.PLAY
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mVideoPlayButton.setVisibility(loading ? GONE : VISIBLE);
        mVideoPlayerControllerView.setVisibility(newState == VideoPlayState.STOP ? GONE : VISIBLE);
        if (newState == VideoPlayState.PLAY) {
            handler.post(progressTick);
            handler.postDelayed(hideControls, HIDE_CONTROLS_MS);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_play_btn:
                if (state == VideoPlayState.PLAY) {
                    pause();
                } else {
                    resume();
                }
                break;
            case R.id.up_video_iv:
            case R.id.next_video_iv:
                // The previous/next strip (video_list_play_rl) stays hidden: the inline player
                // plays one video.
                break;
        }
    }

    @Override
    public void onSeekTo(int positionMs) {
        if (mediaPlayer != null && state != VideoPlayState.STOP && state != VideoPlayState.PREPARE_LOAD) {
            mediaPlayer.seekTo(positionMs);
            mVideoPlayerControllerView.setPlayTime(positionMs);
        }
    }

    @Override
    public void onFullScreenClick() {
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenClick(this);
        }
    }

    public void setFullScreen(boolean fullScreen) {
        mVideoPlayerControllerView.setFullScreen(fullScreen);
    }

    // ---- surface ----

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) {
            openPlayer();
        } else {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTick);
        handler.removeCallbacks(hideControls);
        super.onDetachedFromWindow();
    }

    // ---- gestures ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gestureMode == 1) {
                onSeekTo(seekTargetMs);
            }
            gestureMode = 0;
            mVideoVolumeView.setVisibility(GONE);
            mVideoBrightnessView.setVisibility(GONE);
            mVideoChangeProgressView.setVisibility(GONE);
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled || super.onTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            gestureMode = 0;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean show = mVideoPlayerControllerView.getVisibility() != VISIBLE;
            mVideoPlayerControllerView.setVisibility(show && state != VideoPlayState.STOP ? VISIBLE : GONE);
            mVideoPlayButton.setVisibility(show ? VISIBLE : GONE);
            handler.removeCallbacks(hideControls);
            if (show) {
                handler.postDelayed(hideControls, HIDE_CONTROLS_MS);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e1.getY() - e2.getY();
            if (gestureMode == 0) {
                getParent().requestDisallowInterceptTouchEvent(true);
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (mediaPlayer == null || mVideoPlayerControllerView.getDuration() <= 0) {
                        return false;
                    }
                    gestureMode = 1;
                    seekTargetMs = mediaPlayer.getCurrentPosition();
                } else if (e1.getX() > getWidth() / 2f) {
                    gestureMode = 2;
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {
                    gestureMode = 3;
                    startBrightness = currentBrightness();
                }
            }
            if (gestureMode == 1) {
                int duration = mVideoPlayerControllerView.getDuration();
                int base = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
                seekTargetMs = Math.max(0, Math.min(duration, base + (int) (dx / getWidth() * duration / 2)));
                mVideoChangeProgressView.setVisibility(VISIBLE);
                mVideoChangeProgressIcon.setImageResource(dx >= 0 ? android.R.drawable.ic_media_ff : android.R.drawable.ic_media_rew);
                mVideoChangeProgressCurrPro.setText(VideoPlayerControllerView.formatTime(seekTargetMs));
                mVideoChangeProgressTotal.setText(VideoPlayerControllerView.formatTime(duration));
                mVideoChangeProgressBar.setMax(duration);
                mVideoChangeProgressBar.setProgress(seekTargetMs);
            } else if (gestureMode == 2) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.max(0, Math.min(max, Math.round(startVolume + dy / getHeight() * max)));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                mVideoVolumeView.setVisibility(VISIBLE);
                mVideoVolumeProgress.setProgress(max > 0 ? volume * 100 / max : 0);
            } else if (gestureMode == 3 && getContext() instanceof Activity) {
                float brightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / getHeight()));
                Activity activity = (Activity) getContext();
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = brightness;
                activity.getWindow().setAttributes(lp);
                mVideoBrightnessView.setVisibility(VISIBLE);
                mVideoBrightnessProgress.setProgress((int) (brightness * 100));
            }
            return true;
        }
    }

    private float currentBrightness() {
        if (getContext() instanceof Activity) {
            float value = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (value >= 0) {
                return value;
            }
        }
        return 0.5f;
    }
}
