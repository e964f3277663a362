/*
 * Handles a choice from a list dialog of strings: closes the dialog, puts items[which] in the
 * search box and moves the cursor to the end of that text. The index comes from the dialog, so
 * items must be in the same order as the dialog's list.
 */
package com.torlatro.haha.ui.location;

import android.content.DialogInterface;

class ItemSelectDialogListener implements DialogInterface.OnClickListener {
    final ChooseLocationActivity activity;
    final String[] items;

    ItemSelectDialogListener(ChooseLocationActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
        activity.queryInput.setText(items[arg1]);
        activity.queryInput.setSelection(activity.queryInput.getText().length());
    }
}
