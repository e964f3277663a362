/*
 * Receives a loaded passenger route. The loading dialog is dismissed on every reply, but only a
 * non-null route replaces the activity's passengerRoute and triggers onRouteLoaded. A null reply
 * leaves the previous route untouched.
 */
package com.torlatro.haha.ui.route.passenger;

import com.android.volley.Response;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDetailResponseListener implements Response.Listener<PassengerRoute> {
    final UserPassengerRouteDetailActivity activity;

    RouteDetailResponseListener(UserPassengerRouteDetailActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onResponse(PassengerRoute response) {
        LoadingDialogUtils.dismissLoading(activity);
        if (response != null) {
            activity.passengerRoute = response;
            activity.onRouteLoaded();
        }
    }
}
