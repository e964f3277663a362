// Stand-in for Baidu's map web service (api.map.baidu.com), which the app's BaiduMapRequest calls at the
// haha.map.host setting: place suggestion (/place/v2/suggestion), place search (/place/v2/search), reverse
// geocoding (/geocoder/v2/) and driving directions (/direction/v1), answered in the JSON that com.map.parser.PlaceParser
// and MapRequestFactory's parsers read. Its places are the list in places.txt beside this file (real places in a few
// cities) and the places users stored (starts, ends and via points of routes and requests, daily places): suggestions
// and search match their names, reverse geocoding answers the nearest one, and the driving distance is the straight
// line between the two points (as the RoutePlanSearch stand-in draws it). Home/hot (Routes) answers from them too.
package server;

import com.app.model.detail.Geo;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapStandIn {

    /** The place list, read from the project's root (where the build and the start run). */
    private static final File PLACE_FILE = new File("stubs/server/places.txt");
    private static List<Map<String, Object>> listed;

    private final Store store;
    private final String host;
    private final Gson gson = new Gson();

    public MapStandIn(Store store, String host) {
        this.store = store;
        this.host = host;
    }

    /** Starts the server on the port of host ("name:port") and returns it. */
    public MapStandIn start() {
        ApiStandIn.serve(host, "map", this::handle);
        System.out.println("[map] http://" + host + " (" + places(store).size() + " places)");
        return this;
    }

    /** Runs the map stand-in alone, on haha.map.host (default localhost:18767). */
    public static void main(String[] args) {
        new MapStandIn(new Store(), System.getProperty("haha.map.host", "localhost:18767")).start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiStandIn.readParams(exchange, new HashMap<>());
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> answer;
        try {
            answer = store.run(() -> answer(path, query));
        } catch (ApiStandIn.Refusal | RuntimeException e) {
            answer = Store.row("status", 2, "message", "参数错误: " + e.getMessage());
        }
        System.out.println("[map] " + path + " " + query.getOrDefault("query", query.getOrDefault("q",
                query.getOrDefault("location", query.getOrDefault("origin", "")))) + " → " + answer.get("status"));
        ApiStandIn.send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8");
    }

    private Map<String, Object> answer(String path, Map<String, String> query) {
        List<Map<String, Object>> places = places(store);
        List<Object> found = new ArrayList<>();
        switch (path) {
            case "/place/v2/suggestion":
                for (Map<String, Object> p : named(places, query.get("query"), query.get("region"))) {
                    found.add(Store.row("name", p.get("name"), "city", p.get("city"), "district", p.get("district"),
                            "lat", p.get("lat"), "lng", p.get("lng")));
                }
                return Store.row("status", 0, "message", "ok", "result", found);
            case "/place/v2/search":
                for (Map<String, Object> p : named(places, query.get("q"), query.get("region"))) {
                    found.add(Store.row("name", p.get("name"), "address", fullName(p),
                            "location", Store.row("lat", p.get("lat"), "lng", p.get("lng"))));
                }
                return Store.row("status", 0, "message", "ok", "results", found);
            case "/geocoder/v2/": {
                double[] at = latLng(query.get("location"));
                Map<String, Object> p = Collections.min(places,
                        Comparator.comparingDouble(q -> km(at[0], at[1], q.get("lat"), q.get("lng"))));
                found.add(Store.row("name", p.get("name"), "addr", p.get("name"),
                        "point", Store.row("x", p.get("lng"), "y", p.get("lat"))));
                return Store.row("status", 0, "result", Store.row(
                        "location", Store.row("lat", at[0], "lng", at[1]), "formatted_address", fullName(p),
                        "addressComponent", Store.row("province", p.get("province"), "city", p.get("city"),
                                "district", p.get("district")), "pois", found));
            }
            case "/direction/v1": {
                double[] from = latLng(query.get("origin"));
                double[] to = latLng(query.get("destination"));
                found.add(Store.row("distance", Math.round(km(from[0], from[1], to[0], to[1]) * 1000)));
                return Store.row("status", 0, "message", "ok", "result", Store.row("routes", found));
            }
            default:
                return Store.row("status", 2, "message", "未知的服务 " + path);
        }
    }

    /**
     * The places whose names match the query, those of the region first (a preference: the app sends no
     * city_limit), best first, at most 10.
     */
    private static List<Map<String, Object>> named(List<Map<String, Object>> places, String query, String region) {
        String q = query == null ? "" : query.trim();
        String city = region == null || "全国".equals(region) ? "" : region.replaceAll("市$", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : places) {
            String name = Store.text(p.get("name"));
            if (!q.isEmpty() && (name.contains(q) || q.contains(name))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> {
            String name = Store.text(p.get("name"));
            return (Store.text(p.get("city")).startsWith(city) ? 0 : 4)
                    + (name.equals(q) || q.endsWith(name) ? 0 : name.startsWith(q) ? 1 : name.contains(q) ? 2 : 3);
        }));
        return found.subList(0, Math.min(10, found.size()));
    }

    /**
     * The places the stand-ins know: the list, then the starts, ends and via points of the stored routes, requests
     * and cycle routes and the users' daily places (name, province, city, district, lat, lng), one per city and name.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> places(Store store) {
        Map<String, Map<String, Object>> places = new LinkedHashMap<>();
        for (Map<String, Object> p : listed()) {
            places.put(p.get("city") + "|" + p.get("name"), p);
        }
        List<Map<String, Object>> stored = new ArrayList<>();
        for (String table : new String[] {"routes", "routes_fixed", "passenger_routes", "users"}) {
            for (Map<String, Object> row : store.all(table)) {
                stored.add(row);
                if (row.get("way") instanceof List) {
                    for (Object way : (List<?>) row.get("way")) {
                        stored.add((Map<String, Object>) way);
                    }
                }
            }
        }
        for (Map<String, Object> at : stored) {
            for (String key : new String[] {"route_start", "route_end", "passenger_route_start",
                    "passenger_route_end", "showcar_start", "showcar_end", "way_name"}) {
                String prefix = key.equals("way_name") ? "way" : key;
                String name = Store.text(at.get(key));
                String city = Store.text(at.get(prefix + "_city"));
                String district = Store.text(at.get(prefix + "_district"));
                name = name.startsWith(city) ? name.substring(city.length()) : name;
                name = !district.isEmpty() && name.startsWith(district) ? name.substring(district.length()) : name;
                double lat = Store.toDouble(at.get(prefix + "_lat"));
                double lng = Store.toDouble(at.get(prefix + "_lng"));
                if (!name.isEmpty() && !city.isEmpty() && lat != 0 && lng != 0) {
                    places.putIfAbsent(city + "|" + name, Store.row("name", name, "province", "", "city", city,
                            "district", district, "lat", lat, "lng", lng));
                }
            }
        }
        return new ArrayList<>(places.values());
    }

    private static synchronized List<Map<String, Object>> listed() {
        if (listed == null) {
            listed = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(PLACE_FILE.toPath(), StandardCharsets.UTF_8)) {
                    String[] f = line.split(",");
                    if (!line.startsWith("#") && f.length == 6) {
                        listed.add(Store.row("name", f[0], "province", f[1], "city", f[2], "district", f[3],
                                "lat", Double.parseDouble(f[4]), "lng", Double.parseDouble(f[5])));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("map stand-in: no place list at " + PLACE_FILE.getAbsolutePath(), e);
            }
        }
        return listed;
    }

    private static String fullName(Map<String, Object> p) {
        return Store.text(p.get("city")) + p.get("district") + p.get("name");
    }

    private static double[] latLng(String latCommaLng) {
        String[] parts = latCommaLng.split(",");
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The great-circle distance in km (the app's Geo.distance). */
    static double km(double lat1, double lng1, Object lat2, Object lng2) {
        return Geo.distance(lat1, lng1, Store.toDouble(lat2), Store.toDouble(lng2));
    }
}
