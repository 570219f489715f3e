/*
 * An ImageView that draws its bitmap cut to a rounded rectangle. The rectangle uses one radius
 * when roundPx is above zero, and otherwise a separate x and y radius for each corner, read from
 * layout attributes. onDraw paints the shape into an offscreen layer and then draws the bitmap
 * with SRC_IN, so only pixels inside the shape remain. The insets dx and dy shrink the shape from
 * the edges, and clipX and clipY animate them. onMeasure uses a 500 by 300 size for any side given
 * as AT_MOST.
 */
package com.belvaren.yangqu.custorm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.belvaren.yangqu.R;

public class CustomImageView extends AppCompatImageView {
    private final String TAG = getClass().getSimpleName();

    /**
     * These eight radii follow the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left, each as x then y. Each x defaults to 10 and each y to 15.
     */
    private float leftTopX;
    private float leftTopY;
    private float rightTopX;
    private float rightTopY;
    private float rightBottomX;
    private float rightBottomY;
    private float leftBottomX;
    private float leftBottomY;

    private static final int DEFAULT_WIDTH = 500;
    private static final int DEFAULT_HEIGHT = 300;

    /**
     * When above zero, this single radius replaces all eight corner radii. It defaults to 0, which
     * selects the per-corner path.
     */
    private float roundPx;

    /**
     * The horizontal and vertical inset of the clip shape in pixels. Both start at 0, so the shape
     * fills the view until clipX or clipY changes them.
     */
    private int dx, dy;
    private Paint mPaint;
    private Drawable drawable;
    /**
     * Reused and reset on each frame rather than allocated in onDraw.
     */
    private Path mPath = new Path();//单独设置某一个角的圆角时通过addRoundRect()方法实现

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque colour gives the shape full alpha, so SRC_IN keeps the bitmap pixels under it
        // at full strength.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        // onDraw re-reads the current drawable on every frame; if that is null, onDraw falls back
        // to the plain ImageView drawing.
        drawable = getDrawable();
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        obtainStyledAttributes(attrs);
        // Runs after the superclass constructor, so this image takes the place of any source set
        // in the layout.
        setImageResource(R.drawable.iv_login_touxiang);

    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        // Values are read by position 0 to 8 in the CustomImageView styleable, so the order of its
        // attributes decides which corner each one sets. With null attrs, every default applies.
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);
        leftTopX = type.getFloat(0, 10);
        leftTopY = type.getFloat(1, 15);
        rightTopX = type.getFloat(2, 10);
        rightTopY = type.getFloat(3, 15);
        rightBottomX = type.getFloat(4, 10);
        rightBottomY = type.getFloat(5, 15);
        leftBottomX = type.getFloat(6, 10);
        leftBottomY = type.getFloat(7, 15);
        roundPx = type.getFloat(8, 0);
        type.recycle();
    }

    /**
     * Only a side whose mode is AT_MOST gets a default. For example, wrap_content width with an
     * exact height of 800 measures 500 by 800. The spec size of an AT_MOST side is not used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if ((widthSpecMode == MeasureSpec.AT_MOST) && (hightSpecMode == MeasureSpec.AT_MOST)) {
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(DEFAULT_WIDTH, hightSpecSize);
        } else if (hightSpecMode == MeasureSpec.AT_MOST) {
            Log.d(TAG, "onMeasure: " + widthSpecSize);
            setMeasuredDimension(widthSpecSize, DEFAULT_HEIGHT);
        } else {
            setMeasuredDimension(widthSpecSize, hightSpecSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Re-read on every draw, so an image set after construction is picked up.
        drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }

        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        //圆角矩形
        RectF rectF = new RectF(dx, dy, getWidth() - dx, getHeight() - dy );
        //先画一个背景
        canvas.drawARGB(0, 0, 0, 0);
        // 保存Layer，目的是为了设置Xfermode
        int layId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // The whole bitmap is stretched to the whole view rather than to the inset shape, so a
        // growing inset crops the image instead of shrinking it.
        Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect rectDst = new Rect(0, 0, getWidth(), getHeight());


        if (roundPx > 0) {
            //绘制圆角矩形
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
        } else {
            float[] radius = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            //绘制不规则四边形。通过path
            mPath.reset();
            mPath.addRoundRect(rectF, radius, Path.Direction.CCW);//radius是一个float类型的数组，大小为8
            canvas.drawPath(mPath, mPaint);
        }

        //设置Xfermode模式SRC_IN
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //绘制图像，注意bitmap是待绘制图片
        canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
        //清除Xfermode模式
        mPaint.setXfermode(null);
        //恢复之前保存的Layer
        canvas.restoreToCount(layId);
    }

    /**
     * 裁剪动画
     */

    public void clipX(int start, int end, long time) {
        // Moves dx linearly from start to end over time milliseconds, redrawing at each step.
        // postInvalidate also works when called off the UI thread.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dx = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    public void clipY(int start, int end, long time) {
        // Same as clipX, but for the vertical inset dy.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(time);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dy = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * Adds 0.5 before truncating, to round to the nearest pixel. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Draws the shape on a new ARGB_8888 bitmap of the source's size and copies the source into it
     * with SRC_IN. The radii here act in bitmap pixels, not view pixels. It changes the shared
     * mPaint's colour and leaves its xfermode set to SRC_IN.
     */
    private Bitmap getRoundBitmap(@NonNull Bitmap bitmap) {
        //相当于建立了一个和原图一样大的画布（BitMap）
        Bitmap paintingBoard = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //然后将画布与原图关联，这样才能在该画布上进行绘制矩形的动作
        Canvas canvas = new Canvas(paintingBoard);

        //使得接下来绘制的圆形本身大小只有原图的大小
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        mPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);//所绘制的背景颜色（色值无所谓）
        mPaint.setColor(0xff424242);//绘制圆形的颜色（同上）

        Path path = new Path();
        if (roundPx > 0) {
            //绘制圆角矩形
            canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
            Log.d(TAG, "getRoundBitmap: ");
        } else {
            float[] radius = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};
            //绘制不规则四边形。通过path
            path.addRoundRect(rectF, radius, Path.Direction.CCW);//radius是一个float类型的数组，大小为8
            canvas.drawPath(path, mPaint);
        }

        //Xfermode模式。该模式是采用图像叠加的模式
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设置Bitmap的模式为SRC_IN——图像被原图中绘制的内容所截取。
        //将原图利用已经设置好的画笔复制入名为paintingBoard的画布中。（此时原图仍然为矩形）
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        return paintingBoard;
    }


}
