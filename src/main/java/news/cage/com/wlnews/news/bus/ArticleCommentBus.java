/*
 * Holds one message string; ArtcicleCommentListFragment reloads its comments when it receives one
 * whose message equals its success text.
 */
package news.cage.com.wlnews.news.bus;

public class ArticleCommentBus {
    public String articleMessage;

    public String getArticleMessage() {
        return articleMessage;
    }

    public void setArticleMessage(String articleMessage) {
        this.articleMessage = articleMessage;
    }
}
