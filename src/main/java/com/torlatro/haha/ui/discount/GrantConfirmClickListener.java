/*
 * OK-button handler for the grant confirmation dialog: it dismisses the dialog first, then starts
 * the grant request, which shows its own loading dialog.
 */
package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class GrantConfirmClickListener implements View.OnClickListener {
    final GrantCouponDetailActivity activity;
    final HaHaBaseDialog dialog;

    GrantConfirmClickListener(GrantCouponDetailActivity grantCouponDetailActivity,
                              HaHaBaseDialog dialog) {
        activity = grantCouponDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.grantCoupon();
    }
}
