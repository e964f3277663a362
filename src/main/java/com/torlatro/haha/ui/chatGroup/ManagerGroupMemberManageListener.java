/*
 * Dialog option that opens the group managers screen for the dialog's group id with request code
 * 1, then dismisses the dialog.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ManagerGroupMemberManageListener implements View.OnClickListener {

    final ManagerGroupMemberDialog dialog;
    
    ManagerGroupMemberManageListener(ManagerGroupMemberDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        GroupManagersActivity_.createBuilder(dialog.getActivity())
                      .groupId(dialog.groupId)
                      .start(1);
        dialog.dismissDialog();
    }

}
