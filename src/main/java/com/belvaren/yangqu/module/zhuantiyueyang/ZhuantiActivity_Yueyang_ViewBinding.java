/*
 * Binds the views of a ZhuantiActivity_Yueyang screen to that activity's fields by resource id,
 * and clears those fields again. The one-argument constructor searches from the activity's window
 * decor view, while the two-argument one accepts any root view. unbind can run only once, since it
 * nulls target and every bound field.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhuantiActivity_Yueyang_ViewBinding implements Unbinder {
  private ZhuantiActivity_Yueyang target;

  @UiThread
  public ZhuantiActivity_Yueyang_ViewBinding(ZhuantiActivity_Yueyang target) {
    // Searching from the decor view reaches every id in the activity's content, so the content
    // view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivity_Yueyang_ViewBinding(ZhuantiActivity_Yueyang target, View source) {
    this.target = target;

    // The quoted field name goes into the exception that findRequiredViewAsType throws when the id
    // is absent or the view has a different type.
    target.rvId = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'rvId'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.imgCollection = Utils.findRequiredViewAsType(source, R.id.img_collection, "field 'imgCollection'", ImageView.class);
    target.llNewdetailCollection = Utils.findRequiredViewAsType(source, R.id.ll_newdetail_collection, "field 'llNewdetailCollection'", LinearLayout.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.zhuanti_smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
    target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuantiActivity_Yueyang target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvId = null;
    target.tv_title = null;
    target.ll_back = null;
    target.imgCollection = null;
    target.llNewdetailCollection = null;
    target.smartrefresh = null;
    target.jifenrl = null;
    target.jifentv = null;
  }
}
