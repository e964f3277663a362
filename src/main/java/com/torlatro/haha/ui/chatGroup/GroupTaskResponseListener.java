/*
 * Success callback for a group-settings request whose success closes a whole flow. On code 0 the
 * activities ActivityStack groups under task_group are finished with RESULT_OK; otherwise the
 * server message is shown as a long toast.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.ActivityStack;

class GroupTaskResponseListener implements Response.Listener<DefaultResponse> {

    final GroupSettingActivity activity;
    
    GroupTaskResponseListener(GroupSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(DefaultResponse response) {
        activity.hideLoading();
        if(response.code == 0){
            ActivityStack.getInstance().finishGroupWithResult("task_group", Activity.RESULT_OK);
        }else{
            activity.showLongToast(response.msg);
        }
    }
}
