/*
 * Click handler that calls notifyConfirm on the DriverVerifyDialogView_ it was created with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class VerifyDialogConfirmClickListener implements View.OnClickListener {

    final DriverVerifyDialogView_ verifyDialogView;

    VerifyDialogConfirmClickListener(DriverVerifyDialogView_ verifyDialogView)
    {
        this.verifyDialogView = verifyDialogView;
    }

    @Override
    public void onClick(View v)
    {
        verifyDialogView.notifyConfirm();
    }

}
