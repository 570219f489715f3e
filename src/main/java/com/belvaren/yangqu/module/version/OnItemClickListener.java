package com.belvaren.yangqu.module.version;

/**
 * position identifies the pressed button; -1 means cancel.
 */
public interface OnItemClickListener {
    /** Callback for item click. */
    void onItemClick(Object o, int position);
}
