/*
 * Butter Knife view binding for ZhuantiActivity_Yueyang_New. Construction finds each bound view id
 * under a root view and assigns it to the matching activity field. unbind clears those fields
 * again.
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

public class ZhuantiActivity_Yueyang_New_ViewBinding implements Unbinder {
  private ZhuantiActivity_Yueyang_New target;

  @UiThread
  public ZhuantiActivity_Yueyang_New_ViewBinding(ZhuantiActivity_Yueyang_New target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuantiActivity_Yueyang_New_ViewBinding(ZhuantiActivity_Yueyang_New target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing under the root or the view has another
    // class; the quoted field name labels that error.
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
    ZhuantiActivity_Yueyang_New target = this.target;
    // Binding can be cleared only once; a second unbind call throws because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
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
