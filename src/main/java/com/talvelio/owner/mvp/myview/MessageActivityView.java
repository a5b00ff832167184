/*
 * Extends BaseView with callbacks for a List of BannerDetail or a single BannerDetail, and for two
 * int counts of messages and notices. It also adds two ItemSum list callbacks, one for orders and
 * one for goods.
 */
package com.talvelio.owner.mvp.myview;

import com.talvelio.owner.beans.BannerDetail;
import com.talvelio.owner.beans.ItemSum;

import java.util.List;

public interface MessageActivityView extends BaseView{
    void onSuccessGetAde(List<BannerDetail> bannerDetails);
    void onSuccessGetOneAde(BannerDetail bannerDetail);
    void onSuccessGetNum(int messageCount,int noticeCount);
    void onOrderSum(List<ItemSum> list);
    void onGoodsSum(List<ItemSum> list);
}
