/*
 * Looks up the comment detail screen's views by id inside a root view, assigns them to the
 * activity's fields and routes clicks on three of them to the activity's doclick method, then
 * undoes all of this in unbind. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the activity's content view is set. Each clickable view is also kept
 * in a private field because unbind needs it to remove the listener, and unbind may run only once
 * per binding.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private CommentDetailActivity target;

  private View viewTvContentComm;

  private View viewFabuBu;

  private View viewLlDianzan;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", RecyclerView.class);
    target.iv_user_comm = Utils.findRequiredViewAsType(source, R.id.iv_user_comm, "field 'iv_user_comm'", CircleImageView.class);
    target.tv_name_comm = Utils.findRequiredViewAsType(source, R.id.tv_name_comm, "field 'tv_name_comm'", TextView.class);
    target.tv_time_comm = Utils.findRequiredViewAsType(source, R.id.tv_time_comm, "field 'tv_time_comm'", TextView.class);
    target.tv_dianzan_comm = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_comm, "field 'tv_dianzan_comm'", TextView.class);
    target.iv_dianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'iv_dianzan'", ImageView.class);
    // Fetched as a plain View first so the same instance can be both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_content_comm, "field 'tv_content_comm' and method 'doclick'");
    target.tv_content_comm = Utils.castView(view, R.id.tv_content_comm, "field 'tv_content_comm'", TextView.class);
    viewTvContentComm = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before handing off to doclick,
    // passing the clicked view so the single handler receives whichever of the three views was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.fabu_edit = Utils.findRequiredViewAsType(source, R.id.fabu_edit, "field 'fabu_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fabu_bu, "field 'fabu_bu' and method 'doclick'");
    target.fabu_bu = Utils.castView(view, R.id.fabu_bu, "field 'fabu_bu'", TextView.class);
    viewFabuBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // This view has no matching field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'doclick'");
    viewLlDianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_toolbar = null;
    target.reply_list = null;
    target.iv_user_comm = null;
    target.tv_name_comm = null;
    target.tv_time_comm = null;
    target.tv_dianzan_comm = null;
    target.iv_dianzan = null;
    target.tv_content_comm = null;
    target.fabu_edit = null;
    target.fabu_bu = null;

    // Listeners are removed from the retained views so the anonymous listeners, which capture
    // target, no longer keep the activity reachable through those views.
    viewTvContentComm.setOnClickListener(null);
    viewTvContentComm = null;
    viewFabuBu.setOnClickListener(null);
    viewFabuBu = null;
    viewLlDianzan.setOnClickListener(null);
    viewLlDianzan = null;
  }
}
