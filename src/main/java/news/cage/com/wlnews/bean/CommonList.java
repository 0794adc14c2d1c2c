/*
 * Response wrapper whose payload is some list of CommonListData, either at the top level (orders,
 * comments, topics, articles) or inside result. Keys absent from the payload leave their fields
 * null.
 */
package news.cage.com.wlnews.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

/**
 * 通用数据实体类
 */
public class CommonList extends BaseResponseData {

    public CommonResult result;

    public List<CommonListData> myOrderList;

    public List<CommonListData> comments;
    public List<CommonListData> topics;

    public List<CommonListData> articles;

    /**
     * Non-static inner class. questionInfo is its only single record; every other CommonListData
     * field here is a list.
     */
    public class CommonResult {

        public List<CommonListData> msgList;
        public CommonListData questionInfo;
        public List<CommonListData> questionList;
        public List<CommonListData> recentCourseRecordList;
        public List<CommonListData> myWrongSubjectList;
        public List<CommonListData> myCollectedSubjectList;
        public List<CommonListData> handoutsList;
        public List<CommonListData> myCourseList;
        public List<CommonListData> myQuestionInfo;
        public List<CommonListData> questionInfoList;
        public List<CommonListData> questionReviewList;
        public List<CommonListData> questionCouponList;

        public String filePath;
    }
}
