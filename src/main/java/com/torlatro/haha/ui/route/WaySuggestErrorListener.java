package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;

class WaySuggestErrorListener implements BaseRequest.ErrorCallback {

    final SetRouteAddressActivity activity;

    WaySuggestErrorListener(SetRouteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.onWaySuggestionsFailed();
        BaseRequest.showToastForCode(activity, code, msg);
    }
}
