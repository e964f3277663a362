/*
 * Success callback for a passenger route delete request. It shows a success toast and closes the
 * loading dialog. Then it passes the item's route to the item's delete listener, if one is set.
 */
package com.torlatro.haha.ui.view;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.torlatro.haha.ui.comm.LoadingDialogUtils;
import com.torlatro.haha.util.ToastUtil;

class PassengerRouteDeleteSuccessListener implements Response.Listener<String> {

	final PassengerRouteListItem item;
	final FragmentActivity activity;
	PassengerRouteDeleteSuccessListener(PassengerRouteListItem item,
			FragmentActivity activity) {
		this.item = item;
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		ToastUtil.show(activity, "删除成功");
		LoadingDialogUtils.dismissLoading(activity);
		if (item.deleteListener != null) {
			item.deleteListener.onDelete(item.routeItem);
		}
	}

	
}
