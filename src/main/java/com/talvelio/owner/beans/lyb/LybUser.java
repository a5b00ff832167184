/*
 * Models the logged-in user as a flat bean: identity, company, role and verification fields,
 * document photo paths, and three nested maps for rates, reminders and feature switches. Every
 * accessor just reads or writes its field with no checks, so an unset int reads 0, an unset
 * boolean false and an unset reference null. The only derived value is isSonRole, computed from
 * role on each call, so a change made through setRole changes its answer at once. SwitchMap is a
 * static nested bean holding the company's switches as ints.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

/**
 * The logged-in user (account of the owner company or one of its sub-accounts) as the login
 * endpoint returns it. It is kept in preferences as fastjson text and read back on every
 * UserAccount.getUser(). state is the verification state (3 = verified); role 300..399 are
 * sub-accounts, whose title says which (303 发货, 304 收货, 305 财务).
 */
public class LybUser extends BaseBean {

    private int id;
    private String auName;
    private String phone;
    /**
     * Held as a plain string and returned as is; this class neither checks nor expires it.
     */
    private String token;
    /**
     * tenantId is text while companyId is an int, so the two ids cannot be swapped for each other
     * without conversion.
     */
    private String tenantId;
    private int companyId;
    private String companyName;
    /**
     * Read by isSonRole. Because it is a plain int, a user with no role set reads 0 and counts as
     * not a sub-account.
     */
    private int role;
    /**
     * An int like role but kept apart from it; isSonRole looks only at role, never at title.
     */
    private int title;
    private int state;//认证状态 1：审核中 3：已认证 6：资料被拒
    /**
     * The photo fields hold strings only, and this class does not load, upload or check the
     * pictures they refer to.
     */
    private String cardPic;//身份证照片
    private String licensePic;//营业执照照片
    private String headPic;
    private String email;
    private String payPassword;
    /**
     * An int rather than a boolean: per its comment only 1 marks the case, so the default 0 and
     * any other value do not.
     */
    private int need2StepAuth;//1：需要短信二次验证
    private boolean especial;//特殊处理
    /**
     * The three maps are null until set, so a user built without them returns null from their
     * getters, and code reading a switch through getSwitchMap must allow for that first.
     */
    private LybRateMap rateMap;
    private RemindMap remindMap;
    private SwitchMap switchMap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuName() {
        return auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCardPic() {
        return cardPic;
    }

    public void setCardPic(String cardPic) {
        this.cardPic = cardPic;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getNeed2StepAuth() {
        return need2StepAuth;
    }

    public void setNeed2StepAuth(int need2StepAuth) {
        this.need2StepAuth = need2StepAuth;
    }

    public boolean isEspecial() {
        return especial;
    }

    public void setEspecial(boolean especial) {
        this.especial = especial;
    }

    public LybRateMap getRateMap() {
        return rateMap;
    }

    public void setRateMap(LybRateMap rateMap) {
        this.rateMap = rateMap;
    }

    public RemindMap getRemindMap() {
        return remindMap;
    }

    public void setRemindMap(RemindMap remindMap) {
        this.remindMap = remindMap;
    }

    public SwitchMap getSwitchMap() {
        return switchMap;
    }

    /**
     * Replaces the whole map reference; the switches held before are not merged with the new ones.
     */
    public void setSwitchMap(SwitchMap switchMap) {
        this.switchMap = switchMap;
    }

    /**
     * 角色值在300到400之间为子角色
     */
    public boolean isSonRole() {
        // The range is half-open: 300 and 399 give true, while 299 and 400 give false, and the
        // default role 0 gives false. For example, role 303 passes both 303 >= 300 and 303 < 400,
        // so it is a sub-account.
        return role >= 300 && role < 400;
    }

    /**
     * The company's feature switches; each is 1 when the feature is on.
     */
    public static class SwitchMap extends BaseBean {

        /**
         * Each switch is an int, not a boolean, and a switch that was never set holds 0, which
         * reads the same as off.
         */
        private int autoCreateOrders;//自动生成订单
        private int bankInfoFitState;//银行卡信息校验
        private int chooseInsurance;//可选保险
        private int companyOil;//企业油卡
        private int creditPayment;//授信支付
        private int deductDriverOil;//扣司机油款
        private int electronicFenceLoadOrUnload;//电子围栏装卸货
        private int ifOwnerDelayedReceipt;//货主延迟收货
        private int loadOrUnloadNotNeedPic;//装卸货不需要照片
        private int orderNeedConfirm;//订单需要确认
        /**
         * preOilAll and prePayOilCard are separate switches. This class keeps no rule between
         * them, so both may be 1 or both 0 at once.
         */
        private int preOilAll;//全部预付油卡
        private int prePayOilCard;//预付油卡
        private int securityDeposit;//押金
        private int sheetPayment;//开单费

        /**
         * The getters and setters below copy the int straight through with no range check, so a
         * value other than 0 or 1 is kept as given.
         */
        public int getAutoCreateOrders() {
            return autoCreateOrders;
        }

        public void setAutoCreateOrders(int autoCreateOrders) {
            this.autoCreateOrders = autoCreateOrders;
        }

        public int getBankInfoFitState() {
            return bankInfoFitState;
        }

        public void setBankInfoFitState(int bankInfoFitState) {
            this.bankInfoFitState = bankInfoFitState;
        }

        public int getChooseInsurance() {
            return chooseInsurance;
        }

        public void setChooseInsurance(int chooseInsurance) {
            this.chooseInsurance = chooseInsurance;
        }

        public int getCompanyOil() {
            return companyOil;
        }

        public void setCompanyOil(int companyOil) {
            this.companyOil = companyOil;
        }

        public int getCreditPayment() {
            return creditPayment;
        }

        public void setCreditPayment(int creditPayment) {
            this.creditPayment = creditPayment;
        }

        public int getDeductDriverOil() {
            return deductDriverOil;
        }

        public void setDeductDriverOil(int deductDriverOil) {
            this.deductDriverOil = deductDriverOil;
        }

        public int getElectronicFenceLoadOrUnload() {
            return electronicFenceLoadOrUnload;
        }

        public void setElectronicFenceLoadOrUnload(int electronicFenceLoadOrUnload) {
            this.electronicFenceLoadOrUnload = electronicFenceLoadOrUnload;
        }

        public int getIfOwnerDelayedReceipt() {
            return ifOwnerDelayedReceipt;
        }

        public void setIfOwnerDelayedReceipt(int ifOwnerDelayedReceipt) {
            this.ifOwnerDelayedReceipt = ifOwnerDelayedReceipt;
        }

        public int getLoadOrUnloadNotNeedPic() {
            return loadOrUnloadNotNeedPic;
        }

        public void setLoadOrUnloadNotNeedPic(int loadOrUnloadNotNeedPic) {
            this.loadOrUnloadNotNeedPic = loadOrUnloadNotNeedPic;
        }

        public int getOrderNeedConfirm() {
            return orderNeedConfirm;
        }

        public void setOrderNeedConfirm(int orderNeedConfirm) {
            this.orderNeedConfirm = orderNeedConfirm;
        }

        public int getPreOilAll() {
            return preOilAll;
        }

        public void setPreOilAll(int preOilAll) {
            this.preOilAll = preOilAll;
        }

        public int getPrePayOilCard() {
            return prePayOilCard;
        }

        public void setPrePayOilCard(int prePayOilCard) {
            this.prePayOilCard = prePayOilCard;
        }

        public int getSecurityDeposit() {
            return securityDeposit;
        }

        public void setSecurityDeposit(int securityDeposit) {
            this.securityDeposit = securityDeposit;
        }

        public int getSheetPayment() {
            return sheetPayment;
        }

        public void setSheetPayment(int sheetPayment) {
            this.sheetPayment = sheetPayment;
        }
    }
}
