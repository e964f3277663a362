/*
 * Failure callback of the msg_list request from syncMsgList; a failed sync leaves the stored
 * messages unchanged.
 */
package com.torlatro.haha.net;

import com.torlatro.haha.api.BaseRequest.ErrorCallback;

class MsgListErrorListener implements ErrorCallback {

    final DataSyncManager manager;

    MsgListErrorListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int errorCode, String tips) {
        // errors are ignored
    }
}
