/*
 * Declares one method, next(), with no arguments and no result, for implementers to supply.
 */
package news.cage.com.wlnews.activity;

public interface BaseTestActivity {
    void next();
}
