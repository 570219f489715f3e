/*
 * Butter Knife binder for FuwuWebviewActivity. It assigns the back layout, web view and title text
 * by ID and nulls them on unbind. Two field names differ from their IDs: webView comes from
 * R.id.webview_id and tv_title from R.id.title_toolbar.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class FuwuWebviewActivity_ViewBinding implements Unbinder {
    private FuwuWebviewActivity target;

    @UiThread
    public FuwuWebviewActivity_ViewBinding(FuwuWebviewActivity target) {
        // Defaults the root to the activity's decor view, so binding must happen after the layout
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FuwuWebviewActivity_ViewBinding(FuwuWebviewActivity target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        // Each findRequiredViewAsType call fails if the ID is absent or the view has another type,
        // so layout changes must keep these three IDs and types.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    FuwuWebviewActivity target = this.target;
    if(target == null) {
        // The first unbind clears target, so a repeat call throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
        this.target=null;

        target.ll_back = null;
        target.webView = null;
        target.tv_title = null;

    }
}
