/*
 * Callback that hands an alpha value to an implementer through onTranlucent.
 */
package com.belvaren.yangqu.module.personal.widget;

public interface TranslucentListener {
    public void onTranlucent(float alpha);
}
