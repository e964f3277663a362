/*
 * Builds and parses the HTTP requests behind the passenger-route features: route search and
 * recommendation, publishing, editing and deleting routes, driver quotes, and several route and
 * message listings. Each public static factory fills a map of string form fields and wraps it in a
 * private BaseRequest subclass. Most factories add the signed-in user's id from SharedPrefs, and
 * all of them return the Request without sending it. Each subclass overrides parseResponse to turn
 * the response JSON into a model object, mostly through the shared static parsers
 * parseSearchRouteResult, parseAddEditResult and parsePassengerRouteItem. The only shared state is
 * the static pageSize value copied into the paging fields.
 */
package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.app.exception.ApiException;
import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.model.MyPassengerRouteList;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.model.Quoted;
import com.torlatro.haha.model.RecommendRoute;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.model.SearchRouteResultV3;
import com.torlatro.haha.model.Trade;
import com.torlatro.haha.util.ChatTabState;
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
 * Stateless apart from pageSize, so every factory can be called from any screen. Each call builds
 * a fresh parameter map, so no request shares a map with another.
 */
public class PassengerRouteApi {

    /**
     * Copied as a string into "number" and "p_num" by the search factories and builders, and into
     * "p_num" by the other-user and just-look listings; changing it changes the page size asked
     * for by all of them at once.
     */
    private static String pageSize = "20";

    /**
     * Recommendation search that sends the start time twice, as a formatted local date-time under
     * "start_time" and "date" and as the raw millisecond value under "time". Place fields are
     * added only for the non-null ends, so a search with only a destination sends no start_* keys.
     */
    public static Request searchRecommendRoutes(Geo startGeo, Geo endGeo,
            long startDate, int sex,
            String page_direction, int next_page,
            int pre_page, String score,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        // The instant is rendered in the device's default time zone, so the same startDate gives
        // different strings on phones set to different zones.
        String content = hirondelle.date4j.DateTime.forInstant(startDate, TimeZone.getDefault())
                .format("YYYY-MM-DD hh:mm:ss");
        params.put("start_time", content);
        params.put("date", content);
        params.put("sex", String.valueOf(sex));
        params.put("page_direction", page_direction);
        params.put("next_page", String.valueOf(next_page));
        params.put("pre_page", String.valueOf(pre_page));
        params.put("number", pageSize);
        params.put("p_num", pageSize);

        params.put("user_id", getCurrentUserId());

        params.put("time", String.valueOf(startDate));
        // The score cursor is sent only when it has text; null or "" leaves the key out, and the
        // server then gets no score at all.
        if (!TextUtils.isEmpty(score)) {
            params.put("score", score);
        }

        // Each place contributes five keys: address, longitude, latitude, city and district.
        // String.valueOf turns a null city or district into the text "null" instead of leaving the
        // key out.
        if (startGeo != null) {
            params.put("start", String.valueOf(startGeo.address));
            params.put("start_lng", String.valueOf(startGeo.lng));
            params.put("start_lat", String.valueOf(startGeo.lat));
            params.put("start_city", String.valueOf(startGeo.city));
            params.put("start_district", String.valueOf(startGeo.district));
        }

        if (endGeo != null) {
            params.put("end", endGeo.address);
            params.put("end_lng", String.valueOf(endGeo.lng));
            params.put("end_lat", String.valueOf(endGeo.lat));
            params.put("end_city", String.valueOf(endGeo.city));
            params.put("end_district", String.valueOf(endGeo.district));
        }

        // The response carries the standard search result shape, so it reuses SearchRouteRequest
        // and parseSearchRouteResult.
        return new SearchRouteRequest(
                "Passengerroute", "passenger_route_recommend", params,
                listener, errorCallback);
    }

    /**
     * Editing and adding share buildRouteParams; the true flag picks getRouteStartTime for the
     * "time" field, while add uses the JSON form of the start time.
     */
    public static Request editPassengerRoute(PassengerRoute route,
            Response.Listener<ResultData<RecommendRoute>> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildRouteParams(route, true);

        return new AddEditPassengerRouteRequest("Passengerroute", "edit_v3_3",
                params,
                listener, errorCallback);
    }

    /**
     * Delete answers with a plain string result, so StringResultRequest is used and no model is
     * parsed.
     */
    public static Request deletePassengerRoute(int passenger_route_id,
            Response.Listener<String> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("passenger_route_id", String.valueOf(passenger_route_id));
        params.put("user_id", getCurrentUserId());

        return new StringResultRequest("Passengerroute", "delete_passenger_route",
                params, listener, errorCallback);
    }

