/*
 * Wires three views of MianZeActivity's layout into its fields and later clears them. The
 * one-argument constructor searches the window's decor view, the two-argument one looks each id up
 * under the given root, and unbind nulls the fields.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class MianZeActivity_ViewBinding implements Unbinder {
    private MianZeActivity target;

    @UiThread
    public MianZeActivity_ViewBinding(MianZeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MianZeActivity_ViewBinding(MianZeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'webView'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MianZeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target.ll_back = null;
        target.webView = null;
        target.tv_title = null;
    }
}
