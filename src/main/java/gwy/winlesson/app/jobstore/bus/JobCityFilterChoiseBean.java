/*
 * Carries a city filter choice: the chosen JobStoreFilterData with its filter's param_key and id,
 * the row position and the skip_type, the same values the city filter adapter hands its holders.
 */
package gwy.winlesson.app.jobstore.bus;

import gwy.winlesson.app.jobstore.bean.JobStoreBaseBean;

public class JobCityFilterChoiseBean {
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

    /**
     * pos defaults to 0 and is stored without bounds checks, so a reader must check it against its
     * own list.
     */
    private int pos;
}
