/*
 * Click listener that holds a PremiumsDialog_ and forwards every click on its view to that
 * dialog's onOkClicked.
 */
package com.torlatro.haha.ui.trade;

import android.view.View;

class PremiumsClickListener implements View.OnClickListener {
    final PremiumsDialog_ premiumsDialog;

    PremiumsClickListener(PremiumsDialog_ premiumsDialog) {
        this.premiumsDialog = premiumsDialog;
    }

    @Override
    public void onClick(View v) {
        premiumsDialog.onOkClicked();
    }
}
