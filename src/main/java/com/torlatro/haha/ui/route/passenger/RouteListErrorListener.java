/*
 * Handles a failed route-list request for the passenger route list screen by undoing the page
 * advance, ending the refresh indicator, and showing the error as a toast or, failing that, in the
 * no-result view.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

import com.torlatro.haha.api.BaseRequest;

class RouteListErrorListener implements BaseRequest.ErrorCallback{
    final UserPassengerRouteListActivity activity;

    RouteListErrorListener(UserPassengerRouteListActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Page 1 is the floor, so a failed later page is requested again on the next load.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.mRouteListView.onRefreshComplete();

        // show error message to user
        if (!BaseRequest.showToastForCode(activity.getApplicationContext(), errorCode, errorMessage)) {
            // Only reached when no toast was shown, so the list is swapped for the no-result text.
            activity.mRouteListView.setVisibility(View.GONE);
            activity.mNoResultView.setVisibility(View.VISIBLE);
            activity.mNoResultView.setText(errorMessage);
        }
        activity.getPageName();
    }
}
