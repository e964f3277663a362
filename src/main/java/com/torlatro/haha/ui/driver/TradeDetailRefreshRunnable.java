/*
 * Runnable that reloads the route detail by calling loadRouteDetail on the held
 * DriverRouteTradeDetailActivity.
 */
package com.torlatro.haha.ui.driver;

class TradeDetailRefreshRunnable implements Runnable {
    final DriverRouteTradeDetailActivity activity;

    TradeDetailRefreshRunnable(DriverRouteTradeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRouteDetail();
    }
}
