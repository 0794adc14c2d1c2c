/*
 * Response for continuous question practice: a VIP flag, a paper id and a list of SubjectDataBean
 * questions, all private behind getters and setters.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

/**
 * 无限做题
 */
public class EndlessQuestionsBean extends BaseResponseData {

    private boolean is_vip;
    private String paperId;
    private List<SubjectDataBean> subjects;

    /**
     * Named is_vip() rather than isIs_vip(), so tools that expect JavaBeans naming won't pair it
     * with the setter; Gson reads the field directly.
     */
    public boolean is_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public List<SubjectDataBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectDataBean> subjects) {
        this.subjects = subjects;
    }
}
