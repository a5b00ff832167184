package com.talvelio.owner.mvp.model;

import java.io.Serializable;

/**
 * Reply envelope of most endpoints: {"code":..,"msg":..,"data":..}. code 0 is success and 504
 * means the session expired (MyObserver logs out); msg is the text to show. Callers mostly read
 * data again from the raw JSON with the type they need; parsed with the raw type, data is left as
 * Gson's generic value.
 */
public class BaseModel<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
