/*
 * A pair of callbacks that mark when a WheelView's scrolling starts and when it finishes.
 */
package com.belvaren.yangqu.custorm.picker;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
