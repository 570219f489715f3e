/*
 * Wires a MainActivity to the views of its layout and undoes that wiring on request. Construction
 * looks up each required view id under a root view, stores the typed view in the activity's
 * matching field, and for five of them installs a click listener that forwards to the activity's
 * doclick method. The clickable views are also kept here, so that unbind can detach their
 * listeners after clearing every activity field. Binding is meant to happen once, before unbind,
 * and unbind works only once per instance.
 */
package com.belvaren.yangqu.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity field holds the same view cast to
   * LinearLayout.
   */
  private View bottomNewsllView;

  private View bottomBianminllView;

  private View bottomMyllView;

  private View bottomVideollView;

  private View bottomBigivView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, so this must run after the activity has set its content view or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type,
    // naming the field in the message.
    target.search_tool_bar = Utils.findRequiredViewAsType(source, R.id.search_tool_bar, "field 'search_tool_bar'", ImageView.class);
    target.set_tool_bar = Utils.findRequiredViewAsType(source, R.id.set_tool_bar, "field 'set_tool_bar'", ImageView.class);
    target.title_toolbar1 = Utils.findRequiredViewAsType(source, R.id.title_toolbar1, "field 'title_toolbar1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
    // The view is fetched untyped first, because it serves both as the click source and, after the
    // cast, as the field value.
    View view = Utils.findRequiredView(source, R.id.bottom_newsll, "field 'bottom_newsll' and method 'doclick'");
    target.bottom_newsll = Utils.castView(view, R.id.bottom_newsll, "field 'bottom_newsll'", LinearLayout.class);
    bottomNewsllView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, guarding doclick against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler, so doclick must tell them apart by the view
        // passed in, typically by its id.
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bianminll, "field 'bottom_bianminll' and method 'doclick'");
    target.bottom_bianminll = Utils.castView(view, R.id.bottom_bianminll, "field 'bottom_bianminll'", LinearLayout.class);
    bottomBianminllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_myll, "field 'bottom_myll' and method 'doclick'");
    target.bottom_myll = Utils.castView(view, R.id.bottom_myll, "field 'bottom_myll'", LinearLayout.class);
    bottomMyllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_videoll, "field 'bottom_videoll' and method 'doclick'");
    target.bottom_videoll = Utils.castView(view, R.id.bottom_videoll, "field 'bottom_videoll'", LinearLayout.class);
    bottomVideollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    // These image views get no listener, so a tap on them reaches doclick only if a clickable
    // parent receives it.
    target.bottom_newsiv = Utils.findRequiredViewAsType(source, R.id.bottom_newsiv, "field 'bottom_newsiv'", ImageView.class);
    target.bottom_zkhiv = Utils.findRequiredViewAsType(source, R.id.bottom_zkhiv, "field 'bottom_zkhiv'", ImageView.class);
    // The only clickable ImageView; its listener is installed the same way as the layouts above.
    view = Utils.findRequiredView(source, R.id.bottom_bigiv, "field 'bottom_bigiv' and method 'doclick'");
    target.bottom_bigiv = Utils.castView(view, R.id.bottom_bigiv, "field 'bottom_bigiv'", ImageView.class);
    bottomBigivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doclick(p0);
      }
    });
    target.bottom_xrmiv = Utils.findRequiredViewAsType(source, R.id.bottom_xrmiv, "field 'bottom_xrmiv'", ImageView.class);
    target.bottom_videoiv = Utils.findRequiredViewAsType(source, R.id.bottom_videoiv, "field 'bottom_videoiv'", ImageView.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", AppBarLayout.class);
    target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
    target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's fields are nulled.
    MainActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after teardown; any later use of
    // them by the activity throws a NullPointerException.
    target.search_tool_bar = null;
    target.set_tool_bar = null;
    target.title_toolbar1 = null;
    target.toolbar = null;
    target.title_toolbar = null;
    target.bottom_newsll = null;
    target.bottom_bianminll = null;
    target.bottom_myll = null;
    target.bottom_videoll = null;
    target.bottom_newsiv = null;
    target.bottom_zkhiv = null;
    target.bottom_bigiv = null;
    target.bottom_xrmiv = null;
    target.bottom_videoiv = null;
    target.top_view = null;
    target.jifenrl = null;
    target.jifentv = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which captures
    // the activity.
    bottomNewsllView.setOnClickListener(null);
    bottomNewsllView = null;
    bottomBianminllView.setOnClickListener(null);
    bottomBianminllView = null;
    bottomMyllView.setOnClickListener(null);
    bottomMyllView = null;
    bottomVideollView.setOnClickListener(null);
    bottomVideollView = null;
    bottomBigivView.setOnClickListener(null);
    bottomBigivView = null;
  }
}
