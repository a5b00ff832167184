/*
 * Pairs two int counters, notice and message, behind plain getters and setters; each reads 0 until
 * it is set.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

public class MsgAnNum extends BaseBean {

    private int notice;
    private int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
}
