/*
 * Forwards a click on the confirm dialog's cancel button to onCancelClicked on the dialog, keeping
 * no state of its own.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeConfirmCancelClickListener implements android.view.View.OnClickListener {
    final TradeConfirmDialog_ dialog;

    TradeConfirmCancelClickListener(TradeConfirmDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.onCancelClicked();
    }
}
