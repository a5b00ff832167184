package com.talvelio.owner.utils;

import android.content.Context;

import com.talvelio.owner.utils.log.Rlog;

/**
 * Usage tracking points of the order and payment flows. No analytics service is part of this
 * build, so each point is only written to the debug log.
 */
public class SetPoint {

    private SetPoint() {
    }

    /**
     * A batch payment was sent.
     */
    public static void modifyMorePay(Context context) {
        point("modifyMorePay");
    }

    /**
     * A goods listing was edited and saved.
     */
    public static void modifyGoodsPoint(Context context) {
        point("modifyGoodsPoint");
    }

    /**
     * The user opened vehicle assignment ("配单") for a listing.
     */
    public static void createOrderStart(Context context) {
        point("createOrderStart");
    }

    /**
     * An order was created for the chosen vehicles.
     */
    public static void createOrderEnd(Context context) {
        point("createOrderEnd");
    }

    private static void point(String name) {
        Rlog.d("SetPoint", name);
    }
}
