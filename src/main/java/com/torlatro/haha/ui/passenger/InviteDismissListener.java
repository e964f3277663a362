/*
 * Cancel handler for the invite dialog that only dismisses it, without sending an SMS or calling
 * the invite listener.
 */
package com.torlatro.haha.ui.passenger;

import android.view.View;

/**
 * 邀请用户对话框
 * 取消
 *
 */
class InviteDismissListener implements View.OnClickListener {
    final ContactsHelper.InviteDialog dialog;

    InviteDismissListener(ContactsHelper.InviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
