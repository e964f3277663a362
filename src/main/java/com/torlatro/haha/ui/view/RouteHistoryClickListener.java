/*
 * Shared click handler for history rows. It reads the Route stored as the clicked view's tag and
 * passes it to the owner's history listener, and does nothing when none is set.
 */
package com.torlatro.haha.ui.view;

import android.view.View;

import com.torlatro.haha.model.Route;

class RouteHistoryClickListener implements View.OnClickListener {
    private final RouteHistoryView owner;

    RouteHistoryClickListener(RouteHistoryView owner) {
        this.owner = owner;
    }

    public void onClick(android.view.View view) {
         Route r = (Route)view.getTag();
        if (owner.getHistoryRouteListener() != null) {
            owner.getHistoryRouteListener().onHistoryRouteClick(r);
        }
    }
}
