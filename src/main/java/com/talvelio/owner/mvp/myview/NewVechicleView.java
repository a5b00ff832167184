/*
 * Extends BaseView with two no-argument callbacks and one delivering the checked LybVehicle.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybVehicle;

public interface NewVechicleView extends BaseView {
     void onSuccessnewVehicle();
     void onSuccessCheckVehicle(LybVehicle lybVehicle);
     void onSuccessGetVehicle();
}
