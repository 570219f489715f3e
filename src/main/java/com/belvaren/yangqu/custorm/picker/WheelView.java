/*
 * Draws the wheel itself rather than hosting child views. Row views come from the adapter, are
 * cached by item index, measured and laid out by hand at the row width, then painted onto the
 * canvas shifted by scrollOffset. A drag adds to scrollOffset; each time the offset passes half a
 * row, the current item steps by one and the offset drops by a row, so every scrollBy leaves it
 * within half a row. On release a short animation brings the offset back to zero. A
 * DataSetObserver on the adapter drops the cached rows and clamps the current item whenever the
 * data changes.
 */
package com.belvaren.yangqu.custorm.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.belvaren.yangqu.custorm.picker.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker (province / city / district): shows a few rows of a WheelViewAdapter around the
 * current item, which sits between two lines in the middle. Dragging turns the wheel a row at a
 * time and it settles on the nearest row on release; a tap on a row selects it. Changes of the
 * current item go to the OnWheelChangedListeners, taps to the OnWheelClickedListeners and the
 * start and end of a drag to the OnWheelScrollListeners.
 */
public class WheelView extends View {

    /**
     * Odd, so the current row has two rows above and two below it.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length of the glide back onto a row after a drag, in milliseconds.
     */
    private static final int SETTLE_DURATION = 150;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;

    /** Offset of the wheel from the current row, in px (positive = turned towards later rows). */
    private float scrollOffset = 0f;
    /**
     * 0 means not measured yet; computeItemHeight then measures the current row and stores its
     * height here.
     */
    private int itemHeight = 0;

    /**
     * Notification loops work on a copy of each list, so a listener may add or remove listeners
     * while it is being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /** Parent handed to the adapter when it builds rows; never attached to the window. */
    private LinearLayout itemsParent;
    /**
     * Row views keyed by item index. They are cleared on data changes and size changes, so rows
     * are rebuilt for the new data or width.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Y of the previous touch event; each move scrolls by the distance from it.
     */
    private float lastY;
    /**
     * Y where the finger went down, used to tell a drag (beyond touchSlop) from a tap.
     */
    private float downY;
    private boolean dragging;
    private int touchSlop;
    /**
     * Kept so a new touch can stop a running glide.
     */
    private ValueAnimator settleAnimator;

