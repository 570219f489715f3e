/*
 * Looks up the comment list screen's refresh layout, expandable list, back icon and back label by
 * id within a root view and assigns them to the activity's fields; unbind sets those fields back
 * to null. The one-argument constructor uses the window's decor view as root, so the content view
 * must already be set, and a missing id or wrong view type makes the lookup fail.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentNewActivity_ViewBinding implements Unbinder {
  private CommentNewActivity target;

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewActivity_ViewBinding(CommentNewActivity target, View source) {
    this.target = target;

    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SmartRefreshLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expand_common, "field 'expandableListView'", ExpandableListView.class);
    target.img_back_id = Utils.findRequiredViewAsType(source, R.id.img_back_id, "field 'img_back_id'", ImageView.class);
    target.back_toolbar = Utils.findRequiredViewAsType(source, R.id.back_toolbar, "field 'back_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewActivity target = this.target;
    // The first call nulls target, so a second call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_layout = null;
    target.expandableListView = null;
    target.img_back_id = null;
    target.back_toolbar = null;
  }
}
