package com.torlatro.haha.ui.autorelease;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.torlatro.haha.api.BaseRequest;
import com.torlatro.haha.model.AutoReleaseItemObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的循环线路列表（Routefixed 模块，与 NewRoutefixed、UpdateRoutefixed 同组），按页取，
 * 每项为一条循环线路的概要（route_fixed_id、起终点、出发时间、每周哪几天、是否开启）。
 */
class FixedRouteListRequest extends BaseRequest<List<AutoReleaseItemObject>> {

	FixedRouteListRequest(int page, int pageSize,
			Response.Listener<List<AutoReleaseItemObject>> listener,
			ErrorCallback errorCallback) {
		super("Routefixed", "RoutefixedList", buildParams(page, pageSize), listener,
				errorCallback);
	}

	private static Map<String, String> buildParams(int page, int pageSize) {
		Map<String, String> params = newParams();
		params.put("p", String.valueOf(page));
		params.put("p_num", String.valueOf(pageSize));
		return params;
	}

	protected List<AutoReleaseItemObject> parseRouteList(NetworkResponse response)
			throws Exception {
		JSONObject json = parseJsonObject(response);
		List<AutoReleaseItemObject> items = new ArrayList<AutoReleaseItemObject>();
		JSONArray list = json.optJSONArray("list");
		if (list != null) {
			for (int i = 0; i < list.length(); i++) {
				items.add(new AutoReleaseItemObject(list.getJSONObject(i)));
			}
		}
		return items;
	}

	@Override
	protected List<AutoReleaseItemObject> parseResponse(NetworkResponse response)
			throws Exception {
		return parseRouteList(response);
	}
}
