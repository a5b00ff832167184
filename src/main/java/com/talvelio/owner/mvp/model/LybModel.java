package com.talvelio.owner.mvp.model;

import java.io.Serializable;

/**
 * Reply envelope of the endpoints whose text comes as "message" (code 0 = success). The
 * payload, when any, is read from the raw JSON by the caller.
 */
public class LybModel implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
