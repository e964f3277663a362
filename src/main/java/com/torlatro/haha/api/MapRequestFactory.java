package com.torlatro.haha.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.app.model.detail.Geo;
import com.google.common.base.Strings;
import com.map.parser.PlaceParser;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.model.CurrentLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地点相关的请求：百度地图 Web 服务的地址解析、逆地址解析、输入提示与驾车距离
 * （解析见 PlaceParser 中“百度geocoder”等的说明），以及本应用的热门地点 Home/hot。
 */
public class MapRequestFactory {

    /**
     * 经纬度 → 地址（百度 geocoder/v2）
     */
    public static Request<Geo> reverseGeocode(double lat, double lng,
            Response.Listener<Geo> listener, Response.ErrorListener errorListener) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("location", lat + "," + lng);
        query.put("pois", "1");
        return new BaiduMapRequest<Geo>("/geocoder/v2/", query, new ReverseGeocodeParser(),
                listener, errorListener);
    }

    /**
     * 补全地点：有经纬度时用逆地址解析补上城市、区县等；没有时按地址查经纬度
     */
    public static BaseRequest<Geo> geocode(Geo location, Response.Listener<Geo> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> query = new HashMap<String, String>();
        if (location.lat != 0 && location.lng != 0) {
            query.put("location", location.lat + "," + location.lng);
            query.put("pois", "1");
            return new BaiduMapRequest<Geo>("/geocoder/v2/", query,
                    new CompleteAddressParser(location), listener, errorListener);
        }
        query.put("q", Strings.nullToEmpty(location.address));
        query.put("region", TextUtils.isEmpty(location.city) ? "全国" : location.city);
        return new BaiduMapRequest<Geo>("/place/v2/search", query,
                new LocatePlaceParser(location), listener, errorListener);
    }

    /**
     * 地点输入提示
     */
    public static BaseRequest<ArrayList<Geo>> suggestion(String keyword, String city,
            Response.Listener<ArrayList<Geo>> listener, Response.ErrorListener errorListener) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("query", Strings.nullToEmpty(keyword));
        query.put("region", TextUtils.isEmpty(city) ? "全国" : city);
        return new BaiduMapRequest<ArrayList<Geo>>("/place/v2/suggestion", query,
                new SuggestionParser(), listener, errorListener);
    }

    /**
     * 热门地点（本应用接口 Home/hot）
     *
     * @param type 0 出发地，1 目的地
     */
    public static Request<ArrayList<Geo>> hotPoints(int type,
            Response.Listener<ArrayList<Geo>> listener, BaseRequest.ErrorCallback errorCallback) {
        HashMap<String, Object> params = BaseApi.getItems();
        params.put("type", type);
        CurrentLocation location = LocationManager.getInstance().getCurrentLocation();
        if (location.getLastUpdateTime() > 0) {
            params.put("lat", location.getLat());
            params.put("lng", location.getLng());
        }
        return new HotPlaceRequest(params, type, listener, errorCallback);
    }

    /**
     * 两地的驾车距离：立即返回直线距离的说明，并查询驾车路线，
     * 查到后把驾车距离的说明交给 listener
     */
    public static String drivingRoute(Geo start, Geo end, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("mode", "driving");
        query.put("origin", start.lat + "," + start.lng);
        query.put("destination", end.lat + "," + end.lng);
        query.put("origin_region", Strings.nullToEmpty(start.city));
        query.put("destination_region", Strings.nullToEmpty(end.city));
        BaiduMapRequest<String> request = new BaiduMapRequest<String>("/direction/v1", query,
                new DrivingDistanceParser(), listener, errorListener);
        HahaApplication.getInstance().getRequestQueue().add(request);

        double km = Geo.distance(start.lat, start.lng, end.lat, end.lng);
        return String.format(Locale.CHINA, "两地直线距离约%.0f公里", km);
    }

    static class ReverseGeocodeParser implements BaiduMapRequest.Parser<Geo> {
        @Override
        public Geo parse(String json) throws Exception {
            return PlaceParser.parseGeocode(json);
        }
    }

    /**
     * 把逆地址解析得到的城市、区县、省份与 poi 补到原地点上（保留原来的名称与经纬度）
     */
    static class CompleteAddressParser implements BaiduMapRequest.Parser<Geo> {
        final Geo location;

        CompleteAddressParser(Geo location) {
            this.location = location;
        }

        @Override
        public Geo parse(String json) throws Exception {
            Geo found = PlaceParser.parseGeocode(json);
            if (TextUtils.isEmpty(location.address)) {
                location.address = found.address;
            }
            location.city = found.city;
            location.district = found.district;
            location.province = found.province;
            if (TextUtils.isEmpty(location.poi)) {
                location.poi = found.poi;
            }
            return location;
        }
    }

    /**
     * 按地址查到的经纬度补到原地点上
     */
    static class LocatePlaceParser implements BaiduMapRequest.Parser<Geo> {
        final Geo location;

        LocatePlaceParser(Geo location) {
            this.location = location;
        }

        @Override
        public Geo parse(String json) throws Exception {
            double[] latLng = PlaceParser.parseLocation(json);
            location.lat = latLng[0];
            location.lng = latLng[1];
            return location;
        }
    }

    static class SuggestionParser implements BaiduMapRequest.Parser<ArrayList<Geo>> {
        @Override
        public ArrayList<Geo> parse(String json) throws Exception {
            return PlaceParser.parseSuggestions(json);
        }
    }

    /**
     * 百度驾车路线：取第一条路线的距离（米）
     */
    static class DrivingDistanceParser implements BaiduMapRequest.Parser<String> {
        @Override
        public String parse(String json) throws Exception {
            JSONObject obj = new JSONObject(json);
            if (obj.optInt("status", -1) != 0) {
                throw new Exception(obj.optString("message", "驾车路线查询失败"));
            }
            JSONObject result = obj.optJSONObject("result");
            JSONArray routes = result == null ? null : result.optJSONArray("routes");
            if (routes == null || routes.length() == 0) {
                return "";
            }
            double meters = routes.getJSONObject(0).optDouble("distance", 0);
            return String.format(Locale.CHINA, "驾车距离约%.0f公里", meters / 1000);
        }
    }
}
