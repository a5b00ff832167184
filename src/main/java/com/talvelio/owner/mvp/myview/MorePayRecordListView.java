/*
 * Extends BaseView with one callback that receives a List of MorePayRecord entries.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.MorePayRecord;

import java.util.List;

public interface MorePayRecordListView extends BaseView{
    void onSuccessGetPayRecord(List<MorePayRecord> morePayRecords);
}
