/*
 * On a successful detail response, this hides the activity's loading indicator, stores the
 * returned Route on the activity and redraws its trade views through refreshTradeViews.
 */
package com.torlatro.haha.ui.driver;

import com.android.volley.Response;
import com.torlatro.haha.model.Route;

class TradeDetailResponseListener implements Response.Listener<Route> {
    final DriverRouteTradeDetailActivity activity;

    TradeDetailResponseListener(DriverRouteTradeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Route route) {
        activity.hideLoading();
        activity.route = route;
        DriverRouteTradeDetailActivity.refreshTradeViews(activity);
    }
}
