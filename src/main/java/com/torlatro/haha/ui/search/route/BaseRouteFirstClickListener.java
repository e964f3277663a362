/*
 * Forwards a click on whatever view it is attached to into the shared BaseSearchRouteActivity's
 * onSetRouteRequested method, ignoring which view was clicked.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

 class BaseRouteFirstClickListener implements View.OnClickListener {
     final BaseSearchRouteActivity activity;

    BaseRouteFirstClickListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.onSetRouteRequested();
	}
}
