/*
 * Click listener that calls updateTradeStatus on the DriverProcessOrderDialog_ each time the bound
 * view is clicked.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

class DriverProcessDialogConfirmListener implements View.OnClickListener {

    final DriverProcessOrderDialog_ dialog;

    DriverProcessDialogConfirmListener(DriverProcessOrderDialog_ driverProcessOrderDialog) {
        dialog = driverProcessOrderDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.updateTradeStatus();
    }
}
