/* Stand-in for SmartRefreshLayout's SmartRefreshLayout: a layout around one content view that
 * calls the refresh listener when the content is pulled down from its top past the header's
 * height, and the load-more listener when the content is scrolled (or pulled up) at its end;
 * finishRefresh/finishLoadmore end those states. Written from the app's callers. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike SmartRefreshLayout, this stub takes no part in nested scrolling: a pull is found only by
 * intercepting touch events and asking the view under the finger whether it can still scroll with
 * canScrollVertically.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;

    private View mContent;
    private RefreshHeader mRefreshHeader;
    private View mHeaderView;
    private RefreshFooter mRefreshFooter;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mLoadmoreFinished;

    private int mState = STATE_IDLE;
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private final int mDefaultHeight;
    private float mDownY;
    private boolean mDragging;
    private View mScrollTarget;
    private RecyclerView mWatchedList;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    // ---- API the app calls ----

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mRefreshHeader = header;
        mHeaderView = header == null ? null : header.getView();
        adopt(mHeaderView);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mRefreshFooter = footer;
        mFooterView = footer == null ? null : footer.getView();
        adopt(mFooterView);
        return this;
    }

    /** Moves the header or footer view just set (if any) from its old parent into this layout. */
    private void adopt(View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            addView(view, lp != null ? lp
                    : new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /** true: there is no more to load, so reaching the end no longer calls the load-more listener. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING || mState == STATE_PULL_DOWN) {
            mState = STATE_IDLE;
            if (mRefreshHeader != null) {
                mRefreshHeader.onFinish(this, success);
            }
        }
        if (mSpinner > 0 && !mDragging) {
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    public SmartRefreshLayout finishLoadmore(boolean success) {
        if (mState == STATE_LOADING || mState == STATE_PULL_UP) {
            mState = STATE_IDLE;
        }
        if (mSpinner < 0 && !mDragging) {
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return this;
    }

    // ---- state changes ----

    private boolean canRefresh() {
        return isEnabled() && mState == STATE_IDLE && mRefreshListener != null;
    }

    private boolean canLoadmore() {
        return isEnabled() && mState == STATE_IDLE && mLoadmoreListener != null && !mLoadmoreFinished;
    }

    private int headerHeight() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : mDefaultHeight;
    }

    private int footerHeight() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0 ? mFooterView.getMeasuredHeight() : mDefaultHeight;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(mHeaderView != null ? headerHeight() : 0);
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshing(this);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        animateSpinner(mFooterView != null ? -footerHeight() : 0);
        // The footer hears nothing of the pull, the loading or its end here, so it stays a plain
        // view; SmartRefreshLayout also reports these to its footer.
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void moveSpinner(int offset) {
        mSpinner = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeaderView != null) {
            mHeaderView.setTranslationY(Math.max(offset, 0));
        }
        if (mFooterView != null) {
            mFooterView.setTranslationY(Math.min(offset, 0));
        }
        if (mRefreshHeader != null && offset >= 0) {
            int height = headerHeight();
            mRefreshHeader.onPulling(offset / (float) height, offset, height);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        mAnimator.start();
    }

    // ---- touch handling ----

    private boolean canScrollUp() {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        return target != null && target.canScrollVertically(1);
    }

    /** Starts a drag when the move goes down from the top or up from the end of the scrolling view. */
    private boolean startDragIfNeeded(float y) {
        float dy = y - mDownY;
        if (dy > mTouchSlop && canRefresh() && !canScrollUp()) {
            mState = STATE_PULL_DOWN;
        } else if (dy < -mTouchSlop && canLoadmore() && !canScrollDown()) {
            mState = STATE_PULL_UP;
        } else {
            return false;
        }
        mDragging = true;
        mDownY = y;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(mContent, ev.getX(), ev.getY());
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDragIfNeeded(ev.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return false;
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mScrollTarget = findScrollTarget(mContent, ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfNeeded(ev.getY())) {
                    return true;
                }
                // The pull follows the finger at half speed and stops hard at three header or
                // footer heights; SmartRefreshLayout instead slows the pull more and more as it
                // nears its limit.
                int offset = (int) ((ev.getY() - mDownY) * DRAG_RATE);
                if (mState == STATE_PULL_DOWN) {
                    offset = Math.max(0, Math.min(offset, headerHeight() * 3));
                } else {
                    offset = Math.min(0, Math.max(offset, -footerHeight() * 3));
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        if (mState == STATE_PULL_DOWN) {
            if (up && mSpinner >= headerHeight()) {
                startRefresh();
            } else {
                mState = STATE_IDLE;
                animateSpinner(0);
            }
        } else if (mState == STATE_PULL_UP) {
            if (up && -mSpinner >= Math.min(footerHeight(), mDefaultHeight / 2)) {
                startLoadmore();
            } else {
                mState = STATE_IDLE;
                animateSpinner(0);
            }
        }
    }

    /** The innermost scrolling view under the touch, whose scroll position decides whether a pull starts. */
    private View findScrollTarget(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = localX - child.getLeft() - child.getTranslationX();
                float cy = localY - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View found = findScrollTarget(child, cx, cy);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    // ---- load more when a list content is scrolled to its end ----

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadmore()) {
                startLoadmore();
            }
        }
    };

    private void watchContent() {
        RecyclerView list = findList(mContent);
        if (list == mWatchedList) {
            return;
        }
        if (mWatchedList != null) {
            mWatchedList.removeOnScrollListener(mEndListener);
        }
        mWatchedList = list;
        if (list != null) {
            list.addOnScrollListener(mEndListener);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshHeader && mRefreshHeader == null && child != mFooterView) {
            mRefreshHeader = (RefreshHeader) child;
            mHeaderView = child;
        } else if (child instanceof RefreshFooter && mRefreshFooter == null && child != mHeaderView) {
            mRefreshFooter = (RefreshFooter) child;
            mFooterView = child;
        }
        findContent();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
            findContent();
        }
    }

    private void findContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        watchContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                // Header and footer: full width, their own height.
                int childWidth = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        child.getLayoutParams().width);
                int height = child.getLayoutParams().height;
                int childHeight = height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidth, childHeight);
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
            contentBottom = ct + mContent.getMeasuredHeight() + lp.bottomMargin;
        }
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            int h = mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top - h, left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null && mFooterView.getVisibility() != GONE) {
            int h = mFooterView.getMeasuredHeight();
            mFooterView.layout(left, contentBottom, left + mFooterView.getMeasuredWidth(), contentBottom + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
