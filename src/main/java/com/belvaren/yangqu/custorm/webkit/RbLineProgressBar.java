/*
 * Draws a thin line in one of two modes, chosen by the sign of progress: a negative progress
 * animates a segment moving left to right, and 0..100 draws a bar from the left edge. A
 * self-posting runnable advances the segment's phase each animation frame. It runs only while the
 * view is visible and progress is negative, and restartTick re-checks both whenever either changes
 * or the view is attached. Making the view visible switches back to the moving segment.
 */
package com.belvaren.yangqu.custorm.webkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin loading line over a web page, shown while the page loads (RbWebViewClient shows it on
 * page start and hides it on page end). Without a progress value it runs as a moving segment;
 * setProgress(0..100) makes it a growing bar.
 */
public class RbLineProgressBar extends View {

    /**
     * Segment length as a fraction of the view width.
     */
    private static final float SEGMENT = 0.3f;
    /**
     * Phase advance per frame: a pass from 0 to 1.3 takes about 87 frames.
     */
    private static final float STEP = 0.015f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 selects the moving segment; 0..100 selects the bar.
     */
    private int progress = -1;
    private float phase = 0f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() == VISIBLE && progress < 0) {
                phase += STEP;
                // The wrap waits until phase reaches 1 + SEGMENT, so the segment slides fully off
                // the right edge before restarting at the left.
                if (phase > 1f + SEGMENT) {
                    phase = 0f;
                }
                invalidate();
                postOnAnimation(this);
            }
        }
    };

    public RbLineProgressBar(Context context) {
        this(context, null);
    }

    public RbLineProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RbLineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#2B8CF7"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 0..100; a negative value goes back to the moving segment.
     */
    public void setProgress(int progress) {
        // Values above 100 become 100; negatives pass through unchanged and switch back to the
        // segment.
        this.progress = Math.min(100, progress);
        invalidate();
        // Starts the tick again for negative values and stops it for a real progress.
        restartTick();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            // Each show starts over in segment mode from the left, dropping any progress set
            // before.
            progress = -1;
            phase = 0f;
        }
        restartTick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting tick, so it does not keep running after the view leaves the
        // window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private void restartTick() {
        // Removed first, so a second call does not leave two ticks running at double speed.
        removeCallbacks(tick);
        if (getVisibility() == VISIBLE && progress < 0) {
            postOnAnimation(tick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 2dp rounded to the nearest pixel, e.g. density 2.75 gives 5.5 + 0.5 = 6px.
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (progress >= 0) {
            // Bar width is proportional to progress, e.g. 40 on a 1000px view fills 0..400.
            canvas.drawRect(0, 0, w * progress / 100f, h, paint);
        } else {
            float right = w * phase;
            float left = right - w * SEGMENT;
            // Both ends are clamped to the view, e.g. phase 0.1 on 1000px gives right 100 and left
            // -200, drawn as 0..100 while the segment enters.
            canvas.drawRect(Math.max(0, left), 0, Math.min(w, right), h, paint);
        }
    }
}
