/*
 * Success callback for the request that changes a group's top-chat state. On code 0 it stores the
 * status in preferences, updates the activity's group flag and redraws the top-group switch;
 * otherwise it shows the server message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class GroupSettingSetListener implements Response.Listener<DefaultResponse> {

    final int status;
    final GroupSettingActivity activity;
    
    GroupSettingSetListener(GroupSettingActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }
    
    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        // Loading is hidden before this branch, so it closes on both outcomes. Status 1 draws the
        // switch as on, and any other value draws it as off.
        if(response.code == 0){
            SharedPrefs.GroupChatPrefs.setTopChat(activity.groupId, status);
            activity.setGroupFlag(activity.groupId, status);
            activity.setSwitchImage(activity.topGroupView, status == 1);
        }else{
            activity.showLongToast(response.msg);
        }
    }
}
