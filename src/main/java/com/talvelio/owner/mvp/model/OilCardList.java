/*
 * Holds a card count, a float discount and a list of OilCard, each with a plain getter and setter.
 * count is stored apart from the list, so it need not equal userOilCards.size(), and the list is
 * null until set.
 */
package com.talvelio.owner.mvp.model;

import com.talvelio.owner.beans.BaseBean;

import java.util.List;

public class OilCardList extends BaseBean {

    private int count;
    private float discount;
    private List<OilCard> userOilCards;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OilCard> getUserOilCards() {
        return userOilCards;
    }

    public void setUserOilCards(List<OilCard> userOilCards) {
        this.userOilCards = userOilCards;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }
}
