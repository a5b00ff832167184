/*
 * Carries a code and a display name plus two integer fields, state and orderCode, as a plain bean
 * with no behaviour beyond its accessors.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

public class AddTip {

    private String code;
    private String name;
    private int state;
    private int orderCode;

    /**
     * Only the two String getters carry NotStingIsNull. state and orderCode are ints, so they can
     * never be null and read 0 until set.
     */
    @NotStingIsNull
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @NotStingIsNull
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }
}
