/*
 * Parses the route_quick list from a reply into Route objects for quickly started routes. Each
 * entry is mapped by Gson, and its fixed start time is moved onto today's date. Auto routes then
 * get their way array rebuilt into Way objects, and every route is stamped with the signed-in
 * user's id. parseResponse delegates to parseQuickRoutes.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.Way;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

final class QuickRouteRequest extends BaseRequest {

    QuickRouteRequest(String module, String action, Map params,
            Response.Listener<?> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected ArrayList<Route> parseQuickRoutes(NetworkResponse response) throws Exception {

        JSONObject jsonObject = parseJsonObject(response);

        // Stays null when the reply has no route_quick key or it is JSON null, so callers must
        // tell a null result from an empty list.
        ArrayList<Route> routes = null;

        if (!jsonObject.isNull("route_quick")) {

            JSONArray array = jsonObject.getJSONArray("route_quick");

            Gson mapper = new Gson();

            routes = new ArrayList<Route>();


            for (int i = 0; i < array.length(); i++) {
                JSONObject jObject = array.getJSONObject(i);
                Route routeItem = mapper.fromJson(jObject.toString(), Route.class);
                // Only the hour and minute of route_fixed_start_time are kept, and the date comes
                // from the device clock in the default time zone. A server value whose time is
                // 08:30 therefore becomes today's date at 08:30. Unparseable values leave the
                // Gson-mapped start time unchanged.
                if(!jObject.isNull("route_fixed_start_time")){
                    String pickerTime = jObject.getString("route_fixed_start_time");

                    if(hirondelle.date4j.DateTime.isParseable(pickerTime)){
                        hirondelle.date4j.DateTime serverDate = new hirondelle.date4j.DateTime(pickerTime);
                        hirondelle.date4j.DateTime now = hirondelle.date4j.DateTime.forInstant(new Date().getTime(),TimeZone.getDefault());
                        Integer pickerHour = serverDate.getHour();
                        Integer pickerMin = serverDate.getMinute();
                        hirondelle.date4j.DateTime newpickerDate = new hirondelle.date4j.DateTime(now.getYear(), now.getMonth(),now.getDay(), pickerHour, pickerMin, 0,0);
                        // In date4j formats the text between pipes is literal, so this yields
                        // year-month-day followed by hh:mm.
                        routeItem.setRoute_start_time(newpickerDate.format("YYYY|-|MM|-|DD hh:mm"));
                    }
                }
                
                // 快速发起的路线，在解析时需要将途经点数据进行转换
                if (routeItem.isAuto() == 1 && !jObject.isNull("way")) {

                    // Each way entry copies name, lng, lat and city only when that key is present
                    // and non-null, leaving the Way's defaults otherwise. The finished list
                    // replaces the route's ways before fillWayListToPoints runs.
                    ArrayList<Way> mData = new ArrayList<Way>();
                    JSONArray jArray = jObject.getJSONArray("way");

                    for (int ii = 0; ii < jArray.length(); ii++) {
                        JSONObject json = jArray.getJSONObject(ii);

                        Way way = new Way();

                        String wayNameKey = "name";
                        if (!json.isNull(wayNameKey)) {
                            way.setWay_name(json.getString(wayNameKey));
                        }

                        String lngKey = "lng";
                        if (!json.isNull(lngKey)) {
                            way.setWay_lng(json.getDouble(lngKey));
                        }

                        String latKey = "lat";
                        if (!json.isNull(latKey)) {
                            way.setWay_lat(json.getDouble(latKey));
                        }

                        String cityKey = "city";
                        if (!json.isNull(cityKey)) {
                            way.setWay_city(json.getString(cityKey));
                        }

                        mData.add(way);
                    }

                    routeItem.setWay(mData);
                    routeItem.fillWayListToPoints();
                }
                
                // Overrides any owner id mapped from the JSON with the current user's id.
                routeItem.setFk_user_id(SharedPrefs.OwnUserConfig.getId());

                routes.add(routeItem);
            }

        }

        return routes;
    }

	@Override
	protected Object parseResponse(NetworkResponse response) throws Exception {
		 return parseQuickRoutes(response);
	}
}
