package com.talvelio.owner.ui.runprice;

/**
 * A province and how many consecutive price rows it spans in the table.
 */
public class ProNum {

    private String province;
    private int num;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
