package com.torlatro.haha.ui.chatGroup;

import com.torlatro.haha.api.ApiClient;

class PrepareSearchChatGroupErrorListener implements ApiClient.ErrorCallback {

    final PrepareSearchChatGroupActivity activity;
    
    PrepareSearchChatGroupErrorListener(PrepareSearchChatGroupActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(int code, String msg) {
        activity.handleError(code, msg);
    }
}
