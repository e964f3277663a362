/*
 * Long-click handler for one row of the fragment's route adapter; it only logs, at debug level,
 * the item at its captured position.
 */
package com.torlatro.haha.ui.search.passengerRoute;

import android.view.View;

import com.torlatro.haha.util.Logger;

class LogLongClickListener implements View.OnLongClickListener {
    final RecommendPassengerRouteFragment.RouteAdapter adapter;
    final int position;

    LogLongClickListener(RecommendPassengerRouteFragment.RouteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Logger.logDebug("RecommendPassengerRouteFragment", "OnLongClickListener:" + this.adapter.items.get(this.position));
        // Returning false reports the long click as not consumed.
        return false;
    }
}
