/*
 * Declares one callback that delivers an id together with its parsed Qcode after a successful
 * lookup.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.Qcode;

public interface ScanQcordView extends  BaseView {
    void onSuccessGetQcode(String id , Qcode qcode);
}
