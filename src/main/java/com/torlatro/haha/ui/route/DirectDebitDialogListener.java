package com.torlatro.haha.ui.route;

import com.torlatro.haha.ui.view.DirectDebitView;

class DirectDebitDialogListener implements DirectDebitView.DismissListener {

    final DirectDebitDialog dialog;

    DirectDebitDialogListener(DirectDebitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        if (dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
