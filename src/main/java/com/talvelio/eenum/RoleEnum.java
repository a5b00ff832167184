package com.talvelio.eenum;

/**
 * Account roles (the role field of the logged-in user). The company account itself is
 * C_SELLER_COMPANY; the CP_ roles are its sub-accounts, which all lie in 300..399 (see
 * UserAccount.isSonRole): 303 发货, 304 收货 and 305 财务 are the codes the sub-account screens use.
 */
public enum RoleEnum {
    C_SELLER_COMPANY(2, "货主企业"),
    CP_OPERATOR(301, "运营人员"),
    CP_CASHIER(302, "出纳"),
    CP_SENDER(303, "发货人员"),
    CP_RECEIVER(304, "收货人员"),
    CP_ACCOUNTANT(305, "财务人员"),
    CP_ENDER_RECEIVER(306, "收发货人员");

    private int code;
    private String name;

    RoleEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
