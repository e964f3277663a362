/*
 * Click handler for the balance-not-enough dialog: it opens the recharge screen for a result with
 * request code 1003, passes amount as the minimum, and then dismisses the dialog.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

import com.torlatro.haha.ui.user.UserRechargeActivity_;
import com.torlatro.haha.ui.view.MessageDialog;

class TradeMsgRechargeListener implements android.view.View.OnClickListener {
    final TradeMsgDetailActivity activity;
    final double amount;
    final MessageDialog dialog;

    TradeMsgRechargeListener(TradeMsgDetailActivity activity, double amount, MessageDialog dialog) {
        this.activity = activity;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UserRechargeActivity_.intent(activity).minAmount(amount).startForResult(1003);
        dialog.dismiss();
    }
}
