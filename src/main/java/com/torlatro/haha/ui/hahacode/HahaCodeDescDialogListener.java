package com.torlatro.haha.ui.hahacode;

import com.torlatro.haha.model.HahaCode;
import com.torlatro.haha.ui.view.TitledDialog;

class HahaCodeDescDialogListener implements HahaCodeDescDialogView.DialogListener {
    final TitledDialog dialog;
    final HahaCodeItemClickListener itemClickListener;

    HahaCodeDescDialogListener(HahaCodeItemClickListener itemClickListener, TitledDialog dialog) {
        this.itemClickListener = itemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onInvite(HahaCode code) {

        dialog.dismiss();

        HahaCodeInviteNewUsersActivity_.createIntentBuilder(itemClickListener.activity)
                .hahaCode(code).start();

    }

    @Override
    public void onClose() {
        dialog.dismiss();
    }

}
