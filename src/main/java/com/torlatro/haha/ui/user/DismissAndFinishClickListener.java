/*
 * Click handler for a MessageDialog shown by UserWithdrawActivity. It closes the dialog, reports
 * RESULT_OK to the caller and finishes the activity.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.view.View;

import com.torlatro.haha.ui.view.MessageDialog;

class DismissAndFinishClickListener implements android.view.View.OnClickListener {
    final UserWithdrawActivity activity;
    final MessageDialog dialog;

    DismissAndFinishClickListener(UserWithdrawActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first so it does not outlive the window of the finishing
        // activity.
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
