/*
 * Declares one callback that hands the screen a list of BangFangMsg goods records.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.BangFangMsg;

import java.util.List;

public interface SpecialOrderView extends BaseView {
    void onSuccessGetoods(List<BangFangMsg> msgs);
}