    /**
     * Cancels a quote; the value sent as "identity" is never below 1.
     */
    public static Request cancelQuote(int quote_id,
            int get_coins_status,
            Response.Listener<String> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("quote_id", String.valueOf(quote_id));
        params.put("user_id", getCurrentUserId());
        // Zero and negative values are raised to 1, so get_coins_status 0 or -3 both send "1",
        // while 2 is sent unchanged as "2".
        if (get_coins_status < 1) {
            get_coins_status = 1;
        }
        params.put("identity", String.valueOf(get_coins_status));

        return new StringResultRequest("Passengerroute", "cancel_quote", params, listener,
                errorCallback);
    }

    /**
     * A driver's offer on a passenger route; price goes out as the caller's string unchanged, and
     * seats as its decimal text.
     */
    public static Request quotePassengerRoute(int passenger_route_id, String price, int seats,
            Response.Listener<String> listener, BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("passenger_route_id", String.valueOf(passenger_route_id));
        params.put("user_id", getCurrentUserId());
        params.put("price", price);
        params.put("seats", String.valueOf(seats));

        // The current chat-tab label rides along as "UserActionTrace" only when one exists; a null
        // label leaves the key out.
        String trace = ChatTabState.getLabel();
        if (trace != null) {
            params.put("UserActionTrace", trace);
        }

        return new StringResultRequest("Passengerroute", "owner_quote", params, listener,
                errorCallback);
    }

    /**
     * Asks for the signed-in user's own routes; MyPassengerRouteRequest turns a missing list into
     * an empty ArrayList, so the listener gets a list and not null.
     */
    public static Request getMyPassengerRoutes(
            Response.Listener<ArrayList<PassengerRoute>> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", getCurrentUserId());

        return new MyPassengerRouteRequest(params, listener, errorCallback);
    }

    /**
     * Publishing uses the same field set as editing; passenger_route_id is still sent, carrying
     * whatever id the new route object holds.
     */
    public static Request addPassengerRoute(PassengerRoute route,
            Response.Listener<ResultData<RecommendRoute>> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildRouteParams(route, false);

        return new AddEditPassengerRouteRequest("Passengerroute", "add_v3_3",
                params,
                listener, errorCallback);
    }

    /**
     * Paged variant of the user's own routes, parsed into MyPassengerRouteList with page and count
     * metadata and the per-route quote and trade details.
     */
    public static Request getMyPassengerRouteList(
            int p, int undone,
            Response.Listener<MyPassengerRouteList> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("p", String.valueOf(p));
        params.put("undone", String.valueOf(undone));
        params.put("user_id", getCurrentUserId());

        return new MyPassengerRouteListRequest(params, listener, errorCallback);
    }

    /**
     * Same response handling as getMyPassengerRoutes, but aimed at a different endpoint through
     * PassengerQuickRequest.
     */
    public static Request getMyQuickRoutes(
            Response.Listener<ArrayList<PassengerRoute>> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", getCurrentUserId());

        return new PassengerQuickRequest(params, listener, errorCallback);
    }

    /**
     * Lists another user's routes, so "user_id" here is the userId argument and not the signed-in
     * user's id.
     */
    public static Request getOthersPassengerRoutes(int nextPage, int userId,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("next_page", String.valueOf(nextPage));
        params.put("user_id", String.valueOf(userId));
        params.put("p_num", pageSize);

        return new SearchRouteRequest("Passengerroute", "others_passenger_route", params,
                listener, errorCallback);
    }

    /**
     * The only listing that sends no user id at all, just the page fields.
     */
    public static Request getJustLookRoutes(int p,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("p", String.valueOf(p));
        params.put("p_num", pageSize);

        return new SearchRouteRequest("Passengerroute", "just_look", params,
                listener, errorCallback);
    }

    /**
     * Loads one route together with its quotes and trade; the listener gets null when the response
     * has no "list" object.
     */
    public static Request getPassengerRouteItem(
            int passenger_route_id,
            Response.Listener<PassengerRouteItem> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", getCurrentUserId());
        params.put("passenger_route_id", String.valueOf(passenger_route_id));

        return new PassengerRouteItemRequest(params, listener, errorCallback);
    }

    /**
     * Loads the full route record through Gson plus its owner's user_info; the listener gets null
     * when "passenger_route_info" is absent.
     */
    public static Request getPassengerRouteDetail(
            int passenger_route_id,
            Response.Listener<PassengerRoute> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("user_id", getCurrentUserId());
        params.put("passenger_route_id", String.valueOf(passenger_route_id));

        return new PassengerRouteDetailRequest(params, listener, errorCallback);
    }

    /**
     * Request for both add and edit; both yield a ResultData holding the new id, the
     * recommendations found and any group messages.
     */
    private static class AddEditPassengerRouteRequest extends BaseRequest {

        private AddEditPassengerRouteRequest(String c, String m,
                Map<String, String> params,
                Response.Listener<ResultData<RecommendRoute>> listener,
                ErrorCallback errorCallback) {
            // The retry policy is set after super so it replaces whatever policy the base request
            // applies.
            super(c, m, params, listener, errorCallback);

            // 30 s timeout, no retries, no backoff
            setRetryPolicy(new DefaultRetryPolicy(30000,
                    0, 0.0F));
        }

