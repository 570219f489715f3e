/*
 * Fills VideoPlayerView's fields with its child views, found by id, and routes clicks on the play,
 * up and next buttons to one onClick. That onClick must tell the buttons apart by view id. unbind
 * nulls every field and detaches the three listeners, and a second call throws.
 */
package com.belvaren.yangqu.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class VideoPlayerView_ViewBinding implements Unbinder {
  private VideoPlayerView target;

  /**
   * The play button, kept so unbind can detach its listener.
   */
  private View view2131821868;

  /**
   * The up button, kept so unbind can detach its listener.
   */
  private View view2131821881;

  /**
   * The next button, kept so unbind can detach its listener.
   */
  private View view2131821882;

  @UiThread
  public VideoPlayerView_ViewBinding(VideoPlayerView target) {
    // Binds against the target's own view tree.
    this(target, target);
  }

  @UiThread
  public VideoPlayerView_ViewBinding(final VideoPlayerView target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup fails if the id is missing or the view is not of the
    // stated class, so layout and field types must agree.
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_player_view_container, "field 'mVideoContainer'", RelativeLayout.class);
    // The controller is itself a VideoPlayerControllerView, whose children are bound by its own
    // binding class.
    target.mVideoPlayerControllerView = Utils.findRequiredViewAsType(source, R.id.videoControllerView, "field 'mVideoPlayerControllerView'", VideoPlayerControllerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mProgressBar'", ProgressBar.class);
    // For clickable views the found view is kept apart from the cast field, because it also hosts
    // the listener that unbind must remove.
    view = Utils.findRequiredView(source, R.id.iv_video_play_btn, "field 'mVideoPlayButton' and method 'onClick'");
    target.mVideoPlayButton = Utils.castView(view, R.id.iv_video_play_btn, "field 'mVideoPlayButton'", ImageView.class);
    view2131821868 = view;
    // Each of the three debounced listeners calls the same target.onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_video_iv, "field 'upVideoIv' and method 'onClick'");
    target.upVideoIv = Utils.castView(view, R.id.up_video_iv, "field 'upVideoIv'", ImageView.class);
    view2131821881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_video_iv, "field 'nextVideoIv' and method 'onClick'");
    target.nextVideoIv = Utils.castView(view, R.id.next_video_iv, "field 'nextVideoIv'", ImageView.class);
    view2131821882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain field bindings with no listeners.
    target.videoListPlayRl = Utils.findRequiredViewAsType(source, R.id.video_list_play_rl, "field 'videoListPlayRl'", RelativeLayout.class);
    target.mVideoVolumeView = Utils.findRequiredViewAsType(source, R.id.video_volume, "field 'mVideoVolumeView'", LinearLayout.class);
    target.mVideoVolumeProgress = Utils.findRequiredViewAsType(source, R.id.video_volume_progressbar, "field 'mVideoVolumeProgress'", ProgressBar.class);
    target.mVideoBrightnessView = Utils.findRequiredViewAsType(source, R.id.video_brightness, "field 'mVideoBrightnessView'", LinearLayout.class);
    target.mVideoBrightnessProgress = Utils.findRequiredViewAsType(source, R.id.video_brightness_progressbar, "field 'mVideoBrightnessProgress'", ProgressBar.class);
    // Bound as a plain View without a cast, so any view type in the layout is accepted.
    target.mVideoChangeProgressView = Utils.findRequiredView(source, R.id.video_change_progress_view, "field 'mVideoChangeProgressView'");
    target.mVideoChangeProgressIcon = Utils.findRequiredViewAsType(source, R.id.video_change_progress_icon, "field 'mVideoChangeProgressIcon'", ImageView.class);
    target.mVideoChangeProgressCurrPro = Utils.findRequiredViewAsType(source, R.id.video_change_progress_current, "field 'mVideoChangeProgressCurrPro'", TextView.class);
    target.mVideoChangeProgressTotal = Utils.findRequiredViewAsType(source, R.id.video_change_progress_total, "field 'mVideoChangeProgressTotal'", TextView.class);
    target.mVideoChangeProgressBar = Utils.findRequiredViewAsType(source, R.id.video_change_progress_bar, "field 'mVideoChangeProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerView target = this.target;
    // The guard makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the view tree is gone.
    target.mVideoContainer = null;
    target.mVideoPlayerControllerView = null;
    target.mProgressBar = null;
    target.mVideoPlayButton = null;
    target.upVideoIv = null;
    target.nextVideoIv = null;
    target.videoListPlayRl = null;
    target.mVideoVolumeView = null;
    target.mVideoVolumeProgress = null;
    target.mVideoBrightnessView = null;
    target.mVideoBrightnessProgress = null;
    target.mVideoChangeProgressView = null;
    target.mVideoChangeProgressIcon = null;
    target.mVideoChangeProgressCurrPro = null;
    target.mVideoChangeProgressTotal = null;
    target.mVideoChangeProgressBar = null;

    // Listeners are removed so the buttons no longer hold the target through them.
    view2131821868.setOnClickListener(null);
    view2131821868 = null;
    view2131821881.setOnClickListener(null);
    view2131821881 = null;
    view2131821882.setOnClickListener(null);
    view2131821882 = null;
  }
}
