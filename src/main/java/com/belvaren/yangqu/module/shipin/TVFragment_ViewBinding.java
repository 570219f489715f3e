/*
 * Links TVFragment to its three views, the player, the refresh layout and the grid. It looks each
 * one up by id in the inflated view and stores it in the fragment's field, then clears those
 * fields on unbind.
 */
package com.belvaren.yangqu.module.shipin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class TVFragment_ViewBinding implements Unbinder {
  private TVFragment target;

  @UiThread
  public TVFragment_ViewBinding(TVFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type, so the layout
    // must contain all three views.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.myvideo, "field 'mVideoPlayer'", NiceVideoPlayer.class);
    target.video_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'video_refresh'", SmartRefreshLayout.class);
    target.tv_list = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVFragment target = this.target;
    // A second unbind throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.video_refresh = null;
    target.tv_list = null;
  }
}