        /**
         * The outer static method must be named through PassengerRouteApi, because this same-named
         * instance method hides it inside the nested class and an unqualified call would not
         * compile.
         */
        protected ResultData<RecommendRoute> parseAddEditResult(NetworkResponse response)
                throws Exception {
            return PassengerRouteApi.parseAddEditResult(parseJsonObject(response), "passenger_route_id");
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseAddEditResult(response);
        }

    }

    /**
     * 发布/编辑线路的返回：新 id（idKey，数组取第一个，车主线路也可为单个数字）、匹配到的推荐与群消息。
     */
    static ResultData<RecommendRoute> parseAddEditResult(JSONObject json, String idKey)
            throws JSONException, ApiException {
        // The id stays unset when idKey is missing or null, and the RecommendRoute is attached
        // even when the response holds no recommendations.
        ResultData<RecommendRoute> resultData = new ResultData<RecommendRoute>();
        RecommendRoute rr_1 = new RecommendRoute();
        if (!json.isNull(idKey)) {
            Object obj = json.get(idKey);
            // An array yields its first element, so {"passenger_route_id":[57,58]} gives id 57; a
            // bare number such as 42 gives 42; an empty array or any other type, such as a string,
            // leaves the id unset.
            if (obj instanceof JSONArray && 0 < ((JSONArray) obj).length()) {
                int passId = ((JSONArray) obj).getInt(0);
                resultData.setId(passId);
            } else if (obj instanceof Integer) {
                resultData.setId((Integer) obj);
            }
        }
        // Two counts come from different levels: the top-level "count" is stored as the
        // recommended-user count, while "list.count" inside the nested object is the
        // recommended-route count.
        rr_1.setRecommendUserCount(json.optInt("count"));
        // The nested "list" is a full search result object, so it is parsed with the same parser
        // as a search response, and its image prefix and paging fields carry over.
        if (!json.isNull("list")) {
            JSONObject jList = json.getJSONObject("list");
            SearchRouteResultV3 result = PassengerRouteApi.parseSearchRouteResult(jList);
            rr_1.setRecommendCount(jList.optInt("count"));
            rr_1.setRecommendRoute(result);
        }
        resultData.setData(rr_1);
        // Group messages are kept as the raw JSON array text rather than parsed here.
        if (!json.isNull("msg_list")) {
            resultData.setMsgList(json.getJSONArray("msg_list").toString());
        }
        return resultData;
    }

    /**
     * Sends no places and no date: the zero date leaves "date" out, the null places leave out
     * every coordinate, and sex and pre_page go as "0".
     */
    public static Request recommendPassengerRoutes(String page_direction,
            int page_next,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParams(null, null, 0, 0, page_direction, page_next,
                0);

        return new SearchRouteRequest("Passengerroute", "recommend_passenger_route", params,
                listener, errorCallback);
    }

    /**
     * Plain nearby search; returns the concrete SearchRouteRequest type so callers can keep a
     * typed handle.
     */
    public static SearchRouteRequest searchNearbyRoutes(Geo fromGeo, Geo endGeo, long date,
            int sex,
            String page_direction, int next_page, int pre_page,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParams(fromGeo, endGeo, date, sex, page_direction,
                next_page,
                pre_page);

        return new SearchRouteRequest("Passengerroute", "search_nearby_v3", params, listener,
                errorCallback);
    }

    /**
     * Same fields as the nearby search plus the "work" flag, added after the builder so it is
     * always present.
     */
    public static Request searchWorkRoutes(int work, Geo fromGeo, Geo endGeo,
            long date,
            int sex,
            String page_direction, int next_page, int pre_page,
            Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParams(fromGeo, endGeo, date, sex, page_direction,
                next_page,
                pre_page);
        params.put("work", String.valueOf(work));

        return new SearchRouteRequest("Passengerroute", "search_work_v3", params, listener,
                errorCallback);
    }

    /**
     * Standard route search with the shared field set and no score cursor.
     */
    public static SearchRouteRequest searchRoutes(Geo startGeo, Geo endGeo, long startDate,
            int sex,
            String page_direction, int next_page,
            int pre_page, Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParams(startGeo, endGeo, startDate, sex,
                page_direction, next_page,
                pre_page);

        return new SearchRouteRequest(
                "Passengerroute", "search_v3", params,
                listener, errorCallback);
    }

    /**
     * Score-paged search whose field names differ from the other searches: passenger_route_time,
     * timestamp and passenger_route_start_city and the like, built by buildSearchParamsWithScore.
     */
    public static SearchRouteRequest searchRoutesWithScore(Geo startGeo, Geo endGeo, long startDate,
            int sex,
            String page_direction, int next_page,
            int pre_page, String score, Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParamsWithScore(startGeo, endGeo, startDate,
                sex, page_direction,
                next_page, pre_page, score);

        return new SearchRouteRequest(
                "Search", "passengerroute", params,
                listener, errorCallback);
    }

