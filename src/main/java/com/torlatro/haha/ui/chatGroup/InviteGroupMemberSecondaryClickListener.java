/*
 * Click handler on the invite screen that removes the activity's tip view and takes no other
 * action.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteGroupMemberSecondaryClickListener implements View.OnClickListener {

    final InviteGroupMemberActivity_ activity;
    
    InviteGroupMemberSecondaryClickListener(InviteGroupMemberActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }
}
