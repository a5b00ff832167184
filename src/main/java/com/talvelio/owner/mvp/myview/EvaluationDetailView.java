/*
 * Extends BaseView with one callback that receives a List of EvaluationDetail entries.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.EvaluationDetail;

import java.util.List;

public interface EvaluationDetailView extends BaseView{
    void onSuccessGetDetail(List<EvaluationDetail> evaluationDetails);
}
