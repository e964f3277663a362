/*
 * Click handler on the group settings screen that only cancels the activity's pending hide timer.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

class GroupSettingPrimaryClickListener implements View.OnClickListener {

    final GroupSettingActivity_ activity;
    
    GroupSettingPrimaryClickListener(GroupSettingActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.cancelHideTimer();
    }

}
