/*
 * Binds NewsPaperFragment's mywebview field to the SDK WebView with the same id under the given
 * source view, and clears it again in unbind. Once unbind has run, the binding counts as cleared,
 * and any later unbind throws IllegalStateException.
 */
package com.belvaren.yangqu.module.newspaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;
import com.tencent.smtt.sdk.WebView;

public class NewsPaperFragment_ViewBinding implements Unbinder {
	private NewsPaperFragment target;

	@UiThread
	public NewsPaperFragment_ViewBinding(NewsPaperFragment target, View source) {
		this.target = target;

		// Throws if no view has this id or the view is not a WebView of this SDK type.
		target.mywebview = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'mywebview'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewsPaperFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mywebview = null;
	}
}
