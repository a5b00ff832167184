/*
 * Holds one sub-account record: integer ids and status codes, plus nine String properties. Each
 * String getter builds an AspectJ join point from a static part made in the static initializer. It
 * hands that join point and the ChangeGet aspect instance to a private advice method. The advice
 * reads the field through a private read helper and returns an empty string in place of null.
 * Setters store what they receive, null included, so the null check happens only on the way out.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.tlannotation.stringnotnull.ChangeGet;
import com.talvelio.owner.utils.tlannotation.stringnotnull.NotStingIsNull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description 子账号
 */

public class LybSonAcount extends BaseBean {

    /**
     * A new instance holds 0 in each int field until its setter runs, and these getters return
     * that 0 unchanged.
     */
    private int id;
    private int companyId;
    //角色
    private int role;
    //用户状态（禁用、启用）
    private int state;
    //1为个人 2为商务
    private int title;
    //报备状态
    private int reCheck;
    //是否为公司的主账号
    private int typeSign;

    /**
     * Backing value for getAuName. It may hold null, because setAuName stores its argument as
     * given.
     */
    private String auName;
    /**
     * Stays null until the static block runs at class initialization, which completes before any
     * instance exists to call getAuName.
     */
    private static JoinPoint.StaticPart getAuNameJp = null;

