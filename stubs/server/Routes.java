// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): drivers' routes (Route) and passengers'
// requests (Passengerroute) with their lists, details and route cards, drivers' quotes on requests, cycle routes and
// reserved seats (Routefixed), the searches, recommendations and just-look feeds over what users stored (Search, but
// Search/check_user), via-point suggestions (Way/suggest) and hot places (Home/hot, from MapStandIn's places).
// Tables: routes, passenger_routes, routes_fixed (a cycle route's routes of the coming week are released into
// routes), reserved_seats (user_id on route_id or route_fixed_id), quotes (quote_id, passenger_route_id,
// fk_user_id = the driver, passenger_user_id, quote_price, quote_seats, quote_status as Quoted reads it).
package server;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static server.Store.page;

final class Routes {

    /** A start or end this near (km) to the one asked for matches; a trip longer than LONG_KM matches by city. */
    private static final double NEAR_KM = 5;
    private static final double LONG_KM = 100;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();
    /** The user fields that the app reads beside a route or request (UserJsonParser.fillUserInfo). */
    private static final String[] USER_FIELDS = {"user_id", "user_nick", "user_mobile", "user_mobile_open",
            "user_sex", "user_avatar", "small_avatar", "big_avatar", "user_driver_verify", "user_sign", "star",
            "star_count"};

    /** A driver's route or a passenger's request: their rows differ in table, names and card. */
    private static final class Kind {
        final String table;
        final String id;
        final String p;
        final String time;
        final int card;
        final String wants;

        Kind(String table, String id, String p, String time, int card, String wants) {
            this.table = table;
            this.id = id;
            this.p = p;
            this.time = time;
            this.card = card;
            this.wants = wants;
        }
    }

    private static final Kind ROUTE = new Kind("routes", "route_id", "route_", "route_start_time", 6, "有空座");
    private static final Kind REQUEST = new Kind("passenger_routes", "passenger_route_id", "passenger_route_",
            "passenger_route_time", 7, "求拼车");

