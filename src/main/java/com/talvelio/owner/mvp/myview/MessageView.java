/*
 * Extends BaseView with a callback receiving a List of PostMsgBean and a no-argument clear
 * callback.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.lyb.PostMsgBean;

import java.util.List;

public interface MessageView extends BaseView{
    void onSuccessGetMsg(List<PostMsgBean> pageVo);
    void onSuccessClear();
}
