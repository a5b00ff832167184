/*
 * Extends BaseView with three callbacks, each receiving a List of AddTip, for the province, city
 * and area levels.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.AddTip;

import java.util.List;

public interface AddressEditerView extends BaseView {

    void onSuccessGetProvince(List<AddTip> pais);

    void onSuccessGetCities(List<AddTip> pais);

    void onSuccessGetAreas(List<AddTip> pais);
}
