package com.torlatro.haha.ui.route;

import com.torlatro.haha.api.BaseRequest;

class UserRouteListErrorListener implements BaseRequest.ErrorCallback {

    final UserRouteListActivity activity;

    UserRouteListErrorListener(UserRouteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.routeListView.onRefreshComplete();
        activity.showList();
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), errorCode, errorMessage)) {
            activity.showEmpty(errorMessage);
        }
    }
}
