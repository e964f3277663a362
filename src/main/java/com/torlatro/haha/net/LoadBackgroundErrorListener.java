/*
 * Failure callback of the chat-list request sent by startSync. It clears loadState and broadcasts
 * the local loadbackground error action, the same one LoadBackgroundListener sends for a null
 * list.
 */
package com.torlatro.haha.net;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torlatro.haha.api.BaseRequest.ErrorCallback;

class LoadBackgroundErrorListener implements ErrorCallback {
    final DataSyncManager manager;

    LoadBackgroundErrorListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int errorCode, String tips) {
        DataSyncManager.loadState = 0;
        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent("com.torlatro.haha.ui.loadbackground.err"));

    }
}
