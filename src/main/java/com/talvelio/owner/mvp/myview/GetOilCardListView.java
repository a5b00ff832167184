/*
 * Callbacks a screen receives after listing received oil cards or claiming one.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.OilCard;

import java.util.List;

public interface GetOilCardListView extends BaseView {
    void onSuccessGetlist(List<OilCard> list);
    void onSuccessGetCard();
}
