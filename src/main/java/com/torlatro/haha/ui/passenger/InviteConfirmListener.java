/*
 * Confirm handler for the invite dialog: it closes the dialog, sends the SMS, then forwards the
 * click to the dialog's extra listener.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

/**
 * 邀请用户对话框
 * 发送邀请
 *
 */
class InviteConfirmListener implements View.OnClickListener {
    final ContactsHelper.InviteDialog dialog;

    InviteConfirmListener(ContactsHelper.InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.sendSms();
        // The extra listener is optional; when it is null, the click stops here.
        if (dialog.inviteListener != null) {
            dialog.inviteListener.onClick(v);
        }
    }
}
