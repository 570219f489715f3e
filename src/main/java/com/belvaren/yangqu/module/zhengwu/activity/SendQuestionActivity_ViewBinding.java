/*
 * Connects SendQuestionActivity to its layout. It finds each required view under source, casts the
 * needed ones into the activity's fields, and gives four clickable views debouncing listeners that
 * forward to doclick. Those four views are kept so unbind can detach their listeners, and unbind
 * also nulls every field it set, using a null target to mark bindings already cleared.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class SendQuestionActivity_ViewBinding implements Unbinder {
  private SendQuestionActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners. ll_type_id
   * and ll_back have no field in the activity and are reachable only through here.
   */
  private View view2131820905;

  private View view2131820881;

  private View view2131821064;

  private View view2131820589;

  @UiThread
  public SendQuestionActivity_ViewBinding(SendQuestionActivity target) {
    // Binds against the window's decor view, so the content view must already be set. onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendQuestionActivity_ViewBinding(final SendQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method for the error raised when the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.img_update_id, "field 'img_update_id' and method 'doclick'");
    target.img_update_id = Utils.castView(view, R.id.img_update_id, "field 'img_update_id'", ImageView.class);
    view2131820905 = view;
    // The debouncing listener drops taps that come right after another. It works alongside
    // canCommit to block repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
    target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
    target.et_message_id = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'et_message_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_id, "field 'tv_commit_id' and method 'doclick'");
    target.tv_commit_id = Utils.castView(view, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
    view2131820881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_id, "method 'doclick'");
    view2131821064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'doclick'");
    view2131820589 = view;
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
    SendQuestionActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_update_id = null;
    target.et_title_id = null;
    target.et_content_id = null;
    target.et_message_id = null;
    target.tv_commit_id = null;
    target.tv_type = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding listener.
    view2131820905.setOnClickListener(null);
    view2131820905 = null;
    view2131820881.setOnClickListener(null);
    view2131820881 = null;
    view2131821064.setOnClickListener(null);
    view2131821064 = null;
    view2131820589.setOnClickListener(null);
    view2131820589 = null;
  }
}
