/*
 * Extends BaseView with one callback that receives the raw JSONObject response.
 */
package com.talvelio.owner.mvp.myview;

import org.json.JSONObject;

public interface   GetMyOrderView extends BaseView{


    void onSuccessGetOrder(JSONObject response);

}
