/*
 * One answer option (id, description text and index), set in full by the sole constructor. It is
 * not Serializable, unlike SelectionInfo.
 */
package news.cage.com.wlnews.bean;

/**
 * 选项信息实体类
 */
public class SelectionBean {

    private String itemId;    //选项id

    private String itemDecript; //选项详情

    private String itemIndex; //选项序号

    /**
     * The only constructor, so building one in code needs all three values.
     */
    public SelectionBean(String itemId, String itemDecript, String itemIndex) {
        this.itemId = itemId;
        this.itemDecript = itemDecript;
        this.itemIndex = itemIndex;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemDecript() {
        return itemDecript;
    }

    public void setItemDecript(String itemDecript) {
        this.itemDecript = itemDecript;
    }

    public String getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(String itemIndex) {
        this.itemIndex = itemIndex;
    }
}
