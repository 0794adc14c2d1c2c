/*
 * Models the job detail response: result wraps job_list, the JobDetail rows shown by
 * JobStoreJobDetailListAdapter.
 */
package gwy.winlesson.app.jobstore.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

public class JobStoreDetailBean extends BaseResponseData {

    public JobStoreBaseData result;

    public class JobStoreBaseData{

        public List<JobDetail> job_list;
        public class JobDetail {
            public String company_name;
            public String company_code;
            public String job_code;
            public String job_id;
            /**
             * application_num and enrolment_num are Strings here but ints in JobStoreBaseBean's
             * DepartmentData, so code moving values between the two must convert them.
             */
            public String application_num;
            public int is_new;
            public String department_id;
            public String province_id;
            public String area_id;
            public String image_url;
            public String enrolment_num;
            public String education;
            public String major;
            public String job_name;
            public String created_at;
            public int position;
        }
    }
}
