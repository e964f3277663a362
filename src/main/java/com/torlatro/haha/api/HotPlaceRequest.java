package com.torlatro.haha.api;

import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.map.parser.PlaceParser;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.Map;

/**
 * 热门地点（Home/hot）
 */
final class HotPlaceRequest extends MapBodyRequest<ArrayList<Geo>> {

    final int type;

    HotPlaceRequest(Map<String, Object> params, int type,
            Response.Listener<ArrayList<Geo>> listener, ErrorCallback errorCallback) {
        super("Home", "hot", params, listener, errorCallback);
        this.type = type;
    }

    @Override
    protected ArrayList<Geo> parseBody(String module, String action, String body)
            throws Exception {
        return PlaceParser.parseHotList(SharedPrefs.OwnUserConfig.getId(), type, body);
    }
}
