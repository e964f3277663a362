/*
 * Parses the raw reply of a MapBodyRequest into a list of GeoGroup suggestions through
 * PlaceParser.parseRouteSuggestions. parseBody receives the url, a geo string and the response
 * text, but only the response text is used.
 */
package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.GeoGroup;
import com.map.parser.PlaceParser;

import java.util.ArrayList;
import java.util.Map;

final class WaySuggestRequest extends MapBodyRequest{

    WaySuggestRequest(String module, String action, Map params,
            Response.Listener<?> listener, ErrorCallback errorCallback) {
        super(module, action, params, listener, errorCallback);
    }

    protected ArrayList<GeoGroup> parseWays(String url, String geo, String respJsonString) throws Exception{
        
        ArrayList<GeoGroup> list = PlaceParser.parseRouteSuggestions(respJsonString);
        
        return list;
    }

    @Override
    protected Object parseBody(String url, String geo, String respJsonString)
            throws Exception {
        return parseWays(url, geo, respJsonString);
    }
    
    
}
