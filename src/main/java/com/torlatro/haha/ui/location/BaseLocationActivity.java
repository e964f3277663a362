/*
 * Base for screens that return a chosen Geo to their caller. onLocationLoaded routes a location
 * one of three ways: null is returned as is, and a valid Geo with a city is cached in GeoDao and
 * returned. Anything else triggers a geocode request that reports to this activity's listeners.
 * returnLocation parses the address, puts the Geo under "haha_extra_data" with RESULT_OK and
 * finishes. Subclasses may override it.
 */
package com.torlatro.haha.ui.location;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.model.detail.Geo;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.api.MapRequestFactory;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.ui.comm.BaseActionBarActivity;

public abstract class BaseLocationActivity extends BaseActionBarActivity {

	private Response.Listener<Geo> locationListener = new LocationItemListener(
			this);

	private Response.ErrorListener errorListener = new LocationErrorListener(this);

	protected void onLocationError(VolleyError error) {
		hideLoading();
		showLongToast("获取地点出错，请重新填写地点");
	}

	protected void onLocationLoaded(Geo location) {
		if (location == null) {
			returnLocation(location);
		} else if (location.isValid() && !com.google.common.base.Strings.isNullOrEmpty(location.city)) {
			GeoDao.insert(HahaApplication.getContext(), location);
			returnLocation(location);
		} else {
			showMessage("获取地址信息，请稍后");
			BaseRequest<Geo> request = MapRequestFactory.geocode(location,
					locationListener, errorListener);
			addRequest(request);
		}
	}

	protected void returnLocation(Geo location) {
		Geo.parseAddress(location);
		Intent intent = new Intent();
		intent.putExtra("haha_extra_data", location);
		setResult(RESULT_OK, intent);
		finish();
	}

	protected void handleLocationResult(Geo location) {
		hideLoading();
		// This is the same test as in onLocationLoaded. A location passing here therefore always
		// takes the cache-and-return branch there. A failing one leaves the screen open with a
		// toast.
		if (location.isValid() && !com.google.common.base.Strings.isNullOrEmpty(location.city)) {
			onLocationLoaded(location);
		} else {
			showLongToast("获取地点出错，请重新填写地点");
		}
	}
}
