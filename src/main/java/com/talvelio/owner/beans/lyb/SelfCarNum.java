/*
 * Wraps a String list, customDefineVNumberPrefixes. The setter stores and the getter returns the
 * same list reference, so changes made through either are shared, and the list is null until set.
 */
package com.talvelio.owner.beans.lyb;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

public class SelfCarNum extends BaseBean {

    private List<String> customDefineVNumberPrefixes;

    public List<String> getCustomDefineVNumberPrefixes() {
        return customDefineVNumberPrefixes;
    }

    public void setCustomDefineVNumberPrefixes(List<String> customDefineVNumberPrefixes) {
        this.customDefineVNumberPrefixes = customDefineVNumberPrefixes;
    }
}
