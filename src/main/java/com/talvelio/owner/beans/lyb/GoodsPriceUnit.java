package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * A freight price unit offered by the server: its name (吨, 方, 件, 趟, 匹...) and the code sent as
 * goodsUnit.
 */
public class GoodsPriceUnit extends BaseBean {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
