/*
 * Extends BaseView with one callback that receives a List of LybLocation points.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybLocation;

import java.util.List;

public interface CarTrajectoryView extends BaseView{
    void onSuccessGetPoint(List<LybLocation> lybLocations);
}
