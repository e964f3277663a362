/*
 * Receives the loaded group, hides the loading dialog, stores the group on the edit activity and
 * binds it to the views.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

class GroupInfoResponseListener implements Response.Listener<ChatGroup> {

  final EditChatGroupActivity activity;

    @Override
    public void onResponse(ChatGroup response) {
        activity.hideLoading();
        // Stored before bindGroup because the edit submit later reads the group's id and type from
        // this field.
        activity.chatGroup = response;
        
        activity.bindGroup(response);
    }

    GroupInfoResponseListener(EditChatGroupActivity activity) {
        this.activity = activity;
    }
}
