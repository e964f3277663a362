/*
 * Sends an edited route to the Route module's edit_v3_3 action and reads back the server's
 * verdict. create flattens the Route's fields into string parameters and the constructor passes
 * them to BaseRequest. parseResponse hands the reply to parseEditResult, which either throws on a
 * non-zero code or returns a ResultData that may hold a route id and a message list.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.torlatro.haha.model.ResultData;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.util.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编辑路线
 *
 */
public class EditRouteRequest extends BaseRequest{
    
    EditRouteRequest(Map<String, String> params,
            Response.Listener<ResultData<Integer>> listener, ErrorCallback errorCallback) {
        super("Route", "edit_v3_3", params, listener, errorCallback);
    }

    public static EditRouteRequest create(Route route,
            Response.Listener<ResultData<Integer>> listener, ErrorCallback errorCallback){
        Map<String, String> params = newParams();
        
        // Fixed type value sent with every edit.
        params.put("type", "0");
        params.put("route_id",String.valueOf(route.getRoute_id()));

        // Text fields go through Guava's nullToEmpty, so a missing value is sent as an empty
        // string. The numeric fields below are stringified with String.valueOf.
        params.put("start", Strings.nullToEmpty(route.getRoute_start()));
        params.put("end", Strings.nullToEmpty(route.getRoute_end()));

        params.put("start_lng", String.valueOf(route.getRoute_start_lng()));
        params.put("start_lat", String.valueOf(route.getRoute_start_lat()));

        params.put("end_lng", String.valueOf(route.getRoute_end_lng()));
        params.put("end_lat", String.valueOf(route.getRoute_end_lat()));

        params.put("start_city", Strings.nullToEmpty(route.getRoute_start_city()));
        params.put("end_city", Strings.nullToEmpty(route.getRoute_end_city()));
        
        
        params.put("time", String.valueOf(route.getRouteStartTime()));
        
        params.put("seats", String.valueOf(route.getRoute_seats()));
        params.put("price", String.valueOf(route.getRoute_price()));
        
        params.put("sex", String.valueOf(route.getRoute_term_sex()));
        params.put("eat", String.valueOf(route.getRoute_term_eat()));
        params.put("smoke", String.valueOf(route.getRoute_term_smoke()));
        params.put("pet", String.valueOf(route.getRoute_term_pet()));
        params.put("trunk", String.valueOf(route.getRoute_trunk_usable()));
        
        params.put("desc", Strings.nullToEmpty(route.getRoute_desc()));
        
        params.put("start_district", Strings.nullToEmpty(route.getRoute_start_district()));
        params.put("end_district", Strings.nullToEmpty(route.getRoute_end_district()));
        
        // The long-distance flag is sent as the string 1 or 0.
        if(route.isLongDistance()){
            params.put("is_long", "1");//长途线路
        }else{
            params.put("is_long", "0");
        }
        
        params.put("point", route.getRoutePointJson());
        // route_passenger is sent only when the route has a passenger value; otherwise the key is
        // left out of the map.
        if (route.getPassenger() != null) {
            params.put("route_passenger", route.getPassenger());
        }
        
        params.put("visible_group",Strings.nullToEmpty(route.getVisibleGroupString()));
        params.put("receiver_id", String.valueOf(route.getReceiverUserId()));
        params.put("user_lat",String.valueOf(route.getUser_lat()));
        params.put("user_lng",String.valueOf(route.getUser_lng()));
        
        params.put("work", String.valueOf(route.getWork()));
        
        params.put("near_group", String.valueOf(route.getNear_group()));
        
        
        EditRouteRequest request =  new EditRouteRequest(params,listener,errorCallback);
        
        return request;        
    }
    
    /**
     * Parses the UTF-8 JSON body. A non-zero code logs the reply's error and msg fields and then
     * throws; getString throws a JSONException first if either field is absent. On code 0 the
     * returned ResultData may carry neither data nor a message list if the server omits both.
     */
    protected ResultData<Integer> parseEditResult(NetworkResponse response)
            throws Exception {
        
        String json = new String(response.data, "UTF-8");
        JSONObject jsonObject = new JSONObject(json);
        int code = Integer.parseInt(jsonObject.getString("code"));

        ResultData<Integer> result = new ResultData<Integer>();
        
        if (code != 0) {
            Logger.logInfo("RouteUpdateV3Request",
                    jsonObject.getString("error"));
            Logger.logInfo("RouteUpdateV3Request", jsonObject.getString("msg"));
            throw new RuntimeException("编辑路线失败");
        }else{
            String route_id="route_id";
            // The new route id is taken only when route_id is a non-empty JSON array, using its
            // first element. For example, {"code":"0","route_id":[57,58]} sets data to 57, while a
            // plain number or an empty array leaves data unset.
            if(!jsonObject.isNull(route_id)){
                Object r = jsonObject.get(route_id);
                if(r instanceof JSONArray){
                  JSONArray rJsonArray = (JSONArray)r;
                  if(rJsonArray.length()>0){
                      int newRouteId = rJsonArray.getInt(0);
                      result.setData(newRouteId);
                  }
                }
            }
            
            String msg_list="msg_list";
            // msg_list must be an array when present. It is stored as its JSON text, so ["a"] is
            // kept as the string ["a"].
            if(!jsonObject.isNull(msg_list)){
                JSONArray msg_list_array = jsonObject.getJSONArray(msg_list);
                result.setMsgList(msg_list_array.toString());
            }
            
        }
        
        return result;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {
        return parseEditResult(response);
    }
}