    /**
     * 子账号名称
     */
    @NotStingIsNull
    public String getAuName() {
        // Wraps the static part into a runtime join point that has this instance as both its this
        // object and its target.
        JoinPoint makeJP = Factory.makeJP(getAuNameJp, this, this);
        // The same join point is passed twice, once as JoinPoint and once cast to
        // ProceedingJoinPoint, to match the advice method's parameter list.
        return getAuNameAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String phone;
    private static JoinPoint.StaticPart getPhoneJp = null;

    /**
     * 子账号手机。
     */
    @NotStingIsNull
    public String getPhone() {
        // Same path as getAuName: join point, then getPhoneAdvice, then readPhone, with null
        // turned into an empty string.
        JoinPoint makeJP = Factory.makeJP(getPhoneJp, this, this);
        return getPhoneAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String created;
    private static JoinPoint.StaticPart getCreatedJp = null;

    /**
     * 子账号添加时间
     */
    @NotStingIsNull
    public String getCreated() {
        // Returns the stored text for created as is, with no date parsing, and an empty string
        // when nothing was set.
        JoinPoint makeJP = Factory.makeJP(getCreatedJp, this, this);
        return getCreatedAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String modified;
    private static JoinPoint.StaticPart getModifiedJp = null;

    /**
     * 账号更新时间
     */
    @NotStingIsNull
    public String getModified() {
        // Same join point and advice path as the other String getters, applied to the modified
        // field.
        JoinPoint makeJP = Factory.makeJP(getModifiedJp, this, this);
        return getModifiedAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String tenantId;
    private static JoinPoint.StaticPart getTenantIdJp = null;

    /**
     * Unlike the other String getters this one has no doc comment, but it follows the same
     * null-to-empty path through getTenantIdAdvice.
     */
    @NotStingIsNull
    public String getTenantId() {
        JoinPoint makeJP = Factory.makeJP(getTenantIdJp, this, this);
        return getTenantIdAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String customId;
    private static JoinPoint.StaticPart getCustomIdJp = null;

    /**
     * 未知字段
     */
    @NotStingIsNull
    public String getCustomId() {
        // Never returns null: an unset customId comes back as an empty string.
        JoinPoint makeJP = Factory.makeJP(getCustomIdJp, this, this);
        return getCustomIdAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String roleName;
    private static JoinPoint.StaticPart getRoleNameJp = null;

    /**
     * 角色名称
     */
    @NotStingIsNull
    public String getRoleName() {
        // roleName is stored apart from the int role field, and no code here keeps the two
        // consistent.
        JoinPoint makeJP = Factory.makeJP(getRoleNameJp, this, this);
        return getRoleNameAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String uaccount;
    private static JoinPoint.StaticPart getUaccountJp = null;

    /**
     * 子账号账号
     */
    @NotStingIsNull
    public String getUaccount() {
        // Goes through getUaccountAdvice, so an unset account name reads as an empty string.
        JoinPoint makeJP = Factory.makeJP(getUaccountJp, this, this);
        return getUaccountAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    private String upassword;
    private static JoinPoint.StaticPart getUpasswordJp = null;

    /**
     * 子账号密码
     */
    @NotStingIsNull
    public String getUpassword() {
        // Returns the stored upassword text unchanged, except that null becomes an empty string.
        JoinPoint makeJP = Factory.makeJP(getUpasswordJp, this, this);
        return getUpasswordAdvice(this, makeJP, ChangeGet.aspectOf(), (ProceedingJoinPoint) makeJP);
    }

    static {
        // One Factory serves the whole class. It takes the file name and the class so that each
        // static part below can describe a getter of this type.
        Factory factory = new Factory("LybSonAcount.java", LybSonAcount.class);
        // Each line builds a method-execution static part for one getter. The signature holds the
        // getter name, the declaring class and a java.lang.String return type.
        getAuNameJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAuName", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 106);
        getPhoneJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPhone", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 115);
        getCreatedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCreated", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 132);
        getModifiedJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getModified", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 141);
        getTenantIdJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTenantId", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 190);
        getCustomIdJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCustomId", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 199);
        getRoleNameJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRoleName", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 208);
        getUaccountJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUaccount", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 217);
        // A new String getter on this pattern needs its own static field, a line here, an advice
        // method and a read helper.
        getUpasswordJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUpassword", "com.talvelio.owner.beans.lyb.LybSonAcount", "", "", "", "java.lang.String"), 226);
    }

    /**
     * Maps null to an empty string and nothing else. An unset auName returns "", while a stored "
     * " comes back as "  " because blank text is not null.
     */
    private static final String getAuNameAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readAuName(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Same null-only rule for created. An empty stored string and a missing one look the same to
     * callers.
     */
    private static final String getCreatedAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readCreated(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Delegates to readCustomId, then swaps null for an empty string.
     */
    private static final String getCustomIdAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readCustomId(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Keeps the null-to-empty rule for modified. No other change is made to the text.
     */
    private static final String getModifiedAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readModified(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * After setPhone(null), getPhone returns "".
     */
    private static final String getPhoneAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readPhone(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Reads roleName through its helper and returns "" when the field is null.
     */
    private static final String getRoleNameAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readRoleName(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Applies to tenantId the same rule the other String advice methods apply.
     */
    private static final String getTenantIdAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readTenantId(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Only null is replaced. Surrounding spaces in a stored account name survive unchanged.
     */
    private static final String getUaccountAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readUaccount(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    /**
     * Leaves the stored upassword text as it is and replaces only null.
     */
    private static final String getUpasswordAdvice(LybSonAcount lybSonAcount, JoinPoint joinPoint, ChangeGet changeGet, ProceedingJoinPoint proceedingJoinPoint) {
        String readString = readUpassword(lybSonAcount, proceedingJoinPoint);
        if (readString == null)
            readString = "";
        return readString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw field, which can be null. Only the advice method above applies the
     * empty-string rule.
     */
    private static final String readAuName(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.auName;
    }

    /**
     * Stores the value unchanged. Passing null is accepted and shows up as an empty string through
     * getAuName.
     */
    public void setAuName(String auName) {
        this.auName = auName;
    }

    /**
     * Raw read with no null handling. It is called only from getPhoneAdvice.
     */
    private static final String readPhone(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Raw read of created, used by getCreatedAdvice before the null check.
     */
    private static final String readCreated(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Returns the field as stored, possibly null.
     */
    private static final String readModified(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the stored code. The enabled and disabled values are not checked anywhere here.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Stores any int. The field comment names 1 and 2, but no check here rejects other values.
     */
    public void setTitle(int title) {
        this.title = title;
    }

    public int getTypeSign() {
        return typeSign;
    }

    /**
     * Any int is accepted. Nothing in this class reads typeSign beyond this pair of methods.
     */
    public void setTypeSign(int typeSign) {
        this.typeSign = typeSign;
    }

    public int getReCheck() {
        return reCheck;
    }

    public void setReCheck(int reCheck) {
        this.reCheck = reCheck;
    }

    /**
     * Raw read of tenantId for getTenantIdAdvice. A null field passes through here unchanged.
     */
    private static final String readTenantId(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    private static final String readCustomId(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.customId;
    }

    /**
     * Accepts null, which getCustomId later reports as an empty string.
     */
    public void setCustomId(String customId) {
        this.customId = customId;
    }

    private static final String readRoleName(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Returns the account name field without any null handling.
     */
    private static final String readUaccount(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.uaccount;
    }

    public void setUaccount(String uaccount) {
        this.uaccount = uaccount;
    }

    private static final String readUpassword(LybSonAcount lybSonAcount, JoinPoint joinPoint) {
        return lybSonAcount.upassword;
    }

    /**
     * Stores the string exactly as given. getUpassword returns it unchanged unless it is null.
     */
    public void setUpassword(String upassword) {
        this.upassword = upassword;
    }
}
