/*
 * Success callback of the my-groups request. It hands the received list of groups directly to the
 * adapter's onDataLoaded without changing it.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class MyChatGroupResponseListener implements Response.Listener<List<ChatGroup>> {

    final MyChatGroupActivity.ChatGroupListAdapter callback;
    
    MyChatGroupResponseListener(MyChatGroupActivity.ChatGroupListAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onResponse(List<ChatGroup> response) {
        callback.onDataLoaded(response);
    }
}
