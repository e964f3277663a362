/*
 * Error callback whose onError does nothing, so failures of the request it is attached to pass
 * without any message.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class ChatIgnoreErrorCallback
    implements BaseRequest.ErrorCallback {

    ChatIgnoreErrorCallback(ChatActivityV2 activity) {
        this.activity = activity;
    }

    public void onError(int i, String s) {
    }

    final ChatActivityV2 activity;
}
