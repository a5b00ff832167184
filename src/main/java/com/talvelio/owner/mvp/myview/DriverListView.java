/*
 * Extends BaseView with a callback delivering a List of LybDriver and a no-argument bind callback.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybDriver;

import java.util.List;

public interface DriverListView extends BaseView {

     void onSuccessDriverList(List<LybDriver> lybDriverList);
     void onBindSuccess();

}
