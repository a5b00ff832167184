/*
 * Lists order review states, each pairing a fixed integer code from 0 to 7 with a Chinese label;
 * getValue returns the code and getName the label.
 */
package com.talvelio.owner.service;

public enum OrderVerifyEnum {
    not_verify(0,"未审核"),
    sucess(1,"审核成功"),
    Lbs_not_clear(2,"磅单照片异常"),
    travel_error(3,"轨迹异常"),
    travel_time_error(4,"装卸货时间异常"),
    travel_stand_error(5,"吨公里异常"),
    driver_error(6,"司机证件异常"),
    owner_update(7,"二次审核")
    ;

    private int value;
    private String name;

    OrderVerifyEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
