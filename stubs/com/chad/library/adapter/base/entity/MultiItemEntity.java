/* Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper) MultiItemEntity: the item type a
 * BaseMultiItemQuickAdapter uses to pick the layout of a row. Written from the app's callers. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
