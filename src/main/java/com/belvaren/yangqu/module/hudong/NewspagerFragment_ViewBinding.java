/*
 * Binds NewspagerFragment's recyclerId and refresh_id fields to views found in the source view,
 * and unbind sets them back to null. Each lookup throws if its id is missing or the view has the
 * wrong type. Calling unbind twice throws, because the first call clears target.
 */
package com.belvaren.yangqu.module.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class NewspagerFragment_ViewBinding implements Unbinder {
	private NewspagerFragment target;

	@UiThread
	public NewspagerFragment_ViewBinding(NewspagerFragment target, View source) {
		this.target = target;

		target.recyclerId = Utils.findRequiredViewAsType(source, R.id.recycler_id, "field 'recyclerId'", RecyclerView.class);
		target.refresh_id = Utils.findRequiredViewAsType(source, R.id.refresh_id, "field 'refresh_id'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewspagerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields, so any later unbind fails on the null check above.
		this.target = null;

		target.recyclerId = null;
		target.refresh_id = null;
	}
}
