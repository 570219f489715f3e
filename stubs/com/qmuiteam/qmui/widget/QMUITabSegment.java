/* Stand-in for QMUI's QMUITabSegment: a horizontal tab strip built from a ViewPager adapter's page titles that follows the pager and moves it on tab taps; written from the app's callers. */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final TabContainer container;
    private int normalColor = Color.parseColor("#777777");
    private int selectedColor = Color.parseColor("#00A1E9");
    private boolean hasIndicator = true;
    private boolean indicatorTop = false;
    private boolean indicatorWidthAdjustContent = true;
    private int mode = MODE_FIXED;

    private ViewPager viewPager;
    private PagerAdapter adapter;
    private boolean useAdapterTitle = true;
    private boolean autoRefresh;
    private int selectedIndex = -1;
    private int scrollPosition;
    private float scrollOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataChanged();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the indicator follows a swipe here, and tab text colors change at once when
            // select runs; QMUI's QMUITabSegment blends the two colors with the scroll offset.
            scrollPosition = position;
            scrollOffset = positionOffset;
            container.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (pager == viewPager) {
                setAdapter(newAdapter);
            }
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to HorizontalScrollView here; QMUI's QMUITabSegment reads its colors, mode
     * and indicator settings from these XML attributes, so in this stub they take effect only
     * through the setters.
     */
    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new TabContainer(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyMode();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        refreshColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        refreshColors();
        container.invalidate();
    }

    public void setHasIndicator(boolean has) {
        hasIndicator = has;
        container.invalidate();
    }

    /** true draws the indicator along the top edge, false along the bottom. */
    public void setIndicatorPosition(boolean isTop) {
        indicatorTop = isTop;
        container.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        container.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyMode();
        notifyDataChanged();
    }

    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle, boolean autoRefresh) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        this.viewPager = pager;
        this.useAdapterTitle = useAdapterTitle;
        this.autoRefresh = autoRefresh;
        if (pager == null) {
            setAdapter(null);
            return;
        }
        pager.addOnPageChangeListener(pageChangeListener);
        if (autoRefresh) {
            pager.addOnAdapterChangeListener(adapterChangeListener);
        }
        setAdapter(pager.getAdapter());
    }

    /** Rebuilds the tabs from the pager adapter's current count and titles. */
    public void notifyDataChanged() {
        container.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = useAdapterTitle ? adapter.getPageTitle(i) : null;
            container.addView(createTab(i, title == null ? "" : title), tabLayoutParams());
        }
        selectedIndex = -1;
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        scrollPosition = current;
        scrollOffset = 0f;
        if (count > 0) {
            select(Math.min(current, count - 1));
        }
        container.invalidate();
    }

    private void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null && autoRefresh) {
            try {
                adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        adapter = newAdapter;
        if (adapter != null && autoRefresh) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        notifyDataChanged();
    }

    private TextView createTab(final int index, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(normalColor);
        int pad = dp(mode == MODE_SCROLLABLE ? 14 : 4);
        tab.setPadding(pad, 0, pad, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null && adapter != null && index < adapter.getCount()) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            }
        });
        return tab;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        if (mode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void applyMode() {
        setFillViewport(mode == MODE_FIXED);
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private void select(int index) {
        if (index < 0 || index >= container.getChildCount()) {
            return;
        }
        selectedIndex = index;
        scrollPosition = index;
        scrollOffset = 0f;
        refreshColors();
        final View tab = container.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        container.invalidate();
    }

    private void refreshColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Row of tabs that also paints the indicator under (or over) the current tab. */
    private class TabContainer extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!hasIndicator || getChildCount() == 0) {
                return;
            }
            int pos = Math.max(0, Math.min(scrollPosition, getChildCount() - 1));
            float[] from = bounds((TextView) getChildAt(pos));
            float left = from[0];
            float right = from[1];
            if (scrollOffset > 0f && pos + 1 < getChildCount()) {
                float[] to = bounds((TextView) getChildAt(pos + 1));
                left += (to[0] - left) * scrollOffset;
                right += (to[1] - right) * scrollOffset;
            }
            int height = dp(2);
            float top = indicatorTop ? 0 : getHeight() - height;
            paint.setColor(selectedColor);
            canvas.drawRect(left, top, right, top + height, paint);
        }

        private float[] bounds(TextView tab) {
            if (!indicatorWidthAdjustContent) {
                return new float[]{tab.getLeft(), tab.getRight()};
            }
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            return new float[]{center - textWidth / 2f, center + textWidth / 2f};
        }
    }
}
