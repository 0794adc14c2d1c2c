/*
 * Holds one mutable int position, reachable through the public field or through the getter and
 * setter pair.
 */
package news.cage.com.wlnews.news.bus;

public class ArticleBus {
    public int articlePos;

    public int getArticlePos() {
        return articlePos;
    }

    public void setArticlePos(int articlePos) {
        this.articlePos = articlePos;
    }
}