    private Routes() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store();
        api.on("Route/add_v3_3", c -> add(s, c, ROUTE));
        api.on("Passengerroute/add_v3_3", c -> add(s, c, REQUEST));
        api.on("Route/edit_v3_3", c -> edit(s, c, ROUTE));
        api.on("Passengerroute/edit_v3_3", c -> edit(s, c, REQUEST));
        api.on("Route/delete_route", c -> delete(s, c, ROUTE));
        api.on("Passengerroute/delete_passenger_route", c -> delete(s, c, REQUEST));
        api.on("Route/detail2", c -> Store.row("route_info", routeDetail(s, c)));
        api.on("Passengerroute/passenger_route_detail", c -> Store.row("passenger_route_info", requestDetail(s, c)));
        api.on("Passengerroute/detail", c -> Store.row("list",
                requestItem(s, own(s, c, REQUEST, c.get("passenger_route_id")))));
        api.on("Route/my_route", c -> Store.row("list", mine(s, c.user(), ROUTE)));
        api.on("Passengerroute/my_passenger_route", c -> Store.row("list", mine(s, c.user(), REQUEST)));
        api.on("Route/route_quick", c -> Store.row("route_quick", quick(s, c.user(), ROUTE)));
        api.on("Passengerroute/passenger_quick", c -> Store.row("list", quick(s, c.user(), REQUEST)));
        api.on("Route/my_route_list", c -> myList(s, c, ROUTE));
        api.on("Passengerroute/my_passenger_route_list", c -> myList(s, c, REQUEST));
        api.on("Route/others_route", c -> others(s, c, ROUTE));
        api.on("Passengerroute/others_passenger_route", c -> others(s, c, REQUEST));
        api.on("Route/just_look", c -> justLook(s, c, ROUTE));
        api.on("Passengerroute/just_look", c -> justLook(s, c, REQUEST));
        api.on("Route/recommend_route", c -> recommend(s, c, ROUTE, REQUEST, mine(s, c.user(), REQUEST), 8));
        api.on("Passengerroute/recommend_passenger_route", c -> recommend(s, c, REQUEST, ROUTE,
                mine(s, c.user(), ROUTE), 7));
        api.on("Passengerroute/passenger_route_recommend", c -> recommend(s, c, REQUEST, ROUTE,
                Collections.singletonList(asked(c)), 0));
        Predicate<Map<String, Object>> any = r -> true;
        Predicate<Map<String, Object>> commute = r -> Store.toInt(r.get("work")) > 0;
        for (String action : new String[] {"Search/search_v3", "Search/route", "Search/search_nearby_v3"}) {
            api.on(action, c -> search(s, c, ROUTE, any));
        }
        for (String action : new String[] {"Passengerroute/search_v3", "Search/passengerroute",
                "Passengerroute/search_nearby_v3"}) {
            api.on(action, c -> search(s, c, REQUEST, any));
        }
        api.on("Search/search_work_v3", c -> search(s, c, ROUTE, commute));
        api.on("Passengerroute/search_work_v3", c -> search(s, c, REQUEST, commute));
        api.on("Search/search_group_v3", c -> search(s, c, ROUTE, inGroup(c.get("group_id"))));
        api.on("Passengerroute/search_group_v3", c -> search(s, c, REQUEST, inGroup(c.get("group_id"))));
        api.on("Passengerroute/owner_quote", c -> quote(s, c));
        api.on("Passengerroute/cancel_quote", c -> cancelQuote(s, c));
        api.on("Routefixed/NewRoutefixed", c -> saveFixed(s, c, null));
        api.on("Routefixed/UpdateRoutefixed", c -> saveFixed(s, c, ownFixed(s, c)));
        api.on("Routefixed/RoutefixedList", c -> fixedList(s, c));
        api.on("Routefixed/RoutefixedDetail", c -> Store.row("list", fixedDetail(s, ownFixed(s, c))));
        api.on("Routefixed/SetRoutefixedStatus", c -> setFixedStatus(s, c));
        api.on("Routefixed/DeleteRoutefixed", c -> deleteFixed(s, ownFixed(s, c)));
        api.on("Routefixed/AddReserveSeat", c -> reserveSeats(s, ownFixed(s, c), c.get("seat_user_ids")));
        api.on("Routefixed/CancelReserveSeat", c -> cancelSeat(s, ownFixed(s, c), c.getInt("seat_user_id")));
        api.on("Way/suggest", c -> Store.row("list", waySuggestions(s, c)));
        api.on("Home/hot", c -> Store.row("list", hotPlaces(s, c)));
    }

    // ---- publishing, editing, deleting

    private static Map<String, Object> add(Store s, ApiStandIn.Call c, Kind k) throws ApiStandIn.Refusal {
        int me = c.user();
        List<Object> ids = new ArrayList<>();
        List<Map<String, Object>> added = new ArrayList<>();
        for (String time : times(c.get("time"))) {
            Map<String, Object> r = Store.row("fk_user_id", me, k.time, time, k.p + "status", k == ROUTE ? 0 : 1,
                    k.p + "delete", 0);
            fill(k, r, c);
            ids.add(s.insert(k.table, k.id, r));
            if (k == ROUTE) {
                r.put("route_seats_available", Math.max(0, Store.toInt(r.get("route_seats"))
                        - reserve(s, "route_id", r.get("route_id"), c.get("route_passenger"), r.get("route_price"))));
            }
            added.add(r);
        }
        List<Object> messages = publish(s, k, added, c.get("visible_group"), c.getInt("receiver_id"),
                c.getInt("near_group") > 0, c.getInt("work") > 0);
        return withMatches(s, k, added, Store.row(k.id, ids, "msg_list", messages));
    }

    private static Map<String, Object> edit(Store s, ApiStandIn.Call c, Kind k) throws ApiStandIn.Refusal {
        Map<String, Object> r = own(s, c, k, c.get(k.id));
        int taken = Store.toInt(r.get("route_seats")) - Store.toInt(r.get("route_seats_available"));
        r.put(k.time, times(c.get("time")).get(0));
        fill(k, r, c);
        if (k == ROUTE) {
            taken += reserve(s, "route_id", r.get("route_id"), c.get("route_passenger"), r.get("route_price"));
            r.put("route_seats_available", Math.max(0, Store.toInt(r.get("route_seats")) - taken));
        }
        List<Object> messages = publish(s, k, Collections.singletonList(r), c.get("visible_group"), c.getInt("receiver_id"),
                c.getInt("near_group") > 0, c.getInt("work") > 0);
        return withMatches(s, k, Collections.singletonList(r),
                Store.row(k.id, Collections.singletonList(r.get(k.id)), "msg_list", messages));
    }

    /** The answer of a publish, with how many of the other side's users it was recommended to, and their list. */
    private static Map<String, Object> withMatches(Store s, Kind k, List<Map<String, Object>> rows,
            Map<String, Object> answer) {
        Kind other = k == ROUTE ? REQUEST : ROUTE;
        List<Map<String, Object>> matches = matching(s, other, rows, k, 0);
        Set<Object> users = new LinkedHashSet<>();
        for (Map<String, Object> m : matches) {
            users.add(m.get("fk_user_id"));
        }
        Map<String, Object> list = Store.row("count", matches.size());
        if (other == REQUEST) { // the app reads the list as requests (PassengerRouteApi.parseSearchRouteResult)
            list.put("list", items(s, REQUEST, matches));
        }
        answer.put("count", users.size());
        answer.put("list", list);
        return answer;
    }

    /** Sets a row's fields from what the release screens send (RouteAddRequest, PassengerRouteApi). */
    private static void fill(Kind k, Map<String, Object> r, ApiStandIn.Call c) {
        for (String end : new String[] {"start", "end"}) {
            r.put(k.p + end, c.get(end));
            r.put(k.p + end + "_lat", c.getDouble(end + "_lat"));
            r.put(k.p + end + "_lng", c.getDouble(end + "_lng"));
            r.put(k.p + end + "_city", c.get(end + "_city"));
            r.put(k.p + end + "_district", c.get(end + "_district"));
        }
        r.put(k.p + "seats", c.getInt("seats"));
        r.put(k.p + "desc", c.get("desc"));
        r.put(k.p + "is_long", c.has("is_long") ? c.getInt("is_long") : length(r, k) > LONG_KM ? 1 : 0);
        r.put("group_ids", c.get("visible_group"));
        r.put("group_id", Store.toInt(c.get("visible_group").replaceAll(",.*", "")));
        r.put("is_group", c.has("visible_group") ? 1 : 0);
        r.put("work", c.getInt("work"));
        r.put("near_group", c.getInt("near_group"));
        r.put("user_lat", c.getDouble("user_lat"));
        r.put("user_lng", c.getDouble("user_lng"));
        if (k == ROUTE) {
            r.put("route_price", c.getDouble("price"));
            r.put("route_term_sex", c.getInt("sex"));
            r.put("route_term_eat", c.getInt("eat"));
            r.put("route_term_smoke", c.getInt("smoke"));
            r.put("route_term_pet", c.getInt("pet"));
            r.put("route_trunk_usable", c.getInt("trunk"));
            r.put("route_seats_limit", c.getInt("seats"));
            List<Map<String, Object>> ways = new ArrayList<>();
            for (Map<String, Object> point : jsonRows(c.get("point"))) {
                ways.add(way(point, ways.size() + 1));
            }
            r.put("way", ways);
        }
    }

    private static Map<String, Object> delete(Store s, ApiStandIn.Call c, Kind k) throws ApiStandIn.Refusal {
        Map<String, Object> r = own(s, c, k, c.get(k.id));
        r.put(k.p + "delete", 1);
        if (k == ROUTE) {
            r.put("route_status", 1);
        } else {
            for (Map<String, Object> q : s.where("quotes", "passenger_route_id", r.get(k.id))) {
                if (Store.toInt(q.get("quote_status")) == 0) {
                    q.put("quote_status", 6);
                }
            }
        }
        return null;
    }

    /** The caller's own row that is not deleted, or a refusal. */
    private static Map<String, Object> own(Store s, ApiStandIn.Call c, Kind k, Object id) throws ApiStandIn.Refusal {
        int me = c.user();
        Map<String, Object> r = s.get(k.table, id);
        if (r == null || Store.toInt(r.get(k.p + "delete")) == 1) {
            throw new ApiStandIn.Refusal(k == ROUTE ? 18001 : 18021, k == ROUTE ? "线路不存在" : "拼车请求已删除");
        }
        if (!Store.same(r.get("fk_user_id"), me)) {
            throw new ApiStandIn.Refusal(2, "不能修改别人的" + (k == ROUTE ? "线路" : "拼车请求"));
        }
        return r;
    }

    /**
     * Posts the route card of the rows released together (the types StructMessageView shows, with the fields
     * MsgUtils.parseData1 reads; several days: one card of them all, whose list Message/msg_route_list answers) to
     * the groups, the user, the nearby and the commute groups that the release chose; returns the posted messages.
     * Each other user whose rows it matches gets it as a recommendation (8: routes, 7: requests), not returned: a
     * plain system notice (content type 11, type 0), which the app takes one by one and tells the open lists of.
     */
    private static List<Object> publish(Store s, Kind k, List<Map<String, Object>> rows, String groups,
            int receiver, boolean nearby, boolean commute) {
        Map<String, Object> r = rows.get(0);
        int from = Store.toInt(r.get("fk_user_id"));
        LocalDateTime at = time(r.get(k.time));
        String content = (rows.size() > 1 ? "多天线路" : "") + text(r, k.p + "start") + "到" + text(r, k.p + "end")
                + "，" + (at == null ? "" : at.format(DateTimeFormatter.ofPattern(rows.size() > 1 ? "HH:mm"
                : "MM-dd HH:mm"))) + "出发，" + k.wants;
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            ids.add(text(row, k.id));
        }
        Map<String, Object> about = Store.row(k.id, r.get(k.id), k.p + "ids", String.join(",", ids),
                k.time, r.get(k.time), k.p + "delete", 0, k.p + "status", k == ROUTE ? 1 : r.get(k.p + "status"),
                k == ROUTE ? "route_seats_available" : "passenger_route_seats",
                r.get(k == ROUTE ? "route_seats_available" : "passenger_route_seats"));
        List<int[]> to = new ArrayList<>(); // {biz type, receiver}
        for (int group : Store.ids(groups)) {
            to.add(new int[] {5, group});
        }
        if (receiver > 0) {
            to.add(new int[] {6, receiver});
        }
        if (nearby) {
            to.add(new int[] {1, 0});
        }
        if (commute) {
            to.add(new int[] {2, 0});
        }
        int card = k.card + (rows.size() > 1 ? 18 : 0);
        Map<String, Object> extra = Store.row("about", about, "lat", r.get("user_lat"), "lng", r.get("user_lng"));
        List<Object> posted = new ArrayList<>();
        for (int[] t : to) {
            posted.add(Messages.view(s, Messages.post(s, from, t[0], t[1], card, content, extra)));
        }
        Set<Integer> matched = new LinkedHashSet<>();
        for (Map<String, Object> m : matching(s, k == ROUTE ? REQUEST : ROUTE, rows, k, 0)) {
            matched.add(Store.toInt(m.get("fk_user_id")));
        }
        for (int user : matched) {
            Messages.post(s, from, k == ROUTE ? 8 : 7, user, 11, content, extra);
        }
        return posted;
    }

    // ---- details and the owner's lists

    private static Map<String, Object> routeDetail(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        Map<String, Object> r = s.get("routes", c.getInt("route_id"));
        if (r == null) {
            throw new ApiStandIn.Refusal(18001, "线路不存在");
        }
        Map<String, Object> a = nested(s, ROUTE, r);
        Map<String, Object> f = s.get("routes_fixed", r.get("route_fixed_id"));
        if (f != null) { // a cycle route's day: the days are the cycle route's
            a.put("cycle_dates", fixedDetail(s, f).get("cycle_dates"));
        }
        if (Store.same(r.get("fk_user_id"), c.userId)) {
            List<Object> trades = new ArrayList<>();
            for (Map<String, Object> t : s.where("trades", "route_id", r.get("route_id"))) {
                Map<String, Object> u = Users.info(s, Store.toInt(t.get("user_id")));
                Map<String, Object> trade = new LinkedHashMap<>(t);
                trade.remove("route");
                trade.put("user_info", Store.row("userId", u.get("user_id"), "nick", u.get("user_nick"),
                        "avatarThumbnail", u.get("user_avatar"), "mobile", u.get("user_mobile")));
                trades.add(trade);
            }
            a.put("trade_list", trades);
            withStatus(s, a);
        }
        return a;
    }

    private static Map<String, Object> requestDetail(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        Map<String, Object> r = s.get("passenger_routes", c.getInt("passenger_route_id"));
        if (r == null || Store.toInt(r.get("passenger_route_delete")) == 1) {
            throw new ApiStandIn.Refusal(18021, "拼车请求已删除");
        }
        Map<String, Object> a = nested(s, REQUEST, r);
        for (Map<String, Object> q : s.where("quotes", "passenger_route_id", r.get("passenger_route_id"))) {
            if (Store.same(q.get("fk_user_id"), c.userId) && Store.toInt(q.get("quote_status")) == 0) {
                a.put("quote_id", q.get("quote_id"));
            }
        }
        return a;
    }

    /** A request as the passenger's own list shows it: with the drivers' quotes and the trade made of it. */
    private static Map<String, Object> requestItem(Store s, Map<String, Object> r) {
        Map<String, Object> a = new LinkedHashMap<>(r);
        List<Object> quotes = withUsers(s, s.where("quotes", "passenger_route_id", r.get("passenger_route_id")),
                "fk_user_id");
        a.put("quote_item", quotes);
        a.put("quote_num", quotes.size());
        a.put("edit", Store.toInt(r.get("passenger_route_status")) == 1 && future(r, REQUEST) ? 1 : 0);
        Map<String, Object> trade = s.first("trades", "passenger_route_id", r.get("passenger_route_id"));
        if (trade != null) { // made of a quote (Trades: the driver is driver_id) or of a route
            Map<String, Object> route = s.get("routes", trade.get("route_id"));
            Object driver = trade.get("driver_id") != null ? trade.get("driver_id")
                    : route == null ? 0 : route.get("fk_user_id");
            Map<String, Object> t = new LinkedHashMap<>(route == null ? Store.row() : route);
            t.putAll(userInfo(s, driver));
            t.putAll(trade);
            t.remove("route");
            t.put("fk_user_id", driver);
            a.put("trade_item", t);
            boolean rated = false; // the passenger's rating of the trade (Trades keeps it in comments)
            for (Map<String, Object> comment : s.where("comments", "trade_id", trade.get("trade_id"))) {
                rated |= Store.same(comment.get("user_id"), r.get("fk_user_id"));
            }
            a.put("is_comment", rated ? 1 : 0);
        }
        return a;
    }

    /** The user's own rows still to come, soonest first. */
    private static List<Map<String, Object>> mine(Store s, int me, Kind k) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            if (Store.same(r.get("fk_user_id"), me) && valid(r, k) && future(r, k)) {
                rows.add(r);
            }
        }
        rows.sort(byTime(k));
        return rows;
    }

    /** The user's latest rows of different starts and ends, to release again; a driver's cycle routes too. */
    private static List<Map<String, Object>> quick(Store s, int me, Kind k) {
        Map<String, Map<String, Object>> routes = new LinkedHashMap<>();
        List<Map<String, Object>> rows = rows(s, k);
        Collections.reverse(rows);
        for (Map<String, Object> r : rows) {
            if (Store.same(r.get("fk_user_id"), me) && Store.toInt(r.get(k.p + "delete")) == 0
                    && !r.containsKey("route_fixed_id") && routes.size() < 10) {
                routes.putIfAbsent(r.get(k.p + "start") + "|" + r.get(k.p + "end"), r);
            }
        }
        List<Map<String, Object>> quick = new ArrayList<>(routes.values());
        List<Map<String, Object>> fixed = k == ROUTE ? s.where("routes_fixed", "fk_user_id", me) : new ArrayList<>();
        for (Map<String, Object> f : fixed) {
            Map<String, Object> a = new LinkedHashMap<>(f);
            List<Object> ways = new ArrayList<>();
            for (Map<String, Object> w : jsonRows(GSON.toJson(f.get("way")))) {
                ways.add(Store.row("name", w.get("way_name"), "lat", w.get("way_lat"), "lng", w.get("way_lng"),
                        "city", w.get("way_city")));
            }
            a.put("way", ways);
            quick.add(a);
        }
        return quick;
    }

    /** The owner's list (my_route_list, my_passenger_route_list): all, or those still to be done (undone=1). */
    private static Map<String, Object> myList(Store s, ApiStandIn.Call c, Kind k) throws ApiStandIn.Refusal {
        int me = c.user();
        boolean undone = c.getInt("undone") == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            if (Store.same(r.get("fk_user_id"), me) && Store.toInt(r.get(k.p + "delete")) == 0
                    && (!undone || valid(r, k) && future(r, k))) {
                rows.add(r);
            }
        }
        rows.sort(undone ? byTime(k) : byTime(k).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : page(rows, c.getInt("p"), size(c))) {
            list.add(k == ROUTE ? withStatus(s, withTrades(s, new LinkedHashMap<>(r))) : requestItem(s, r));
        }
        return Store.row("p", Math.max(1, c.getInt("p")), "page_count", pages(rows.size(), size(c)),
                "count", rows.size(), "list", list);
    }

    // ---- feeds and searches

    /** Another user's rows (others_route, others_passenger_route), latest first, by next_page. */
    private static Map<String, Object> others(Store s, ApiStandIn.Call c, Kind k) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            if (Store.same(r.get("fk_user_id"), c.get("user_id")) && Store.toInt(r.get(k.p + "delete")) == 0) {
                rows.add(r);
            }
        }
        rows.sort(byTime(k).reversed());
        return pageOn(s, k, rows, c, "next");
    }

    /** Everyone's rows still open, newest first (Route/just_look answers them under route_info, nested). */
    private static Map<String, Object> justLook(Store s, ApiStandIn.Call c, Kind k) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            if (valid(r, k) && future(r, k)) {
                rows.add(0, r);
            }
        }
        Map<String, Object> answer = Store.row("p", Math.max(1, c.getInt("p")),
                "page_count", pages(rows.size(), size(c)));
        if (k == REQUEST) {
            answer.put("list", items(s, k, page(rows, c.getInt("p"), size(c))));
        } else {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : page(rows, c.getInt("p"), size(c))) {
                list.add(nested(s, k, r));
            }
            answer.put("route_info", list);
        }
        return answer;
    }

    /**
     * The rows of kind k that match any of the given rows (the user's own, or one asked for), by next_page; with
     * biz (the user's own: 8 routes, 7 requests), those recommended to him and not deleted, newest recommendation
     * (msg_id) first.
     */
    private static Map<String, Object> recommend(Store s, ApiStandIn.Call c, Kind k, Kind of,
            List<Map<String, Object>> to, int biz) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : matching(s, k, to, of, c.userId)) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("msg_id", biz == 0 ? 0 : Messages.recommendation(s, c.userId, biz, k.p, r.get(k.id)));
            if (biz == 0 || Store.toInt(row.get("msg_id")) > 0) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> -Store.toInt(r.get("msg_id")))
                .thenComparing(byTime(k)));
        return pageOn(s, k, rows, c, "next");
    }

    /**
     * A search: open rows of others on the day sent (the result screen pages by day) matching the start and end sent
     * (near them, or in their cities for a long trip) and the filter; "next" pages go on from the time sent,
     * soonest first, "pre" pages back from it to the start of the day.
     */
    private static Map<String, Object> search(Store s, ApiStandIn.Call c, Kind k,
            Predicate<Map<String, Object>> filter) {
        Map<String, Object> asked = asked(c);
        boolean isLong = length(asked, ROUTE) > LONG_KM;
        // the day asked for, from its start or, today, from now (the app sends the day with the clock's time)
        LocalDateTime day = time(asked.get("route_start_time"));
        LocalDateTime from = day.toLocalDate().atStartOfDay().isAfter(LocalDateTime.now())
                ? day.toLocalDate().atStartOfDay() : LocalDateTime.now();
        List<Map<String, Object>> next = new ArrayList<>();
        List<Map<String, Object>> pre = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            LocalDateTime at = time(r.get(k.time));
            if (valid(r, k) && !Store.same(r.get("fk_user_id"), c.userId) && filter.test(r) && at != null
                    && at.toLocalDate().equals(day.toLocalDate()) && near(r, k.p + "start", asked, "route_start", isLong)
                    && near(r, k.p + "end", asked, "route_end", isLong)) {
                (at.isBefore(from) ? pre : next).add(r);
            }
        }
        next.sort(byTime(k));
        pre.sort(byTime(k).reversed());
        String direction = "pre".equals(c.get("page_direction")) ? "pre" : "next";
        Map<String, Object> answer = pageOn(s, k, direction.equals("pre") ? pre : next, c, direction);
        answer.put("next_page", Math.max(c.getInt("next_page"), direction.equals("next") ? 1 : 0));
        answer.put("pre_page", Math.max(c.getInt("pre_page"), direction.equals("pre") ? 1 : 0));
        answer.put("next_count", pages(next.size(), size(c)));
        answer.put("pre_count", pages(pre.size(), size(c)));
        answer.put("date", c.get("date"));
        answer.put("sex", c.getInt("sex"));
        answer.put("is_long", isLong ? 1 : 0);
        for (Object item : (List<?>) answer.get("list")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> i = (Map<String, Object>) item;
            if (Store.toDouble(asked.get("route_start_lat")) != 0) {
                i.put("distance", Math.round(1000 * MapStandIn.km(Store.toDouble(asked.get("route_start_lat")),
                        Store.toDouble(asked.get("route_start_lng")), i.get(k.p + "start_lat"),
                        i.get(k.p + "start_lng"))));
            }
        }
        return answer;
    }

    /** A page of rows as list items, with the paging fields of the direction ("next" or "pre"). */
    private static Map<String, Object> pageOn(Store s, Kind k, List<Map<String, Object>> rows, ApiStandIn.Call c,
            String direction) {
        int page = Math.max(1, c.getInt(direction + "_page"));
        List<Map<String, Object>> list = items(s, k, page(rows, page, size(c)));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("page_direction", direction);
            list.get(i).put("score", (page - 1) * size(c) + i + 1);
        }
        return Store.row("page_direction", direction, direction + "_page", page,
                direction + "_count", pages(rows.size(), size(c)), "p_num", size(c), "p", page,
                "page_count", pages(rows.size(), size(c)), "list", list);
    }

    /** The open rows of kind k still to come, of users other than `except`, that match one of `to` (of kind `of`). */
    private static List<Map<String, Object>> matching(Store s, Kind k, List<Map<String, Object>> to, Kind of,
            int except) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : rows(s, k)) {
            if (!valid(r, k) || !future(r, k) || Store.same(r.get("fk_user_id"), except)) {
                continue;
            }
            for (Map<String, Object> t : to) {
                boolean isLong = length(t, of) > LONG_KM;
                LocalDateTime a = time(r.get(k.time));
                LocalDateTime b = time(t.get(of.time));
                if (!Store.same(r.get("fk_user_id"), t.get("fk_user_id"))
                        && near(r, k.p + "start", t, of.p + "start", isLong)
                        && near(r, k.p + "end", t, of.p + "end", isLong)
                        && b != null && a.toLocalDate().equals(b.toLocalDate())) {
                    rows.add(r);
                    break;
                }
            }
        }
        return rows;
    }

    /** What a search sends, as a route row: start, end (points and cities) and time. */
    private static Map<String, Object> asked(ApiStandIn.Call c) {
        Map<String, Object> r = Store.row("fk_user_id", c.userId);
        for (String end : new String[] {"start", "end"}) {
            r.put("route_" + end + "_lat", c.getDouble(end + "_lat"));
            r.put("route_" + end + "_lng", c.getDouble(end + "_lng"));
            for (String name : new String[] {end + "_city", "route_" + end + "_city",
                    "passenger_route_" + end + "_city"}) {
                if (c.has(name) && !"null".equals(c.get(name))) {
                    r.put("route_" + end + "_city", c.get(name));
                }
            }
        }
        LocalDateTime at = null;
        for (String name : new String[] {"timestamp", "time"}) {
            if (at == null && c.getDouble(name) > 1e11) {
                at = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli((long) c.getDouble(name)),
                        java.time.ZoneId.systemDefault());
            }
        }
        for (String name : new String[] {"date", "route_start_time", "start_time", "passenger_route_time"}) {
            at = at == null ? time(c.get(name)) : at;
        }
        r.put("route_start_time", (at == null ? LocalDateTime.now() : at).format(TIME));
        return r;
    }

    /** Whether a row's start (or end) is where another's is: near its point, or in its city for a long trip. */
    private static boolean near(Map<String, Object> r, String at, Map<String, Object> to, String toAt,
            boolean isLong) {
        double lat = Store.toDouble(to.get(toAt + "_lat"));
        double lng = Store.toDouble(to.get(toAt + "_lng"));
        if (!isLong && lat != 0 && lng != 0) {
            return MapStandIn.km(lat, lng, r.get(at + "_lat"), r.get(at + "_lng")) <= NEAR_KM;
        }
        String city = text(to, toAt + "_city").replaceAll("市$", "");
        return city.isEmpty() || text(r, at + "_city").replaceAll("市$", "").equals(city);
    }

    private static Predicate<Map<String, Object>> inGroup(String groupId) {
        return r -> Arrays.asList(text(r, "group_ids").split(",")).contains(groupId);
    }

    // ---- quotes

    private static Map<String, Object> quote(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        int me = c.user();
        Map<String, Object> r = s.get("passenger_routes", c.getInt("passenger_route_id"));
        if (r == null || Store.toInt(r.get("passenger_route_delete")) == 1) {
            throw new ApiStandIn.Refusal(18021, "拼车请求已删除");
        }
        if (Store.same(r.get("fk_user_id"), me)) {
            throw new ApiStandIn.Refusal(1, "不能给自己的拼车请求报价");
        }
        if (!valid(r, REQUEST) || !future(r, REQUEST)) {
            throw new ApiStandIn.Refusal(1, "该拼车请求已结束");
        }
        for (Map<String, Object> q : s.where("quotes", "passenger_route_id", r.get("passenger_route_id"))) {
            if (Store.same(q.get("fk_user_id"), me) && Store.toInt(q.get("quote_status")) == 0) {
                q.put("quote_status", 3);
            }
        }
        int passenger = Store.toInt(r.get("fk_user_id"));
        Map<String, Object> q = Store.row("passenger_route_id", r.get("passenger_route_id"), "fk_user_id", me,
                "passenger_user_id", passenger, "quote_price", c.getDouble("price"), "quote_seats", c.getInt("seats"),
                "quote_status", 0, "quote_time", LocalDateTime.now().format(TIME));
        int quoteId = s.insert("quotes", "quote_id", q);
        r.put("passenger_route_status", 2);
        Messages.post(s, me, 6, passenger, 11, userInfo(s, me).get("user_nick") + "对您的拼车请求（"
                + text(r, "passenger_route_start") + "到" + text(r, "passenger_route_end") + "）报价"
                + c.get("price") + "元/座", Store.row("type", 37, "about", Store.row(
                "passenger_route_id", r.get("passenger_route_id"), "passenger_route_seats", c.getInt("seats"),
                "passenger_route_time", r.get("passenger_route_time"), "quote_price", c.getDouble("price"),
                "quote_id", quoteId, "fk_user_id", me, "quote_status", 0)));
        return Store.row("quote_id", quoteId);
    }

    /** A quote withdrawn by its driver (status 5) or turned down by the passenger (4). */
    private static Map<String, Object> cancelQuote(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        int me = c.user();
        Map<String, Object> q = s.get("quotes", c.getInt("quote_id"));
        if (q == null || Store.toInt(q.get("quote_status")) > 1) {
            throw new ApiStandIn.Refusal(1, "报价已失效");
        }
        boolean driver = Store.same(q.get("fk_user_id"), me);
        if (!driver && !Store.same(q.get("passenger_user_id"), me)) {
            throw new ApiStandIn.Refusal(2, "不能取消别人的报价");
        }
        q.put("quote_status", driver ? 5 : 4);
        Map<String, Object> r = s.get("passenger_routes", q.get("passenger_route_id"));
        boolean open = false;
        for (Map<String, Object> other : s.where("quotes", "passenger_route_id", q.get("passenger_route_id"))) {
            open |= Store.toInt(other.get("quote_status")) == 0;
        }
        if (r != null && !open && Store.toInt(r.get("passenger_route_status")) == 2) {
            r.put("passenger_route_status", 1);
        }
        return null;
    }

    // ---- cycle routes and reserved seats

    private static Map<String, Object> saveFixed(Store s, ApiStandIn.Call c, Map<String, Object> f)
            throws ApiStandIn.Refusal {
        int me = c.user();
        boolean isNew = f == null;
        if (isNew) {
            f = Store.row("fk_user_id", me, "route_fixed_status", 1, "route_fixed_create_time",
                    LocalDateTime.now().format(TIME), "is_route_fixed", 1);
        }
        f.put("route_fixed_start_time", c.get("route_fixed_start_time"));
        List<String> days = Arrays.asList(c.get("route_cycle").split(","));
        for (int d = 1; d <= 7; d++) {
            f.put("route_cycle_" + d, days.contains(String.valueOf(d)) ? "1" : "0");
        }
        f.put("route_seats", c.getInt("route_fixed_seats"));
        f.put("route_price", c.getDouble("route_fixed_price"));
        f.put("route_desc", c.get("route_fixed_desc"));
        List<Map<String, Object>> ways = new ArrayList<>();
        for (Map<String, Object> point : jsonRows(c.get("route_fixed_points"))) {
            String at = Store.toInt(point.get("type")) == 0 ? "route_start"
                    : Store.toInt(point.get("type")) == 2 ? "route_end" : null;
            if (at == null) {
                ways.add(way(point, ways.size() + 1));
            } else {
                f.put(at, point.get("name"));
                f.put(at + "_city", point.get("city"));
                f.put(at + "_district", point.get("district"));
                f.put(at + "_lat", Store.toDouble(point.get("lat")));
                f.put(at + "_lng", Store.toDouble(point.get("lng")));
            }
        }
        f.put("way", ways);
        f.put("group_ids", c.get("route_fixed_visible_group"));
        f.put("work", c.getInt("route_fixed_work"));
        if (isNew) {
            s.insert("routes_fixed", "route_fixed_id", f);
        }
        reserve(s, "route_fixed_id", f.get("route_fixed_id"), c.get("route_reserve_seats"), f.get("route_price"));
        withdraw(s, f);
        Map<String, Object> first = Store.toInt(f.get("route_fixed_status")) == 1 ? release(s, f) : null;
        List<Object> messages = first == null ? new ArrayList<>() : publish(s, ROUTE, Collections.singletonList(first),
                c.get("route_fixed_visible_group"), c.getInt("receiver_id"), false, c.getInt("route_fixed_work") > 0);
        return withMatches(s, ROUTE, first == null ? new ArrayList<>() : Collections.singletonList(first),
                Store.row("route_fixed_id", Collections.singletonList(f.get("route_fixed_id")),
                        "msg_list", messages));
    }

    /**
     * The caller's cycle route that route_fixed_id names. An edit from a cycle route's day (Route/detail2) sends the
     * day's route_id there (RouteRequests.buildParams): the caller's day of that id, when no cycle route of his has
     * it, names its cycle route.
     */
    private static Map<String, Object> ownFixed(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        int me = c.user();
        Map<String, Object> f = s.get("routes_fixed", c.getInt("route_fixed_id"));
        Map<String, Object> day = s.get("routes", c.getInt("route_fixed_id"));
        if ((f == null || !Store.same(f.get("fk_user_id"), me)) && day != null && Store.same(day.get("fk_user_id"), me)
                && day.get("route_fixed_id") != null) {
            f = s.get("routes_fixed", day.get("route_fixed_id"));
        }
        if (f == null) {
            throw new ApiStandIn.Refusal(18001, "循环线路不存在");
        }
        if (!Store.same(f.get("fk_user_id"), me)) {
            throw new ApiStandIn.Refusal(2, "不能修改别人的循环线路");
        }
        return f;
    }

    private static Map<String, Object> fixedList(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        List<Map<String, Object>> rows = s.where("routes_fixed", "fk_user_id", c.user());
        Collections.reverse(rows);
        return Store.row("list", page(rows, c.getInt("p"), size(c)));
    }

    /** A cycle route as FixedRouteRequest reads it: today's departure, free seats, reserved passengers, days. */
    private static Map<String, Object> fixedDetail(Store s, Map<String, Object> f) {
        Map<String, Object> a = new LinkedHashMap<>(f);
        a.put("route_start_time", LocalDate.now() + " " + f.get("route_fixed_start_time"));
        List<Object> passengers = withUsers(s, s.where("reserved_seats", "route_fixed_id", f.get("route_fixed_id")),
                "user_id");
        a.put("fixPassengers", passengers);
        a.put("route_seats_available", Math.max(0, Store.toInt(f.get("route_seats")) - passengers.size()));
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= 7; d++) {
            if ("1".equals(f.get("route_cycle_" + d))) {
                days.add(Store.row("code", d));
            }
        }
        a.put("cycle_dates", days);
        return a;
    }

    private static Map<String, Object> setFixedStatus(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        Map<String, Object> f = ownFixed(s, c);
        f.put("route_fixed_status", c.getInt("route_fixed_status") == 1 ? 1 : 0);
        withdraw(s, f);
        if (Store.toInt(f.get("route_fixed_status")) == 1) {
            release(s, f);
        }
        return null;
    }

    private static Map<String, Object> deleteFixed(Store s, Map<String, Object> f) {
        withdraw(s, f);
        for (Map<String, Object> seat : s.where("reserved_seats", "route_fixed_id", f.get("route_fixed_id"))) {
            s.delete("reserved_seats", seat.get("seat_id"));
        }
        s.delete("routes_fixed", f.get("route_fixed_id"));
        return null;
    }

    private static Map<String, Object> reserveSeats(Store s, Map<String, Object> f, String userIds)
            throws ApiStandIn.Refusal {
        List<Integer> held = reserved(s, "route_fixed_id", f.get("route_fixed_id"));
        Set<Integer> wanted = new LinkedHashSet<>(held);
        wanted.addAll(Store.ids(userIds));
        if (wanted.size() > Store.toInt(f.get("route_seats"))) {
            throw new ApiStandIn.Refusal(1, "预留的座位超过了线路的座位数");
        }
        changeSeats(s, f, -reserve(s, "route_fixed_id", f.get("route_fixed_id"), userIds, f.get("route_price")));
        return null;
    }

    private static Map<String, Object> cancelSeat(Store s, Map<String, Object> f, int userId) {
        for (Map<String, Object> seat : s.where("reserved_seats", "route_fixed_id", f.get("route_fixed_id"))) {
            if (Store.same(seat.get("user_id"), userId) && s.delete("reserved_seats", seat.get("seat_id"))) {
                changeSeats(s, f, 1);
            }
        }
        return null;
    }

    /** Reserves a seat on the route (or cycle route) for each user named (ids, comma-separated) without one yet. */
    private static int reserve(Store s, String key, Object id, String userIds, Object price) {
        int added = 0;
        for (int user : Store.ids(userIds)) {
            if (!reserved(s, key, id).contains(user)) {
                s.insert("reserved_seats", "seat_id", Store.row(key, id, "user_id", user, "seats", 1,
                        "price", price));
                added++;
            }
        }
        return added;
    }

    private static List<Integer> reserved(Store s, String key, Object id) {
        List<Integer> users = new ArrayList<>();
        for (Map<String, Object> seat : s.where("reserved_seats", key, id)) {
            users.add(Store.toInt(seat.get("user_id")));
        }
        return users;
    }

    /** Changes the free seats of a cycle route's released routes still to come. */
    private static void changeSeats(Store s, Map<String, Object> f, int by) {
        for (Map<String, Object> r : released(s, f)) {
            r.put("route_seats_available", Math.max(0, Store.toInt(r.get("route_seats_available")) + by));
        }
    }

    /**
     * The routes of an open cycle route for its days of the coming week not released yet (a day taken back is
     * released again as it now is, under its own route_id); returns the first.
     */
    private static Map<String, Object> release(Store s, Map<String, Object> f) {
        Map<String, Object> first = null;
        LocalDateTime daily = time("2000-01-01 " + f.get("route_fixed_start_time"));
        for (int day = 0; daily != null && day < 7; day++) {
            LocalDateTime when = LocalDate.now().plusDays(day).atTime(daily.toLocalTime());
            String time = when.format(TIME);
            boolean done = false;
            Map<String, Object> withdrawn = null;
            for (Map<String, Object> r : s.where("routes", "route_fixed_id", f.get("route_fixed_id"))) {
                boolean same = time.equals(r.get("route_start_time"));
                withdrawn = same && Store.toInt(r.get("route_status")) == 5 ? r : withdrawn;
                done |= same && Store.toInt(r.get("route_status")) != 5;
            }
            if (!done && when.isAfter(LocalDateTime.now())
                    && "1".equals(f.get("route_cycle_" + when.getDayOfWeek().getValue()))) {
                Map<String, Object> r = withdrawn == null ? new LinkedHashMap<>() : withdrawn;
                int booked = 0; // seats its open orders hold, when a day taken back comes again
                if (withdrawn != null) {
                    for (Map<String, Object> t : s.where("trades", "route_id", r.get("route_id"))) {
                        booked += Trades.OPEN.contains(Store.toInt(t.get("trade_status")))
                                ? Store.toInt(t.get("trade_seats")) : 0;
                    }
                }
                r.putAll(f);
                r.keySet().removeIf(key -> key.startsWith("route_cycle_") || key.equals("route_fixed_status")
                        || key.equals("route_fixed_create_time"));
                r.putAll(Store.row("route_start_time", time, "route_status", 0, "route_delete", 0,
                        "route_seats_limit", f.get("route_seats"), "route_term_eat", 1, "route_term_smoke", 1,
                        "route_term_pet", 1, "route_is_long", length(f, ROUTE) > LONG_KM ? 1 : 0,
                        "route_seats_available", Math.max(0, Store.toInt(f.get("route_seats"))
                                - reserved(s, "route_fixed_id", f.get("route_fixed_id")).size() - booked)));
                if (withdrawn == null) {
                    s.insert("routes", "route_id", r);
                }
                first = first == null ? r : first;
            }
        }
        return first;
    }

    /** Takes back the released routes of a cycle route still to come (status 5, which release gives again). */
    private static void withdraw(Store s, Map<String, Object> f) {
        for (Map<String, Object> r : released(s, f)) {
            r.put("route_status", 5);
            r.put("route_delete", 1);
        }
    }

    private static List<Map<String, Object>> released(Store s, Map<String, Object> f) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : s.where("routes", "route_fixed_id", f.get("route_fixed_id"))) {
            if (valid(r, ROUTE) && future(r, ROUTE)) {
                rows.add(r);
            }
        }
        return rows;
    }

    // ---- via points and hot places

    /** The via points of open routes near the start and end sent, one group a route (PlaceParser.parseRouteSuggestions). */
    private static List<Object> waySuggestions(Store s, ApiStandIn.Call c) {
        Map<String, Object> asked = asked(c);
        Set<String> seen = new LinkedHashSet<>();
        List<Object> groups = new ArrayList<>();
        for (Map<String, Object> r : rows(s, ROUTE)) {
            List<Map<String, Object>> ways = jsonRows(GSON.toJson(r.get("way")));
            List<Object> locations = new ArrayList<>();
            List<Object> names = new ArrayList<>();
            List<Object> districts = new ArrayList<>();
            List<Object> cities = new ArrayList<>();
            for (Map<String, Object> w : ways) {
                locations.add(Store.row("longitude", w.get("way_lng"), "latitude", w.get("way_lat")));
                names.add(w.get("way_name"));
                districts.add(Store.text(w.get("way_district")));
                cities.add(Store.text(w.get("way_city")));
            }
            if (valid(r, ROUTE) && !ways.isEmpty() && groups.size() < 5 && seen.add(names.toString())
                    && near(r, "route_start", asked, "route_start", false)
                    && near(r, "route_end", asked, "route_end", false)) {
                groups.add(Store.row("id", r.get("route_id"), "name", text(r, "route_start") + "—"
                        + text(r, "route_end"), "through_point_locations", locations, "through_point_names", names,
                        "through_point_districts", districts, "through_point_cities", cities));
            }
        }
        return groups;
    }

    /**
     * The known places (MapStandIn's) most used as starts (type 0) or ends (type 1) of routes and requests, within
     * LONG_KM of the position sent if any, nearest first among equals; at most ten.
     */
    private static List<Object> hotPlaces(Store s, ApiStandIn.Call c) {
        String at = c.getInt("type") == 0 ? "start" : "end";
        double lat = c.getDouble("lat");
        double lng = c.getDouble("lng");
        List<Map<String, Object>> places = new ArrayList<>();
        Map<Map<String, Object>, Integer> uses = new java.util.IdentityHashMap<>();
        for (Map<String, Object> p : MapStandIn.places(s)) {
            if (lat == 0 || MapStandIn.km(lat, lng, p.get("lat"), p.get("lng")) <= LONG_KM) {
                int used = 0;
                for (Kind k : new Kind[] {ROUTE, REQUEST}) {
                    for (Map<String, Object> r : s.all(k.table)) {
                        used += MapStandIn.km(Store.toDouble(p.get("lat")), Store.toDouble(p.get("lng")),
                                r.get(k.p + at + "_lat"), r.get(k.p + at + "_lng")) < 0.5 ? 1 : 0;
                    }
                }
                uses.put(p, used);
                places.add(p);
            }
        }
        places.sort(Comparator.comparing((Map<String, Object> p) -> -uses.get(p))
                .thenComparingDouble(p -> lat == 0 ? 0 : MapStandIn.km(lat, lng, p.get("lat"), p.get("lng"))));
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> p : places.subList(0, Math.min(10, places.size()))) {
            hot.add(Store.row("name", p.get("name"), "city", p.get("city"), "district", p.get("district"),
                    "lat", p.get("lat"), "lng", p.get("lng")));
        }
        return hot;
    }

    // ---- rows as the app reads them

    /** The rows of a kind; the routes after releasing what the open cycle routes have due. */
    private static List<Map<String, Object>> rows(Store s, Kind k) {
        if (k == ROUTE) {
            for (Map<String, Object> f : s.all("routes_fixed")) {
                if (Store.toInt(f.get("route_fixed_status")) == 1) {
                    release(s, f);
                }
            }
        }
        return s.all(k.table);
    }

    /** Rows as list items: the owner's info beside the row's fields; a route's car, via points and orders too. */
    private static List<Map<String, Object>> items(Store s, Kind k, List<Map<String, Object>> rows) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> item = userInfo(s, r.get("fk_user_id"));
            item.putAll(k == ROUTE ? nested(s, k, r) : r);
            item.remove("driver_info");
            item.putIfAbsent("msg_id", 0);
            items.add(item);
        }
        return items;
    }

    /** A row with its owner's info under driver_info (routes) or user_info (requests). */
    private static Map<String, Object> nested(Store s, Kind k, Map<String, Object> r) {
        Map<String, Object> a = withTrades(s, new LinkedHashMap<>(r));
        Map<String, Object> owner = userInfo(s, r.get("fk_user_id"));
        a.put(k == ROUTE ? "driver_info" : "user_info", owner);
        if (k == ROUTE) {
            Map<String, Object> user = s.get("users", r.get("fk_user_id"));
            if (user != null) { // the car, as UserJsonParser.fillRouteCar reads it ("" before the driver gives one)
                a.put("route_car_plate_number", Store.text(user.get("driver_plate_number")));
                a.put("route_car_brand", Store.text(user.get("driver_car_brand")));
                a.put("route_car_color", Store.text(user.get("driver_car_color")));
            }
            List<Object> via = new ArrayList<>();
            for (Map<String, Object> w : jsonRows(GSON.toJson(r.get("way")))) {
                via.add(Store.row("name", w.get("way_name"), "city", w.get("way_city"),
                        "district", w.get("way_district"), "lat", w.get("way_lat"), "lng", w.get("way_lng")));
            }
            a.put("via_points", via);
        }
        return a;
    }

    /** A route with the counts of its orders (trade_count, and trade_count_a: waiting for the driver). */
    private static Map<String, Object> withTrades(Store s, Map<String, Object> r) {
        if (r.containsKey("route_id")) {
            List<Map<String, Object>> trades = s.where("trades", "route_id", r.get("route_id"));
            int waiting = 0;
            for (Map<String, Object> t : trades) {
                waiting += Store.toInt(t.get("trade_status")) == 0 ? 1 : 0;
            }
            r.put("trade_count", trades.size());
            r.put("trade_count_a", waiting);
        }
        return r;
    }

    /**
     * A driver's route (with its trade counts) as its owner is shown it, with the status the app reads
     * (Route.isDelete, DriverRouteListItemView): 2 while an order waits for the driver, 3 once its orders have ended
     * with a trip done, 4 once its time has passed with nobody booked, else 1 (open). The stored status stays 0 (open),
     * 1 (deleted) or 5 (taken back by its cycle route).
     */
    private static Map<String, Object> withStatus(Store s, Map<String, Object> r) {
        boolean open = false;
        boolean done = false;
        for (Map<String, Object> t : s.where("trades", "route_id", r.get("route_id"))) {
            open |= Trades.OPEN.contains(Store.toInt(t.get("trade_status")));
            done |= Store.toInt(t.get("trade_status")) == 2;
        }
        r.put("route_status", Store.toInt(r.get("trade_count_a")) > 0 ? 2 : open ? 1 : done ? 3
                : future(r, ROUTE) ? 1 : 4);
        return r;
    }

    /** The rows, each over the info of its user (userField). */
    private static List<Object> withUsers(Store s, List<Map<String, Object>> rows, String userField) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> a = userInfo(s, row.get(userField));
            a.putAll(row);
            list.add(a);
        }
        return list;
    }

    private static Map<String, Object> userInfo(Store s, Object userId) {
        Map<String, Object> info = Users.info(s, Store.toInt(userId));
        Map<String, Object> shown = new LinkedHashMap<>();
        for (String field : USER_FIELDS) {
            if (info.get(field) != null) {
                shown.put(field, field.startsWith("star") ? Store.toInt(info.get(field)) : info.get(field));
            }
        }
        return shown;
    }

    private static Map<String, Object> way(Map<String, Object> point, int order) {
        return Store.row("way_name", point.get("name"), "way_city", point.get("city"),
                "way_district", point.get("district"), "way_lat", Store.toDouble(point.get("lat")),
                "way_lng", Store.toDouble(point.get("lng")), "way_type", 1, "way_num", order,
                "recommend", Store.toInt(point.get("recommend")));
    }

    /** Open: not deleted, a route not closed, a request not yet made a trade of. */
    private static boolean valid(Map<String, Object> r, Kind k) {
        int status = Store.toInt(r.get(k.p + "status"));
        return Store.toInt(r.get(k.p + "delete")) == 0 && (k == ROUTE ? status == 0 : status < 3);
    }

    private static boolean future(Map<String, Object> r, Kind k) {
        LocalDateTime at = time(r.get(k.time));
        return at != null && at.isAfter(LocalDateTime.now());
    }

    private static Comparator<Map<String, Object>> byTime(Kind k) {
        return Comparator.comparing(r -> Store.text(r.get(k.time)));
    }

    /** The km from a row's start to its end. */
    private static double length(Map<String, Object> r, Kind k) {
        return Store.toDouble(r.get(k.p + "start_lat")) == 0 || Store.toDouble(r.get(k.p + "end_lat")) == 0 ? 0
                : MapStandIn.km(Store.toDouble(r.get(k.p + "start_lat")), Store.toDouble(r.get(k.p + "start_lng")),
                        r.get(k.p + "end_lat"), r.get(k.p + "end_lng"));
    }

    /** The departure times sent: one, or a JSON array of them (a release on several days). */
    private static List<String> times(String sent) throws ApiStandIn.Refusal {
        List<String> times = new ArrayList<>();
        for (Object t : sent.trim().startsWith("[") ? GSON.fromJson(sent, List.class)
                : Collections.singletonList(sent)) {
            LocalDateTime at = time(t);
            if (at == null) {
                throw new ApiStandIn.Refusal(1, "请选择出发时间");
            }
            times.add(at.format(TIME));
        }
        if (times.isEmpty()) {
            throw new ApiStandIn.Refusal(1, "请选择出发时间");
        }
        return times;
    }

    /** A time as the API writes it ("yyyy-MM-dd HH:mm:ss", the seconds or the time of day may be left out). */
    private static LocalDateTime time(Object value) {
        String t = Store.text(value).trim();
        t = t.matches("\\d{4}-\\d{2}-\\d{2}") ? t + " 00:00:00" : t.matches(".* \\d{1,2}:\\d{2}") ? t + ":00" : t;
        try {
            return LocalDateTime.parse(t.replaceAll(" (\\d):", " 0$1:"), TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> jsonRows(String json) {
        List<Map<String, Object>> rows = new ArrayList<>();
        try {
            List<Object> list = json == null || json.trim().isEmpty() ? null : GSON.fromJson(json, List.class);
            for (Object o : list == null ? Collections.emptyList() : list) {
                if (o instanceof Map) {
                    rows.add((Map<String, Object>) o);
                }
            }
        } catch (RuntimeException unreadable) {
            // no points
        }
        return rows;
    }

    private static int pages(int count, int size) {
        return (count + size - 1) / size;
    }

    private static int size(ApiStandIn.Call c) {
        return c.getInt("p_num") > 0 ? c.getInt("p_num") : 20;
    }

    private static String text(Map<String, Object> r, String field) {
        return Store.text(r.get(field));
    }
}
