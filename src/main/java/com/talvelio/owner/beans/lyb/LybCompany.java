/*
 * Holds one company record as a bean: names, license and time strings, ids, three sets of company,
 * bank and account strings prefixed ws, xa and gd, a pay channel, a sheet fee and a
 * LybUser.SwitchMap. Each getter marked @NotStingIsNull builds an AspectJ join point from a static
 * part prepared in the static initializer, fetches the ChangeGet aspect, and passes both to a
 * matching Advice method. That Advice method reads the field through a Body method and returns ""
 * in place of null. The xa getters, getSheetFee, getSwitchMap and the int getters return their
 * fields as stored.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.ChangeGet;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 公司信息
 */

public class LybCompany extends BaseBean {
    private String auName;
    private String license;
    private String remark;
    private String created;
    private String modified;
    private String address;
    private String licenseTime;
    private String businessTime;
    private String role;
    private String businessLicense;
    private String mobile;
    private String userId;
    private String tenantId;
    private String companyType;
    private String customId;
    private String roleName;
    private String tenant;
    /**
     * The int fields default to 0 and have plain accessors, so an unset id, state, channelId or
     * ownerId reads as 0.
     */
    private int id;
    private int state;
    private int channelId;
    private int ownerId;
    /**
     * The ws trio and the gd trio further down both go through the null-to-empty getters; for
     * example, an unset wsAccount reads as "".
     */
    private String wsCompanyName;
    private String wsBankName;
    private String wsAccount;
    /**
     * Unlike the ws and gd trios, the xa fields have plain getters, so an unset xaAccount comes
     * back as null, not "".
     */
    private String xaCompanyName;
    private String xaBankName;
    private String xaAccount;
    private String gdCompanyName;
    private String gdBankName;
    private String gdAccount;
    /**
     * Declared apart from the other ints but handled the same way: a plain accessor pair, 0 until
     * set.
     */
    private int payChannel;

    /**
     * Held as a String but read back raw by getSheetFee, so it can be null.
     */
    private String sheetFee;
    /**
     * Typed by the nested SwitchMap of LybUser and kept by reference through its plain accessors.
     */
    private LybUser.SwitchMap switchMap;

