/*
 * Click handler on the group settings screen that removes the activity's tip view and does nothing
 * else.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupSettingQuaternaryClickListener implements View.OnClickListener {

    final GroupSettingActivity_ activity;
    
    GroupSettingQuaternaryClickListener(GroupSettingActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.removeTipView();
    }

}
