/*
 * Callback for a screen that shows the user's oil card list.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.mvp.model.OilCardList;

public interface MyOilCardView extends BaseView {
    void onSuccessOilCardList(OilCardList list);
}
