/*
 * Builds a Way/suggest request from a start and an end point, adding their coordinates as numbers
 * to the map getItems returns. Both points are dereferenced, so neither may be null.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.GeoGroup;
import com.app.model.detail.Geo;

import java.util.ArrayList;
import java.util.HashMap;

public class SuggestRequestFactory extends BaseApi {
    
    public static BaseRequest<ArrayList<GeoGroup>> suggest(Geo start, Geo end,
            Response.Listener<ArrayList<GeoGroup>> listener, BaseRequest.ErrorCallback errorCallback) {
        
        HashMap<String, Object> params = getItems();
        
        params.put("start_lng", start.lng);
        params.put("start_lat", start.lat);
        
        params.put("end_lng", end.lng);
        params.put("end_lat", end.lat);
        
        
        return new WaySuggestRequest("Way", "suggest", params, listener, errorCallback);
    }
}