    /**
     * Group search adds "group_id" after the shared fields, so a null groupId is stored as a null
     * map value.
     */
    public static SearchRouteRequest searchGroupRoutes(String groupId, Geo startGeo, Geo endGeo,
            long startDate,
            int sex,
            String page_direction, int next_page,
            int pre_page, Response.Listener<SearchRouteResultV3> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = buildSearchParams(startGeo, endGeo, startDate,
                sex, page_direction,
                next_page, pre_page);

        params.put("group_id", groupId);

        return new SearchRouteRequest(
                "Passengerroute", "search_group_v3", params,
                listener, errorCallback);
    }

    /**
     * One request type shared by every search-style endpoint; whatever the endpoint, the body is
     * parsed the same way.
     */
    public static class SearchRouteRequest extends BaseRequest {

        private SearchRouteRequest(String c, String m, Map<String, String> params,
                Response.Listener<SearchRouteResultV3> listener,
                ErrorCallback errorCallback) {
            super(c, m, params, listener, errorCallback);
        }

        /**
         * Delegates through the class name for the same shadowing reason as in
         * AddEditPassengerRouteRequest.
         */
        protected SearchRouteResultV3 parseSearchRouteResult(NetworkResponse response)
                throws Exception {
            JSONObject json = parseJsonObject(response);

            return PassengerRouteApi.parseSearchRouteResult(json);
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseSearchRouteResult(response);
        }
    }

    /**
     * Copies the paging fields with opt* defaults, so a missing "next_page" reads as 0 and a
     * missing "date" as "". It then turns each list entry into a SearchRouteItem whose Route comes
     * from the entry via Gson and convertToRoute, and whose driver comes from the same entry.
     */
    public static SearchRouteResultV3 parseSearchRouteResult(JSONObject json)
            throws JSONException, ApiException {
        SearchRouteResultV3 result = new SearchRouteResultV3();

        result.setDate(json.optString("date"));
        result.setSex(json.optInt("sex"));
        result.setPage_direction(json.optString("page_direction"));
        result.setNext_page(json.optInt("next_page"));
        result.setPre_page(json.optInt("pre_page"));

        result.setP_num(json.optInt("p_num"));
        result.setNext_count(json.optLong("next_count"));
        result.setPre_count(json.optLong("pre_count"));

        result.setP(json.optInt("p"));
        result.setPage_count(json.optInt("page_count"));

        // optString yields "" when "img" is missing, and the prefixing below is skipped in that
        // case.
        String img = json.optString("img");

        if (!json.isNull("list")) {
            JSONArray list = json.getJSONArray("list");

            ArrayList<SearchRouteItem> searchRouteV2s = new ArrayList<SearchRouteItem>();

            // One Gson instance serves the whole loop; each entry is serialized back to text so
            // Gson can map it onto PassengerRoute.
            Gson gson = new Gson();

            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                PassengerRoute route = gson.fromJson(item.toString(), PassengerRoute.class);

                // A blank Route stands in when Gson returns null, so the driver info and item
                // fields can still be filled.
                Route _route = new Route();
                if (route != null) {
                    _route = route.convertToRoute();
                }
                // Only a user-parsing ApiException is caught per entry; such an entry is dropped
                // and the loop moves on, while a JSONException aborts the whole parse.
                try {

                    User user = UserJsonParser.parseUserBasic(item);

                    // Picture and avatar paths are relative to the "img" prefix of the response
                    if (!TextUtils.isEmpty(img)) {
                        if (!TextUtils.isEmpty(user.avatarThumbnail)) {
                            user.avatarThumbnail = img + user.avatarThumbnail;
                        }
                        if (!TextUtils.isEmpty(user.avatar)) {
                            user.avatar = img + user.avatar;
                        }
                    }

                    _route.setDriver_info(user);

                    SearchRouteItem searchItem = new SearchRouteItem();
                    searchItem.setRoute(_route);
                    searchItem.setPage_direction(item.optString("page_direction"));

                    // Distance is set only when present and non-null, so a missing distance keeps
                    // SearchRouteItem's own default instead of 0.
                    if (!item.isNull("distance")) {
                        searchItem.setDistance(item.optLong("distance"));
                    }
                    // Only the last entry's score is kept, as the cursor for the next page; if
                    // that entry fails to parse, lastScore is never set.
                    if (i == list.length() - 1) {
                        result.setLastScore(item.optString("score"));
                    }
                    searchItem.setMsg_id(item.optInt("msg_id"));
                    searchRouteV2s.add(searchItem);

                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            result.setList(searchRouteV2s);
        }

        // The long flag is true only for the exact value 1; when "is_long" is absent the result
        // keeps its default.
        if (!json.isNull("is_long")) {
            result.setLong(json.optInt("is_long") == 1);
        }

        return result;
    }

    /**
     * Read fresh on each call, so a request built after a login switch carries the new user's id.
     */
    private static String getCurrentUserId() {
        return String.valueOf(SharedPrefs.OwnUserConfig.getId());
    }

    /**
     * The route must not be null. Text fields pass through nullToEmpty so a missing value goes out
     * as "", while numbers always go out as their decimal text, so an unset coordinate is sent as
     * its default value and not left out.
     */
    private static Map<String, String> buildRouteParams(PassengerRoute route, boolean editMode) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("start",
                Strings.nullToEmpty(route.getPassenger_route_start()));
        params.put("end", Strings.nullToEmpty(route.getPassenger_route_end()));
        params.put("start_lng",
                String.valueOf(route.getPassenger_route_start_lng()));
        params.put("start_lat",
                String.valueOf(route.getPassenger_route_start_lat()));
        params.put("end_lng",
                String.valueOf(route.getPassenger_route_end_lng()));
        params.put("end_lat",
                String.valueOf(route.getPassenger_route_end_lat()));
        params.put("start_city", Strings.nullToEmpty(route.getPassenger_route_start_city()));
        params.put("end_city", Strings.nullToEmpty(route.getPassenger_route_end_city()));

        // Editing sends getRouteStartTime, publishing sends getRouteStartTimeJson; the two flows
        // expect different time formats.
        if (editMode) {
            params.put("time",
                    Strings.nullToEmpty(route.getRouteStartTime()));
        } else {
            params.put("time",
                    Strings.nullToEmpty(route.getRouteStartTimeJson()));
        }
        params.put("seats", String.valueOf(route.getPassenger_route_seats()));
        params.put("desc",
                Strings.nullToEmpty(route.getPassenger_route_desc()));
        params.put("user_id", getCurrentUserId());
        params.put("visible_group",
                Strings.nullToEmpty(route.getVisibleGroupString()));
        params.put("receiver_id", String.valueOf(route.getReceiverUserId()));
        params.put("user_lat", String.valueOf(route.getUser_lat()));
        params.put("user_lng", String.valueOf(route.getUser_lng()));
        params.put("work", String.valueOf(route.getWork()));
        params.put("near_group", String.valueOf(route.getNear_group()));
        // Sent in both modes; on add it carries whatever id the new PassengerRoute object holds.
        params.put("passenger_route_id", String.valueOf(route.getPassenger_route_id()));
        params.put("start_district",
                Strings.nullToEmpty(route.getPassenger_route_start_district()));
        params.put("end_district",
                Strings.nullToEmpty(route.getPassenger_route_end_district()));
        return params;
    }

