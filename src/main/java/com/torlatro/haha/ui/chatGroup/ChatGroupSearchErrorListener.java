/*
 * Error callback for a group search request that forwards the error code and message, as they are,
 * to the search result loader's handleError.
 */
package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.BaseRequest;

class ChatGroupSearchErrorListener implements BaseRequest.ErrorCallback {
    final ChatGroupSearchResultActivity.SearchResultLoader listener;
    ChatGroupSearchErrorListener(ChatGroupSearchResultActivity.SearchResultLoader listener) {
        this.listener = listener;
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        listener.handleError(errorCode, errorMsg);
    }
}
