/*
 * Event payload holding one public flag, pause, set through the constructor.
 */
package news.cage.com.utillib.eventbus.eventbean;

public class PauseTimerBean {

    public boolean pause;

    public PauseTimerBean(boolean pause) {
        this.pause = pause;
    }
}
