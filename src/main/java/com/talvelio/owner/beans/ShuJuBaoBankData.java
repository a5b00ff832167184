package com.talvelio.owner.beans;

/**
 * 银行卡识别结果. Only the card number is read.
 */
public class ShuJuBaoBankData extends BaseBean {

    private String acc_no;//卡号

    public String getAcc_no() {
        return acc_no;
    }

    public void setAcc_no(String acc_no) {
        this.acc_no = acc_no;
    }
}
