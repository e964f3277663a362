package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class ChatIgnoreErrorCallback
    implements BaseRequest.ErrorCallback {

    ChatIgnoreErrorCallback(ChatActivityV2 chatactivityv2) {
        activity = chatactivityv2;
    }

    public void onError(int i, String s) {
    }

    final ChatActivityV2 activity;
}
