/*
 * Click handler for the verify screen's balance dialog: it opens the recharge screen for a result
 * with request code 501, sets no minimum amount, and then dismisses the dialog.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

import com.torlatro.haha.ui.user.UserRechargeActivity_;
import com.torlatro.haha.ui.view.MessageDialog;

class TradeVerifyRechargeListener implements android.view.View.OnClickListener {
    final TradeVerifyActivity activity;
    final MessageDialog dialog;

    TradeVerifyRechargeListener(TradeVerifyActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        UserRechargeActivity_.intent(activity).startForResult(501);
        dialog.dismiss();
    }
}
