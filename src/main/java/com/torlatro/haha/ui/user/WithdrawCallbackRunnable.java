/*
 * Runnable whose run passes the held UserWithdrawActivity_ to that class's static access$1000
 * method.
 */
package com.torlatro.haha.ui.user;

class WithdrawCallbackRunnable implements Runnable {
    final UserWithdrawActivity_ activity;

    WithdrawCallbackRunnable(UserWithdrawActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserWithdrawActivity_.access$1000(activity);
    }
}
