/*
 * Response listener for a chat group list request that passes the received list straight to the
 * list loader's onDataLoaded.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class ChatGroupListSuccessListener implements Response.Listener<List<ChatGroup>> {
    final ChatGroupListFragment.ChatGroupListLoader listener;
    ChatGroupListSuccessListener(ChatGroupListFragment.ChatGroupListLoader listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(List<ChatGroup> items) {
        listener.onDataLoaded(items);

    }
}
