/*
 * Callbacks for card recharges, loading the card types and fetching a discount rate.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.Ladder;
import com.talvelio.owner.mvp.model.OilCardType;

public interface NewOilCardView extends BaseView {
    void onSuccessElectCard();
    void onSuccessGetAllType(OilCardType list);
    void onSuccessGetTaoCan(Ladder item);
}