    /**
     * Shared by most searches. A null place or a zero date simply omits those keys, so callers can
     * search by any mix of start, end and date.
     */
    public static HashMap<String, String> buildSearchParams(Geo startGeo, Geo endGeo,
            long startDate, int sex, String page_direction, int next_page, int pre_page) {
        HashMap<String, String> params = new HashMap<String, String>();

        // Zero works as "no date": recommendPassengerRoutes passes 0 and so sends no "date" key at
        // all.
        if (startDate != 0) {
            String dateStr = DateUtils.formatTimestamp(startDate);
            params.put("date", dateStr);
        }
        params.put("sex", String.valueOf(sex));
        params.put("page_direction", page_direction);
        params.put("next_page", String.valueOf(next_page));
        params.put("pre_page", String.valueOf(pre_page));
        params.put("p_num", pageSize);

        params.put("user_id", getCurrentUserId());

        // Unlike the score variant, only coordinates are sent, with no address, city or district.
        if (startGeo != null) {
            params.put("start_lng", String.valueOf(startGeo.lng));
            params.put("start_lat", String.valueOf(startGeo.lat));
        }

        if (endGeo != null) {

            params.put("end_lng", String.valueOf(endGeo.lng));
            params.put("end_lat", String.valueOf(endGeo.lat));
        }
        return params;
    }

