/*
 * Holds seven int counters, each with a getter and setter that only read or assign it. There is no
 * validation, and an unset counter reads as 0.
 */
package com.talvelio.owner.mvp.model;

public class HeaderCount {

    /**
     * The field names are used as spelled, including payFaild, auditFaild and cancleApply, and the
     * accessor names follow them, so renaming a field also renames its accessors for every caller.
     */
    private int payFaild;

    private int paySuccess;

    private int approver;

    private int underReview;

    private int auditFaild;

    private int cancleApply;

    /**
     * delete is not a Java keyword, so it can be a field name, which gives the accessors getDelete
     * and setDelete.
     */
    private int delete;

    public int getPayFaild() {
        return payFaild;
    }

    public void setPayFaild(int payFaild) {
        this.payFaild = payFaild;
    }

    public int getPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(int paySuccess) {
        this.paySuccess = paySuccess;
    }

    public int getApprover() {
        return approver;
    }

    public void setApprover(int approver) {
        this.approver = approver;
    }

    public int getUnderReview() {
        return underReview;
    }

    public void setUnderReview(int underReview) {
        this.underReview = underReview;
    }

    public int getAuditFaild() {
        return auditFaild;
    }

    public void setAuditFaild(int auditFaild) {
        this.auditFaild = auditFaild;
    }

    public int getCancleApply() {
        return cancleApply;
    }

    public void setCancleApply(int cancleApply) {
        this.cancleApply = cancleApply;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }
}
