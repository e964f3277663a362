/*
 * Success callback for a group setting request carrying an int value. On code 0 it saves the value
 * as the near-group-top preference, applies it through setChatNotify and redraws the top-group
 * switch; otherwise it shows the server message.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.SharedPrefs;

class GroupSettingUnsetListener implements Response.Listener<DefaultResponse> {

    final int value;
    final GroupSettingActivity activity;
    
    GroupSettingUnsetListener(GroupSettingActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }
    
    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        if(response.code == 0){
            SharedPrefs.OwnUserConfig.setNearGroupTop(value);
            activity.setChatNotify(value);
            // Value 1 draws the switch as on, and any other value draws it as off.
            activity.setSwitchImage(activity.topGroupView, value == 1);
        }else{
            activity.showLongToast(response.msg);
        }
    }
}
