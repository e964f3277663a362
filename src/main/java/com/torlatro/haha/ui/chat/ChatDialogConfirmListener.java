/*
 * Click listener for a dialog's confirm button that dismisses the dialog and then asks the
 * activity to send the phone number.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class ChatDialogConfirmListener
    implements android.view.View.OnClickListener {

    ChatDialogConfirmListener(ChatActivityV2 activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog is closed before sendPhoneNumber runs, so it is gone whatever the send does.
        dialog.dismiss();
        activity.sendPhoneNumber();
    }

    final ChatActivityV2 activity;
    final HaHaBaseDialog dialog;
}
