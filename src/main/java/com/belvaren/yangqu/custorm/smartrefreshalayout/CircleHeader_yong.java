/*
 * Custom SmartRefresh header that draws a single arc centred in a fixed 60dp strip. onPulling sets
 * the arc from the pull fraction, onRefreshing starts a runnable that turns it each animation
 * frame, and onFinish or detaching from the window stops that runnable. The refreshing flag is
 * shared by the runnable and onPulling: it stops the spin and keeps pulling from resizing the arc
 * while a refresh runs.
 */
package com.belvaren.yangqu.custorm.smartrefreshalayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-down header drawn as a circle: the arc grows with the pull (a full ring means a release
 * will refresh), spins while refreshing and stops when the refresh finishes. Callers set the
 * background colour.
 */
public class CircleHeader_yong extends View implements RefreshHeader {

    private static final int HEIGHT_DP = 60;
    private static final int RADIUS_DP = 12;
    private static final int STROKE_DP = 3;
    /** Degrees the arc turns per frame while refreshing. */
    private static final float SPIN_STEP = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep = 0f;
    /**
     * -90 degrees puts the start of the arc at the top of the circle.
     */
    private float startAngle = -90f;
    private boolean refreshing;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (refreshing) {
                // Kept below 360, so the angle does not grow without bound during a long refresh.
                startAngle = (startAngle + SPIN_STEP) % 360f;
                invalidate();
                // Reposts itself each frame until refreshing turns false.
                postOnAnimation(this);
            }
        }
    };

    public CircleHeader_yong(Context context) {
        this(context, null);
    }

    public CircleHeader_yong(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHeader_yong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#E23B3B"));
    }

    /**
     * Colour of the arc.
     */
    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (HEIGHT_DP * getResources().getDisplayMetrics().density);
        // Height is 60dp unless the parent spec is smaller; width fills whatever the parent
        // allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the user has pulled.
        if (sweep <= 0f) {
            return;
        }
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, startAngle, sweep, false, paint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent, int offset, int headerHeight) {
        if (refreshing) {
            return;
        }
        // Percent is clamped to 0..1 before scaling, e.g. 0.5 gives a half ring of 180 degrees
        // from the top, and overscroll past 1 stays a full ring.
        sweep = Math.max(0f, Math.min(1f, percent)) * 360f;
        startAngle = -90f;
        invalidate();
    }

    @Override
    public void onRefreshing(RefreshLayout layout) {
        refreshing = true;
        sweep = 270f;
        // Removed first, so repeated refresh calls do not start a second spinner that would double
        // the speed.
        removeCallbacks(spin);
        postOnAnimation(spin);
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        refreshing = false;
        removeCallbacks(spin);
        // The full ring stays until the next pull redraws it from the new fraction.
        sweep = 360f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        refreshing = false;
        // Stops the self-posting runnable, so it does not keep running after the view leaves the
        // window.
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }
}
