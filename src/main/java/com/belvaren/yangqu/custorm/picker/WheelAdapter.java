/*
 * A text data source for a wheel, giving the item count, the item string at each index, and a
 * maximum length.
 */
package com.belvaren.yangqu.custorm.picker;

public interface WheelAdapter {

	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();
}
