/*
 * Confirm button handler for a dialog: closes the dialog, then asks the search activity to
 * refreshHistory.
 */
package com.torlatro.haha.ui.search;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class SearchDialogConfirmListener implements View.OnClickListener {
    final SearchActivity activity;
    final HaHaBaseDialog dialog;

    SearchDialogConfirmListener(SearchActivity searchActivity, HaHaBaseDialog haHaBaseDialog) {
        this.activity = searchActivity;
        this.dialog = haHaBaseDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the dialog is gone before any refresh work begins.
        this.dialog.dismiss();
        this.activity.refreshHistory();
    }
}
