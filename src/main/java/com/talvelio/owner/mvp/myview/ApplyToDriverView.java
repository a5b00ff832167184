/*
 * Extends BaseView with callbacks receiving one ToSureMsg or a List of NamePhone entries.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.NamePhone;
import com.talvelio.owner.mvp.model.ToSureMsg;

import java.util.List;

public interface ApplyToDriverView extends BaseView {
     void  showToSureMsg(ToSureMsg toSureMsg);

    void getNameAndPhone(List<NamePhone> namePhones);
}
