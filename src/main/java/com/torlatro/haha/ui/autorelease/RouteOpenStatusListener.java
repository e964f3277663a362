/*
 * Success callback for an open-state change; once the server accepts the change, it updates the
 * local item.
 */
package com.torlatro.haha.ui.autorelease;

import com.android.volley.Response;
import com.torlatro.haha.model.AutoReleaseItemObject;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;

class RouteOpenStatusListener implements Response.Listener<String> {

	final AutoReleaseRouteListActivity activity;
	final int position;
	final boolean open;

	RouteOpenStatusListener(AutoReleaseRouteListActivity activity,
			int position, boolean open) {
		this.activity = activity;
		this.position = position;
		this.open = open;
	}

	@Override
	public void onResponse(String response) {

		LoadingDialogUtils.dismissLoading(activity);
		// The item is looked up again by position when the response arrives. If getRouteItem
		// returns null, the user is asked to refresh; otherwise open is stored as 1 or 0 and the
		// list is redrawn.
		AutoReleaseItemObject item = activity.getRouteItem(position);

		if (item == null) {
			activity.showLongToast("线路列表状态已改，请下来刷新列表");
		} else {
			item.setOpen(open ? 1 : 0);
			activity.notifyListChanged();
		}
	}
}
