/*
 * Event payload holding one public flag, fullScreen, set through the constructor.
 */
package news.cage.com.utillib.eventbus.eventbean;

public class HomeFullScreenBean {

    public HomeFullScreenBean(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean fullScreen;

}
