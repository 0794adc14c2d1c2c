/*
 * Event payload holding one public flag, isRight, set through the constructor.
 */
package news.cage.com.utillib.eventbus.eventbean;

public class RightCountBean {

    public boolean isRight;

    public RightCountBean(boolean isRight) {
        this.isRight = isRight;
    }
}
