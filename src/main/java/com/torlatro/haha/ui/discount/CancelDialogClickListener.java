/*
 * Cancel-button handler for the give-discount confirmation dialog built in the coupon item click
 * listener; it only dismisses that dialog, so nothing is sent.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class CancelDialogClickListener implements View.OnClickListener {
    final CouponItemClickListener outer;
    final HaHaBaseDialog dialog;

    CancelDialogClickListener(CouponItemClickListener couponItemClickListener, HaHaBaseDialog dialog) {
        outer = couponItemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
