/*
 * Click listener that calls loadTradeDetail on the DriverProcessOrderDialog_ each time the bound
 * view is clicked.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

class DriverProcessDialogDismissListener implements View.OnClickListener {

    final DriverProcessOrderDialog_ dialog;

    DriverProcessDialogDismissListener(DriverProcessOrderDialog_ driverProcessOrderDialog) {
        dialog = driverProcessOrderDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.loadTradeDetail();
    }
}