    /**
     * onChanged keeps the measured row height, while onInvalidated also forgets it so it is
     * measured again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        // Distance in px a finger must move before a press counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // At least 1px, so the two centre lines stay visible on low-density screens.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    // ---- adapter and state ----

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregisters from the old adapter, so its later changes no longer reset this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Clears cached rows and row height, because the new adapter's rows may differ in content
        // and size.
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * With no adapter the wheel counts as empty, which turns off drawing and touch.
     */
    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Number of rows shown (odd numbers keep the current row in the middle).
     */
    public void setVisibleItems(int count) {
        // Values below 1 become 1, so the measured height never drops to just the padding.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        // Resets the offset and clamps the current item; with cyclic off, rows past the ends are
        // no longer drawn.
        invalidateWheel(false);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current row (wrapped when cyclic, ignored when out of range otherwise).
     * animated only changes how it looks: the listeners hear the change either way.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps negative values too, e.g. index -1 with count 5 gives ((-1 % 5) + 5) % 5 = 4,
            // the last row.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // During a drag scrollBy has already moved the offset by a row, so it must keep it; other
        // callers snap straight onto the new row.
        if (!animated) {
            scrollOffset = 0f;
        }
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    /**
     * Rebuilds the rows after the data changed; clearCaches also drops the row views.
     */
    public void invalidateWheel(boolean clearCaches) {
        // Every cached view may show old data, so all of them are dropped, not just the ones that
        // changed.
        itemViews.clear();
        if (clearCaches) {
            itemHeight = 0;
        }
        int count = itemsCount();
        // Keeps the current item inside the new range, e.g. item 7 with 5 items becomes item 4.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        } else if (count == 0) {
            currentItem = 0;
        }
        scrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    // ---- listeners ----

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            l.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            l.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
            l.onItemClicked(this, item);
        }
    }

    // ---- rows ----

    /**
     * The row index shown at offset rows from the current one, or -1 when there is none.
     */
    private int indexAt(int offset) {
        int count = itemsCount();
        if (count == 0) {
            return -1;
        }
        int index = currentItem + offset;
        if (cyclic) {
            // Cyclic wheels wrap, so there is always a row to show at any offset.
            return ((index % count) + count) % count;
        }
        // On a non-cyclic wheel, -1 marks a slot past either end, which onDraw leaves empty and
        // scrollBy treats as a wall.
        return index >= 0 && index < count ? index : -1;
    }

    private View rowView(int index, int width) {
        View view = itemViews.get(index);
        if (view == null) {
            // The adapter gets no view to reuse, only the hidden parent for layout parameters.
            view = viewAdapter.getItem(index, null, itemsParent);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        // Measures only when the width changed or the view asked for layout, so unchanged rows are
        // not measured each frame.
        if (view.getMeasuredWidth() != width || view.isLayoutRequested()) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Laid out at (0,0); onDraw places the row by translating the canvas instead.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private int computeItemHeight(int width) {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Row height is taken from the current row only, and every row is drawn in a slot of that
        // height.
        int index = indexAt(0);
        if (index >= 0 && viewAdapter != null) {
            View v = rowView(index, Math.max(width, 1));
            if (v != null && v.getMeasuredHeight() > 0) {
                itemHeight = v.getMeasuredHeight();
                return itemHeight;
            }
        }
        // With no row to measure, a height of 36dp is used but not cached, so the next call tries
        // to measure again.
        return (int) (36 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int rowWidth = width - getPaddingLeft() - getPaddingRight();
        // Height of visibleItems rows plus vertical padding, e.g. 5 rows of 40px with 10px padding
        // on both sides gives 220px, which resolveSize then fits to the parent's limit.
        int height = computeItemHeight(rowWidth) * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cached rows were measured at the old width, so they are dropped.
        itemViews.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || itemsCount() == 0) {
            return;
        }
        int rowWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = computeItemHeight(rowWidth);
        // Top of the middle slot, e.g. a 220px view with 40px rows gives 90; the centre lines are
        // drawn at 90 and 130.
        float centerTop = getHeight() / 2f - h / 2f;
        // One more row than fits on each side, so rows sliding in from the edges are already drawn
        // while offset; with 5 rows this draws offsets -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            View row = rowView(index, rowWidth);
            if (row == null) {
                continue;
            }
            // A positive offset moves all rows up, bringing later rows towards the middle.
            float top = centerTop + i * h - scrollOffset;
            // Distance from the middle as a fraction of the drawn half-height, e.g. 1 row away
            // with half = 3 gives 1 / 3.5, or about 0.29.
            float distance = Math.abs(top - centerTop) / (h * (half + 0.5f));
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), top + (h - row.getMeasuredHeight()) / 2f);
            // Rows fade with that distance, down to a floor of 25% opacity, so the edges stay
            // readable.
            row.setAlpha(Math.max(0.25f, 1f - distance));
            row.draw(canvas);
            canvas.restoreToCount(save);
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means a disabled or empty wheel does not take the gesture, so touches
        // reach other views.
        if (!isEnabled() || viewAdapter == null || itemsCount() == 0) {
            return false;
        }
        int h = computeItemHeight(getWidth() - getPaddingLeft() - getPaddingRight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that stops a running glide counts as a drag at once, with no slop, and
                // no second start is reported. The cancelled glide reports no end, so the later
                // settle reports the only end.
                boolean settling = settleAnimator != null && settleAnimator.isRunning();
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = event.getY();
                lastY = downY;
                dragging = settling;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the vertical gesture away from the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    notifyScrollingListenersAboutStart();
                }
                if (dragging) {
                    // lastY - y is positive when the finger moves up, which turns the wheel
                    // towards later rows.
                    scrollBy(lastY - y, h);
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else {
                    // Rows from the middle, rounded, e.g. a 200px view with 40px rows and a tap at
                    // y = 150 gives round(50 / 40) = 1, the row below the current one.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                    int index = indexAt(rows);
                    if (index >= 0) {
                        notifyClickListenersAboutClick(index);
                        setCurrentItem(index, true);
                    }
                    // Also runs for taps outside any row, so an OnClickListener hears every tap.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Turns the wheel by dy px, moving the current row whenever the offset passes half a row.
     */
    private void scrollBy(float dy, int h) {
        scrollOffset += dy;
        // Loops, so a fast move can step several rows, e.g. h = 40 and an offset of 95 steps twice
        // and leaves 15.
        while (scrollOffset > h / 2f) {
            if (indexAt(1) < 0) {
                // At a non-cyclic end the offset stops at half a row, so the wheel cannot be
                // pulled past the first or last row.
                scrollOffset = Math.min(scrollOffset, h / 2f);
                break;
            }
            scrollOffset -= h;
            setCurrentItem(indexAt(1), true);
        }
        while (scrollOffset < -h / 2f) {
            if (indexAt(-1) < 0) {
                scrollOffset = Math.max(scrollOffset, -h / 2f);
                break;
            }
            scrollOffset += h;
            setCurrentItem(indexAt(-1), true);
        }
        invalidate();
    }

    /**
     * Glides the wheel back onto the current row, then reports the end of scrolling.
     */
    private void settle() {
        dragging = false;
        // Starts from the current offset, which is at most half a row, so the glide stays within
        // the current row.
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0f);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // A glide cancelled by a new touch must not reset the offset or report the end, because
        // the drag goes on from where it stopped.
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    scrollOffset = 0f;
                    invalidate();
                    notifyScrollingListenersAboutEnd();
                }
            }
        });
        settleAnimator.start();
    }
}
