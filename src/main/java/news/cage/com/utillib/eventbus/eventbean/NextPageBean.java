/*
 * Event payload with one public flag, next, false until a caller sets it.
 */
package news.cage.com.utillib.eventbus.eventbean;

public class NextPageBean {

    public boolean next;

    public NextPageBean() {
    }
}
