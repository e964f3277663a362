/*
 * Click handler on the invite screen; a click calls the activity's getPageName and no other
 * method.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteGroupMemberQuinaryClickListener implements View.OnClickListener {

    final InviteGroupMemberActivity_ activity;
    
    InviteGroupMemberQuinaryClickListener(InviteGroupMemberActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.getPageName();
    }

}
