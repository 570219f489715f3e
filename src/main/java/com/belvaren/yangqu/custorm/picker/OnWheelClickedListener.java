/*
 * Callback that receives a WheelView and the index of the item that was clicked.
 */
package com.belvaren.yangqu.custorm.picker;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
