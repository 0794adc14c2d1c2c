/*
 * Declares an empty class with no fields or methods.
 */
package news.cage.com.wlnews.push.receiver;

public class WLMessageReceiver {
}
