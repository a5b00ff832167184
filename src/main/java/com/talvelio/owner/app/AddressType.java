package com.talvelio.owner.app;

/**
 * Source type of a saved address (LybAddress.sourceType): a carrier address (承运) or a
 * weighbridge (磅房). type is the value the server stores, explan the label the screens show.
 */
public enum AddressType {
    Cheng(1, "承运"),
    Bang(2, "磅房");

    private int type;
    private String explan;

    AddressType(int type, String explan) {
        this.type = type;
        this.explan = explan;
    }

    public int getType() {
        return type;
    }

    public String getExplan() {
        return explan;
    }
}