    /**
     * Score-paged variant of the builder: the time goes out both formatted and raw, and city and
     * district keys carry the passenger_route_ prefix.
     */
    private static HashMap<String, String> buildSearchParamsWithScore(
            Geo startGeo,
            Geo endGeo,
            long time,
            int sex,
            String page_direction,
            int next_page,
            int pre_page,
            String score) {

        HashMap<String, String> params = new HashMap<String, String>();

        // Same default-zone formatting as searchRecommendRoutes, stored under both
        // "passenger_route_time" and "date".
        String content = hirondelle.date4j.DateTime.forInstant(time, TimeZone.getDefault())
                .format("YYYY-MM-DD hh:mm:ss");
        params.put("passenger_route_time", content);
        params.put("date", content);
        params.put("sex", String.valueOf(sex));
        params.put("page_direction", page_direction);
        params.put("next_page", String.valueOf(next_page));
        params.put("pre_page", String.valueOf(pre_page));
        params.put("p_num", pageSize);

        params.put("user_id", getCurrentUserId());

        // The raw millisecond value is sent as well, under "timestamp" rather than the "time" key
        // used by searchRecommendRoutes.
        params.put("timestamp", String.valueOf(time));

        if (!TextUtils.isEmpty(score)) {
            params.put("score", score);
        }

        if (startGeo != null) {
            params.put("start", String.valueOf(startGeo.address));
            params.put("start_lng", String.valueOf(startGeo.lng));
            params.put("start_lat", String.valueOf(startGeo.lat));
            params.put("passenger_route_start_city", String.valueOf(startGeo.city));
            params.put("passenger_route_start_district", String.valueOf(startGeo.district));
        }

        if (endGeo != null) {
            params.put("end", endGeo.address);
            params.put("end_lng", String.valueOf(endGeo.lng));
            params.put("end_lat", String.valueOf(endGeo.lat));
            params.put("passenger_route_end_city", String.valueOf(endGeo.city));
            params.put("passenger_route_end_district", String.valueOf(endGeo.district));
        }

        return params;
    }

    /**
     * Parses the whole "list" array in one Gson call into PassengerRoute objects.
     */
    static class MyPassengerRouteRequest extends BaseRequest {

        private MyPassengerRouteRequest(Map<String, String> params,
                Response.Listener<ArrayList<PassengerRoute>> listener,
                ErrorCallback errorCallback) {
            super("Passengerroute", "my_passenger_route", params, listener, errorCallback);
        }

        protected ArrayList<PassengerRoute> parseMyPassengerRoutes(NetworkResponse response)
                throws Exception {

            JSONObject json = parseJsonObject(response);

            ArrayList<PassengerRoute> passengerRoutes;
            // A missing or null list becomes an empty ArrayList, so listeners can iterate without
            // a null check.
            if (json.isNull("list")) {
                passengerRoutes = new ArrayList<PassengerRoute>();
            } else {
                String realJsonString = json.getJSONArray("list").toString();
                Gson gson = new Gson();
                // PassengerRouteListType supplies the generic list Type that Gson needs to build
                // typed elements rather than raw maps.
                passengerRoutes = gson
                        .fromJson(realJsonString, new PassengerRouteListType(this).getType());
            }

            return passengerRoutes;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseMyPassengerRoutes(response);
        }
    }

    /**
     * Same parsing as MyPassengerRouteRequest; the two differ only in endpoint.
     */
    static class PassengerQuickRequest extends BaseRequest {

        private PassengerQuickRequest(Map<String, String> params,
                Response.Listener<ArrayList<PassengerRoute>> listener,
                ErrorCallback errorCallback) {
            super("Passengerroute", "passenger_quick", params, listener, errorCallback);
        }

        protected ArrayList<PassengerRoute> parsePassengerQuickRoutes(NetworkResponse response)
                throws Exception {

            JSONObject json = parseJsonObject(response);

            ArrayList<PassengerRoute> passengerRoutes;
            if (json.isNull("list")) {
                passengerRoutes = new ArrayList<PassengerRoute>();
            } else {
                String realJsonString = json.getJSONArray("list").toString();
                Gson gson = new Gson();
                passengerRoutes = gson.fromJson(realJsonString, new PassengerRouteListType(this).getType());
            }

            return passengerRoutes;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parsePassengerQuickRoutes(response);
        }
    }

    /**
     * Builds the paged list by hand: page, page count and total count via opt* defaults, then each
     * entry through parsePassengerRouteItem.
     */
    private static class MyPassengerRouteListRequest extends BaseRequest {

        private MyPassengerRouteListRequest(Map<String, String> params,
                Response.Listener<MyPassengerRouteList> listener,
                ErrorCallback errorCallback) {
            super("Passengerroute", "my_passenger_route_list", params, listener, errorCallback);
        }

        protected MyPassengerRouteList parseMyPassengerRouteList(NetworkResponse response)
                throws Exception {
            JSONObject json = parseJsonObject(response);
            MyPassengerRouteList mpr_l = new MyPassengerRouteList();
            mpr_l.setP(json.optInt("p"));
            mpr_l.setPage_count(json.optInt("page_count"));
            mpr_l.setCount(json.optInt("count"));

            // With no "list" the item list is never set, so it keeps MyPassengerRouteList's
            // default instead of an empty list.
            if (!json.isNull("list")) {
                ArrayList<PassengerRouteItem> prs = new ArrayList<PassengerRouteItem>();
                JSONArray jArray = json.getJSONArray("list");
                for (int i = 0; i < jArray.length(); i++) {
                    PassengerRouteItem pr = parsePassengerRouteItem(jArray
                            .getJSONObject(i));
                    prs.add(pr);
                }
                mpr_l.setPassengerRouteItems(prs);
            }

            return mpr_l;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseMyPassengerRouteList(response);
        }
    }

