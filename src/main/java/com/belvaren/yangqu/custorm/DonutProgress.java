/*
 * Draws a circular progress ring with its percentage centred inside. The setters store a value or
 * colour and call invalidate; onDraw then recomputes the ring bounds, both arcs and the label from
 * the current size and fields on each pass.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring-shaped progress indicator with the percentage written in the middle (e.g. a picture
 * loading).
 */
public class DonutProgress extends View {

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    private int max = 100;
    private int progress = 0;
    /**
     * Shared by both ring paints and used in onDraw to inset the ring; 4dp is 12px at density 3.
     */
    private float strokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 4 * density;
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        unfinishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.WHITE);
        finishedPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped, not rejected: with max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Values of zero or less are ignored, so the divisions by max in onDraw never divide by
        // zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (48 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 48dp default unless an EXACTLY spec replaces it or an AT_MOST spec
        // caps it.
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2f;
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        // The ring is a square of the smaller side, centred, and inset by half the stroke because
        // a stroke is centred on the oval's edge and would otherwise be clipped.
        ring.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        canvas.drawArc(ring, 0, 360, false, unfinishedPaint);
        // Starting at -90 degrees begins at the top and sweeps clockwise; 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(ring, -90, 360f * progress / max, false, finishedPaint);
        // Integer division truncates: 1 of 3 shows 33%.
        String text = (progress * 100 / max) + "%";
        // Offsetting the baseline by half of descent plus ascent centres the glyphs, not their
        // baseline, on the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
