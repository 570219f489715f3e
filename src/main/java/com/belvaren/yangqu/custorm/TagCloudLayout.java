/*
 * Fills a FlowLayout with one view per adapter item. setAdapter registers an observer so any data
 * change or invalidation calls rebuild, which discards every child and asks the adapter for fresh
 * views, attaching a click handler that reports the item's position.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Tag cloud: the views of a list adapter laid out as a FlowLayout, rebuilt whenever the adapter's
 * data changes. A tap on a tag reports its position to the TagItemClickListener.
 */
public class TagCloudLayout extends FlowLayout {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    private BaseAdapter adapter;
    private TagItemClickListener itemClickListener;
    /**
     * Registered only on the current adapter, so changes in a replaced adapter no longer rebuild
     * this layout.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rebuilds at once, so passing null empties the layout.
        rebuild();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(TagItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Removes every tag from view (the adapter's data is left as it is).
     */
    public void clearData() {
        // The observer stays registered, so the next data change brings all tags back.
        removeAllViews();
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convert view means no view is reused; each rebuild asks the adapter for a new
            // view for every item.
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the tags were built still
                    // receives taps; with none set the tap is ignored.
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            addView(child);
        }
    }
}
