/*
 * Holds four int counts, each read and written through a plain getter and setter with no checks
 * and no derived values. A field that is never set reads as 0, so a missing count looks the same
 * as a real zero.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

public class AnomalyOrderNumber extends BaseBean {

    /**
     * abnormalNumber is stored on its own and is not computed from the other three counts;
     * changing them leaves it as it was.
     */
    private int abnormalNumber;
    private int credentialsExceptionNumber;
    private int saleExceptionNumber;
    private int traceExceptionNumber;

    public int getAbnormalNumber() {
        return abnormalNumber;
    }

    public void setAbnormalNumber(int abnormalNumber) {
        this.abnormalNumber = abnormalNumber;
    }

    public int getCredentialsExceptionNumber() {
        return credentialsExceptionNumber;
    }

    public void setCredentialsExceptionNumber(int credentialsExceptionNumber) {
        this.credentialsExceptionNumber = credentialsExceptionNumber;
    }

    public int getSaleExceptionNumber() {
        return saleExceptionNumber;
    }

    public void setSaleExceptionNumber(int saleExceptionNumber) {
        this.saleExceptionNumber = saleExceptionNumber;
    }

    public int getTraceExceptionNumber() {
        return traceExceptionNumber;
    }

    public void setTraceExceptionNumber(int traceExceptionNumber) {
        this.traceExceptionNumber = traceExceptionNumber;
    }
}
