/*
 * Fills the seven annotated view fields of a LeaderDetailActivity from a root view and clears them
 * again in unbind. The one-argument constructor searches the activity's whole window, while the
 * two-argument form takes any root. unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.belvaren.yangqu.module.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class LeaderDetailActivity_ViewBinding implements Unbinder {
  private LeaderDetailActivity target;

  @UiThread
  public LeaderDetailActivity_ViewBinding(LeaderDetailActivity target) {
    // Uses the decor view as the root, so views anywhere in the activity's window, including the
    // toolbar title, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderDetailActivity_ViewBinding(LeaderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.leader_pic = Utils.findRequiredViewAsType(source, R.id.leader_pic, "field 'leader_pic'", ImageView.class);
    target.leader_name_tv = Utils.findRequiredViewAsType(source, R.id.leader_name_tv, "field 'leader_name_tv'", TextView.class);
    target.leader_desc_tv = Utils.findRequiredViewAsType(source, R.id.leader_desc_tv, "field 'leader_desc_tv'", TextView.class);
    target.leader_detail_news_tv = Utils.findRequiredViewAsType(source, R.id.leader_detail_news_tv, "field 'leader_detail_news_tv'", TextView.class);
    target.leader_detail_desc_tv = Utils.findRequiredViewAsType(source, R.id.leader_detail_desc_tv, "field 'leader_detail_desc_tv'", TextView.class);
    target.leader_detail_viewpager = Utils.findRequiredViewAsType(source, R.id.leader_detail_viewpager, "field 'leader_detail_viewpager'", ViewPager.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above
    // instead of running twice.
    this.target = null;

    target.leader_pic = null;
    target.leader_name_tv = null;
    target.leader_desc_tv = null;
    target.leader_detail_news_tv = null;
    target.leader_detail_desc_tv = null;
    target.leader_detail_viewpager = null;
    target.title_toolbar = null;
  }
}
