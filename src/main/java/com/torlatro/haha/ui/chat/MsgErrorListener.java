/*
 * Error callback for provider requests that forwards only the message text to the provider's
 * listener and drops the code.
 */
package com.torlatro.haha.ui.chat;

import com.torlatro.haha.api.BaseRequest;

class MsgErrorListener implements BaseRequest.ErrorCallback {
    final MsgDataProvider owner;

    MsgErrorListener(MsgDataProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        owner.listener.onError(message);
    }
}
