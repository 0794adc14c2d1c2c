/*
 * Question record for the practice flow: the stem in subjectName and subjectDes, optional
 * material, a SelectionBean option list, answer data, explanation text and video, and counters.
 * Answer data spans correctItem, correctIndex, correctIndexList, confoundIndex and confounditem.
 * Every field except video is private behind a getter and setter pair. The class is not
 * Serializable, unlike SubjectInfo.
 */
package news.cage.com.wlnews.bean;

import java.util.List;

/**
 * 做题数据
 */
public class SubjectDataBean {

    /**
     * Public field with no getter or setter, so code reads and writes it directly.
     */
    public AnalysisVideoBean video; // 题目解析视频
    private String confoundIndex;
    private String confounditem;
    /**
     * Reached through is_vip() and setIs_vip, not the JavaBeans isIs_vip form.
     */
    private boolean is_vip;
    private String subjectType;
    private String difficulty;
    /**
     * correctItem, correctIndex and correctIndexList are independent fields. Setting one never
     * updates the others, so keep them consistent when answers change.
     */
    private String correctItem;
    private String exaPoint;
    private String analysis;
    private String paperTypeId;
    private String section_code;

    private String subjectId;
    private String source;
    private String subjectName;//题目名称
    private String subjectDes;//题目描述内容
    private String correctIndex;
    private String materialId;
    private String materialDecript;

    /**
     * Null until it is set or deserialized. getSelections hands back this same list rather than a
     * copy, so changes made through it alter this bean.
     */
    private List<SelectionBean> selections; // 选项集合

    private List<String> correctIndexList;

    /**
     * Stays 0 when the payload omits it; no code here derives it from rightNum or the reverse.
     */
    private int totalNum; // 答对题目总数量

    private int rightNum; // 连续正确做题的最大数量

    public boolean is_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getConfoundIndex() {
        return confoundIndex;
    }

    public void setConfoundIndex(String confoundIndex) {
        this.confoundIndex = confoundIndex;
    }

    public String getConfounditem() {
        return confounditem;
    }

    public void setConfounditem(String confounditem) {
        this.confounditem = confounditem;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getCorrectItem() {
        return correctItem;
    }

    public void setCorrectItem(String correctItem) {
        this.correctItem = correctItem;
    }

    public String getExaPoint() {
        return exaPoint;
    }

    public void setExaPoint(String exaPoint) {
        this.exaPoint = exaPoint;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getCorrectIndex() {
        return correctIndex;
    }

    public void setCorrectIndex(String correctIndex) {
        this.correctIndex = correctIndex;
    }

    public String getSubjectDes() {
        return subjectDes;
    }

    public void setSubjectDes(String subjectDes) {
        this.subjectDes = subjectDes;
    }

    public String getPaperTypeId() {
        return paperTypeId;
    }

    public void setPaperTypeId(String paperTypeId) {
        this.paperTypeId = paperTypeId;
    }

    public String getSection_code() {
        return section_code;
    }

    public void setSection_code(String section_code) {
        this.section_code = section_code;
    }

    public String getMaterialDecript() {
        return materialDecript;
    }

    public void setMaterialDecript(String materialDecript) {
        this.materialDecript = materialDecript;
    }

    public List<SelectionBean> getSelections() {
        return selections;
    }

    public void setSelections(List<SelectionBean> selections) {
        this.selections = selections;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Returns the stored list reference; callers that mutate it change this question's answer
     * data.
     */
    public List<String> getCorrectIndexList() {
        return correctIndexList;
    }

    public void setCorrectIndexList(List<String> correctIndexList) {
        this.correctIndexList = correctIndexList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
