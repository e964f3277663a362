/*
 * Dialog option that switches the member list into selection mode, then dismisses the dialog. The
 * dialog must be hosted by a GroupMembersActivity, because its activity is cast to that type.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class ManagerGroupMemberOptionListener implements View.OnClickListener {

    final ManagerGroupMemberDialog dialog;
    
    ManagerGroupMemberOptionListener(ManagerGroupMemberDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        ((GroupMembersActivity) dialog.getActivity()).startSelectionMode();
        dialog.dismissDialog();
    }

}
