package com.belvaren.yangqu.custorm.editcolumn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.belvaren.yangqu.module.news.adapter.DragAdapter;

/**
 * Channel grid of the column editor: as tall as all its rows (it sits in a scrolling page), and
 * its cells can be dragged to a new place. A drag starts on a long press that the grid's
 * OnItemLongClickListener leaves unconsumed (returns false); while the finger moves, the dragged
 * channel is moved to the cell under it (DragAdapter.reorderItems). A grid without such a
 * listener is not draggable. The first cells, which the adapter keeps fixed, are neither dragged
 * nor dropped on.
 */
public class DragGridView extends GridView {

    /**
     * Number of leading cells that stay where they are.
     */
    private int fixedCount = 2;

    private OnItemLongClickListener userLongClickListener;
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The grid's own listener is set on super, because the public setter below only stores the
        // caller's listener; this wrapper is the only long-click listener the grid ever holds.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (userLongClickListener == null) {
                    return false;
                }
                boolean consumed = userLongClickListener.onItemLongClick(parent, view, position, id);
                if (!consumed && canMove(position)) {
                    startDrag(position);
                }
                // The long press counts as consumed in every case, even on a fixed cell or when
                // the caller's listener took it.
                return true;
            }
        });
    }

    public void setFixedCount(int fixedCount) {
        this.fixedCount = Math.max(0, fixedCount);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.userLongClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in a MeasureSpec's size bits. With AT_MOST the grid measures
        // every row and becomes as tall as all of them, instead of scrolling inside the page.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private boolean canMove(int position) {
        ListAdapter adapter = getAdapter();
        // Cells below fixedCount and positions past the end are never dragged and never dropped
        // on.
        return adapter instanceof DragAdapter && position >= fixedCount && position < adapter.getCount();
    }

    private void startDrag(int position) {
        dragPosition = position;
        ((DragAdapter) getAdapter()).setHideItem(position);
        // Keeps the scrolling page from taking the finger's moves as a scroll once a drag has
        // begun.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, the grid takes every event itself so the cells never see the moves.
        if (isDragging()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        DragAdapter adapter = (DragAdapter) getAdapter();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != INVALID_POSITION && target != dragPosition && canMove(target)) {
                    // After reorderItems the dragged channel sits at target. dragPosition and the
                    // hidden cell follow it, so the next move is measured from there.
                    adapter.reorderItems(dragPosition, target);
                    dragPosition = target;
                    adapter.setHideItem(target);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the drag: the cell is shown again, the adapter is reset
                // and the parent may intercept again.
                dragPosition = INVALID_POSITION;
                adapter.setHideItem(INVALID_POSITION);
                adapter.reset();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }
}
