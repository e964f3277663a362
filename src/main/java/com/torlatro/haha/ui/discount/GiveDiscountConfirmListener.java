/*
 * OK-button handler for the give-discount dialog: it closes the dialog, then asks the grant-coupon
 * activity, reached through the item click listener, to give the stored coupon.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.model.Coupon;
import com.torlatro.haha.model.Discount;
import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class GiveDiscountConfirmListener implements View.OnClickListener {
    final CouponItemClickListener outer;
    final HaHaBaseDialog dialog;
    final Coupon coupon;

    GiveDiscountConfirmListener(CouponItemClickListener couponItemClickListener, HaHaBaseDialog dialog,
                                Coupon co) {
        outer = couponItemClickListener;
        this.dialog = dialog;
        coupon = co;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The cast holds because this listener is only created in the Discount branch of the item
        // click handler.
        outer.activity.giveCoupon((Discount) coupon);
    }
}
