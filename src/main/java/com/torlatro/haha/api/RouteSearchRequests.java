/*
 * Collects static factories for route search and browse requests. Most factories build a string
 * parameter map, either through buildSearchParams, through buildRouteParams or inline, and wrap it
 * in a SearchRouteRequest naming a module and an action. createJustLook instead uses the nested
 * JustLookRequest, which parses its own reply into a SearchRouteResultV3. Every map fixes the page
 * size at 20 through p_num. Where a user id is sent it comes from SharedPrefs, except in
 * createOthersRoute, which takes it from the caller; createJustLook sends none.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.util.DateUtils;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线搜索Request
 *
 */
public class RouteSearchRequests {
	
	/**
	 * 获取其它人发布的路线
	 */
	 public static Request createOthersRoute(int nextPage,int userId,
	            Response.Listener<SearchRouteResultV3> listener, BaseRequest.ErrorCallback eColistener) {
	        // Pages another user's routes by next_page; the user id is the caller's argument, not
	        // the signed-in user.
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("next_page", nextPage + "");
	        params.put("user_id", userId+"");
	        params.put("p_num", "20");
	        SearchRouteRequest request = new SearchRouteRequest("Route",
	                "others_route", params, listener, eColistener);

	        return request;
	    }

    public static Request createJustLook(int page, Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback eColistener) {
        // Uses the p key for the page number. JustLookRequest reads the reply's page number back
        // from a field of the same name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("p", page + "");
        params.put("p_num", "20");
        JustLookRequest request = new JustLookRequest("Route",
                "just_look", params, listener, eColistener);

        return request;
    }
	
	
    public static SearchRouteRequest createSearchWork(int work, Geo start,Geo end, long timestamp,
            int sex,String pageDirection,int nextPage,int preage,
			Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		// Same parameters as createSearch plus the work value, sent to search_work_v3.
		HashMap<String, String> params = buildSearchParams(start, end, timestamp, sex, pageDirection, nextPage, preage);
		
		params.put("work", String.valueOf(work));
		
		return new SearchRouteRequest("Search", "search_work_v3", params, listener, eColistener);
	}
	public static SearchRouteRequest createSearch(Geo start,Geo end, long timestamp,
			int sex,String pageDirection,int nextPage,int prePage,
			Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		// Standard search through buildSearchParams; start or end may be null, which leaves that
		// side's location keys out.
		HashMap<String, String> params = buildSearchParams(start, end, timestamp, sex, pageDirection, nextPage, prePage);

		
		return new SearchRouteRequest("Search", "search_v3", params, listener, eColistener);
	}

	public static SearchRouteRequest createSearchRoute(Geo start, Geo end,
			long timestamp, int sex, String pageDirection, int nextPage,
			int prePage,String score, Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		// Unlike the other search factories, this uses buildRouteParams, which sends addresses,
		// route_-prefixed city and district keys, the raw timestamp and an optional score.
		HashMap<String, String> params = buildRouteParams(start, end, timestamp, sex, pageDirection, nextPage, prePage,score);
		
		
		return new SearchRouteRequest("Search", "route", params, listener, eColistener);
	}

	public static SearchRouteRequest createRecommend(String pageDirection,
			int nextPage, Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		// No locations, a timestamp of 0, sex 0 and pre_page 0 are passed, so only the paging,
		// date, sex and user keys reach recommend_route. user_id is then written again with the
		// same SharedPrefs value.
		HashMap<String, String> params = buildSearchParams(null, null, 0, 0, pageDirection, nextPage, 0);
		
		params.put("user_id", currentUserId());
		
		return new SearchRouteRequest("Route", "recommend_route", params, listener, eColistener);
	}

	public static SearchRouteRequest createSearchGroup(String groupId, Geo start,
			Geo end, long timestamp, int sex, String pageDirection, int nextPage,
			int prePage, Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		HashMap<String, String> params = buildSearchParams(start, end, timestamp, sex, pageDirection, nextPage, prePage);
		
		// group_id is the only key added on top of the shared search keys.
		params.put("group_id", groupId);
		
		return new SearchRouteRequest("Search", "search_group_v3", params, listener, eColistener);
		
	}
	
	private static String currentUserId(){
		return String.valueOf(SharedPrefs.OwnUserConfig
	               .getId());
	}

