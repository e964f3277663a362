/*
 * Result callback for saving a group nickname. On code 0 it shows a long toast, returns the new
 * nickname to the caller as a RESULT_OK result, and closes the activity.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;
import android.content.Intent;

import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.android.volley.Response;

class NickNameSaveCallback implements Response.Listener<DefaultResponse> {
    final String nickName;
    final EditeGroupNickNameActivity activity;
    
    NickNameSaveCallback(EditeGroupNickNameActivity activity,String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }
    
    @Override
    public void onResponse(DefaultResponse response) {
        LoadingDialogUtils.dismissLoading(activity);
        // A non-zero code only dismisses the loading indicator, so the activity stays open and no
        // result is set.
        if (response.code == 0) {
            activity.showLongToast("群昵称设置成功");
            Intent data = new Intent();
            // The caller reads the saved nickname from the haha_extra_data extra.
            data.putExtra("haha_extra_data", nickName);
            activity.setResult(Activity.RESULT_OK,data);
            activity.finish();
        }
    }

    
}
