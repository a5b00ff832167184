/*
 * Extends BaseView with a no-argument bind callback and two result callbacks, delivering a
 * LybVehicle and a SelfCarNum.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybVehicle;
import com.talvelio.owner.beans.lyb.SelfCarNum;

public interface AddMyVehicleView extends BaseView {
     void onSuccessBind();
    void onSuccessCheckVehicle(LybVehicle lybVehicle);
    void onSuccessGetSelfCarNum(SelfCarNum selfCarNum);

}