    /**
     * One static part per annotated getter, numbered 0 to 22. All stay null until ajc$preClinit
     * fills them, and each getter must use the index that ajc$preClinit bound to its own method
     * name.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_10 = null;
    private static JoinPoint.StaticPart ajc$tjp_11 = null;
    private static JoinPoint.StaticPart ajc$tjp_12 = null;
    private static JoinPoint.StaticPart ajc$tjp_13 = null;
    private static JoinPoint.StaticPart ajc$tjp_14 = null;
    private static JoinPoint.StaticPart ajc$tjp_15 = null;
    private static JoinPoint.StaticPart ajc$tjp_16 = null;
    private static JoinPoint.StaticPart ajc$tjp_17 = null;
    private static JoinPoint.StaticPart ajc$tjp_18 = null;
    private static JoinPoint.StaticPart ajc$tjp_19 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_20 = null;
    private static JoinPoint.StaticPart ajc$tjp_21 = null;
    private static JoinPoint.StaticPart ajc$tjp_22 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    private static JoinPoint.StaticPart ajc$tjp_6 = null;
    private static JoinPoint.StaticPart ajc$tjp_7 = null;
    private static JoinPoint.StaticPart ajc$tjp_8 = null;
    private static JoinPoint.StaticPart ajc$tjp_9 = null;

    static {
        // Runs when the class is initialized, so the static parts are set before any getter can
        // build a join point from them.
        ajc$preClinit();
    }

    /**
     * Call path for getGdAccount: build a join point, look up the aspect, then run the advice,
     * which maps a null gdAccount to "".
     */
    @NotStingIsNull
    public String getGdAccount() {
        // Uses static part 0, which ajc$preClinit binds to getGdAccount; this instance is passed
        // as both the executing object and the target.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this);
        // aspectOf returns the ChangeGet aspect instance that the advice step receives.
        ChangeGet aspectOf = ChangeGet.aspectOf();
        // The same join point goes in twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint; the advice passes the second one to the Body method.
        return getGdAccountAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    /**
     * Same chain as getGdAccount with static part 1; an unset gdBankName reads as "".
     */
    @NotStingIsNull
    public String getGdBankName() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getGdBankNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getRemark() {
        // Static part 2 belongs to getRemark; pairing it with another method's part would put the
        // wrong method signature in the join point.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_2, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getRemarkAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getLicense() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_3, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getLicenseAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getTenant() {
        // Index 4 matches the getTenant entry in ajc$preClinit; tenant and tenantId are separate
        // fields with separate static parts.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_4, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getTenantAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getRoleName() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_5, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getRoleNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getCustomId() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_6, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getCustomIdAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getCompanyType() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_7, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getCompanyTypeAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getTenantId() {
        // Uses static part 8, bound to getTenantId, distinct from part 4 used by getTenant.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_8, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getTenantIdAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getUserId() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_9, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getUserIdAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getMobile() {
        // Indices follow the getter order down the class from 0, so getMobile takes part 10 and
        // the getters after it take 11 through 22.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_10, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getMobileAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getBusinessLicense() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_11, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getBusinessLicenseAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getRole() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_12, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getRoleAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getBusinessTime() {
        // A null businessTime reads as ""; any other string, such as "2", passes through
        // unchanged.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_13, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getBusinessTimeAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getLicenseTime() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_14, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getLicenseTimeAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getAddress() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_15, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getAddressAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getModified() {
        // created and modified go through the same null check, so callers comparing them see ""
        // rather than null when unset.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_16, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getModifiedAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getCreated() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_17, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getCreatedAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getAuName() {
        // Static part 18 serves getAuName; the result is never null because the advice replaces
        // null with "".
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_18, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getAuNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getWsAccount() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_19, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getWsAccountAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getWsCompanyName() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_20, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getWsCompanyNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getWsBankName() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_21, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getWsBankNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    @NotStingIsNull
    public String getGdCompanyName() {
        // Highest index, 22. Adding another annotated getter needs a new static field, a new entry
        // in ajc$preClinit, and matching Advice and Body methods.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_22, this, this);
        ChangeGet aspectOf = ChangeGet.aspectOf();
        return getGdCompanyNameAdvice(this, makeJP, aspectOf, (ProceedingJoinPoint) makeJP);
    }

    /**
     * Creates every static part in one pass. Each entry records the kind "method-execution" and a
     * signature made of the getter name, this class as declaring type, empty parameter and
     * exception lists, and String as return type. The assignments run in a different order from
     * the field indices, which does not matter because each one targets its field by name.
     */
    private static void ajc$preClinit() {
        // The factory is tied to the file name and this class, and every makeSJP call below uses
        // it.
        Factory factory = new Factory("LybCompany.java", LybCompany.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGdAccount", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 121);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGdBankName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 130);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getModified", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 254);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAddress", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 263);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLicenseTime", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 272);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBusinessTime", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 282);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRole", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 292);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getBusinessLicense", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 301);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMobile", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 311);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUserId", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 321);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTenantId", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 331);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCompanyType", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 341);
        // getGdCompanyName gets index 22 even though its entry sits among the lower numbers; only
        // the field name links it to its getter.
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getGdCompanyName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 139);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCustomId", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 350);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRoleName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 359);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTenant", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 368);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWsBankName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 165);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWsCompanyName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 174);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getWsAccount", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 183);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAuName", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 201);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLicense", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 210);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRemark", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 235);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCreated", "com.talvelio.owner.beans.lyb.LybCompany", "", "", "", "java.lang.String"), 245);
    }

    /**
     * Returns the stored gdAccount, or "" when it is null: null gives "", "" stays "", and "12" is
     * returned as is. Only null is replaced; blank strings are kept.
     */
    private static final String getGdAccountAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        // Reads the field through the Body method rather than the public getter, which would start
        // the join point chain again.
        String obj = getGdAccountBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getGdBankNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getGdBankNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    /**
     * Same rule for remark: a null remark becomes "", and any other string, blank or not, is
     * returned unchanged.
     */
    private static final String getRemarkAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getRemarkBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getLicenseAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getLicenseBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getTenantAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getTenantBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getRoleNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getRoleNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getCustomIdAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getCustomIdBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getCompanyTypeAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getCompanyTypeBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getTenantIdAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getTenantIdBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getUserIdAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getUserIdBody(p, pjp);
        return obj == null ? "" : obj;
    }

    /**
     * A mobile number that was never set reads as "", so callers can call length() or isEmpty() on
     * the result without a null check.
     */
    private static final String getMobileAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getMobileBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getBusinessLicenseAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getBusinessLicenseBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getRoleAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getRoleBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getBusinessTimeAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getBusinessTimeBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getLicenseTimeAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getLicenseTimeBody(p, pjp);
        return obj == null ? "" : obj;
    }

    /**
     * The check happens on every read and does not write "" back, so the address field itself
     * stays null until setAddress is called.
     */
    private static final String getAddressAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getAddressBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getModifiedAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getModifiedBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getCreatedAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getCreatedBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getAuNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getAuNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getWsAccountAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getWsAccountBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getWsCompanyNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getWsCompanyNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    private static final String getWsBankNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getWsBankNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    /**
     * Last of the advice methods; like the others it is private static final and takes the
     * instance explicitly as p.
     */
    private static final String getGdCompanyNameAdvice(LybCompany p, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint pjp) {
        String obj = getGdCompanyNameBody(p, pjp);
        return obj == null ? "" : obj;
    }

    /**
     * Plain accessors from here on sit beside the Body methods; these getters are not annotated
     * and skip the join point step.
     */
    public int getPayChannel() {
        return this.payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Returns xaAccount as stored, so null when never set, unlike getWsAccount and getGdAccount.
     */
    public String getXaAccount() {
        return this.xaAccount;
    }

    public void setXaAccount(String xaAccount) {
        this.xaAccount = xaAccount;
    }

    public String getXaBankName() {
        return this.xaBankName;
    }

    public void setXaBankName(String xaBankName) {
        this.xaBankName = xaBankName;
    }

    public String getXaCompanyName() {
        return this.xaCompanyName;
    }

    public void setXaCompanyName(String xaCompanyName) {
        this.xaCompanyName = xaCompanyName;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Body methods are the innermost step of the chain and simply return the named field of p.
     */
    private static final String getGdAccountBody(LybCompany p, JoinPoint joinPoint) {
        return p.gdAccount;
    }

    /**
     * Setters store the value unchanged, null included; getGdAccount later turns a stored null
     * into "".
     */
    public void setGdAccount(String gdAccount) {
        this.gdAccount = gdAccount;
    }

    private static final String getGdBankNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.gdBankName;
    }

    public void setGdBankName(String gdBankName) {
        this.gdBankName = gdBankName;
    }

    private static final String getGdCompanyNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.gdCompanyName;
    }

    public void setGdCompanyName(String gdCompanyName) {
        this.gdCompanyName = gdCompanyName;
    }

    /**
     * Not annotated, so a sheetFee that was never set comes back as null.
     */
    public String getSheetFee() {
        return this.sheetFee;
    }

    public void setSheetFee(String sheetFee) {
        this.sheetFee = sheetFee;
    }

    /**
     * Returns the stored reference, so any change made through the returned SwitchMap shows in
     * this bean.
     */
    public LybUser.SwitchMap getSwitchMap() {
        return this.switchMap;
    }

    public void setSwitchMap(LybUser.SwitchMap switchMap) {
        this.switchMap = switchMap;
    }

    private static final String getWsBankNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.wsBankName;
    }

    public void setWsBankName(String wsBankName) {
        this.wsBankName = wsBankName;
    }

    private static final String getWsCompanyNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.wsCompanyName;
    }

    public void setWsCompanyName(String wsCompanyName) {
        this.wsCompanyName = wsCompanyName;
    }

    private static final String getWsAccountBody(LybCompany p, JoinPoint joinPoint) {
        return p.wsAccount;
    }

    public void setWsAccount(String wsAccount) {
        this.wsAccount = wsAccount;
    }

    /**
     * id is an int, so it reads 0 when unset rather than null.
     */
    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private static final String getAuNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.auName;
    }

    public void setAuName(String auName) {
        this.auName = auName;
    }

    private static final String getLicenseBody(LybCompany p, JoinPoint joinPoint) {
        return p.license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    /**
     * state has no range check; any value passed to setState is kept.
     */
    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    private static final String getRemarkBody(LybCompany p, JoinPoint joinPoint) {
        return p.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private static final String getCreatedBody(LybCompany p, JoinPoint joinPoint) {
        return p.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    private static final String getModifiedBody(LybCompany p, JoinPoint joinPoint) {
        return p.modified;
    }

    /**
     * setModified(null) is accepted; getModified then returns "".
     */
    public void setModified(String modified) {
        this.modified = modified;
    }

    private static final String getAddressBody(LybCompany p, JoinPoint joinPoint) {
        return p.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private static final String getLicenseTimeBody(LybCompany p, JoinPoint joinPoint) {
        return p.licenseTime;
    }

    public void setLicenseTime(String licenseTime) {
        this.licenseTime = licenseTime;
    }

    private static final String getBusinessTimeBody(LybCompany p, JoinPoint joinPoint) {
        return p.businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    private static final String getRoleBody(LybCompany p, JoinPoint joinPoint) {
        return p.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    private static final String getBusinessLicenseBody(LybCompany p, JoinPoint joinPoint) {
        return p.businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    private static final String getMobileBody(LybCompany p, JoinPoint joinPoint) {
        return p.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private static final String getUserIdBody(LybCompany p, JoinPoint joinPoint) {
        return p.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getTenantIdBody and getTenantBody read different fields; swapping them would mix up the
     * tenantId and tenant values.
     */
    private static final String getTenantIdBody(LybCompany p, JoinPoint joinPoint) {
        return p.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    private static final String getCompanyTypeBody(LybCompany p, JoinPoint joinPoint) {
        return p.companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    private static final String getCustomIdBody(LybCompany p, JoinPoint joinPoint) {
        return p.customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    private static final String getRoleNameBody(LybCompany p, JoinPoint joinPoint) {
        return p.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    private static final String getTenantBody(LybCompany p, JoinPoint joinPoint) {
        return p.tenant;
    }

    /**
     * Like the other setters it takes any string, and getTenant returns "" when it is null.
     */
    public void setTenant(String tenant) {
        this.tenant = tenant;
    }
}
