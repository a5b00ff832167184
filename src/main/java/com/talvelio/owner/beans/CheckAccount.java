package com.talvelio.owner.beans;

/**
 * One statement (对账单) of the owner: its id, the period it covers and its state text. The id
 * goes to BillMainActivity as the String extra "billId".
 */
public class CheckAccount extends BaseBean {

    private String id;
    private String dataTime;
    private String stateStr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
