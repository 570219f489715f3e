/*
 * Binds three ZwNewFragment views by id: its tabs, its pager and its magic indicator. No click
 * handlers are set. The binding may be cleared only once.
 */
package com.belvaren.yangqu.module.wenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Wires ZwNewFragment's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class ZwNewFragment_ViewBinding implements Unbinder {
  private ZwNewFragment target;

  @UiThread
  public ZwNewFragment_ViewBinding(final ZwNewFragment target, View source) {
    this.target = target;

    // Throws when a view with this id is missing from source or has a different type. The string
    // names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tabLayout'", TabLayout.class);
    // The layout must use CustomViewPager at this id; a plain ViewPager would fail the type check.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwNewFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.magic_indicator = null;
  }
}
