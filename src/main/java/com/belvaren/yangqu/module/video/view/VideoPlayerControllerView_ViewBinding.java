/*
 * Looks up VideoPlayerControllerView's child views by id, stores them in its fields and sends
 * full-screen button clicks to its onClick. unbind clears all of this and may run only once.
 */
package com.belvaren.yangqu.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class VideoPlayerControllerView_ViewBinding implements Unbinder {
  private VideoPlayerControllerView target;

  /**
   * Kept so unbind can detach the click listener from the full-screen button.
   */
  private View view2131821865;

  @UiThread
  public VideoPlayerControllerView_ViewBinding(VideoPlayerControllerView target) {
    // Uses the target view itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public VideoPlayerControllerView_ViewBinding(final VideoPlayerControllerView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'mFullScreenBtn' and method 'onClick'");
    target.mFullScreenBtn = Utils.castView(view, R.id.full_screen_btn, "field 'mFullScreenBtn'", ImageView.class);
    view2131821865 = view;
    // The debouncing listener drops rapid repeat clicks before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayTimeText = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTimeText'", TextView.class);
    target.mTotalTimeText = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTimeText'", TextView.class);
    target.mClearText = Utils.findRequiredViewAsType(source, R.id.clear_tx, "field 'mClearText'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mCacheProgressBar = Utils.findRequiredViewAsType(source, R.id.video_cache_progress, "field 'mCacheProgressBar'", ProgressBar.class);
    target.mControllerBar = Utils.findRequiredView(source, R.id.controller_bar, "field 'mControllerBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerControllerView target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullScreenBtn = null;
    target.mPlayTimeText = null;
    target.mTotalTimeText = null;
    target.mClearText = null;
    target.mSeekBar = null;
    target.mCacheProgressBar = null;
    target.mControllerBar = null;

    // Removes the listener, which holds the target, from the button.
    view2131821865.setOnClickListener(null);
    view2131821865 = null;
  }
}
