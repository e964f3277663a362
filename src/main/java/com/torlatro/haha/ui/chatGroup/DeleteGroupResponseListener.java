/*
 * Handles the reply to a delete-group request. A code of 0 counts as success, and any other code
 * shows the server's message as a long toast.
 */
package com.torlatro.haha.ui.chatGroup;

import android.app.Activity;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;
import com.torlatro.haha.util.ActivityStack;
import com.torlatro.haha.util.SharedPrefs;

class DeleteGroupResponseListener implements Response.Listener<DefaultResponse> {

  final DeleteGroupConfirmActivity activity;

  @Override
  public void onResponse(DefaultResponse response) {
      
    activity.hideLoading();
    if (response.code==0) {
        // With viewHelper set, success only shows a submitted-for-review toast. Otherwise it shows
        // a dissolved toast, gives one create slot back to the stored limit, and finishes the
        // task_group activities with RESULT_OK.
        if(activity.viewHelper){
            activity.showLongToast("提交成功，请等待审核结果");
        }else{
            activity.showLongToast("解散成功");
            //减掉一个限制，可用创建数
            SharedPrefs.OwnUserConfig.setCreateGroupMaxNum(SharedPrefs.OwnUserConfig.getCreateGroupMaxNum()+1);
            ActivityStack.getInstance().finishGroupWithResult("task_group", Activity.RESULT_OK);
        }
    }else{
        activity.showLongToast(response.msg);
    }
  }
    DeleteGroupResponseListener(DeleteGroupConfirmActivity activity) {
        this.activity = activity;
    }
}