    /**
     * Returns null rather than an empty item when "list" is absent, so listeners must check for
     * null.
     */
    private static class PassengerRouteItemRequest extends BaseRequest {

        public PassengerRouteItemRequest(Map<String, String> params,
                Response.Listener<PassengerRouteItem> listener,
                ErrorCallback errorCallback) {
            super("Passengerroute", "detail", params, listener, errorCallback);
        }

        protected PassengerRouteItem parsePassengerRouteItem(NetworkResponse response)
                throws Exception {
            PassengerRouteItem pri = null;
            JSONObject json = parseJsonObject(response);
            // Here "list" is a single object, not an array, unlike the other listings.
            if (!json.isNull("list")) {
                pri = PassengerRouteApi.parsePassengerRouteItem(json.getJSONObject("list"));
            }
            return pri;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parsePassengerRouteItem(response);
        }
    }

    /**
     * Builds the item by hand rather than through Gson: the route fields, then the edit flag, then
     * the quote count, then optional quotes and an optional trade.
     */
    private static PassengerRouteItem parsePassengerRouteItem(JSONObject json)
            throws JSONException {
        PassengerRouteItem passengerRouteItem = new PassengerRouteItem();
        PassengerRoute passengerRoute = new PassengerRoute();
        passengerRoute.setPassenger_route_id(json.optInt("passenger_route_id"));
        passengerRoute
                .setPassenger_route_start(json.optString("passenger_route_start"));
        passengerRoute
                .setPassenger_route_start_city(json.optString("passenger_route_start_city"));
        // Coordinates are read only when present and non-null, because optDouble returns NaN for a
        // missing key and that would overwrite the route's default.
        if (!json.isNull("passenger_route_start_lat")) {
            passengerRoute.setPassenger_route_start_lat(json
                    .optDouble("passenger_route_start_lat"));
        }
        if (!json.isNull("passenger_route_start_lng")) {
            passengerRoute.setPassenger_route_start_lng(json
                    .optDouble("passenger_route_start_lng"));
        }
        passengerRoute
                .setPassenger_route_end(json.optString("passenger_route_end"));
        passengerRoute
                .setPassenger_route_end_city(json.optString("passenger_route_end_city"));
        if (!json.isNull("passenger_route_end_lat")) {
            passengerRoute.setPassenger_route_end_lat(json
                    .optDouble("passenger_route_end_lat"));
        }
        if (!json.isNull("passenger_route_end_lng")) {
            passengerRoute.setPassenger_route_end_lng(json
                    .optDouble("passenger_route_end_lng"));
        }
        passengerRoute.setPassenger_route_time(json
                .optString("passenger_route_time"));
        passengerRoute.setPassenger_route_seats(json
                .optInt("passenger_route_seats"));
        passengerRoute.setPassenger_route_status(json
                .optInt("passenger_route_status"));

        passengerRouteItem.setPassengerRoute(passengerRoute);

        passengerRouteItem.setEdit(json.optInt("edit"));
        passengerRouteItem.setQuote_num(json.optInt("quote_num"));

        // Each quote gets a small User holding only id, nickname and avatar from the same entry; a
        // missing "quote_item" leaves the quotes unset.
        if (!json.isNull("quote_item")) {
            JSONArray jArray = json.getJSONArray("quote_item");
            ArrayList<Quoted> quotes = new ArrayList<Quoted>();
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject jItem = jArray.getJSONObject(j);
                Quoted quoted = new Quoted();
                quoted.setFk_user_id(jItem.optInt("fk_user_id"));
                quoted.setQuote_id(jItem.optInt("quote_id"));
                quoted.setQuote_price(jItem.optDouble("quote_price"));
                quoted.setQuote_status(jItem.optInt("quote_status"));

                User userInfo = new User();
                userInfo.userId = (jItem.optInt("fk_user_id"));
                userInfo.nick = (jItem.optString("user_nick"));
                userInfo.avatar = (jItem.optString("user_avatar"));
                quoted.setUser(userInfo);

                quotes.add(quoted);
            }

            passengerRouteItem.setQuotes(quotes);
        }