	/**
	 * Builds the parameter map shared by createSearch, createSearchWork, createRecommend,
	 * createSearchGroup and createSearchNearby. DateUtils formats the timestamp into date, and
	 * paging and sex are stringified. Each of start and end contributes lng, lat, city and
	 * district only when it is non-null. Callers receive a fresh mutable map and add their own
	 * keys.
	 */
	public static HashMap<String, String> buildSearchParams(Geo start,
			Geo end, long timestamp, int sex, String pageDirection,
			int nextPage, int prePage) {
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("date", DateUtils.formatTimestamp(timestamp));
        params.put("sex", String.valueOf(sex));
        params.put("page_direction", pageDirection);
        params.put("next_page", String.valueOf(nextPage));
        params.put("pre_page", String.valueOf(prePage));
        params.put("p_num", "20");

        params.put("user_id",
                String.valueOf(SharedPrefs.OwnUserConfig
                        .getId()));

        if (start != null) {
            params.put("start_lng", String.valueOf(start.lng));
            params.put("start_lat",String.valueOf(start.lat));
            params.put("start_city",String.valueOf(start.city));
            params.put("start_district",String.valueOf(start.district));
        }
        
        if(end!=null){
            params.put("end_lng", String.valueOf(end.lng));
            params.put("end_lat", String.valueOf(end.lat));
            params.put("end_city", String.valueOf(end.city));
            params.put("end_district", String.valueOf(end.district));
        }
		return params;
	}
    
	/**
	 * 搜索路线使用的接口/Search/route需要的参数
	 */
	private static HashMap<String, String> buildRouteParams(Geo start,
			Geo end, long timestamp, int sex, String pageDirection,
			int nextPage, int prePage, String score) {
		// Builds the parameters for Search/route. date4j formats the millisecond timestamp in the
		// device's default time zone as YYYY-MM-DD hh:mm:ss and stores it under both
		// route_start_time and date. The unformatted value goes under timestamp.
		HashMap<String, String> params = new HashMap<String, String>();

		hirondelle.date4j.DateTime dateFormatter = hirondelle.date4j.DateTime.forInstant(timestamp, TimeZone.getDefault());
		String dateString = dateFormatter.format("YYYY-MM-DD hh:mm:ss");
		params.put("route_start_time", dateString);
		
		params.put("date", dateString);
		params.put("sex", String.valueOf(sex));
		params.put("page_direction", pageDirection);
		params.put("next_page", String.valueOf(nextPage));
		params.put("pre_page", String.valueOf(prePage));
		params.put("p_num", "20");
		
		params.put("user_id", currentUserId());
		
		params.put("timestamp", String.valueOf(timestamp));
		
		// TextUtils.isEmpty is true for both null and empty text, so score is omitted in either
		// case rather than sent blank.
		if(!TextUtils.isEmpty(score)){
		    params.put("score", score);
		}
		
		// Unlike buildSearchParams, this also sends the address and uses route_start_city and
		// route_start_district as key names; the end side mirrors this.
		if (start != null) {
			params.put("start", start.address);
			params.put("start_lng", String.valueOf(start.lng));
			params.put("start_lat", String.valueOf(start.lat));

			params.put("route_start_city", String.valueOf(start.city));
			params.put("route_start_district", String.valueOf(start.district));
		}

		if (end != null) {
			params.put("end", end.address);
			params.put("end_lng", String.valueOf(end.lng));
			params.put("end_lat", String.valueOf(end.lat));
	        
	        params.put("route_end_city", String.valueOf(end.city));
	        params.put("route_end_district", String.valueOf(end.district));
		}
		return params;
	}

	public static SearchRouteRequest createSearchNearby(Geo start, Geo end,
			long timestamp, int sex, String pageDirection, int nextPage,
			int prePage, Response.Listener<SearchRouteResultV3> listener,
			BaseRequest.ErrorCallback eColistener) {
		
		HashMap<String, String> params = buildSearchParams(start, end, timestamp, sex, pageDirection, nextPage, prePage);

		
		return new SearchRouteRequest("Search", "search_nearby_v3", params, listener, eColistener);
	}
	
