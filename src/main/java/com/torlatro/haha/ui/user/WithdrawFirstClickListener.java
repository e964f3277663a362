/*
 * Click handler that calls removeTipView on the held UserWithdrawActivity_ each time its view is
 * clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class WithdrawFirstClickListener implements View.OnClickListener {
    final UserWithdrawActivity_ activity;

    WithdrawFirstClickListener(UserWithdrawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }
}
