/*
 * Binds SeachActivity2's annotated fields to views found under a root view and routes clicks on
 * five views to its OnClick method; unbind reverses both steps. The one-argument constructor uses
 * the activity window's decor view as the root. Every lookup is required, so a missing id or a
 * wrong view type fails at bind time rather than later. Click listeners extend
 * DebouncingOnClickListener, which drops rapid repeat clicks before they reach OnClick.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.TagCloudLayout;

public class SeachActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private SeachActivity2 target;

  /**
   * Each clicked view is kept here so unbind can detach its listener.
   */
  private View view2131821808;

  private View view2131821051;

  private View view2131821807;

  private View view2131821806;

  private View view2131821811;

  @UiThread
  public SeachActivity2_ViewBinding(SeachActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachActivity2_ViewBinding(final SeachActivity2 target, View source) {
    this.target = target;

    View view;
    target.ll_searchresult_id = Utils.findRequiredViewAsType(source, R.id.ll_searchresult_id, "field 'll_searchresult_id'", LinearLayout.class);
    target.search_edittext_id = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'search_edittext_id'", EditText.class);
    // search_clear_ll is both a field and a click source, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.search_clear_ll, "field 'search_clear_ll' and method 'OnClick'");
    target.search_clear_ll = Utils.castView(view, R.id.search_clear_ll, "field 'search_clear_ll'", LinearLayout.class);
    view2131821806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search_id, "field 'text_search_id' and method 'OnClick'");
    target.text_search_id = Utils.castView(view, R.id.text_search_id, "field 'text_search_id'", TextView.class);
    view2131821808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_remove_id, "field 'text_remove_id' and method 'OnClick'");
    target.text_remove_id = Utils.castView(view, R.id.text_remove_id, "field 'text_remove_id'", TextView.class);
    view2131821807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.search_record_lv = Utils.findRequiredViewAsType(source, R.id.search_record_lv, "field 'search_record_lv'", TagCloudLayout.class);
    target.ll_root_id = Utils.findRequiredViewAsType(source, R.id.ll_root_id, "field 'll_root_id'", LinearLayout.class);
    target.tagclout_layout = Utils.findRequiredViewAsType(source, R.id.tagclout_layout, "field 'tagclout_layout'", TagCloudLayout.class);
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    target.viewDriverId = Utils.findRequiredView(source, R.id.view_driver_id, "field 'viewDriverId'");
    target.tablayoutId = Utils.findRequiredViewAsType(source, R.id.tablayout_id, "field 'tablayoutId'", TabLayout.class);
    target.viewpagerSearchId = Utils.findRequiredViewAsType(source, R.id.viewpager_search_id, "field 'viewpagerSearchId'", ViewPager.class);
    // search_ll and search_clear_tv have no field and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'OnClick'");
    view2131821051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_clear_tv, "method 'OnClick'");
    view2131821811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears target first so a repeat call throws IllegalStateException. It then nulls every view
   * field and removes each click listener, dropping the references between the activity and its
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeachActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_searchresult_id = null;
    target.search_edittext_id = null;
    target.search_clear_ll = null;
    target.text_search_id = null;
    target.text_remove_id = null;
    target.search_record_lv = null;
    target.ll_root_id = null;
    target.tagclout_layout = null;
    target.llHistoryId = null;
    target.viewDriverId = null;
    target.tablayoutId = null;
    target.viewpagerSearchId = null;

    view2131821806.setOnClickListener(null);
    view2131821806 = null;
    view2131821808.setOnClickListener(null);
    view2131821808 = null;
    view2131821807.setOnClickListener(null);
    view2131821807 = null;
    view2131821051.setOnClickListener(null);
    view2131821051 = null;
    view2131821811.setOnClickListener(null);
    view2131821811 = null;
  }
}
