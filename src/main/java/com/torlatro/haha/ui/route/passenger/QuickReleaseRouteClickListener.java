/*
 * Click handler for one row of the quick release route adapter. It passes the adapter's item at
 * the stored position to the activity's releaseRoute.
 */
package com.torlatro.haha.ui.route.passenger;

import android.view.View;

class QuickReleaseRouteClickListener implements View.OnClickListener {

    /*
     * Instance Fields
     */

    final QuickReleasePassengerRouteActivity.RouteAdapter adapter;
    final int position;

    /*
     * Constructors
     */
    QuickReleaseRouteClickListener(QuickReleasePassengerRouteActivity.RouteAdapter adapter, int position) {
        this.adapter = adapter;
        // The position is fixed when the listener is built, so it must still match an adapter item
        // when the click arrives.
        this.position = position;
    }

    /*
     * Instance Methods
     */
    public void onClick(View v) {
        adapter.activity.releaseRoute(adapter.getItem(position));
    }

}
