/*
 * Finishes the daily POI screen once the server accepts the save, returning the home and work
 * positions to the caller; on a non-zero code it only toasts the server's msg.
 */
package com.torlatro.haha.ui.user;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.torlatro.haha.model.DefaultResponse;

class SetDailyPoiSaveListener implements Response.Listener<DefaultResponse> {

	final SetDailyPoiActivity activity;

	SetDailyPoiSaveListener(SetDailyPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(DefaultResponse response) {
		activity.hideLoading();
		if (response.code == 0) {
			SetDailyPoiActivity.callSyncPoiChanges(activity);
			activity.saveDailyPoi();
			Intent ret = new Intent();
			// homeGeo goes back as start_poi_extra and workGeo as end_poi_extra, with RESULT_OK.
			ret.putExtra("start_poi_extra", activity.dailyPoi.homeGeo);
			ret.putExtra("end_poi_extra", activity.dailyPoi.workGeo);
			activity.setResult(Activity.RESULT_OK, ret);
			activity.finish();
		} else {
			activity.showLongToast(response.msg);
		}

	}

}
