/*
 * Takes a quoted route from the price dialog. Only a non-null route with the same passenger route
 * id as the activity's current route is copied into it, followed by onRouteUpdated.
 */
package com.torlatro.haha.ui.route.passenger;

import com.torlatro.haha.model.PassengerRoute;

class RouteDetailQuoteListener implements QuotePriceBottomInDialog.OnQuoteListener{
    final UserPassengerRouteDetailActivity activity;

    RouteDetailQuoteListener(UserPassengerRouteDetailActivity mainActivity_) {
        activity = mainActivity_;
    }

    @Override
    public void onQuote(PassengerRoute routeInfo) {
        if ((routeInfo != null) && (routeInfo.getPassenger_route_id() == activity.passengerRoute.getPassenger_route_id())) {
            activity.passengerRoute.copy(routeInfo);
            activity.onRouteUpdated();
        }
    }
}
