/*
 * Click handler that calls cancelHideTimer on the held UserWithdrawActivity_ each time its view is
 * clicked.
 */
package com.torlatro.haha.ui.user;

import android.view.View;

class WithdrawSecondClickListener implements View.OnClickListener {
    final UserWithdrawActivity_ activity;

    WithdrawSecondClickListener(UserWithdrawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelHideTimer();
    }
}
