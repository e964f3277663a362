/*
 * Click listener for a dialog button that dismisses the dialog it was built with and takes no
 * further action.
 */
package com.torlatro.haha.ui.chat;

import android.view.View;

import com.torlatro.haha.ui.comm.HaHaBaseDialog;

class ChatDialogCancelListener
    implements android.view.View.OnClickListener {

    ChatDialogCancelListener(ChatActivityV2 activity, HaHaBaseDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }

    final ChatActivityV2 activity;
    final HaHaBaseDialog dialog;
}
