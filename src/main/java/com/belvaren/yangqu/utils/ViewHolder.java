package com.belvaren.yangqu.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * View lookup for list adapters: the children found in a recycled row are kept in the row's tag,
 * so each id is searched for only once per row.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder;
        Object tag = convertView.getTag();
        // Any other tag already on the row is replaced by the cache.
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        } else {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        // An id not found in the row is stored as null, so it is searched for again on every call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        // Unchecked: a T that does not match the view's class throws ClassCastException in the
        // caller.
        return (T) child;
    }
}
