/* Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper) BaseMultiItemQuickAdapter: each item's
 * MultiItemEntity type is its view type and picks the layout registered with addItemType.
 * Written from the app's callers. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDataItemViewType(int dataPosition) {
        T item = mData.get(dataPosition);
        // A null item throws here; BRVAH returns its default view type instead.
        if (item == null) {
            throw new IllegalStateException("null item at data position " + dataPosition);
        }
        return item.getItemType();
    }

    @Override
    int getLayoutIdForType(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException(getClass().getName() + " has no layout for item type " + viewType);
        }
        return layouts.valueAt(index);
    }
}
