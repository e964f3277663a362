package com.torlatro.haha.ui.passenger;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

/**
 * 重复添加已订座乘客的提示框：取消
 */
class ReaddCancelListener implements View.OnClickListener {
    final AddReservedSeatsActivity activity;
    final HaHaBaseDialog dialog;

    ReaddCancelListener(AddReservedSeatsActivity activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
