/*
 * Extends BaseView with one callback that receives a List of EvaCom.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.EvaCom;

import java.util.List;

public interface EvaComListView extends BaseView{
    void onSuccessGet(List<EvaCom> disposeEvaList);
}
