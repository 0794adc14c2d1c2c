/*
 * Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout: a layout around
 * one child. Pulling down far enough while the child is at its top calls the listener's onRefresh
 * and shows a ring in the colour scheme's first colour until setRefreshing(false).
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Intercepts a downward drag only while the child cannot scroll up. A release at or past the
 * trigger distance sets refreshing and calls onRefresh. Nested scrolling, and the animation the
 * support library's layout uses, are absent.
 */
public class SwipeRefreshLayout extends ViewGroup {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final float triggerDistance;
    private final float radius;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float pull;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * density;
        radius = 18 * density;
        circlePaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.BLACK);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * This stub uses only the first colour. The support library's layout cycles its spinner
     * through all of the given colours.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            ringPaint.setColor(colors[0]);
            invalidate();
        }
    }

    private View child() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean childCanScrollUp() {
        View child = child();
        return child != null && child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || childCanScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return !childCanScrollUp();
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0, ev.getY() - downY);
                if (pull > touchSlop) {
                    dragging = true;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean refresh = dragging && pull >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragging = false;
                pull = 0;
                invalidate();
                if (refresh) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        View child = child();
        if (child != null) {
            child.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = child();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing || pull > 0) {
            float cy = (refreshing ? triggerDistance : Math.min(pull, triggerDistance)) - radius;
            float cx = getWidth() / 2f;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // The ring is a fixed arc that grows with the pull up to 300 degrees. It is drawn at
            // full sweep at the trigger distance while refreshing, and does not spin as the
            // support library's spinner does.
            float sweep = refreshing ? 300 : 300 * Math.min(pull / triggerDistance, 1f);
            canvas.drawArc(cx - radius / 2, cy - radius / 2, cx + radius / 2, cy + radius / 2, -90, sweep, false, ringPaint);
        }
    }
}
