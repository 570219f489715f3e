/*
 * Connects NewsPaperActivityNew's annotated fields to views found under a source view, and sends
 * clicks on the two tab rows and the back icon to the activity's doclick. Each clickable view is
 * kept in a field so unbind can remove its listener. unbind clears the activity's fields and these
 * references, and may run only once per binding.
 */
package com.belvaren.yangqu.module.newspaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewsPaperActivityNew_ViewBinding implements Unbinder {
    private NewsPaperActivityNew target;

    private View view2131821580;
    private View view2131821582;
    private View view2131821526;

    @UiThread
    public NewsPaperActivityNew_ViewBinding(NewsPaperActivityNew target) {
        // Binding an activity searches its whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsPaperActivityNew_ViewBinding(final NewsPaperActivityNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, quoting the field and method description
        // in the message.
        view = Utils.findRequiredView(source, R.id.wenda_root, "field 'ribao_root' and method 'doclick'");
        target.ribao_root = Utils.castView(view, R.id.wenda_root, "field 'ribao_root'", RelativeLayout.class);
        view2131821580 = view;
        // The debouncing listener drops further clicks until the current one has been handled on
        // the main thread, so double taps do not call doclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.ribao_indicator = Utils.findRequiredView(source, R.id.wenda_indicator, "field 'ribao_indicator'");
        view = Utils.findRequiredView(source, R.id.wenda_my_root, "field 'wanbao_root' and method 'doclick'");
        target.wanbao_root = Utils.castView(view, R.id.wenda_my_root, "field 'wanbao_root'", RelativeLayout.class);
        view2131821582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
        target.wanbao_indicator = Utils.findRequiredView(source, R.id.wenda_my_indicator, "field 'wanbao_indicator'");
        target.paper_pager = Utils.findRequiredViewAsType(source, R.id.wenda_pager, "field 'paper_pager'", ViewPager.class);
        // The back icon gets only a click handler and no field in the activity.
        view = Utils.findRequiredView(source, R.id.backiv, "method 'doclick'");
        view2131821526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsPaperActivityNew target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ribao_root = null;
        target.ribao_indicator = null;
        target.wanbao_root = null;
        target.wanbao_indicator = null;
        target.paper_pager = null;

        view2131821580.setOnClickListener(null);
        view2131821580 = null;
        view2131821582.setOnClickListener(null);
        view2131821582 = null;
        view2131821526.setOnClickListener(null);
        view2131821526 = null;
    }
}
