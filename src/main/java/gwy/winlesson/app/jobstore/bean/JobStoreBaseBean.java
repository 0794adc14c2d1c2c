/*
 * Models the job store response: a result holding a skip_type, a list of departments and a list of
 * filters, where each filter has a title, a param_key, an id and its option list. The nested
 * classes are non-static inner classes, so each instance is tied to an enclosing instance.
 */
package gwy.winlesson.app.jobstore.bean;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.List;

public class JobStoreBaseBean extends BaseResponseData {

    public JobStoreBaseData result;

    public class JobStoreBaseData{
        public int skip_type;
        public List<DepartmentData> departments;
        public List<JobStoreFilter> filters;

        public class JobStoreFilter {
            public String title;
            public String param_key;
            public int id;
            public List<JobStoreFilterData> datas;
            public JobStoreFilterData filter_data;
            public class JobStoreFilterData {
                public String name;
                public String id;
                public int show_light;
                public String province_id;
                /**
                 * An option may hold its own areas list of the same type, so options can nest to
                 * any depth.
                 */
                public List<JobStoreFilterData> areas;
            }
        }

        public class DepartmentData {
            public String created_at;
            public String department_id;
            public String department_name;
            public String province_id;
            public String area_id;
            public int application_num;
            public int enrolment_num;
            public String image_url;
            public int job_count;
            public int year;
            public int is_new;
            public int position;
        }
    }
}
