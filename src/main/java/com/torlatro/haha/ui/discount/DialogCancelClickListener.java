/*
 * Cancel-button handler for the grant confirmation dialog on the group coupon detail screen; it
 * only dismisses the dialog, so no grant request is made.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final GrantCouponDetailActivity activity;
    final HaHaBaseDialog dialog;

    DialogCancelClickListener(GrantCouponDetailActivity grantCouponDetailActivity,
                              HaHaBaseDialog dialog) {
        activity = grantCouponDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
