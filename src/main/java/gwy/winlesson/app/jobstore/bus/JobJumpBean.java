/*
 * Carries a department together with the skip_type that goes with it.
 */
package gwy.winlesson.app.jobstore.bus;

import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;

/**
 * 跳转实体
 */

public class JobJumpBean {
    public JobStoreBaseBean.JobStoreBaseData.DepartmentData getDepartmentData() {
        return departmentData;
    }

    public void setDepartmentData(JobStoreBaseBean.JobStoreBaseData.DepartmentData departmentData) {
        this.departmentData = departmentData;
    }

    public int getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    /**
     * departmentData is stored by reference, so changes made to that DepartmentData after setting
     * show up through the getter.
     */
    private JobStoreBaseBean.JobStoreBaseData.DepartmentData departmentData;
    private int skip_type;
}
