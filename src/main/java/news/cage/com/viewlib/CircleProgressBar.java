/*
 * Draws a grey ring and a yellow progress arc in the largest square that fits inside the padding.
 * The ring is centred in that square. setMax and setProgress store their value and invalidate, so
 * onDraw recomputes everything from the current size.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import news.cage.com.utillib.CommonUtil;

/**
 * 圆环进度条：灰色底环上从12点方向顺时针画出进度弧
 */
public class CircleProgressBar extends View {

    private int max = 100;
    private int progress;
    private Paint ringPaint;
    private Paint progressPaint;
    private RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings use a 4dp stroke with round caps.
        int strokeWidth = CommonUtil.dip2px(context, 4);
        ringPaint = createPaint(Color.parseColor("#E5E5E5"), strokeWidth);
        progressPaint = createPaint(Color.parseColor("#FFBC42"), strokeWidth);
    }

    private Paint createPaint(int color, int strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        return paint;
    }

    /**
     * A max of 0 or less makes onDraw skip the arc.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so that the thick line is not cut at the view's
        // edges.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // This centres the square; for example, a 200x100 view without padding gives a size of
        // 100, left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Progress outside 0..max is drawn as an empty or full ring.
        if (max > 0 && progress > 0) {
            // Angle -90 is 12 o'clock; progress 25 of 100 sweeps 90 degrees to 3 o'clock.
            float sweep = 360f * Math.min(progress, max) / max;
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
