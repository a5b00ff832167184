package com.talvelio.owner.beans;

/**
 * 身份证识别结果 (front side): the holder's name and ID number.
 */
public class ShuJuBaoIdData extends BaseBean {

    private String name;
    private String idcard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
