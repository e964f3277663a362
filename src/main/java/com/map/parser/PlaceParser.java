/*
 * Parses place data into Geo objects from two kinds of source. The first is the app's own calls
 * (hot places, stored lists, route suggestions), which arrive either through
 * ApiHelper.parseResponse or as plain JSON arrays. The second is Baidu's geocoding and
 * place-suggestion services, whose responses carry a numeric status field that must be 0.
 * parsePlace is the shared object mapper behind parseHotList and parseList, which then stamp a
 * type code and parentId on each Geo. The Baidu parsers throw ApiException on bad JSON, a nonzero
 * status or missing result data, while parseList returns null on bad input.
 */
package com.map.parser;

import com.app.exception.ApiException;
import com.app.exception.RequestException;
import com.app.model.GeoGroup;
import com.app.model.detail.Geo;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Place类的页面元素json解析类<br>
 *
 */
public class PlaceParser extends ApiHelper {


    /**
     * 通过json对象解析Geo对象
     */
    public static Geo parsePlace(JSONObject json) {
        Geo p = new Geo();
        // optDouble without a default gives NaN when lat or lng is missing.
        p.lat = json.optDouble("lat");
        p.lng = json.optDouble("lng");
        // optString returns "" for a missing key, and emptyToNull turns that into null, so absent
        // text fields end up as null.
        p.address = Strings.emptyToNull(json.optString("name"));
        p.city = Strings.emptyToNull(json.optString("city"));
        p.district = Strings.emptyToNull(json.optString("district"));
        // Runs after all the fields are filled, so it sees the parsed address, city and district.
        Geo.parseAddress(p);
        return p;
    }

