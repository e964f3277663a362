/*
 * On a failed trade message load it hides loading, lets the activity handle the error code and
 * clears syncWithServer, which a successful load sets.
 */
package com.torlatro.haha.ui.trade;

import com.torlatro.haha.api.BaseRequest;

class TradeMsgErrorListener implements BaseRequest.ErrorCallback {
    final TradeMsgDetailActivity activity;

    TradeMsgErrorListener(TradeMsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        activity.hideLoading();
        activity.handleError(i, s);
        activity.syncWithServer = false;
    }
}
