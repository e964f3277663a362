/*
 * When the form validates, submits a new group with the trimmed name and description, the uploaded
 * avatar path and the points JSON. The callbacks reach back to the activity through this listener.
 */
package com.torlatro.haha.ui.chatGroup;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.GroupRequests;
import com.torlatro.haha.model.ChatGroup;

class SubmitCreateGroupClickListener implements View.OnClickListener {

  final EditChatGroupActivity activity;

  @Override
  public void onClick(View v) {
      
    if(activity.validateInput()){
        
        // Both the success and the error callback hide this loading dialog, so it closes whichever
        // way the request ends.
        activity.showLoading();
        
        String name = activity.chatGroupNameInput.getText().toString().trim();
        String desc = activity.chatGroupDesInput.getText().toString().trim();
        
        String points = activity.buildPointsJson();
        
        BaseRequest<ChatGroup> request = GroupRequests.createGroup(name,activity.avatarPath,desc,points,
                new CreateGroupResponseListener(this), new CreateGroupErrorListener(this));
        
        activity.addRequest(request,this);
        
    }
  }
    SubmitCreateGroupClickListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
