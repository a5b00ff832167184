package com.talvelio.owner.beans;

/**
 * A phone contact picked for group SMS. Groups store their members as a JSON array of these
 * (name, phone, pinyin).
 */
public class Contact extends BaseBean {

    private String name;
    private String phone;
    private String pinyin;//名字拼音，用于搜索

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