    /**
     * 通过json数组解析Geo热门集合
     */
    @SneakyThrows
    public static ArrayList<Geo> parseHotList(int parentId, int type, String json) throws ApiException, RequestException {
        // A missing or non-array "list" and an empty list both return null.
        JSONArray jsonArray = ApiHelper.parseResponse(json, "[Home/hot]").optJSONArray("list");
        if (jsonArray == null || jsonArray.length() == 0)
            return null;
        ArrayList<Geo> list = new ArrayList<>();
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            JSONObject jsonPlace = jsonArray.getJSONObject(i);
            Geo p = parsePlace(jsonPlace);
            // A type of 0 maps to 4, and any other value maps to 5.
            p.type = type == 0 ? 4 : 5;
            p.parentId = parentId;
            list.add(p);
        }
        return list;
    }


    /**
     * json格式的列表字串解析Geo集合，字串非法时返回null
     */
    @SneakyThrows
    public static ArrayList<Geo> parseList(int parentId, String json) {
        JSONArray array;
        try {
            // Any parse failure returns null instead of throwing.
            array = new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
        if (array.length() == 0)
            return null;
        ArrayList<Geo> geos = new ArrayList<>(array.length());
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            Geo p = parsePlace(jsonObject);
            // Entries from this list always get type 3.
            p.type = 3;
            p.parentId = parentId;
            geos.add(p);
        }
        return geos;
    }

    /**
     * 解析百度geocoder接口返回的地址信息
     *
     * @param json 百度geocode解析接口返回的json数据
     */
    @SneakyThrows
    public static Geo parseGeocode(String json) throws ApiException {
        JSONObject jobj;
        try {
            // Unlike parseList, bad JSON is an error here: the parser message is printed, and the
            // ApiException carries the raw text.
            jobj = new JSONObject(json);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            throw new ApiException("[\u767e\u5ea6geocoder/v2] \u63a5\u53e3\u8fd4\u56de\u7684json\u683c\u5f0f\u975e\u6cd5\uff01json=" + json);
        }
        // getInt throws JSONException when status is missing or not numeric, and that exception is
        // not converted to ApiException.
        int status = jobj.getInt("status");
        if (status != 0) {// 解析失败
            System.out.println("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        JSONObject results = jobj.optJSONObject("result");
        if (results == null) {
            System.out.println("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        JSONObject location = results.optJSONObject("location");
        if (location == null) {
            System.out.println("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        Geo geo = new Geo();
        // Missing coordinates default to 0 here, not to NaN as in parsePlace.
        geo.lat = location.optDouble("lat", 0);
        geo.lng = location.optDouble("lng", 0);
        geo.address = results.optString("formatted_address", "");
        JSONObject addressComponent = results.optJSONObject("addressComponent");
        // Without addressComponent, city, district and province keep Geo's default values.
        if (addressComponent != null) {
            geo.city = addressComponent.optString("city", "");
            geo.district = addressComponent.optString("district", "");
            geo.province = addressComponent.optString("province", "");
        }
        JSONArray pois = results.optJSONArray("pois");
        if (pois != null && pois.length() > 0) {
            // Only the first POI's addr is used.
            geo.poi = pois.getJSONObject(0).optString("addr", "");
        }
        return geo;
    }

    /**
     * 根据地址解析经纬度
     *
     * @param json 百度geocode解析接口返回的json数据
     * @return 第一个有效的{纬度, 经度}
     */
    @SneakyThrows
    public static double[] parseLocation(String json) throws ApiException {
        JSONObject jobj;
        try {
            jobj = new JSONObject(json);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            throw new ApiException("[\u767e\u5ea6Geodecoder] \u63a5\u53e3\u8fd4\u56de\u7684json\u683c\u5f0f\u975e\u6cd5\uff01json=" + json);
        }
        int status = jobj.getInt("status");
        if (status != 0) {// 解析失败
            // On a nonzero status the service's message is printed; getString throws if message is
            // missing.
            System.out.println(jobj.getString("message"));
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        JSONArray results = jobj.optJSONArray("results");
        if (results == null || results.length() == 0) {
            System.out.println("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        // Returns the first result whose location has usable coordinates; results without a
        // location object are skipped.
        for (int i = 0, len = results.length(); i < len; i++) {
            JSONObject result = results.getJSONObject(i);
            JSONObject location = result.optJSONObject("location");
            if (location == null) {
                continue;
            }
            double lat = location.optDouble("lat", -1);
            double lng = location.optDouble("lng", -1);
            // A coordinate below 1e-8 is skipped, which covers 0, the -1 default for a missing
            // key, and any negative value. E.g. lat 39.9 with lng 116.4 passes, while lat 39.9
            // with no lng reads lng = -1 and the result is skipped.
            if (lat - 0 < 0.00000001f || lng - 0 < 0.00000001f) {
                continue;
            }
            return new double[]{lat, lng};
        }
        // Reached only when every result was skipped.
        throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
    }

    /**
     * 解析百度地点输入提示接口返回的地点列表
     *
     * @param json 百度Suggestion接口返回的json数据
     */
    @SneakyThrows
    public static ArrayList<Geo> parseSuggestions(String json) throws ApiException {
        JSONObject jobj;
        try {
            jobj = new JSONObject(json);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            throw new ApiException("[\u767e\u5ea6Suggestion] \u63a5\u53e3\u8fd4\u56de\u7684json\u683c\u5f0f\u975e\u6cd5\uff01json=" + json);
        }
        int status = jobj.getInt("status");
        if (status != 0) {// 解析失败
            System.out.println(jobj.getString("message"));
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        JSONArray results = jobj.optJSONArray("result");
        if (results == null || results.length() == 0) {
            System.out.println("\u5730\u5740\u89e3\u6790\u5931\u8d25");
            throw new ApiException("\u5730\u7406\u4f4d\u7f6e\u89e3\u6790\u5931\u8d25");
        }
        // Unlike parseLocation, every entry is kept, with missing text fields set to "" and
        // missing coordinates set to 0.
        ArrayList<Geo> geos = new ArrayList<>(results.length());
        for (int i = 0, len = results.length(); i < len; i++) {
            JSONObject result = results.getJSONObject(i);
            Geo geo = new Geo();
            geo.address = result.optString("name", "");
            geo.city = result.optString("city", "");
            geo.district = result.optString("district", "");
            geo.lat = result.optDouble("lat", 0);
            geo.lng = result.optDouble("lng", 0);
            geos.add(geo);
        }
        return geos;
    }

    @SneakyThrows
    public static ArrayList<GeoGroup> parseRouteSuggestions(String json) throws ApiException, RequestException {
        JSONArray array = ApiHelper.parseResponse(json, "[Way/suggest]").optJSONArray("list");
        // Only a missing list yields null; an empty list yields an empty ArrayList.
        if (array == null)
            return null;
        ArrayList<GeoGroup> routes = Lists.newArrayListWithCapacity(array.length());
        for (int i = 0, len = array.length(); i < len; i++) {
            GeoGroup route = new GeoGroup();
            JSONObject jroute = array.getJSONObject(i);
            route.name = jroute.optString("name");
            route.id = jroute.optInt("id", 0);
            JSONArray jLocations = jroute.optJSONArray("through_point_locations");
            JSONArray jNames = jroute.optJSONArray("through_point_names");
            JSONArray jDists = jroute.optJSONArray("through_point_districts");
            JSONArray jCities = jroute.optJSONArray("through_point_cities");
            // A route is dropped entirely when it lacks the location or name array, or when their
            // lengths differ, because points pair locations and names by index.
            if (jLocations == null || jNames == null || jLocations.length() != jNames.length()) {
                continue;
            }
            route.points = Lists.newArrayListWithCapacity(jLocations.length());
            for (int j = 0, jlen = jLocations.length(); j < jlen; j++) {
                Geo s = new Geo();
                JSONObject jlocation = jLocations.getJSONObject(j);
                // These points use the longitude and latitude keys, not the lat and lng keys read
                // elsewhere in this class.
                s.lng = jlocation.optDouble("longitude", 0);
                s.lat = jlocation.optDouble("latitude", 0);
                s.address = Strings.nullToEmpty(jNames.getString(j));
                // The city and district arrays may be absent or shorter than the others; positions
                // past their end get "".
                if (jCities != null && jCities.length() > j) {
                    s.city = Strings.nullToEmpty(jCities.getString(j));
                } else {
                    s.city = "";
                }
                if (jDists != null && jDists.length() > j) {
                    s.district = Strings.nullToEmpty(jDists.getString(j));
                } else {
                    s.district = "";
                }
                s.type = 7;
                // Points get type 7 and refer back to their route through parentId.
                s.parentId = route.id;
                // A point is skipped when either coordinate is 1 or less (including the 0 default)
                // or its name is blank; e.g. a point with lat 0.5 is dropped.
                if (s.lat <= 1d || s.lng <= 1d || Strings.isNullOrEmpty(s.address.trim())) {
                    //location解析失败
                    continue;
                }
                route.points.add(s);
            }
            // A route is still added when all of its points were filtered out, leaving it with an
            // empty points list.
            routes.add(route);
        }
        return routes;
    }
}
