/*
 * Click handler for the insurance-incomplete dialog: it starts the add-insurant screen for a
 * result with request code 1002 and then dismisses the dialog.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

import com.torlatro.haha.ui.insurant.AddInsurantActivity_;
import com.torlatro.haha.ui.view.MessageDialog;

class TradeMsgInsurantListener implements android.view.View.OnClickListener {
    final TradeMsgDetailActivity activity;
    final MessageDialog dialog;

    TradeMsgInsurantListener(TradeMsgDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AddInsurantActivity_.intentBuilder(activity).startForResult(1002);
        dialog.dismiss();
    }
}
