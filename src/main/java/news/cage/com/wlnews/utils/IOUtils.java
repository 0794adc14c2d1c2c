/*
 * Holds a helper that closes a stream and swallows the close error.
 */
package news.cage.com.wlnews.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class IOUtils {

    /**
     * 关闭流，关闭时的异常只打印
     */
    public static void close(Closeable closeable) {
        // A null stream is a no-op, so callers can close in finally without checking.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
