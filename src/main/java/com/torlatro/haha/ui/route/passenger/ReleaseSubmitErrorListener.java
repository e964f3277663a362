/*
 * Error callback that calls hideLoading on the activity first, then passes the error code and
 * message unchanged to its handleError.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.api.BaseRequest;

class ReleaseSubmitErrorListener implements BaseRequest.ErrorCallback{
    final ReleasePassengerRouteActivity activity;

    ReleaseSubmitErrorListener(ReleasePassengerRouteActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.hideLoading();
        activity.handleError(errorCode, errorMessage);
    }
}
