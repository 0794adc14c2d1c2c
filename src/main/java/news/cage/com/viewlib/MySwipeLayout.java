/*
 * The front view slides left by changing its translationX, between 0 and minus the back view's
 * width. Intercepting takes over a gesture once it becomes a horizontal drag. onTouchEvent moves
 * the front view while dragging and snaps it open or closed on release. The back view's click goes
 * to the listener.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可左滑的列表行：第一个子控件是底层的back view（靠右摆放，如“取消收藏”），最后一个子控件是
 * 盖在上面的front view。左滑front view露出back view，松手时过半就停在打开位置，否则收回
 */
public class MySwipeLayout extends FrameLayout {

    private View backView;
    private View frontView;
    private boolean canSlide = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;
    private int touchSlop;
    private OnBackViewClickListener mListener;

    public MySwipeLayout(Context context) {
        this(context, null);
    }

    public MySwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are read after inflation, so the layout must be inflated from XML with the back
        // view first and the front view last.
        backView = getChildAt(0);
        frontView = getChildAt(getChildCount() - 1);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackViewClick();
                }
            }
        });
    }

    /**
     * 是否允许左滑；每次设置都会先收回，复用的行从关闭状态开始。不能滑时back view不显示
     */
    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        // Closing here resets a row that is reused while it was open.
        close();
        backView.setVisibility(canSlide ? VISIBLE : INVISIBLE);
    }

    public void setOnBackViewClickListener(OnBackViewClickListener listener) {
        mListener = listener;
    }

    /**
     * 收回front view，盖住back view
     */
    public void close() {
        frontView.setTranslationX(0);
    }

    private void open() {
        // This uses the back view's measured width, which is 0 before layout.
        frontView.setTranslationX(-backView.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a mostly horizontal move past the touch slop is taken from the children.
                checkDragging(ev);
                break;
        }
        // Once dragging starts, the remaining events of the gesture come to onTouchEvent instead
        // of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragging(event);
                if (dragging) {
                    // The offset is relative to where the drag began, so an open row at -120
                    // dragged 30 to the right goes to -90.
                    float translation = startTranslation + event.getX() - downX;
                    // The front view moves between closed (0) and fully open (-back view width).
                    translation = Math.max(-backView.getWidth(), Math.min(0, translation));
                    frontView.setTranslationX(translation);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // For example, with a 120 px back view, a release at -80 opens fully and a
                    // release at -50 closes.
                    if (-frontView.getTranslationX() > backView.getWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                }
                dragging = false;
                break;
        }
        // Returning true keeps the move and up events coming when the down reached this layout
        // directly.
        return true;
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Starting from the current translation lets a drag begin from the open position.
        startTranslation = frontView.getTranslationX();
        dragging = false;
    }

    private void checkDragging(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        if (!dragging && dx > touchSlop && dx > dy) {
            dragging = true;
            // This stops a scrolling parent, such as a list, from taking the gesture back.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public interface OnBackViewClickListener {
        void onBackViewClick();
    }
}
