/*
 * Handles the two buttons of the pre-submit confirmation dialog: onOk only dismisses it, while
 * onCancel dismisses it and then calls the activity's submitOrder, so the order goes out from the
 * cancel path.
 */
package com.torlatro.haha.ui.trade;

import com.torlatro.haha.ui.view.DialogTradeVerifyView;
import com.torlatro.haha.ui.view.TitledDialog;

class TradeVerifyDialogListener implements DialogTradeVerifyView.VerifyListener {
    final TradeVerifyActivity activity;
    final TitledDialog dialog;

    TradeVerifyDialogListener(final TradeVerifyActivity activity,
            final TitledDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.dismiss();

    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        activity.submitOrder();
    }
}
