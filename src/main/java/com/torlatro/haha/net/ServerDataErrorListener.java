/*
 * Failure callback of the self-detail request from syncServerData; the stored user data stays as
 * it was.
 */
package com.torlatro.haha.net;

import com.torlatro.haha.api.BaseRequest.ErrorCallback;

class ServerDataErrorListener implements ErrorCallback {
    final DataSyncManager manager;

    ServerDataErrorListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int errorCode, String tips) {
        // errors are ignored
    }
}
