/*
 * Click handler on the group settings screen that opens the activity's expose dialog and does
 * nothing else.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupSettingSecondaryClickListener implements View.OnClickListener {

    final GroupSettingActivity_ activity;
    
    GroupSettingSecondaryClickListener(GroupSettingActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showExposeDialog();
    }

}
