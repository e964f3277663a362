/*
 * Click listener that calls onConfirm on the DriverProcessOrderDialog_ whenever the bound view is
 * clicked.
 */
package com.torlatro.haha.ui.order;

import android.view.View;

class DriverProcessDialogSecondListener implements View.OnClickListener {

    final DriverProcessOrderDialog_ dialog;

    DriverProcessDialogSecondListener(DriverProcessOrderDialog_ driverProcessOrderDialog) {
        dialog = driverProcessOrderDialog;
    }
    @Override
    public void onClick(View v) {
        dialog.onConfirm();
    }
}
