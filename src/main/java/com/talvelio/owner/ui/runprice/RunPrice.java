package com.talvelio.owner.ui.runprice;

/**
 * One row of the freight price table: its row number, start and end place, province and price
 * (all as display text).
 */
public class RunPrice {

    private String num;
    private String start;
    private String end;
    private String province;
    private String runPrice;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRunPrice() {
        return runPrice;
    }

    public void setRunPrice(String runPrice) {
        this.runPrice = runPrice;
    }
}
