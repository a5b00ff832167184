/*
 * Parses JSON into BaseBean subclasses with fastjson. A parse error is logged and returned as null
 * rather than thrown, so callers must check for null.
 */
package com.talvelio.owner.utils;

import com.alibaba.fastjson.JSON;
import com.talvelio.owner.beans.BaseBean;
import com.talvelio.owner.utils.log.Rlog;

import java.util.List;

public class GsonBeanFactory {
    /**
     * 将jsonstr 解析成对应的bean
     */
    public static <T extends BaseBean> T getBean(String jsonStr, Class<T> zlass) {
        try {
            return JSON.parseObject(jsonStr, zlass);
        } catch (Exception e) {
            Rlog.d("GsonBeanFactory e = " + e.toString());
            return null;
        }
    }

    public static <T extends BaseBean> List<T> getBeanList(String jsonStr, Class<T> zlass) {
        try {
            // The raw input is logged before parsing, so a failed list parse shows its input next
            // to the error.
            Rlog.d(jsonStr);
            return JSON.parseArray(jsonStr, zlass);
        } catch (Exception e) {
            Rlog.d("GsonBeanFactory e = " + e.toString());
            return null;
        }
    }
}
