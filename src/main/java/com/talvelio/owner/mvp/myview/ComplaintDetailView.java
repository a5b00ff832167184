/*
 * Extends BaseView with one callback that receives a List of ComplaintDetail.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.ComplaintDetail;

import java.util.List;

public interface ComplaintDetailView extends BaseView{
    void onSuccessGet(List<ComplaintDetail> items);
}
