/*
 * Success callback of the hot group list request. It passes the received groups straight to the
 * adapter's onDataLoaded, with no filtering here.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class HotChatGroupListResponseListener implements Response.Listener<List<ChatGroup>> {

    final HotChatGroupListFragment.HotChatGroupAdapter callback;
    
    HotChatGroupListResponseListener(HotChatGroupListFragment.HotChatGroupAdapter callback) {
        this.callback = callback;
    }
    
    @Override
    public void onResponse(List<ChatGroup> response) {
        callback.onDataLoaded(response);
    }
    
}
