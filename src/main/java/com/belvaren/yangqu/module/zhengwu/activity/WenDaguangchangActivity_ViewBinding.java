/*
 * Binds WenDaguangchangActivity's recycler, refresh layout, title and back views by id from a root
 * view, and clears them in unbind. The one-argument constructor takes the activity's window decor
 * view as the root. findRequiredViewAsType fails at binding time if an id is absent or the view
 * has another type. Because unbind clears target before the fields, a second unbind call throws
 * IllegalStateException.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenDaguangchangActivity_ViewBinding
  implements Unbinder
{
  private WenDaguangchangActivity target;
  
  @UiThread
  public WenDaguangchangActivity_ViewBinding(WenDaguangchangActivity target)
  {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public WenDaguangchangActivity_ViewBinding(WenDaguangchangActivity target, View source)
  {
    this.target = target;
    // The quoted field name is used only to build the error message if this lookup fails.
    target.recyclerListId = Utils.findRequiredViewAsType(source, R.id.recycler_list_id, "field 'recyclerListId'", RecyclerView.class);
    target.swipeId = Utils.findRequiredViewAsType(source, R.id.swipe_id, "field 'swipeId'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    WenDaguangchangActivity target = this.target;
    if (target == null) {
      // Reached only when unbind has already run for this binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.recyclerListId = null;
    target.swipeId = null;
    target.tv_title = null;
    target.ll_back = null;
  }
}
