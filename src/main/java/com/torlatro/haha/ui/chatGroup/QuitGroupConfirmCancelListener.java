/*
 * Cancel button of the quit-group confirmation: it only dismisses the dialog and leaves group
 * membership unchanged.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class QuitGroupConfirmCancelListener implements View.OnClickListener {

    final QuitGroupConfirmDialog dialog;
    
    QuitGroupConfirmCancelListener(QuitGroupConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

}
