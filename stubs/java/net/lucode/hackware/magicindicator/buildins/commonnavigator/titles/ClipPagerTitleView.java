/*
 * Stand-in for MagicIndicator's ClipPagerTitleView: a title drawn in the text colour, with the part
 * the selection covers drawn again in the clip colour.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int textColor;
    private int clipColor;
    private float clipFrom;
    private float clipTo;

    public ClipPagerTitleView(Context context) {
        super(context);
        padding = UIUtil.dip2px(context, 10);
        paint.setTextSize(UIUtil.dip2px(context, 16));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** The size in pixels. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextStyle(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    @Override
    public void onSelectedRange(float from, float to) {
        if (from != clipFrom || to != clipTo) {
            clipFrom = from;
            clipTo = to;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds a fixed 10 dp a side instead of reading the View's padding, so setPadding does not
        // change the size here, unlike MagicIndicator, whose title sets that 10 dp as View padding
        // and measures with it.
        int width = (int) paint.measureText(text) + 2 * padding;
        int height = (int) (paint.descent() - paint.ascent()) + padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - paint.measureText(text)) / 2;
        float baseline = (getHeight() - paint.descent() - paint.ascent()) / 2;
        paint.setColor(textColor);
        canvas.drawText(text, x, baseline, paint);
        if (clipTo > clipFrom) {
            canvas.save();
            canvas.clipRect(getWidth() * clipFrom, 0, getWidth() * clipTo, getHeight());
            paint.setColor(clipColor);
            canvas.drawText(text, x, baseline, paint);
            canvas.restore();
        }
    }
}
