package com.wildma.idcardcamera.utils;

/**
 * What the camera screen is asked to take (ToCameraActivityBean.takeType holds the code): the
 * front of an ID card, shot inside a card-shaped frame and cropped to it, or any other picture,
 * kept whole.
 */
public enum PicTypeEnum {
    TYPE_IDCARD_FRONT(1),
    TYPE_OTHER_IMAGE(2);

    private final int code;

    PicTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
