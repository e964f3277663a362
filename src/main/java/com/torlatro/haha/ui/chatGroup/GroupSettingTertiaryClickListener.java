/*
 * Click handler on the group settings screen that opens the clear-history confirmation and does
 * nothing else.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupSettingTertiaryClickListener implements View.OnClickListener {

    final GroupSettingActivity_ activity;
    
    GroupSettingTertiaryClickListener(GroupSettingActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showClearConfirm();
    }

}
