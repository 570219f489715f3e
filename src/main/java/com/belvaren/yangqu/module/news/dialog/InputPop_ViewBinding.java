package com.belvaren.yangqu.module.news.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires InputPop's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class InputPop_ViewBinding implements Unbinder {
  private InputPop target;
  private View zqReplyTvCancleView;
  private View zqReplyTvSendView;

  @UiThread
  public InputPop_ViewBinding(final InputPop target, View source) {
    this.target = target;

    target.zqReplyEtContent = Utils.findRequiredViewAsType(source, R.id.zq_reply_et_content, "field 'zqReplyEtContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_cancle, "method 'onViewClicked'");
    zqReplyTvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_send, "method 'onViewClicked'");
    zqReplyTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zqReplyEtContent = null;

    zqReplyTvCancleView.setOnClickListener(null);
    zqReplyTvCancleView = null;
    zqReplyTvSendView.setOnClickListener(null);
    zqReplyTvSendView = null;
  }
}
