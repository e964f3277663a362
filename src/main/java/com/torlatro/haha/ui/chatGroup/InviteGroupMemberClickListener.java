/*
 * Click handler on the invite screen that only cancels the activity's pending hide timer.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteGroupMemberClickListener implements View.OnClickListener {

    final InviteGroupMemberActivity_ activity;
    
    InviteGroupMemberClickListener(InviteGroupMemberActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.cancelHideTimer();
    }

}
