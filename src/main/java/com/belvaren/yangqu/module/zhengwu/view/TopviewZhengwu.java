/*
 * Inflates a layout with four rows and registers this object as the click listener for all of
 * them. onClick dispatches on the clicked view's id. Only ll_id_3 and ll_id_4 open pages, through
 * PageCtrl using the stored Activity, and any other id reaches default and is ignored.
 */
package com.belvaren.yangqu.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;

/**
 * Implementing the listener on the class lets the four rows share one handler instead of four
 * anonymous listeners.
 */
public class TopviewZhengwu implements View.OnClickListener {

	private Activity mActivity;
	private View rootView;

	public static TopviewZhengwu instance(Activity context) {
		return new TopviewZhengwu(context);
	}

	public TopviewZhengwu(Activity context) {
		this.mActivity = context;
		initView(context);
	}

	public View getView() {
		return rootView;
	}

	/**
	 * All four ids must be present in view_zhengwu. A missing one yields null and
	 * setOnClickListener would throw.
	 */
	private void initView(Activity context) {
		rootView = LayoutInflater.from(context)
				.inflate(R.layout.view_zhengwu, null);
		ll_id_1 = (LinearLayout) rootView.findViewById(R.id.ll_id_1);
		ll_id_2 = (LinearLayout) rootView.findViewById(R.id.ll_id_2);
		ll_id_3 = (LinearLayout) rootView.findViewById(R.id.ll_id_3);
		ll_id_4 = (LinearLayout) rootView.findViewById(R.id.ll_id_4);
		ll_id_1.setOnClickListener(this);
		ll_id_2.setOnClickListener(this);
		ll_id_3.setOnClickListener(this);
		ll_id_4.setOnClickListener(this);
	}

	private LinearLayout ll_id_1;
	private LinearLayout ll_id_2;
	private LinearLayout ll_id_3;
	private LinearLayout ll_id_4;

	@Override
	public void onClick(View v) {
		// Dispatch uses the id of the view that was clicked, so adding a row needs both a
		// setOnClickListener call above and a case here.
		switch (v.getId()) {
		case R.id.ll_id_3:
			PageCtrl.start2AskZhengActivity(mActivity);
			break;
		case R.id.ll_id_4:
			PageCtrl.start2DothingActivity(mActivity);
			break;

		default:
			break;
		}
	}
}
