/*
 * Response listener for a group search request that hands the list of matching chat groups,
 * unchanged, to the search result loader's onDataLoaded.
 */
package com.torlatro.haha.ui.chatGroup;

import com.android.volley.Response;
import com.torlatro.haha.model.ChatGroup;

import java.util.List;

class ChatGroupSearchSuccessListener implements Response.Listener<List<ChatGroup>> {
    final ChatGroupSearchResultActivity.SearchResultLoader listener;
    ChatGroupSearchSuccessListener(ChatGroupSearchResultActivity.SearchResultLoader listener) {
        this.listener = listener;
    }
    @Override
    public void onResponse(List<ChatGroup> items) {
        listener.onDataLoaded(items);

    }
}
