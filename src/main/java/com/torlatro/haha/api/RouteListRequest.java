/*
 * Parses the list array of a reply into an ArrayList of Route through Gson, using RouteListType to
 * carry the generic element type. parseResponse delegates to parseRouteList.
 */
package com.torlatro.haha.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.torlatro.haha.model.Route;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class RouteListRequest extends BaseRequest{

    RouteListRequest(String module, String action, Map params,
            Response.Listener<?> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected ArrayList<Route> parseRouteList(NetworkResponse response) throws Exception{
        JSONObject jsonObject = parseJsonObject(response);

        // Returned as null, not empty, when the list key is absent or JSON null.
        ArrayList<Route> vrList=null;

        if(!jsonObject.isNull("list")){
            JSONArray array=jsonObject.getJSONArray("list");
            String data=array.toString();
            Gson mapper=new Gson();
            // Gson needs the TypeToken subclass because a plain class literal cannot express the
            // ArrayList element type.
            vrList=mapper.fromJson(data,new RouteListType().getType());
        }
        
        return vrList;
    }

    @Override
    protected Object parseResponse(NetworkResponse response) throws Exception {
        return parseRouteList(response);
    }
}
