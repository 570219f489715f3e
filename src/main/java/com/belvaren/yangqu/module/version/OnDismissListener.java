package com.belvaren.yangqu.module.version;

/**
 * Called when a dialog closes; o is the dismissed dialog.
 */
public interface OnDismissListener {
    /** Callback for dismissed */
    void onDismiss(Object o);
}
