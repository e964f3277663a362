/*
 * Cancel button of the clear-history confirmation: a click only dismisses the dialog and leaves
 * the chat history untouched.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ClearConfirmCancelListener implements View.OnClickListener {

    final GroupSettingActivity.ClearConfirmDialog dialog;
    
    ClearConfirmCancelListener(GroupSettingActivity.ClearConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }

}
