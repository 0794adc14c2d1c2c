/*
 * Records one answer sheet: the paper id, name and type, plus per-question entries that hold the
 * chosen and correct item, position, time spent and section.
 */
package news.cage.com.wlnews.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerCard implements Serializable {

    @Expose
    public String paperId;
    @Expose
    public String paperName;
    @Expose
    public String paperTypeId;

    @Expose
    public ArrayList<AnswerCardData> answerInfo;

    public String remainTime;

    public class AnswerCardData implements Serializable {


        public List<String> choseAnswers = new ArrayList<>();
        @Expose
        public String subjectId;
        @Expose
        public String choseItem;
        @Expose
        public String correctItem;
        @Expose
        public String subjectIndex;
        @Expose
        public String costTime;
        @Expose
        public String section_code;
    }

}
