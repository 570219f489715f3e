/*
 * Butter Knife binder for ChengjiChaxun. It assigns four views found by ID, the back layout,
 * toolbar title, submit button and number field, and nulls them all on unbind.
 */
package com.belvaren.yangqu.module.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class ChengjiChaxun_ViewBinding implements Unbinder {
    private ChengjiChaxun target;

    @UiThread
    public ChengjiChaxun_ViewBinding(ChengjiChaxun target) {
        // Uses the window's decor view as the search root, which requires the content view to be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChengjiChaxun_ViewBinding(ChengjiChaxun target, View source) {
        this.target = target;

        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.title_toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'title_toolbar'", TextView.class);
        target.tv_commit_id = Utils.findRequiredViewAsType(source, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
        // The number field is bound as a TextView, matching the field's declared type; only
        // getText is read from it.
        target.et_num_id = Utils.findRequiredViewAsType(source, R.id.et_num_id, "field 'et_num_id'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    ChengjiChaxun target = this.target;
    // Guards against a second unbind, which would otherwise re-null fields on a released target.
    if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
        this.target=null;

        target.ll_back = null;
        target.title_toolbar = null;
        target.tv_commit_id = null;
        target.et_num_id = null;

    }
}
