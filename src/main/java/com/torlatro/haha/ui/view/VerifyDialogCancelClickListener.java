/*
 * Click handler that calls notifyListener on the DriverVerifyDialogView_ it was created with.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

class VerifyDialogCancelClickListener implements View.OnClickListener {

    final DriverVerifyDialogView_ verifyDialogView;

    VerifyDialogCancelClickListener(DriverVerifyDialogView_ verifyDialogView)
    {
        this.verifyDialogView = verifyDialogView;
    }

    @Override
    public void onClick(View v)
    {
        verifyDialogView.notifyListener();
    }

}
