/*
 * Error callback for the route order request sent by OrderRequests.submitRouteOrder. It passes the
 * status code and message to showRequestError.
 */
package com.torlatro.haha.ui.order;

import android.support.v4.app.FragmentActivity;

import com.torlatro.haha.api.BaseRequest;

final class OrderSubmitErrorListener implements BaseRequest.ErrorCallback {
    final FragmentActivity activity;

    OrderSubmitErrorListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, String msg) {
        OrderRequests.showRequestError(activity, statusCode, msg);
    }
}
