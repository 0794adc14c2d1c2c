/*
 * Carries a filter choice: the chosen JobStoreFilterData, its filter's param_key and id, the row
 * pos, the skip_type and a leftPos, matching the values JobFilterTabListAdapter and
 * JobCityRightFilterTabListAdapter pass to JobFilterTabHolder.
 */
package gwy.winlesson.app.jobstore.bus;

import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;

public class JobFilterChoiseBean {
    public int getLeftPos() {
        return leftPos;
    }

    public void setLeftPos(int leftPos) {
        this.leftPos = leftPos;
    }

    /**
     * leftPos is the only field JobCityFilterChoiseBean lacks; it pairs with the leftPos that
     * JobCityRightFilterTabListAdapter gives its holders, and stays 0 if never set.
     */
    private int leftPos;
    public int getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    private int skip_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public String getParam_key() {
        return param_key;
    }

    public void setParam_key(String param_key) {
        this.param_key = param_key;
    }

    private String param_key;

    public JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData getChoiseData() {
        return choiseData;
    }

    public void setChoiseData(JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData choiseData) {
        this.choiseData = choiseData;
    }

    private JobStoreBaseBean.JobStoreBaseData.JobStoreFilter.JobStoreFilterData choiseData;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    private int pos;
}
