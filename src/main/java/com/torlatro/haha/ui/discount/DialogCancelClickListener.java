package com.torlatro.haha.ui.discount;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final GrantCouponDetailActivity activity;
    final HaHaBaseDialog dialog;

    DialogCancelClickListener(GrantCouponDetailActivity grantCouponDetailActivity,
                              HaHaBaseDialog dialog2) {
        activity = grantCouponDetailActivity;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
