/*
 * Reserves space after each RecyclerView item and draws the theme's list divider drawable into it.
 * getItemOffsets and onDraw both use thickness(), so the gap and the painted strip match; any
 * orientation other than VERTICAL_LIST is treated as a horizontal list.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider drawn with the theme's list divider (android:listDivider) after each RecyclerView item.
 * The orientation is the list's: VERTICAL_LIST (1) puts a line under each item, HORIZONTAL_LIST
 * (0) one to its right; a grid given both gets lines both ways.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable divider;
    private final int orientation;

    public MyDividerItemDecoration(Context context, int orientation) {
        // The styled attributes must be recycled once read; the drawable may be null when the
        // theme defines none.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    private int thickness() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == VERTICAL_LIST ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables with no intrinsic size, such as a plain colour, report -1, so a 1px line is
        // used instead; with no drawable nothing is reserved.
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                // The strip starts below the bottom margin, where getItemOffsets reserved the
                // space, and spans the list's width minus its padding.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + thickness());
            } else {
                // Starts right of the item's right margin and spans the list's height minus its
                // padding.
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + thickness(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
