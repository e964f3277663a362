/*
 * Parses route search replies into a SearchRouteResultV3 holding paging fields, a SearchRouteItem
 * list built from each entry, optional long-route suggestions and a long-route flag.
 * parseSearchRoute is public and static and takes an already-built JSONObject. The request's
 * parseResponse decodes the body as UTF-8 and delegates to it.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.map.parser.PlaceParser;
import com.map.parser.UserJsonParser;
import com.google.gson.Gson;
import com.torlatro.haha.model.LongRouteSuggest;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRouteRequest extends BaseRequest {

	SearchRouteRequest(String moudle,String action, Map<String, String> params,
			Response.Listener<SearchRouteResultV3> listener, ErrorCallback err) {
		super(moudle,action, params, listener, err);
	}

	public static SearchRouteResultV3 parseSearchRoute(JSONObject response) throws JSONException {
		SearchRouteResultV3 result = new SearchRouteResultV3();
		result.setDate(response.optString("date"));
		result.setSex(response.optInt("sex"));
		result.setPage_direction(response.optString("page_direction"));
		result.setNext_page(response.optInt("next_page"));
		result.setPre_page(response.optInt("pre_page"));
		result.setP_num(response.optInt("p_num"));
		result.setNext_count(response.optLong("next_count"));
		result.setPre_count(response.optLong("pre_count"));
		result.setPage_count(response.optInt("page_count"));
		result.setP(response.optInt("p"));
		
		// Prefix joined onto the driver's avatar paths below; an empty or missing value leaves
		// them unchanged.
		String img = response.optString("img");
		
		
		if (!response.isNull("list")) {
			JSONArray listArr = response.getJSONArray("list");
			ArrayList<SearchRouteItem> resultList = new ArrayList<SearchRouteItem>();
			Gson gson = new Gson();
			for (int i = 0; i < listArr.length(); i++) {
				JSONObject item = listArr.getJSONObject(i);
				// Each entry supplies both the Route, through Gson, and the driver fields, through
				// UserJsonParser, from the same flat object.
				Route route = gson.fromJson(item.toString(), Route.class);
				// Route points are set from via_points only when that key is present and non-null.
				if(!item.isNull("via_points")) {
					List<Geo> via_points = new ArrayList<Geo>();
					JSONArray via_pointsArr = item.getJSONArray("via_points");
					
					for (int j = 0, size = via_pointsArr.length(); j < size; j++) {
						Geo p = PlaceParser.parsePlace(via_pointsArr.getJSONObject(j));
						via_points.add(p);
					}
					route.setRoute_points(via_points);
				}
				
				User driver_info = new User();
				UserJsonParser.fillUserInfo(item, driver_info);
				// 图片路径加上返回的前缀
				if(!TextUtils.isEmpty(img)){
					if(!TextUtils.isEmpty(driver_info.avatarThumbnail)){
						driver_info.avatarThumbnail = img + driver_info.avatarThumbnail;
					}
					
					if(!TextUtils.isEmpty(driver_info.avatar)){
						driver_info.avatar = img + driver_info.avatar;
					}
				}
				route.setDriver_info(driver_info);
				
				SearchRouteItem searchRouteItem = new SearchRouteItem();
				searchRouteItem.setRoute(route);
				
				searchRouteItem.setPage_direction(item.optString("page_direction"));
				
				// Distance is set only when non-null, so a missing value keeps SearchRouteItem's
				// default.
				if(!item.isNull("distance"))
				searchRouteItem.setDistance(item.optLong("distance"));

				searchRouteItem.setMsg_id(item.optInt("msg_id"));
				// Only the final entry's score is kept, as the page's last score.
				if(i == listArr.length()-1){
					result.setLastScore(item.optString("score"));
				}
				resultList.add(searchRouteItem);
			}
			result.setList(resultList);
		}
		
		if (!response.isNull("suggest")) {
			JSONArray suggsetArr = response.getJSONArray("suggest");

			
			// The TypeToken subclass gives Gson the element type, so it builds LongRouteSuggest
			// objects instead of untyped maps.
			ArrayList<LongRouteSuggest> suggests = new Gson().fromJson(suggsetArr.toString(), new LongRouteSuggestListType().getType());			
			
			result.setSuggest(suggests);
		}
		
		// Set only when present; 1 means long and any other number means false.
		if(!response.isNull("is_long")){
			result.setLong(response.optInt("is_long") == 1);
		}

		return result;
	}

	protected SearchRouteResultV3 parseSearchRouteResult(
			NetworkResponse response) throws Exception {
		
		return parseSearchRoute(new JSONObject(new String(response.data,"UTF-8")));
	}
	
	@Override
	protected Object parseResponse(
			NetworkResponse response) throws Exception {
		return parseSearchRouteResult(response);
	}
}
