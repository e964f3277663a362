/*
 * Click handler on the invite screen that starts the activity's app sharing and has no other
 * effect.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteGroupMemberQuaternaryClickListener implements View.OnClickListener {

    final InviteGroupMemberActivity_ activity;
    
    InviteGroupMemberQuaternaryClickListener(InviteGroupMemberActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
    
}
