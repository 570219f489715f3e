/*
 * Callback that receives a WheelView together with its old and new value when the value changes.
 */
package com.belvaren.yangqu.custorm.picker;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
