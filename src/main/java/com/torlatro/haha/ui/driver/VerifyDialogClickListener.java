/*
 * Handles the two actions of the driver verification dialog. Both dismiss the TitledDialog, and
 * confirm also starts InputLicensePlateNumberActivity_ from the fragment's activity so plate entry
 * can begin.
 */
package com.torlatro.haha.ui.driver;

import com.torlatro.haha.ui.driver.authenticate.InputLicensePlateNumberActivity_;
import com.torlatro.haha.ui.view.DriverVerifyDialogView;
import com.torlatro.haha.ui.view.TitledDialog;

class VerifyDialogClickListener implements DriverVerifyDialogView.VerifyListener {
    final DriverRouteListFragment fragment;
    final TitledDialog dialog;

    VerifyDialogClickListener(DriverRouteListFragment fragment, TitledDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        InputLicensePlateNumberActivity_.intentBuilder(fragment.getActivity()).start();
    }

    @Override
    public void onDismiss() {
        dialog.dismiss();
    }
}
