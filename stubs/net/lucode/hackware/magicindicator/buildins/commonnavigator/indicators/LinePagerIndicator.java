/* Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the current title that slides with the pager; written from the app's callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a rounded line along the bottom edge whose ends move linearly from the current title's
 * span to the next one's as the pager scrolls. Unlike the library, this stub has no wrap-content
 * mode and no interpolators, and uses the current index's colour without blending toward the next.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the title cell. */
    private static final int MODE_MATCH_EDGE = 0;
    /** Line of the fixed width given by setLineWidth, centred on the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private List<Rect> positions = new ArrayList<>();
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors == null ? new ArrayList<Integer>() : Arrays.asList(colors);
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        positions = titleBounds == null ? new ArrayList<Rect>() : titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty()) {
            return;
        }
        int cur = Math.max(0, Math.min(position, positions.size() - 1));
        int next = Math.min(cur + 1, positions.size() - 1);
        float[] from = span(positions.get(cur));
        float[] to = span(positions.get(next));
        float left = from[0] + (to[0] - from[0]) * offset;
        float right = from[1] + (to[1] - from[1]) * offset;
        if (!colors.isEmpty()) {
            Integer color = colors.get(Math.min(cur, colors.size() - 1));
            paint.setColor(color == null ? 0xFF000000 : color);
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float[] span(Rect bounds) {
        if (mode == MODE_EXACTLY) {
            float center = (bounds.left + bounds.right) / 2f;
            return new float[]{center - lineWidth / 2f, center + lineWidth / 2f};
        }
        return new float[]{bounds.left, bounds.right};
    }
}
