package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

/**
 * What oil cards can be bought. ele are the discount tiers of the electronic card (an amount in
 * (minMoney, maxMoney] gets rate); real holds the packages of the physical cards of each brand,
 * with a state per brand (0 = not on sale).
 */
public class OilCardType extends BaseBean {

    private List<Ele> ele;
    private Real real;

    public List<Ele> getEle() {
        return ele;
    }

    public void setEle(List<Ele> ele) {
        this.ele = ele;
    }

    public Real getReal() {
        return real;
    }

    public void setReal(Real real) {
        this.real = real;
    }

    /**
     * A discount tier of the electronic card.
     */
    public static class Ele extends BaseBean {

        private double minMoney;
        private double maxMoney;
        private double rate;

        public double getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(double minMoney) {
            this.minMoney = minMoney;
        }

        public double getMaxMoney() {
            return maxMoney;
        }

        public void setMaxMoney(double maxMoney) {
            this.maxMoney = maxMoney;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }
    }

    /**
     * The physical cards, one entry per brand.
     */
    public static class Real extends BaseBean {

        private Petrochina petrochina;//中石油
        private Sinopec sinopec;//中石化
        private Shell shell;//壳牌

        public Petrochina getPetrochina() {
            return petrochina;
        }

        public void setPetrochina(Petrochina petrochina) {
            this.petrochina = petrochina;
        }

        public Sinopec getSinopec() {
            return sinopec;
        }

        public void setSinopec(Sinopec sinopec) {
            this.sinopec = sinopec;
        }

        public Shell getShell() {
            return shell;
        }

        public void setShell(Shell shell) {
            this.shell = shell;
        }
    }

    public static class Petrochina extends BaseBean {

        private int state;
        private List<Ladder> petrochinaList;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<Ladder> getPetrochinaList() {
            return petrochinaList;
        }

        public void setPetrochinaList(List<Ladder> petrochinaList) {
            this.petrochinaList = petrochinaList;
        }
    }

    /**
     * The list is named pinopecList, as the server sends it.
     */
    public static class Sinopec extends BaseBean {

        private int state;
        private List<Ladder> pinopecList;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<Ladder> getPinopecList() {
            return pinopecList;
        }

        public void setPinopecList(List<Ladder> pinopecList) {
            this.pinopecList = pinopecList;
        }
    }

    public static class Shell extends BaseBean {

        private int state;
        private List<Ladder> shellList;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<Ladder> getShellList() {
            return shellList;
        }

        public void setShellList(List<Ladder> shellList) {
            this.shellList = shellList;
        }
    }
}