	/**
	 * 乘客端搜索路线推荐
	 */
	public static SearchRouteRequest createPassengerRecommend(Geo start, Geo end,
            long timestamp, int sex, String pageDirection, int nextPage,
            int prePage,String score, Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback eColistener) {
        
        // Builds its map inline. The formatted time goes under start_time and date, the raw
        // millisecond value goes under time, and the page size is sent twice, as number and p_num.
        // Location keys follow buildSearchParams names but also include the address.
        HashMap<String, String> params = new HashMap<String, String>();

        hirondelle.date4j.DateTime dateFormatter = hirondelle.date4j.DateTime.forInstant(timestamp, TimeZone.getDefault());
		String dateString = dateFormatter.format("YYYY-MM-DD hh:mm:ss");
		
		params.put("start_time", dateString);
		params.put("date", dateString);
		
        params.put("sex", String.valueOf(sex));
        params.put("page_direction", pageDirection);
        params.put("next_page", String.valueOf(nextPage));
        params.put("pre_page", String.valueOf(prePage));
        params.put("number", "20");
        params.put("p_num", "20");
        
        params.put("user_id", currentUserId());
        params.put("time", String.valueOf(timestamp));
        if(!TextUtils.isEmpty(score)){
            params.put("score", score);
        }
        if (start != null) {
            params.put("start", start.address);
            params.put("start_lng", String.valueOf(start.lng));
            params.put("start_lat", String.valueOf(start.lat));
            params.put("start_city", String.valueOf(start.city));
            params.put("start_district", String.valueOf(start.district));
        }

        if (end != null) {
            params.put("end", end.address);
            params.put("end_lng", String.valueOf(end.lng));
            params.put("end_lat", String.valueOf(end.lat));
            params.put("end_city", String.valueOf(end.city));
            params.put("end_district", String.valueOf(end.district));
        }
        return new SearchRouteRequest("Route", "passenger_route_recommend", params, listener, eColistener);
    }
	
	/**
	 * Request for the just_look listing that decodes its own reply instead of using
	 * SearchRouteRequest.
	 */
	private static class JustLookRequest extends BaseRequest {
        JustLookRequest(String module,
                String action, Map params, Response.Listener<?> listener,
                ErrorCallback errorCallback) {
            super(module, action, params, listener, errorCallback);
        }

        /**
         * Reads p and page_count with optInt, so a missing or non-numeric field becomes 0. Each
         * element of route_info becomes a Route mapped by Gson and gets a driver filled from its
         * driver_info object and car fields. It is then wrapped in a SearchRouteItem with its
         * page_direction, which optString turns into empty text when absent. Without route_info
         * the result's list is never set.
         */
        private SearchRouteResultV3 parseSearchResult(JSONObject jsonObject)
                throws JSONException {

            SearchRouteResultV3 result = new SearchRouteResultV3();
            
            String pKey = "p";
            int p = jsonObject.optInt(pKey);
            result.setP(p);

            String page_countKey = "page_count";
            int page_count = jsonObject.optInt(page_countKey);
            result.setPage_count(page_count);
            
            String resultKey = "route_info";

            if (!jsonObject.isNull(resultKey)) {

                ArrayList<SearchRouteItem> vrList = new ArrayList<SearchRouteItem>();

                JSONArray array = jsonObject.getJSONArray(resultKey);
                Gson mapper = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jObject = array.getJSONObject(i);

                    Route route = mapper.fromJson(jObject.toString(),
                            Route.class);

                    // 填充用户信息，这个用户信息现在是认为与路线在一起的，所以要一块解析与填充
                    User driver = new User();
                    // driver_info is required on every element; getJSONObject throws when it is
                    // missing and the whole parse fails.
                    UserJsonParser.fillUserInfo(jObject.getJSONObject("driver_info"),
                            driver);
                    // 填充车辆信息
                    UserJsonParser.fillRouteCar(jObject, driver);

                    route.setDriver_info(driver);

                    SearchRouteItem v = new SearchRouteItem();
                    v.setRoute(route);
                    
                    String pageDirectionKey = "page_direction";
                    v.setPage_direction(jObject.optString(pageDirectionKey));

                    vrList.add(v);
                }

                result.setList(vrList);
            }
            return result;
        }

        protected SearchRouteResultV3 parseSearchResponse(NetworkResponse response)
                throws Exception {
            // The body is decoded as UTF-8 before parsing, and any JSON error propagates out of
            // parseResponse.
            String json = new String(response.data, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            return parseSearchResult(jsonObject);
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseSearchResponse(response);
        }
    }
}