        // The comment flag is read from the top-level object, not from trade_item, and is applied
        // only when a trade exists.
        int comment = json.optInt("is_comment");
        if (!json.isNull("trade_item")) {
            JSONObject jtrade = json.getJSONObject("trade_item");

            Trade trade = new Trade();
            trade.setTrade_seats(jtrade.optInt("trade_seats"));
            trade.setTrade_status(jtrade.optInt("trade_status"));
            trade.setTrade_user_amt(jtrade.optDouble("trade_user_amt"));
            trade.setTrade_id(jtrade.optInt("trade_id"));
            Route route = new Route();
            route.setRoute_type(jtrade.optInt("route_type"));
            route.setRoute_price(jtrade.optDouble("route_price"));
            route.setRoute_car_plate_number(jtrade.optString("route_car_plate_number"));
            route.setRoute_car_brand(jtrade.optString("route_car_brand"));
            route.setRoute_car_color(jtrade.optString("route_car_color"));
            route.setRoute_status(jtrade.optInt("route_status"));
            // One User object serves as both the route's driver and the trade's user, so a change
            // through either is seen by both.
            User user = new User();
            user.nick = jtrade.optString("user_nick");
            user.mobile = jtrade.optString("user_mobile");
            user.mobileOpen = jtrade.optInt("user_mobile_open");
            user.userId = jtrade.optInt("fk_user_id");
            route.setDriver_info(user);
            trade.setUser_info(user);
            trade.setRoute(route);
            // Only the exact value 1 marks the trade as commented; 0, 2 or a missing key all give
            // false.
            trade.setComment(comment == 1);

            passengerRouteItem.setTrade(trade);

        }

        return passengerRouteItem;
    }

    /**
     * Maps the route record with Gson, then fills user_info separately through UserJsonParser.
     */
    private static class PassengerRouteDetailRequest extends BaseRequest {

        public PassengerRouteDetailRequest(Map<String, String> params,
                Response.Listener<PassengerRoute> listener,
                ErrorCallback errorCallback) {
            super("Passengerroute", "passenger_route_detail", params, listener, errorCallback);
        }

        protected PassengerRoute parseRouteDetail(NetworkResponse response)
                throws Exception {
            PassengerRoute passengerRoute = null;
            JSONObject json = parseJsonObject(response);
            // The null check on json guards the parse result; a missing "passenger_route_info"
            // makes the method return null.
            if (json != null && !json.isNull("passenger_route_info")) {
                JSONObject jObj = json.getJSONObject("passenger_route_info");
                Gson gson = new Gson();
                passengerRoute = gson.fromJson(jObj.toString(), PassengerRoute.class);

                User userInfo = new User();
                // optJSONObject gives null when "user_info" is missing or is not an object, and
                // that value is handed straight to fillUserInfo.
                JSONObject jsonUserInfo = jObj.optJSONObject("user_info");
                UserJsonParser.fillUserInfo(jsonUserInfo, userInfo);
                passengerRoute.setUser_info(userInfo);
            }

            return passengerRoute;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseRouteDetail(response);
        }
    }

    /**
     * Lists the passenger routes attached to one message for the signed-in user.
     */
    public static Request getMessagePassengerList(
            int msg_id,
            Response.Listener<ArrayList<SearchRouteItem>> listener,
            BaseRequest.ErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("msg_id", String.valueOf(msg_id));

        params.put("user_id", getCurrentUserId());

        return new MessagePassengerListRequest(params, listener, errorCallback);
    }

    /**
     * Parses entries like parseSearchRouteResult, but fills the driver from the entry's own
     * top-level fields and applies no image prefix and no score cursor.
     */
    private static class MessagePassengerListRequest extends BaseRequest {

        public MessagePassengerListRequest(Map<String, String> params,
                Response.Listener<ArrayList<SearchRouteItem>> listener,
                ErrorCallback errorCallback) {
            super("Message", "msg_passenger_list", params, listener, errorCallback);
        }

        protected ArrayList<SearchRouteItem> parseMessagePassengerList(NetworkResponse response)
                throws Exception {
            // Stays null when "list" is absent, unlike MyPassengerRouteRequest, which returns an
            // empty list in that case.
            ArrayList<SearchRouteItem> items = null;
            JSONObject json = parseJsonObject(response);

            if (!json.isNull("list")) {
                JSONArray list = json.getJSONArray("list");
                items = new ArrayList<SearchRouteItem>();
                Gson gson = new Gson();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jObj = list.getJSONObject(i);
                    SearchRouteItem searchItem = new SearchRouteItem();
                    PassengerRoute passengerRoute = gson.fromJson(jObj.toString(),
                            PassengerRoute.class);
                    Route route = new Route();
                    if (passengerRoute != null) {
                        route = passengerRoute.convertToRoute();
                    }
                    User driverInfo = new User();
                    // The user fields sit at the top level of each entry, beside the route fields,
                    // so the whole entry object is passed in.
                    UserJsonParser.fillUserInfo(jObj, driverInfo);
                    route.setDriver_info(driverInfo);

                    searchItem.setRoute(route);
                    searchItem
                            .setPage_direction(jObj.optString("page_direction"));

                    if (!jObj.isNull("distance")) {
                        searchItem.setDistance(jObj.optLong("distance"));
                    }
                    searchItem.setMsg_id(jObj.optInt("msg_id"));
                    items.add(searchItem);
                }
            }

            return items;
        }

        @Override
        protected Object parseResponse(NetworkResponse response) throws Exception {
            return parseMessagePassengerList(response);
        }
    }

}
