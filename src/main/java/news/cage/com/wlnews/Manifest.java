/*
 * Declares the app's two custom permission names as string constants inside a nested class.
 */
package news.cage.com.wlnews;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "news.cage.com.wlnews.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "news.cage.com.wlnews.permission.JPUSH_MESSAGE";
  }
}
