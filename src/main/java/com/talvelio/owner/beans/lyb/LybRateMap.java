/*
 * Holds four double values, kuidun, shouyibili, youkuanbili and shulv, each read and written only
 * through its own getter and setter with no checks or conversion; a field that was never set reads
 * as 0.0.
 */
package com.talvelio.owner.beans.lyb;

public class LybRateMap {

    private double kuidun;
    private double shouyibili;
    private double youkuanbili;
    private double shulv;

    public double getKuidun() {
        return kuidun;
    }

    public void setKuidun(double kuidun) {
        this.kuidun = kuidun;
    }

    public double getShouyibili() {
        return shouyibili;
    }

    public void setShouyibili(double shouyibili) {
        this.shouyibili = shouyibili;
    }

    public double getYoukuanbili() {
        return youkuanbili;
    }

    public void setYoukuanbili(double youkuanbili) {
        this.youkuanbili = youkuanbili;
    }

    public double getShulv() {
        return shulv;
    }

    public void setShulv(double shulv) {
        this.shulv = shulv;
    }
}
