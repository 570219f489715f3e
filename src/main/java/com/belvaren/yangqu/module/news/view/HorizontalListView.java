/*
 * Lays out every adapter item as a child in one row and scrolls the row itself through scrollX,
 * bounded by mMaxScrollX. Adapter changes only set mDataChanged; the next measure or layout
 * rebuilds all children from getView, measures each at its natural width, places them left to
 * right centred vertically, and recomputes mMaxScrollX. Touches are taken from the children and
 * fed to a GestureDetector: drags scroll directly, flings run the Scroller that computeScroll
 * steps, and taps are hit-tested against child bounds. A selection asked for before the children
 * are ready waits in mPendingSelection until onLayout applies it.
 */
package com.belvaren.yangqu.module.news.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A one-row list that scrolls sideways (the column strips of the channel pages): the adapter's
 * views side by side, dragged or flung horizontally, a tap reports the item to the
 * OnItemClickListener. setSelection(position) scrolls that item to the left edge. The strips are
 * short, so every item view is kept as a child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Child index and adapter position are the same, since every item is a child in adapter order.
     */
    private int mSelectedPosition = INVALID_POSITION;
    private int mPendingSelection = INVALID_POSITION;
    /**
     * The largest scrollX the row allows. Example: with content 900 px wide including padding and
     * a view 360 px wide, this is 540; when the content fits, it is 0.
     */
    private int mMaxScrollX = 0;
    private boolean mDataChanged = false;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A change keeps the current scroll offset, while an invalidation below also returns
            // the row to its start.
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            scrollTo(0, 0);
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Once a drag starts, the parent may not take the gesture; the lock is released on
                // up or cancel in onTouchEvent.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is positive when the finger moves left, which increases scrollX and
                // reveals items further right.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling (negative velocity) must move
                // scrollX up; the fling is bounded to the range 0 to mMaxScrollX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adding scrollX turns the touch into content coordinates, the ones child bounds
                // use. Example: a tap at x 50 with scrollX 200 tests against 250.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index is passed as the adapter position and used for
                        // getItemId.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so its changes stop reaching this row.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Forces a rebuild of all children on the next measure or layout, and starts the new list
        // at the left edge.
        mDataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        if (mSelectedPosition >= 0 && mSelectedPosition < getChildCount()) {
            return getChildAt(mSelectedPosition);
        }
        return null;
    }

    /**
     * Scrolls so that the item at position is at the left edge (as far as the row allows).
     */
    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
        // The scroll is deferred when the position is not a current child, when a rebuild is
        // pending, or when layout has not finished; onLayout then applies it.
        if (position < 0 || position >= getChildCount() || mDataChanged || isLayoutRequested()) {
            mPendingSelection = position;
            requestLayout();
            return;
        }
        mScroller.forceFinished(true);
        // Clamped, so an item near the end stops short of the left edge. Example: an item at left
        // 800 with mMaxScrollX 540 scrolls only to 540.
        scrollTo(clamp(getChildAt(position).getLeft()), 0);
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No convertView is passed, so every rebuild creates each item view anew.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the child without requesting another layout, since this runs
            // inside measure or layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the parent gives a height bound, children may be at most the inner height;
        // otherwise their height is unbounded.
        int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Only a positive width is applied exactly; WRAP_CONTENT, MATCH_PARENT and 0 all
            // measure unspecified, so each item takes its natural width.
            int childWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = maxChildHeight + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        // The width comes from the parent's spec alone; the total width of the children only
        // affects mMaxScrollX.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
            // Freshly built children have no measurements yet, so they are measured against the
            // bounds just assigned before being placed.
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int childTop = getPaddingTop();
        int innerHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Each child is centred in the inner height. Example: an inner height of 100 and a
            // child of 60 give y = top + 20; a taller child stays at the top.
            int y = childTop + Math.max(0, (innerHeight - h) / 2);
            child.layout(x, y, x + w, y + h);
            x += w;
        }
        // x is the right edge of the last child, so adding the right padding and subtracting the
        // view width gives the scroll range.
        mMaxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        if (mPendingSelection != INVALID_POSITION && mPendingSelection < getChildCount()) {
            scrollTo(clamp(getChildAt(mPendingSelection).getLeft()), 0);
            mPendingSelection = INVALID_POSITION;
        } else if (getScrollX() > mMaxScrollX) {
            scrollTo(mMaxScrollX, 0);
        }
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(scrollX, mMaxScrollX));
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to the Scroller's next position and asks for
        // another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    /**
     * Intercepting from ACTION_DOWN on means child views never receive touch events, so their own
     * click listeners never fire; clicks arrive only through onSingleTapUp.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps and drags on any item are handled by the row itself (onTouchEvent).
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGesture.onTouchEvent(event);
        // Releases the parent lock taken in onScroll when the gesture ends.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running fling, so no further computeScroll steps are made after the row is
        // detached.
        mScroller.forceFinished(true);
    }
}
