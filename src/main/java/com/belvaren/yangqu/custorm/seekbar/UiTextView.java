/*
 * An AppCompatTextView subclass that adds no behaviour; its three constructors pass straight to
 * the superclass, so it can be made from code or inflated from XML with attributes and a default
 * style.
 */
package com.belvaren.yangqu.custorm.seekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class UiTextView extends AppCompatTextView {

    public UiTextView(Context context) {
        super(context);
    }

    public UiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
