package com.belvaren.yangqu.module.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belvaren.yangqu.R;

/**
 * Wires SearchActivity's fields and click handlers to views in its layout; unbind() reverses every
 * assignment made in the constructor.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;
  private View imgClearIdView;
  private View tvCancelIdView;
  private View searchLlView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    target.imgClearId = Utils.findRequiredViewAsType(source, R.id.img_clear_id, "field 'imgClearId'", ImageView.class);
    target.tvCancelId = Utils.findRequiredViewAsType(source, R.id.tv_cancel_id, "field 'tvCancelId'", TextView.class);
    target.recyHistoryId = Utils.findRequiredViewAsType(source, R.id.recy_history_id, "field 'recyHistoryId'", RecyclerView.class);
    target.llHistoryId = Utils.findRequiredViewAsType(source, R.id.ll_history_id, "field 'llHistoryId'", LinearLayout.class);
    target.searchEdittextId = Utils.findRequiredViewAsType(source, R.id.search_edittext_id, "field 'searchEdittextId'", EditText.class);
    target.recyclerNewslistId = Utils.findRequiredViewAsType(source, R.id.recycler_newslist_id, "field 'recyclerNewslistId'", RecyclerView.class);
    target.search_none_tv = Utils.findRequiredViewAsType(source, R.id.search_none_tv, "field 'search_none_tv'", TextView.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_clear_id, "method 'onViewClicked'");
    imgClearIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_id, "method 'onViewClicked'");
    tvCancelIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.imgClearId = null;
    target.tvCancelId = null;
    target.recyHistoryId = null;
    target.llHistoryId = null;
    target.searchEdittextId = null;
    target.recyclerNewslistId = null;
    target.search_none_tv = null;
    target.searchLl = null;

    imgClearIdView.setOnClickListener(null);
    imgClearIdView = null;
    tvCancelIdView.setOnClickListener(null);
    tvCancelIdView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}
