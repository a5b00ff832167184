package com.talvelio.owner.beans;

import java.util.List;

/**
 * Result of a batch operation: the items that succeeded and the ones that failed.
 */
public class KamoString extends BaseBean {

    private List<String> succeed;
    private List<String> failed;

    public List<String> getSucceed() {
        return succeed;
    }

    public void setSucceed(List<String> succeed) {
        this.succeed = succeed;
    }

    public List<String> getFailed() {
        return failed;
    }

    public void setFailed(List<String> failed) {
        this.failed = failed;
    }
}
