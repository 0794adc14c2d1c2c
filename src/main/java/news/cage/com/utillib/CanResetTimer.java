/*
 * Counts the ticks of a java.util.Timer and calls onTimeout once a set number have passed. Each
 * TimerTask run posts a NORMAL message to mTimerHandler, so counting and the listener call happen
 * on the thread whose looper the handler was created on, not on the timer thread. count is shared
 * state: stop and reset set it to zero, but start does not.
 */
package news.cage.com.utillib;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 基于计时器定时实现的定时器工具类
 */
public class CanResetTimer {

    private static final int NORMAL = 0x0;//正常的定时状态
    private static final int RESET  = 0x2;//重置计时
    private static final int STOP   = 0x1;//停止计时器

    private int count       = 0;  //定时次数
    private int repeatCount = 0;  //重复的次数

    private Timer      mTimer;
    private TimerTask  mTimerTask;
    private long       delay;
    private long       interval;
    private OnTimingListener mlistener;


    public CanResetTimer(long delay, long interval, int repeatCount) {
        this.delay = delay;
        this.interval = interval;
        mTimer = new Timer();
        // A repeatCount of zero or less is stored as 0, which count never equals after its
        // increment, so such a timer keeps ticking and never times out.
        if (repeatCount <= 0) {
            repeatCount = 0;
        }
        this.repeatCount = repeatCount;
    }

    public void setOnTimingListener(OnTimingListener listener) {
        this.mlistener = listener;
    }

    public void start() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = NORMAL;
                mTimerHandler.sendMessage(message);
            }
        };
        // Example: delay 1000, interval 500 and repeatCount 3 give ticks near 1000, 1500 and 2000
        // ms, with onTimeout on the third.
        mTimer.schedule(mTimerTask, delay, interval);
    }

    public void stop() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        reset();
    }

    public void reset() {
        count = 0;
    }

    public void destroy() {
        stop();
        // Cancelling the Timer ends its thread, so a later start would throw IllegalStateException
        // from schedule.
        mTimer.cancel();
    }

    private Handler mTimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NORMAL:
                    count++;
                    if (count == repeatCount) {
                        stop();
                        if (mlistener != null) {
                            mlistener.onTimeout();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface OnTimingListener {
        void onTimeout();
    }

}
