/*
 * Finds the activity's annotated views by id under a root view and wires four of them to the
 * activity's doclick through debouncing click listeners. unbind then undoes all of it. Each lookup
 * is required and throws if its id is missing, so the layout must be inflated before the
 * constructor runs. unbind may run once only.
 */
package com.belvaren.yangqu.module.zhengwu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class FabuHuodongActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared in unbind; null here means the bindings have already been released.
	 */
	private FabuHuodongActivity target;

	/**
	 * Clickable views kept so that unbind can remove their listeners after the activity's fields
	 * are nulled.
	 */
	private View view2131820905;
	private View view2131820881;
	private View view2131820900;
	private View view2131820902;

	@UiThread
	public FabuHuodongActivity_ViewBinding(FabuHuodongActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FabuHuodongActivity_ViewBinding(final FabuHuodongActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_update_id, "field 'img_update_id' and method 'doclick'");
		target.img_update_id = Utils.castView(view, R.id.img_update_id, "field 'img_update_id'", ImageView.class);
		view2131820905 = view;
		// The debouncing listener drops a click that follows too soon after another, so a fast
		// double tap on a view does not call doclick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		// Text fields and labels are bound without listeners; the activity sets its own touch
		// handling on the text boxes.
		target.et_title_id = Utils.findRequiredViewAsType(source, R.id.et_title_id, "field 'et_title_id'", EditText.class);
		target.et_content_id = Utils.findRequiredViewAsType(source, R.id.et_content_id, "field 'et_content_id'", EditText.class);
		target.et_message_id = Utils.findRequiredViewAsType(source, R.id.et_message_id, "field 'et_message_id'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_commit_id, "field 'tv_commit_id' and method 'doclick'");
		target.tv_commit_id = Utils.castView(view, R.id.tv_commit_id, "field 'tv_commit_id'", TextView.class);
		view2131820881 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_starttime_id, "field 'll_starttime_id' and method 'doclick'");
		target.ll_starttime_id = Utils.castView(view, R.id.ll_starttime_id, "field 'll_starttime_id'", LinearLayout.class);
		view2131820900 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_endtime_id, "field 'll_endtime_id' and method 'doclick'");
		target.ll_endtime_id = Utils.castView(view, R.id.ll_endtime_id, "field 'll_endtime_id'", LinearLayout.class);
		view2131820902 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doclick(p0);
			}
		});
		target.tv_starttime_id = Utils.findRequiredViewAsType(source, R.id.tv_starttime_id, "field 'tv_starttime_id'", TextView.class);
		target.tv_endtime_id = Utils.findRequiredViewAsType(source, R.id.tv_endtime_id, "field 'tv_endtime_id'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FabuHuodongActivity target = this.target;
		// A second unbind throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_update_id = null;
		target.et_title_id = null;
		target.et_content_id = null;
		target.et_message_id = null;
		target.tv_commit_id = null;
		target.ll_starttime_id = null;
		target.ll_endtime_id = null;
		target.tv_starttime_id = null;
		target.tv_endtime_id = null;

		// Listeners are removed through the kept views because the activity's fields are already
		// null at this point.
		view2131820905.setOnClickListener(null);
		view2131820905 = null;
		view2131820881.setOnClickListener(null);
		view2131820881 = null;
		view2131820900.setOnClickListener(null);
		view2131820900 = null;
		view2131820902.setOnClickListener(null);
		view2131820902 = null;
	}
}
