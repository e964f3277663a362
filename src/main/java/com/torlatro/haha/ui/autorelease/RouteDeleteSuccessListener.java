/*
 * Success callback for a route-delete request: it hides the loading dialog, removes the captured
 * item from the list activity's routes, then calls notifyRoutesChanged.
 */
package com.torlatro.haha.ui.autorelease;

import com.android.volley.Response;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteDeleteSuccessListener implements Response.Listener<String> {

	final AutoReleaseItemObject item;
	final AutoReleaseRouteListActivity activity;

	RouteDeleteSuccessListener(AutoReleaseRouteListActivity activity,
			AutoReleaseItemObject item) {
		super();
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onResponse(String t) {
		LoadingDialogUtils.dismissLoading(activity);
		// List.remove matches by equals; if the item is no longer present, the list is left
		// unchanged.
		activity.routes.remove(item);
		activity.notifyRoutesChanged();
	}

}
