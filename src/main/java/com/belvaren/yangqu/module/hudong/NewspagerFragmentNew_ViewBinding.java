/*
 * Binds NewspagerFragmentNew to its views. The constructor looks up recy_id and home_my in the
 * source view and sends home_my clicks to Start2HomeMy. unbind releases both, and it may run only
 * once.
 */
package com.belvaren.yangqu.module.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewspagerFragmentNew_ViewBinding implements Unbinder {
	private NewspagerFragmentNew target;

	private View view2131821355;

	@UiThread
	public NewspagerFragmentNew_ViewBinding(final NewspagerFragmentNew target, View source) {
		this.target = target;

		View view;
		// Throws IllegalStateException if the id is missing from source or the view has the wrong
		// type.
		target.recy_id = Utils.findRequiredViewAsType(source, R.id.recy_id, "field 'recy_id'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.home_my, "method 'Start2HomeMy'");
		// Kept so unbind can remove the click listener.
		view2131821355 = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
		// pages.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Start2HomeMy();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		NewspagerFragmentNew target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recy_id = null;

		view2131821355.setOnClickListener(null);
		view2131821355 = null;
	}
}
