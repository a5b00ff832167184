package com.talvelio.owner.utils;

/**
 * The photo recognitions (OCR) the app asks for: ID card, driving licence, vehicle licence and
 * bank card. key tells them apart (GetMsgFromPhotoToOther compares it) and is sent as the "key"
 * parameter of the direct recognition call; url is that call's path under its host.
 * The recognition service's own app keys are not part of this tree; the keys here are names.
 */
public enum ShuJuBaoKey {
    /** 身份证 */
    ID("ocr_id_card", "/ocr/idcard"),
    /** 驾驶证 */
    JIA("ocr_driving_licence", "/ocr/drivinglicence"),
    /** 行驶证 */
    XING("ocr_vehicle_licence", "/ocr/vehiclelicence"),
    /** 银行卡 */
    BANK("ocr_bank_card", "/ocr/bankcard");

    private final String key;
    private final String url;

    ShuJuBaoKey(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
