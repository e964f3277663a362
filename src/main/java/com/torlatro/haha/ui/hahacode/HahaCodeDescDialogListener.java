/*
 * Handles the two buttons of the code description dialog. Both close the dialog that was passed
 * in, and OK also opens the invite screen for the chosen code, launched from the list activity
 * held by the item click listener.
 */
package com.torlatro.haha.ui.hahacode;

import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.ui.view.TitledDialog;

class HahaCodeDescDialogListener implements HahaCodeDescDialogView.DialogListener {
    final TitledDialog dialog;
    final HahaCodeItemClickListener itemClickListener;

    HahaCodeDescDialogListener(HahaCodeItemClickListener itemClickListener, TitledDialog dialog) {
        this.itemClickListener = itemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onOk(HahaCode code) {

        // Dismissing first means the dialog is no longer showing over the list once the invite
        // screen is closed.
        dialog.dismiss();

        HahaCodeInviteNewUsersActivity_.createIntentBuilder(itemClickListener.activity)
                .withHahaCode(code).start();

    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

}
