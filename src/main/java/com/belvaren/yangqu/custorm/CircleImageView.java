/*
 * An ImageView whose drawable is turned into a bitmap and drawn as a circle through a
 * BitmapShader. Each image setter calls updateBitmap, which rebuilds the bitmap and shader, then
 * the matrix that scales and centres the bitmap to cover the padded view. onSizeChanged redoes the
 * matrix when the view size changes. onDraw does not call the ImageView drawing; it fills the
 * circle with the shader and, when a border width is set, strokes a ring on top.
 */
package com.belvaren.yangqu.custorm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar view: draws its picture centre-cropped into a circle, with an optional ring around it.
 * Animated drawables (Glide's cross-fade) are drawn by frame, so callers load with dontAnimate().
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    private Bitmap bitmap;
    private BitmapShader shader;
    /**
     * 0 means no ring is drawn.
     */
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
        // Picks up a drawable set while the ImageView constructor ran, which updateBitmap skipped
        // then.
        updateBitmap();
    }

    public void setBorderWidth(int borderWidthPx) {
        this.borderWidth = borderWidthPx;
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShaderMatrix();
    }

    private void updateBitmap() {
        if (bitmapPaint == null) {
            // called from the ImageView constructor, before this class's fields exist
            return;
        }
        bitmap = toBitmap(getDrawable());
        // CLAMP repeats edge pixels, but the matrix makes the bitmap cover the whole padded area,
        // so the circle never reaches past it.
        shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        updateShaderMatrix();
        invalidate();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A ColorDrawable, or any drawable without an intrinsic size (for example -1), is drawn
        // into a 2x2 bitmap. Scaled up, that still fills the circle with its colour.
        if (drawable instanceof ColorDrawable || w <= 0 || h <= 0) {
            w = 2;
            h = 2;
        }
        try {
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return b;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void updateShaderMatrix() {
        // Also runs from the ImageView constructor through setters, before shaderMatrix exists.
        if (shaderMatrix == null || shader == null || bitmap == null) {
            return;
        }
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is 0 and no matrix is set. onSizeChanged runs this again once the
        // size is known.
        if (vw <= 0 || vh <= 0) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float scale;
        float dx = 0;
        float dy = 0;
        // Centre-crop: the side that overflows is cut. For a 200x100 bitmap in a 100x100 area,
        // 20000 > 10000, so scale = 100/100 = 1 and dx = (100 - 200)/2 = -50. The bitmap's middle
        // 100 px show.
        if (bw * vh > vw * bh) {
            scale = vh / bh;
            dx = (vw - bw * scale) * 0.5f;
        } else {
            scale = vw / bw;
            dy = (vh - bh * scale) * 0.5f;
        }
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        // The shift includes the padding, so the bitmap lines up with the padded area onDraw uses.
        shaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shader == null) {
            return;
        }
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + vw / 2f;
        float cy = getPaddingTop() + vh / 2f;
        // The circle fits the shorter side of the padded area.
        float radius = Math.min(vw, vh) / 2f;
        canvas.drawCircle(cx, cy, radius, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The ring is drawn half its width inside the radius, so the whole stroke stays within
            // the circle. With radius 50 and border 4 it is drawn at 48 and covers 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
