/*
 * On a successful group-creation response, hides the loading dialog and shows a dialog saying the
 * group was submitted and awaits official review; the returned group is not read.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

class CreateGroupResponseListener implements Response.Listener<ChatGroup> {

  final SubmitCreateGroupClickListener clickListener;
 

  @Override
  public void onResponse(ChatGroup response) {
    clickListener.activity.hideLoading();
    clickListener.activity.showGroupCreatedDialog("您创建的拼车群已经提交，请等待官方审核");
  }
    CreateGroupResponseListener(SubmitCreateGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
