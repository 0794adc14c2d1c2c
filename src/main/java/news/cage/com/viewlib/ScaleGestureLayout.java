/*
 * Turns raw touches into callbacks. Moves with two or more fingers go to a ScaleGestureDetector,
 * and strong pinches become magnify or reduce calls. One-finger moves are classified once per
 * gesture as horizontal, left-half vertical or right-half vertical, and are reported to
 * OnscaleListener on each move and again on lift. A lift that moved under 5 pixels on both axes
 * goes to the click listener. The start and current points, slide mode and touch flag are shared
 * fields: moves set them, the lift reads them, and resetPosition clears them.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import news.cage.com.utillib.CommonUtil;

/**
 * 基于系统缩放手势探查器的布局容器，回调缩放、滑动和点击事件
 */
public class ScaleGestureLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Rebuilt by init at construction and on every setVisibility call, and fed only ACTION_MOVE
     * events that carry two or more pointers.
     */
    private ScaleGestureDetector mScaleGestureDetector;
    private OnscaleListener mListener;
    private View.OnClickListener mClickListener;
    /**
     * Points are in view coordinates. A start of (0, 0) means no start has been recorded yet for
     * this gesture, and resetPosition restores that state.
     */
    private float startX;
    private float startY;
    private float currentX;
    private float currentY;

    public ScaleGestureLayout(Context context) {
        super(context);
        init(context);
    }

    public ScaleGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScaleGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns true for every event so this layout keeps receiving the whole gesture, including the
     * later moves and the lift.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action=event.getAction();
        // 条件成立说明是多点触控事件，交给ScaleGestureDetector处理，否则就是一个触摸移动事件
        if (action == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() >= 2) {
                mScaleGestureDetector.onTouchEvent(event);
            } else {
                handleOnePointTouch(event);
            }
        }

        if (action == MotionEvent.ACTION_UP) {
            // onEventUp must run before resetPosition, because it reads the slide mode and points
            // that the reset clears.
            onEventUp();
            // A tap with no one-finger moves leaves both points at 0, so the click fires. A
            // decided slide needs more than 10 pixels of travel on one axis, so a slide never also
            // counts as a click.
            if (Math.abs(currentX - startX) < 5 && Math.abs(currentY - startY) < 5) {
                if (mClickListener != null) {
                    mClickListener.onClick(this);
                }
            }
            resetPosition();
        }
        return true;
    }

    /**
     * 单点触摸移动，记录起点并处理滑动
     */
    private void handleOnePointTouch(MotionEvent event) {
        int action = event.getAction();
        // The first one-finger move sets the start point, so distances are measured from there and
        // not from ACTION_DOWN, which is never read.
        if (startX == 0 && startY == 0) {
            startX = event.getX();
            startY = event.getY();
        }
        switch (action) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                // 确定滑动方向，调式好灵敏度，防止上下左右随意滑屏
                if (slideMode == -1) {
                    initSlideMode();
                }
                // While the two distances differ by 10 pixels or less, the mode stays -1 and
                // nothing is reported; the next move tries again.
                if (slideMode != -1) {
                    handleActionMove();
                }
                break;
        }
    }

    /**
     * MotionEvent.ACTION_UP 后触发的方法
     */
    private void onEventUp() {
        // Sends the final distance with the up marker for whichever slide was decided. If no mode
        // was decided, nothing is sent.
        if (slideMode == SLIDE_MODE_PROGRESS) {
            if (mListener != null) {
                mListener.onHorizontalSlide(currentX - startX, true);
            }
        } else if (slideMode == SLIDE_MODE_AUDIO) {
            if (mListener != null) {
                mListener.onRightVerticalSlide(currentY - startY, TOUCH_FLAG_UP);
            }
        } else if (slideMode == SLIDE_MODE_LIGHT) {
            if (mListener != null) {
                mListener.onLeftVerticalSlide(currentY - startY, TOUCH_FLAG_UP);
            }
        }
    }

    private static final int SLIDE_MODE_LIGHT = 101;

    private static final int SLIDE_MODE_AUDIO = 102;

    private static final int SLIDE_MODE_PROGRESS = 103;

    /**
     * -1 means undecided. Once set to one of the three modes above, the value holds until
     * resetPosition.
     */
    private int slideMode = -1;

    private void initSlideMode() {
        float xDistance = currentX - startX;
        float absXDistance = Math.abs(xDistance);
        float absYDistance = Math.abs(currentY - startY);
        // Example: dx 30 and dy 12 give 18, which is over 10, so the slide is horizontal. dx 5 and
        // dy 25 give -20, so the slide is vertical, and the start's side of half the screen width
        // picks the mode.
        if (absXDistance - absYDistance > 10) {
            //横向滑动，调节进度条
            slideMode = SLIDE_MODE_PROGRESS;
        } else if (absXDistance - absYDistance < -10) {
            if (startX < CommonUtil.getScreenWidth(getContext()) / 2) {
                //调节亮度
                slideMode = SLIDE_MODE_LIGHT;
            } else {
                //调节音量
                slideMode = SLIDE_MODE_AUDIO;
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        resetPosition();
        init(getContext());
    }

    /**
     * 纵向滑动标记：0-未开始，TOUCH_FLAG_DOWN-首次移动，TOUCH_FLAG_MOVE-持续移动
     */
    private int touchFlag;

    public static final int TOUCH_FLAG_DOWN = 201;

    public static final int TOUCH_FLAG_UP = 202;

    public static final int TOUCH_FLAG_MOVE = 203;

    private void handleActionMove() {
        if (slideMode == SLIDE_MODE_PROGRESS) {
            handleProgress();
        } else if (slideMode == SLIDE_MODE_AUDIO) {
            handleRightVerticalSlide();
        } else if (slideMode == SLIDE_MODE_LIGHT) {
            handleLeftSlide();
        }
    }

    /**
     * 左侧屏幕滑动
     */
    private void handleLeftSlide() {
        // The first vertical callback of a gesture gets TOUCH_FLAG_DOWN and later ones get
        // TOUCH_FLAG_MOVE. Both vertical handlers share touchFlag, which resetPosition sets back
        // to 0.
        if (touchFlag == 0) {
            touchFlag = TOUCH_FLAG_DOWN;
        } else {
            touchFlag = TOUCH_FLAG_MOVE;
        }
        float yDistance = currentY - startY;
        if (mListener != null) {
            mListener.onLeftVerticalSlide(yDistance, touchFlag);
        }
    }

    /**
     * 右侧屏幕滑动
     */
    private void handleRightVerticalSlide() {
        float yDistance = currentY - startY;
        if (touchFlag == 0) {
            touchFlag = TOUCH_FLAG_DOWN;
        } else {
            touchFlag = TOUCH_FLAG_MOVE;
        }
        if (mListener != null) {
            mListener.onRightVerticalSlide(yDistance, touchFlag);
        }
    }

    /**
     * Reports the running horizontal distance with isTouchUp false; onEventUp sends the final
     * distance with true.
     */
    private void handleProgress() {
        float xDistance = currentX - startX;
        if (mListener != null) {
            mListener.onHorizontalSlide(xDistance, false);
        }
    }

    private void init(Context context) {
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * Stores the listener without passing it to View, so clicks come only from the tap check in
     * onTouchEvent.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mClickListener = l;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        if (factor >= 1.2) {
            //放大
            if (mListener != null) {
                mListener.onScaleMagnify();
            }
        } else if (factor <= 0.8) {
            //缩小
            if (mListener != null) {
                mListener.onScaleReduce();
            }
        }
        // Returning false leaves the event unhandled, so the detector keeps accumulating the
        // factor from the start of the pinch. Once the pinch passes 1.2 or 0.8, the callback
        // repeats on every further move beyond that point.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * 重置触摸位置为0
     */
    private void resetPosition() {
        // Runs after every lift and on setVisibility, so each gesture starts with no start point,
        // no mode and touchFlag 0.
        startY = 0;
        startX = 0;
        currentX = 0;
        currentY = 0;
        slideMode = -1;
        touchFlag = 0;
    }

    public void setOnScaleListener(OnscaleListener listener) {
        mListener = listener;
    }

    public interface OnscaleListener {
        /**
         * 横向移动
         *
         * @param xDistance 横向距离
         * @param isTouchUp true-手指抬起，false-正在移动
         */
        void onHorizontalSlide(float xDistance, boolean isTouchUp);

        /**
         * 左侧上下移动
         *
         * @param yDistance 纵向距离
         * @param eventType TOUCH_FLAG_DOWN、TOUCH_FLAG_MOVE 或 TOUCH_FLAG_UP
         */
        void onLeftVerticalSlide(float yDistance, int eventType);

        /**
         * 右侧上下移动
         *
         * @param yDistance 纵向距离
         * @param eventType TOUCH_FLAG_DOWN、TOUCH_FLAG_MOVE 或 TOUCH_FLAG_UP
         */
        void onRightVerticalSlide(float yDistance, int eventType);

        /**
         * 放大
         */
        void onScaleMagnify();

        /**
         * 缩小
         */
        void onScaleReduce();

    }
}
