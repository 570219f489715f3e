/*
 * Shows a picture through its own image matrix: baseMatrix fits the picture centred in the view,
 * then a uniform zoom and a translation in view pixels are applied. Pinch, double tap and setZoom
 * all go through zoomBy, dragging edits the translation directly, and every change ends in
 * applyMatrix, which also pulls the picture back inside the view. setImageDrawable resets zoom and
 * refits the base; a size change refits the base only.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture view for full-screen viewing: the picture is fitted to the view, and can be zoomed with
 * two fingers (1x to 4x), moved with one finger when zoomed, and toggled between 1x and 2x with a
 * double tap. Taps and long presses still reach the listeners set on the view.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    /**
     * Picture-to-view fit at zoom 1; recomputed by fitBase whenever the picture or view size
     * changes.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private float zoom = 1f;
    /**
     * Translation applied after zooming, in view pixels; keepInBounds may correct it so it always
     * matches what is drawn.
     */
    private float transX = 0f;
    private float transY = 0f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private final PointF last = new PointF();
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps wait out the double-tap window, so a double tap does not
                // also click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1, otherwise to 2: at zoom 3 the factor is 1/3, at
                // zoom 1 it is 2.
                float target = zoom > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM;
                zoomBy(target / zoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix.
    }

    /**
     * Sets the zoom (1 = fitted to the view) around the view's centre.
     */
    public void setZoom(float scale) {
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale));
        // Zooming back to 1 also clears the translation, so the picture returns to its fitted,
        // centred place.
        if (target == MIN_ZOOM) {
            zoom = MIN_ZOOM;
            transX = 0f;
            transY = 0f;
            applyMatrix();
        } else {
            zoomBy(target / zoom, getWidth() / 2f, getHeight() / 2f);
        }
    }

    public float getCurrentZoom() {
        return zoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (baseMatrix == null) {
            // called from the ImageView constructor, before this class's fields exist
            return;
        }
        zoom = MIN_ZOOM;
        transX = 0f;
        transY = 0f;
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    /**
     * The matrix that fits the picture centred in the view (zoom 1).
     */
    private void fitBase() {
        if (baseMatrix == null) {
            return;
        }
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        baseMatrix.reset();
        // Leaves the identity matrix while the view has no size or the picture has no intrinsic
        // size, e.g. before the first layout.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        // The factor is recomputed after clamping: at zoom 3 a factor of 2 becomes 4/3.
        factor = newZoom / zoom;
        // Keep the point under the focus in place: t' = f - (f - t) * factor.
        transX = focusX - (focusX - transX) * factor;
        // Example: focus x 100, transX 0, zoom 1 to 2 gives transX -100, so the point at 100 maps
        // to 200 - 100 = 100 and stays put.
        transY = focusY - (focusY - transY) * factor;
        zoom = newZoom;
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postScale(zoom, zoom);
        drawMatrix.postTranslate(transX, transY);
        // Corrected before the matrix is handed to the view, so no frame shows the picture past
        // its edges.
        keepInBounds();
        setImageMatrix(drawMatrix);
    }

    /**
     * Stops the picture from being moved past its edges; a picture smaller than the view stays
     * centred.
     */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float vw = getWidth();
        float vh = getHeight();
        float dx = 0;
        float dy = 0;
        // A dimension no larger than the view is centred, e.g. width 600 in a 1000px view ends at
        // left 200; a larger one has any gap at either edge closed, e.g. left 50 moves by -50.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            drawMatrix.postTranslate(dx, dy);
            // The correction is folded back into the translation so later drags and zooms start
            // from the drawn position.
            transX += dx;
            transY += dy;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags move the picture only with one finger, while no pinch is in progress, and
                // only when zoomed in.
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > MIN_ZOOM) {
                    transX += event.getX() - last.x;
                    transY += event.getY() - last.y;
                    applyMatrix();
                }
                // last is updated on every move, even when the picture does not move, so a drag
                // that starts later does not jump.
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends dragging until the next first finger goes down,
                // since last may hold the position of a different pointer and the picture would
                // jump.
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // While zoomed the pager must not take the drag.
        if (zoom > MIN_ZOOM && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the gesture stream, including its final UP, coming to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
