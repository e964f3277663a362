package com.torlatro.haha.net;

import com.torlatro.haha.api.BaseRequest.ErrorCallback;

class UserConfigErrorListener implements ErrorCallback {
    final DataSyncManager manager;

    UserConfigErrorListener(DataSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int errorCode, String tips) {
        // errors are ignored
    }
}
