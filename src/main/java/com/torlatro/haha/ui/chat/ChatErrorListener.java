/*
 * Passes a failed chat request on to the screen by stopping its refresh indicator and then showing
 * the returned error text.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class ChatErrorListener implements BaseRequest.ErrorCallback {
    final ChatActivityV2 chatActivity;

    ChatErrorListener(ChatActivityV2 chatActivityV2) {
        this.chatActivity = chatActivityV2;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.chatActivity.hideRefreshUI();
        this.chatActivity.showError(errorMsg);
    }
}
