/*
 * Forwards a click on whatever view it is attached to into the shared BaseSearchRouteActivity's
 * onQuickReleaseRequested method, ignoring which view was clicked.
 */
package com.torlatro.haha.ui.search.route;

import android.view.View;

 class BaseRouteSecondClickListener implements View.OnClickListener {
     final BaseSearchRouteActivity activity;

    BaseRouteSecondClickListener(BaseSearchRouteActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.onQuickReleaseRequested();
	}
}
