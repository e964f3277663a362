/*
 * Confirm button of the clear-history dialog. It clears the group chat history through the
 * dialog's activity reference, then dismisses the dialog.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ClearConfirmOkListener implements View.OnClickListener {

    final GroupSettingActivity.ClearConfirmDialog dialog;
    
    ClearConfirmOkListener(GroupSettingActivity.ClearConfirmDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        GroupSettingActivity activity = dialog.activityRef.get();
        // When the reference yields null the clearing is skipped, but the dialog is still
        // dismissed.
        if(activity != null){
            activity.clearChatHistory();
        }
        dialog.dismissDialog();
    }
}
