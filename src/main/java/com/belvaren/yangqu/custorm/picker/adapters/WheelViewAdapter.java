/*
 * A view-based wheel data source: it builds each item's View from an index and a convertView,
 * builds an empty placeholder view, reports the item count, and registers DataSetObservers for
 * change notices.
 */
package com.belvaren.yangqu.custorm.picker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	public View getItem(int index, View convertView, ViewGroup parent);

	public int getItemsCount();

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
}
