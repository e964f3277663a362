/*
 * Handles a failed trade-detail request for DriverRouteTradeDetailActivity by hiding its loading
 * indicator and letting showToastForCode report the error.
 */
package com.torlatro.haha.ui.driver;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class TradeDetailErrorListener implements BaseRequest.ErrorCallback {
    final DriverRouteTradeDetailActivity activity;

    TradeDetailErrorListener(DriverRouteTradeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.hideLoading();
        BaseRequest.showToastForCode(this.activity.getApplicationContext(), code, message);
        // Code 3014 also reveals the activity's error layout, showing the server message in it.
        if (code == 3014) {
            this.activity.errorLayout.setVisibility(View.VISIBLE);
            this.activity.errorText.setText(message);
        }
    }
}
