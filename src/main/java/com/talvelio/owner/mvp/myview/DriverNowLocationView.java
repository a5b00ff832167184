/*
 * Extends BaseView with one callback delivering a single LybLocation.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybLocation;

public interface DriverNowLocationView extends BaseView{
    void onSuccessVechicleLocation(LybLocation lybLocation);

}
