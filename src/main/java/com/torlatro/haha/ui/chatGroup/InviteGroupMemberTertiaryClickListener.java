/*
 * Click handler on the invite screen that starts sharing through the activity's QQ share method
 * and nothing else.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class InviteGroupMemberTertiaryClickListener implements View.OnClickListener {

    final InviteGroupMemberActivity_ activity;
    
    InviteGroupMemberTertiaryClickListener(InviteGroupMemberActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.shareQQ();
    }

}
