/*
 * Forwards a click on the confirm dialog's OK button to startSubmit on the dialog, keeping no
 * state of its own.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class TradeConfirmOkClickListener implements android.view.View.OnClickListener {
    final TradeConfirmDialog_ dialog;

    TradeConfirmOkClickListener(TradeConfirmDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.startSubmit();
    }
}
