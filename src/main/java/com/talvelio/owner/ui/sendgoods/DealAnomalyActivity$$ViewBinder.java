/*
 * Wires DealAnomalyActivity's view fields and click handling to the views of an inflated layout,
 * and clears those fields again. ButterKnife calls bind with a Finder that looks up ids in the
 * source. Each required id is found, cast to the field's declared type and stored on the target.
 * Three of the views also route their clicks to the activity's single onClick, which dispatches by
 * view id. unbind later sets the same fields back to null so the target no longer holds those
 * views.
 */
package com.talvelio.owner.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvelio.owner.R;

/**
 * Typed on T extends DealAnomalyActivity so subclasses can reuse it; it writes the target's fields
 * directly, which works because those fields are package-private and this class sits in the same
 * package.
 */
public class DealAnomalyActivity$$ViewBinder<T extends DealAnomalyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that need both a field and a click listener, so the found
        // view is kept before it is cast and stored.
        View view;
        // findRequiredView fails, with the given description in its message, when the id is absent
        // from the source, so every id below must exist in the inflated layout or binding stops at
        // that lookup.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing wrapper drops clicks that arrive while an earlier one is still being
        // dispatched, so a fast double tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick; the activity tells the views apart by
                // getId, so each id bound with a listener here must have a matching case there.
                target.onClick(v);
            }
        });
        // Views with no click handling use the one-expression form: look up, cast and assign, with
        // the description naming only the field.
        target.actionbar = finder.castView(finder.findRequiredView(source, R.id.actionbar, "field 'actionbar'"), R.id.actionbar, "field 'actionbar'");
        target.driverName = finder.castView(finder.findRequiredView(source, R.id.driverName, "field 'driverName'"), R.id.driverName, "field 'driverName'");
        target.driverVehicle = finder.castView(finder.findRequiredView(source, R.id.driverVehicle, "field 'driverVehicle'"), R.id.driverVehicle, "field 'driverVehicle'");
        // The phone text view is clickable; the activity's onClick uses this click to open a call
        // dialog for the driver's number.
        view = finder.findRequiredView(source, R.id.driverPhone, "field 'driverPhone' and method 'onClick'");
        target.driverPhone = finder.castView(view, R.id.driverPhone, "field 'driverPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fromName = finder.castView(finder.findRequiredView(source, R.id.fromName, "field 'fromName'"), R.id.fromName, "field 'fromName'");
        target.loadNUmber = finder.castView(finder.findRequiredView(source, R.id.loadNUmber, "field 'loadNUmber'"), R.id.loadNUmber, "field 'loadNUmber'");
        target.loadNumberLayout = finder.castView(finder.findRequiredView(source, R.id.loadNumberLayout, "field 'loadNumberLayout'"), R.id.loadNumberLayout, "field 'loadNumberLayout'");
        target.loadTime = finder.castView(finder.findRequiredView(source, R.id.loadTime, "field 'loadTime'"), R.id.loadTime, "field 'loadTime'");
        target.loadTimeLayout = finder.castView(finder.findRequiredView(source, R.id.loadTimeLayout, "field 'loadTimeLayout'"), R.id.loadTimeLayout, "field 'loadTimeLayout'");
        target.loadPhoto = finder.castView(finder.findRequiredView(source, R.id.loadPhoto, "field 'loadPhoto'"), R.id.loadPhoto, "field 'loadPhoto'");
        target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.unLoadNumber = finder.castView(finder.findRequiredView(source, R.id.unLoadNumber, "field 'unLoadNumber'"), R.id.unLoadNumber, "field 'unLoadNumber'");
        target.unLoadNumberLayout = finder.castView(finder.findRequiredView(source, R.id.unLoadNumberLayout, "field 'unLoadNumberLayout'"), R.id.unLoadNumberLayout, "field 'unLoadNumberLayout'");
        target.unLoadTime = finder.castView(finder.findRequiredView(source, R.id.unLoadTime, "field 'unLoadTime'"), R.id.unLoadTime, "field 'unLoadTime'");
        target.unLoadTimeLyout = finder.castView(finder.findRequiredView(source, R.id.unLoadTimeLyout, "field 'unLoadTimeLyout'"), R.id.unLoadTimeLyout, "field 'unLoadTimeLyout'");
        target.unLoadPhoto = finder.castView(finder.findRequiredView(source, R.id.unLoadPhoto, "field 'unLoadPhoto'"), R.id.unLoadPhoto, "field 'unLoadPhoto'");
        target.gridView02 = finder.castView(finder.findRequiredView(source, R.id.gridView02, "field 'gridView02'"), R.id.gridView02, "field 'gridView02'");
        target.loss = finder.castView(finder.findRequiredView(source, R.id.loss, "field 'loss'"), R.id.loss, "field 'loss'");
        target.lossLayout = finder.castView(finder.findRequiredView(source, R.id.lossLayout, "field 'lossLayout'"), R.id.lossLayout, "field 'lossLayout'");
        target.driverBankCard = finder.castView(finder.findRequiredView(source, R.id.driverBankCard, "field 'driverBankCard'"), R.id.driverBankCard, "field 'driverBankCard'");
        target.driverBankCardLayout = finder.castView(finder.findRequiredView(source, R.id.driverBankCardLayout, "field 'driverBankCardLayout'"), R.id.driverBankCardLayout, "field 'driverBankCardLayout'");
        // Field names and ids need not match: unitPrice is bound to R.id.unit_price and
        // lineUnitPrice to R.id.line_unit_price, so renaming a layout id means editing these pairs
        // and not only the field.
        target.unitPrice = finder.castView(finder.findRequiredView(source, R.id.unit_price, "field 'unitPrice'"), R.id.unit_price, "field 'unitPrice'");
        target.lineUnitPrice = finder.castView(finder.findRequiredView(source, R.id.line_unit_price, "field 'lineUnitPrice'"), R.id.line_unit_price, "field 'lineUnitPrice'");
        target.suggestFee = finder.castView(finder.findRequiredView(source, R.id.suggestFee, "field 'suggestFee'"), R.id.suggestFee, "field 'suggestFee'");
        target.suggestFeeLayout = finder.castView(finder.findRequiredView(source, R.id.suggestFeeLayout, "field 'suggestFeeLayout'"), R.id.suggestFeeLayout, "field 'suggestFeeLayout'");
        // The result is assigned to an EditText field, so the widget with this id in the layout
        // must be an EditText or a subclass of it; the same holds for each field's declared type.
        target.etPerpay = finder.castView(finder.findRequiredView(source, R.id.et_perpay, "field 'etPerpay'"), R.id.et_perpay, "field 'etPerpay'");
        target.llPerpay = finder.castView(finder.findRequiredView(source, R.id.ll_perpay, "field 'llPerpay'"), R.id.ll_perpay, "field 'llPerpay'");
        target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.moneyLayout = finder.castView(finder.findRequiredView(source, R.id.moneyLayout, "field 'moneyLayout'"), R.id.moneyLayout, "field 'moneyLayout'");
        target.paymentName = finder.castView(finder.findRequiredView(source, R.id.paymentName, "field 'paymentName'"), R.id.paymentName, "field 'paymentName'");
        target.paymentNameLayout = finder.castView(finder.findRequiredView(source, R.id.paymentNameLayout, "field 'paymentNameLayout'"), R.id.paymentNameLayout, "field 'paymentNameLayout'");
        // The activity later reads this button's text to choose between its two submit paths, so
        // the view bound here carries that mode.
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The add-image rows are bound so the activity can hide them when loading or unloading
        // photos are present.
        target.ivAddImageLoad = finder.castView(finder.findRequiredView(source, R.id.iv_add_image_load, "field 'ivAddImageLoad'"), R.id.iv_add_image_load, "field 'ivAddImageLoad'");
        target.llImageLoad = finder.castView(finder.findRequiredView(source, R.id.ll_image_load, "field 'llImageLoad'"), R.id.ll_image_load, "field 'llImageLoad'");
        target.ivUnaddImageLoad = finder.castView(finder.findRequiredView(source, R.id.iv_unadd_image_load, "field 'ivUnaddImageLoad'"), R.id.iv_unadd_image_load, "field 'ivUnaddImageLoad'");
        target.llUnimageLoad = finder.castView(finder.findRequiredView(source, R.id.ll_unimage_load, "field 'llUnimageLoad'"), R.id.ll_unimage_load, "field 'llUnimageLoad'");
    }

    /**
     * Nulls each field that bind assigned so the activity stops referencing its views after
     * teardown; the click listeners attached in bind are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.actionbar = null;
        target.driverName = null;
        target.driverVehicle = null;
        target.driverPhone = null;
        target.fromName = null;
        target.loadNUmber = null;
        target.loadNumberLayout = null;
        target.loadTime = null;
        target.loadTimeLayout = null;
        target.loadPhoto = null;
        target.gridView = null;
        target.unLoadNumber = null;
        target.unLoadNumberLayout = null;
        target.unLoadTime = null;
        target.unLoadTimeLyout = null;
        target.unLoadPhoto = null;
        target.gridView02 = null;
        target.loss = null;
        target.lossLayout = null;
        target.driverBankCard = null;
        target.driverBankCardLayout = null;
        target.unitPrice = null;
        target.lineUnitPrice = null;
        target.suggestFee = null;
        target.suggestFeeLayout = null;
        target.etPerpay = null;
        target.llPerpay = null;
        target.textView2 = null;
        target.money = null;
        target.moneyLayout = null;
        target.paymentName = null;
        target.paymentNameLayout = null;
        target.submit = null;
        target.ivAddImageLoad = null;
        target.llImageLoad = null;
        target.ivUnaddImageLoad = null;
        target.llUnimageLoad = null;
    }
}
