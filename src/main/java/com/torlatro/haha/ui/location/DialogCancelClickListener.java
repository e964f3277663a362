/*
 * Cancel button handler that only dismisses the given dialog and leaves the activity's state
 * unchanged.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class DialogCancelClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;
    final HaHaBaseDialog dialog;

    DialogCancelClickListener(ChooseLocationActivity activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
