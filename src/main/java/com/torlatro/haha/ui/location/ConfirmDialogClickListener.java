/*
 * Confirm button handler that dismisses its dialog and then calls the activity's
 * saveHistoryToCache, in that order, so the dialog is closed before the save call starts.
 */
package com.torlatro.haha.ui.location;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ChooseLocationActivity activity;
    final HaHaBaseDialog dialog;

    ConfirmDialogClickListener(ChooseLocationActivity activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        activity.saveHistoryToCache();
    }

}
