/*
 * Callbacks for a screen that receives a SendCountBean sum, a ToPayData object, and separate lists
 * of send and receive addresses, each delivered on success.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.LybAddress;
import com.talvelio.owner.beans.lyb.SendCountBean;
import com.talvelio.owner.beans.lyb.ToPayData;

import java.util.List;

public interface SendCountView extends BaseView {
    void  onSuccessGetSum(SendCountBean bean);
    void  onSuccessGetToPayData(ToPayData bean);
    void onSuccessGetSendAddress(List<LybAddress> addresses);
    void onSuccessGetReceiveAddress(List<LybAddress> addresses);
}
