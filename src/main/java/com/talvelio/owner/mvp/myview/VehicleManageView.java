/*
 * Callbacks for a vehicle screen: three completion signals with no arguments, the loaded list of
 * vehicles and drivers, and the id of a newly created order.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.VehicleAndDriver;

import java.util.List;

public interface VehicleManageView extends BaseView {
    void onSuccessBingOrder();
    void onSuccessDeleteVehicle();
    void onSuccessSendMsgDriver();
    void onSuccessDrivers(List<VehicleAndDriver> vehicleAndDriverDataList);
    void onSuccessCreateOrder(String orderId);
}
