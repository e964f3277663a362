// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): chat groups (Group/*, but msg_upload, which
// Messages answers), a user's contacts (Passenger/*) and blacklist (Blacklist/*), answered from the shared Store.
// Tables, in the API's field names:
//   groups: group_id, group_num, group_name, group_avatar, group_desc, group_poi_json (the app's JSON list of the
//     group's places: name, address, lat, lng, city), group_type (0 a group users made, 2 the trip group of a route),
//     fk_route_id, user_id (who made it), group_max_member, group_verify_status (1 passed: nobody reviews groups here,
//     so a group passes the official review as it is made or edited), group_create_time, group_level, group_is_v,
//     group_auth_type
//   group_members: group_member_id, group_id, user_id, group_member_type (0 owner, 1 manager, 2 member),
//     group_member_nick, group_member_top, group_member_top_time, group_member_msg (1: notify),
//     group_member_time (joined, seconds)
//   group_verifies: group_verify_id, group_id, user_id (who would join), fk_user_id (the inviter; 0 for an
//     application), group_verify_desc, group_verify_status (an application: 0 waiting, 1 accepted, 2 refused),
//     group_verify_accept (an invitation: the same)
//   contacts: passenger_id, fk_user_id (whose contact), passenger_user_id, passenger_name
//   blacklist: blacklist_id, blacklist_user_id (whose list), fk_user_id (the blocked user)
//   exposes: expose_id, user_id (who reports), fk_user_id or group_id, expose_reason
//   private_members: private_member_id, user_id, receiver_id, is_top, is_inform (a private chat's settings)
//   first_chats: first_chat_id, user_id, receiver_id, source (where a first private chat was started from)
// Applications and invitations reach the users as the app's system notices (IM C1003, kept in the messages table:
// msg_biz_type 9, msg_content_type 12, type 33 an application for each manager, 34 an invitation, 26 the answer,
// which opens the group); when one manager decides, the other managers' notices change by a C1013 group_verify command.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.page;
import static server.Store.time;

final class Groups {

    /** Members a group users made may have; a trip group holds ten, as the app lets its members add. */
    private static final int MAX_MEMBERS = 500;
    private static final int MAX_TRIP_MEMBERS = 10;
    /** Groups a user may have made at a time. */
    private static final int MAX_CREATE = 5;
    /** How far a group's nearest place may be for the group to count as nearby, in metres. */
    private static final double NEARBY = 50_000;
    /** Hot groups shown above the nearby ones on the first page. */
    private static final int HOT_FIRST = 3;
    private static final int OWNER = 0;
    private static final int MANAGER = 1;
    private static final int MEMBER = 2;
    private static final Gson GSON = new Gson();

    private Groups() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store();

        api.on("Group/avatar_upload", call -> {
            call.user();
            String url = api.keep(call.files.get("file"));
            return Store.row("list", Store.row("path", url, "url", url));
        });
        api.on("Group/add", call -> {
            int me = call.user();
            int left = groupsLeft(s, me);
            if (left <= 0) {
                throw new ApiStandIn.Refusal(17003, "您创建的群数量已达上限");
            }
            Map<String, Object> g = Store.row("group_name", call.get("group_name"),
                    "group_avatar", call.get("group_avatar"), "group_desc", call.get("group_desc"),
                    "group_poi_json", call.get("group_poi_json"), "group_type", 0, "fk_route_id", 0, "user_id", me,
                    "group_max_member", MAX_MEMBERS, "group_verify_status", 1, "group_create_time", time(Store.now()),
                    "group_level", "1", "group_is_v", 0, "group_auth_type", 0);
            int id = s.insert("groups", "group_id", g);
            g.put("group_num", 100000 + id);
            join(s, id, me, OWNER);
            return Store.row("list", answer(s, g, me, call), "left_num", left - 1);
        });
        api.on("Group/update", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            if (role(s, g, me) != OWNER) {
                throw refusal("只有群主可以修改群资料");
            }
            for (String field : Arrays.asList("group_name", "group_avatar", "group_desc", "group_poi_json")) {
                if (call.has(field)) {
                    g.put(field, call.get(field));
                }
            }
            Messages.tellGroupInfo(s, g);
            return null;
        });
        api.on("Group/detail", call -> {
            Map<String, Object> g = group(s, call);
            Map<String, Object> answer = Store.row("detail", answer(s, g, call.userId, call),
                    "list", members(s, g, 0, 0));
            Map<String, Object> me = member(s, Store.toInt(g.get("group_id")), call.userId);
            if (me != null) {
                answer.put("user", Store.row("group_member_nick", me.get("group_member_nick")));
            }
            return answer;
        });
        api.on("Group/info", call -> Store.row("list", answer(s, group(s, call), call.userId, call)));
        api.on("Group/member", call ->
                Store.row("list", members(s, group(s, call), call.getInt("p"), call.getInt("p_num"))));

        api.on("Group/search_list", call -> {
            String keyword = call.get("keyword").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> g : made(s)) {
                boolean match = Store.text(g.get("group_name")).contains(keyword)
                        || Store.same(g.get("group_num"), keyword);
                for (Map<String, Object> place : places(g)) {
                    match |= (Store.text(place.get("name")) + Store.text(place.get("address"))).contains(keyword);
                }
                if (match && !keyword.isEmpty()) {
                    found.add(answer(s, g, call.userId, call));
                }
            }
            return Store.row("list", page(found, call.getInt("p"), call.getInt("p_num")));
        });
        api.on("Group/my_group", call -> {
            int me = call.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> g : made(s)) {
                boolean listed = call.getInt("group_verify_status") == 0 ? role(s, g, me) >= 0
                        : pending(s, Store.toInt(g.get("group_id")), me, 0) != null;
                if (listed) {
                    mine.add(answer(s, g, me, call));
                }
            }
            return Store.row("list", mine);
        });
        api.on("Group/hot_group", call -> {
            List<Map<String, Object>> hot = hot(s, call);
            return Store.row("list", after(hot, call.getInt("group_id"), call.getInt("p_num")));
        });
        api.on("Group/near_list", call -> {
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> g : made(s)) {
                Map<String, Object> a = answer(s, g, call.userId, call);
                if (a.containsKey("distance") && Store.toDouble(a.get("distance")) <= NEARBY) {
                    near.add(a);
                }
            }
            near.sort(Comparator.comparingDouble(a -> Store.toDouble(a.get("distance"))));
            Map<String, Object> answer = Store.row("list", after(near, call.getInt("group_id"), call.getInt("p_num")));
            if (call.getInt("group_id") == 0) {
                answer.put("hot", after(hot(s, call), 0, HOT_FIRST));
            }
            return answer;
        });
        api.on("Group/hot", call -> {
            // the places of the groups, where most groups are first (and only those nearby when the app is located)
            Map<String, Map<String, Object>> places = new LinkedHashMap<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> g : made(s)) {
                for (Map<String, Object> place : places(g)) {
                    String key = place.get("name") + "|" + place.get("city");
                    boolean near = !call.has("lat") || distance(place, call) <= NEARBY;
                    if (near && places.putIfAbsent(key, place) == null) {
                        counts.put(key, 0);
                    }
                    counts.computeIfPresent(key, (k, n) -> n + 1);
                }
            }
            List<String> keys = new ArrayList<>(places.keySet());
            keys.sort(Comparator.comparing((String k) -> -counts.get(k))
                    .thenComparingDouble(k -> call.has("lat") ? distance(places.get(k), call) : 0));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String k : keys) {
                list.add(places.get(k));
            }
            return Store.row("list", list);
        });

        api.on("Group/apply", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            int groupId = Store.toInt(g.get("group_id"));
            if (role(s, g, me) >= 0) {
                throw refusal("您已经是群成员了");
            }
            if (pending(s, groupId, me, 0) != null) {
                throw refusal("您已申请加入该群，请等待管理员审核");
            }
            full(s, g);
            Map<String, Object> verify = Store.row("group_id", groupId, "user_id", me, "fk_user_id", 0,
                    "group_verify_desc", call.get("group_verify_desc"), "group_verify_status", 0);
            int id = s.insert("group_verifies", "group_verify_id", verify);
            String text = nick(s, me) + "申请加入" + g.get("group_name");
            for (Map<String, Object> m : s.where("group_members", "group_id", groupId)) {
                if (Store.toInt(m.get("group_member_type")) != MEMBER) {
                    notice(s, Store.toInt(m.get("user_id")), 33, id, me, "入群申请", text, groupId, verify);
                }
            }
            return null;
        });
        api.on("Group/batch_invite", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            int groupId = Store.toInt(g.get("group_id"));
            if (role(s, g, me) < 0) {
                throw refusal("您不是该群成员");
            }
            for (int invited : Store.ids(call.get("fk_user_ids"))) {
                if (role(s, g, invited) < 0 && pending(s, groupId, invited, me) == null && invited != me) {
                    Map<String, Object> verify = Store.row("group_id", groupId, "user_id", invited, "fk_user_id", me,
                            "group_verify_desc", "", "group_verify_accept", 0);
                    int id = s.insert("group_verifies", "group_verify_id", verify);
                    notice(s, invited, 34, id, me, "入群邀请", nick(s, me) + "邀请你加入" + g.get("group_name"),
                            groupId, verify);
                }
            }
            return null;
        });
        api.on("Group/invite_ins", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            if (role(s, g, me) < 0) {
                throw refusal("您不是该群成员");
            }
            for (int invited : Store.ids(call.get("fk_user_ids"))) {
                if (role(s, g, invited) < 0) {
                    full(s, g);
                    join(s, Store.toInt(g.get("group_id")), invited, MEMBER);
                }
            }
            return null;
        });
        api.on("Group/invited_do", call -> decide(s, call, "group_verify_accept"));
        api.on("Group/manage_do", call -> decide(s, call, "group_verify_status"));

        api.on("Group/set_manage", call -> setRole(s, call, MANAGER));
        api.on("Group/cancel_manage", call -> setRole(s, call, MEMBER));
        api.on("Group/update_group_member_nick", call -> setOwn(s, call, "group_member_nick"));
        api.on("Group/set_notify", call -> setOwn(s, call, "group_member_msg"));
        api.on("Group/set_top", call -> setOwn(s, call, "group_member_top"));
        api.on("Group/delete_member", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            for (int removed : Store.ids(call.get("user_ids"))) {
                int role = role(s, g, removed);
                if (role < 0 || role(s, g, me) < 0 || role(s, g, me) >= role) {
                    throw refusal("您没有权限移除该成员");
                }
                leave(s, g, removed);
            }
            return null;
        });
        api.on("Group/exit_group", call -> {
            int me = call.user();
            Map<String, Object> g = group(s, call);
            int role = role(s, g, me);
            if (role < 0) {
                throw refusal("您不是该群成员");
            }
            if (role == OWNER && Store.toInt(g.get("group_type")) == 0) {
                throw refusal("群主不能退出群，请解散该群");
            }
            leave(s, g, me);
            return null;
        });
        api.on("Group/delete", call -> {
            Map<String, Object> g = group(s, call);
            if (role(s, g, call.user()) != OWNER) {
                throw refusal("只有群主可以解散该群");
            }
            dissolve(s, g);
            return null;
        });
        api.on("Group/expose", call -> {
            s.insert("exposes", "expose_id", Store.row("user_id", call.user(),
                    "group_id", group(s, call).get("group_id"), "expose_reason", call.get("group_expose_reason")));
            return null;
        });
        api.on("Group/private_member_top", call -> setPrivate(s, call, "is_top"));
        api.on("Group/private_member_msg", call -> setPrivate(s, call, "is_inform"));
        api.on("Group/first_private_chat", call -> {
            s.insert("first_chats", "first_chat_id", Store.row("user_id", call.user(),
                    "receiver_id", call.getInt("receiver_id"), "source", call.get("source")));
            return null;
        });
        api.on("Group/route_chat_create_group", call -> {
            int me = call.user();
            Map<String, Object> route = s.get("routes", call.getInt("route_id"));
            if (route == null) {
                throw refusal("该线路不存在");
            }
            int driver = Store.toInt(route.get("fk_user_id"));
            if (me != driver) {
                throw refusal("只有车主可以发起线路群聊");
            }
            Map<String, Object> g = null;
            for (Map<String, Object> trip : s.where("groups", "fk_route_id", route.get("route_id"))) {
                g = Store.toInt(trip.get("group_type")) == 2 ? trip : g;
            }
            if (g == null) {
                g = trip(s, route, driver);
            }
            for (Map<String, Object> trade : s.where("trades", "route_id", route.get("route_id"))) {
                // the passengers the driver has taken: accepted, done, or gone by unused but paid
                int status = Store.toInt(trade.get("trade_status"));
                int passenger = Store.toInt(trade.get("user_id"));
                if ((status == 1 || status == 2 || status == 7) && role(s, g, passenger) < 0) {
                    join(s, Store.toInt(g.get("group_id")), passenger, MEMBER);
                }
            }
            return Store.row("list", Store.row("group_id", g.get("group_id")));
        });

        api.on("Passenger/get_list_v3", call -> {
            int me = call.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("contacts", "fk_user_id", me)) {
                list.add(contact(s, c));
            }
            return Store.row("list", list, "flag", 0);
        });
        api.on("Passenger/add_v3", call -> {
            int me = call.user();
            int other = call.getInt("fk_user_id");
            if (s.get("users", other) == null || other == me) {
                throw new ApiStandIn.Refusal(1, other == me ? "不能添加自己为联系人" : "该用户不存在");
            }
            Map<String, Object> c = pair(s, "contacts", "fk_user_id", me, "passenger_user_id", other);
            if (c == null) {
                c = Store.row("fk_user_id", me, "passenger_user_id", other, "passenger_name", "");
                s.insert("contacts", "passenger_id", c);
            }
            return contact(s, c);
        });
        api.on("Passenger/get_contact_by_mobile", call -> {
            call.user();
            Map<String, Object> user = s.first("users", "user_mobile", call.get("user_mobile"));
            return Store.row("list", user == null ? null : Store.row("user_id", user.get("user_id")));
        });
        api.on("Passenger/delete_passenger", call -> {
            s.delete("contacts", ownContact(s, call).get("passenger_id"));
            return null;
        });
        api.on("Passenger/set_passenger_name", call -> {
            ownContact(s, call).put("passenger_name", call.get("passenger_name"));
            return null;
        });

        api.on("Blacklist/get_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : s.where("blacklist", "blacklist_user_id", call.user())) {
                list.add(Users.info(s, Store.toInt(b.get("fk_user_id"))));
            }
            return Store.row("list", list);
        });
        api.on("Blacklist/add", call -> {
            int me = call.user();
            if (pair(s, "blacklist", "blacklist_user_id", me, "fk_user_id", call.getInt("fk_user_id")) == null) {
                s.insert("blacklist", "blacklist_id",
                        Store.row("blacklist_user_id", me, "fk_user_id", call.getInt("fk_user_id")));
            }
            return null;
        });
        api.on("Blacklist/delete", call -> {
            Map<String, Object> b = pair(s, "blacklist", "blacklist_user_id", call.user(), "fk_user_id",
                    call.getInt("fk_user_id"));
            if (b == null) {
                throw new ApiStandIn.Refusal(1, "该用户不在黑名单中");
            }
            s.delete("blacklist", b.get("blacklist_id"));
            return null;
        });
        api.on("Blacklist/expose", call -> {
            s.insert("exposes", "expose_id", Store.row("user_id", call.user(),
                    "fk_user_id", call.getInt("fk_user_id"), "expose_reason", call.get("expose_reason")));
            return null;
        });
    }

    /** The ids of a group's members (table group_members: group_id, user_id, ...). */
    static List<Integer> memberIds(Store store, int groupId) {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> member : store.where("group_members", "group_id", groupId)) {
            ids.add(Store.toInt(member.get("user_id")));
        }
        return ids;
    }

    /** How many more groups the user may make (the users' detail answers it as user_max_create_group). */
    static int groupsLeft(Store store, int userId) {
        int made = 0;
        for (Map<String, Object> g : store.where("groups", "user_id", userId)) {
            made += Store.toInt(g.get("group_type")) == 0 ? 1 : 0;
        }
        return Math.max(0, MAX_CREATE - made);
    }

    private static ApiStandIn.Refusal refusal(String msg) {
        return new ApiStandIn.Refusal(17001, msg);
    }

    /** The group the request names by group_id. */
    private static Map<String, Object> group(Store s, ApiStandIn.Call call) throws ApiStandIn.Refusal {
        Map<String, Object> g = s.get("groups", call.getInt("group_id"));
        if (g == null) {
            throw refusal("该群不存在或已解散");
        }
        return g;
    }

    /** A route's new trip group, its driver the owner, named by when and where it goes as the app names it. */
    private static Map<String, Object> trip(Store s, Map<String, Object> route, int driver) {
        String when = Store.text(route.get("route_start_time"));
        try {
            when = new SimpleDateFormat("MM月dd日 HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when));
        } catch (ParseException e) {
            // shown as stored
        }
        Map<String, Object> g = Store.row("group_name", when + " 到" + Store.text(route.get("route_end")),
                "group_avatar", "", "group_desc", "", "group_poi_json", "", "group_type", 2,
                "fk_route_id", route.get("route_id"), "user_id", driver, "group_max_member", MAX_TRIP_MEMBERS,
                "group_verify_status", 1, "group_create_time", time(Store.now()), "group_level", "1",
                "group_is_v", 0, "group_auth_type", 0);
        int id = s.insert("groups", "group_id", g);
        g.put("group_num", 100000 + id);
        join(s, id, driver, OWNER);
        return g;
    }

    /** The groups users made (not the trip groups), oldest first. */
    private static List<Map<String, Object>> made(Store s) {
        return s.where("groups", "group_type", 0);
    }

    private static Map<String, Object> member(Store s, int groupId, int userId) {
        for (Map<String, Object> m : s.where("group_members", "group_id", groupId)) {
            if (Store.toInt(m.get("user_id")) == userId) {
                return m;
            }
        }
        return null;
    }

    /** The user's place in the group: OWNER, MANAGER, MEMBER, or -1 for none. */
    private static int role(Store s, Map<String, Object> g, int userId) {
        Map<String, Object> m = member(s, Store.toInt(g.get("group_id")), userId);
        return m == null ? -1 : Store.toInt(m.get("group_member_type"));
    }

    private static void join(Store s, int groupId, int userId, int role) {
        s.insert("group_members", "group_member_id", Store.row("group_id", groupId, "user_id", userId,
                "group_member_type", role, "group_member_nick", "", "group_member_top", 0, "group_member_msg", 1,
                "group_member_time", Store.now()));
    }

    private static void full(Store s, Map<String, Object> g) throws ApiStandIn.Refusal {
        if (memberIds(s, Store.toInt(g.get("group_id"))).size() >= Store.toInt(g.get("group_max_member"))) {
            throw refusal("群成员已满");
        }
    }

    /** Takes the user out of the group; a group nobody is left in is gone. */
    private static void leave(Store s, Map<String, Object> g, int userId) {
        s.delete("group_members", member(s, Store.toInt(g.get("group_id")), userId).get("group_member_id"));
        if (memberIds(s, Store.toInt(g.get("group_id"))).isEmpty()) {
            dissolve(s, g);
        }
    }

    private static void dissolve(Store s, Map<String, Object> g) {
        for (String table : Arrays.asList("group_members", "group_verifies")) {
            String id = table.equals("group_members") ? "group_member_id" : "group_verify_id";
            for (Map<String, Object> row : s.where(table, "group_id", g.get("group_id"))) {
                s.delete(table, row.get(id));
            }
        }
        s.delete("groups", g.get("group_id"));
    }

    /** The waiting application (inviter 0) or invitation (by that inviter) of a user to a group, or null. */
    private static Map<String, Object> pending(Store s, int groupId, int userId, int inviter) {
        for (Map<String, Object> v : s.where("group_verifies", "group_id", groupId)) {
            String state = inviter == 0 ? "group_verify_status" : "group_verify_accept";
            if (Store.toInt(v.get("user_id")) == userId && Store.toInt(v.get("fk_user_id")) == inviter
                    && Store.same(v.get(state), 0)) {
                return v;
            }
        }
        return null;
    }

    /**
     * invited_do (the invited user answers) and manage_do (a manager answers an application): answers flag, what the
     * request now stands at, with a msg when someone decided it before.
     */
    private static Map<String, Object> decide(Store s, ApiStandIn.Call call, String state) throws ApiStandIn.Refusal {
        int me = call.user();
        Map<String, Object> v = s.get("group_verifies", call.getInt("group_verify_id"));
        if (v == null || !v.containsKey(state)) {
            throw refusal("该请求不存在");
        }
        Map<String, Object> g = s.get("groups", v.get("group_id"));
        if (g == null) {
            throw refusal("该群不存在或已解散");
        }
        boolean invitation = state.equals("group_verify_accept");
        int joining = Store.toInt(v.get("user_id"));
        if (invitation ? joining != me : role(s, g, me) < 0 || role(s, g, me) == MEMBER) {
            throw refusal("您无权处理该请求");
        }
        int before = Store.toInt(v.get(state));
        if (before != 0) {
            return Store.row("flag", before, "msg", (invitation ? "该邀请已" : "该申请已被其他管理员")
                    + (before == 1 ? "同意" : "拒绝"));
        }
        int decision = call.getInt(state) == 1 ? 1 : 2;
        if (decision == 1 && role(s, g, joining) < 0) {
            full(s, g);
            join(s, Store.toInt(g.get("group_id")), joining, MEMBER);
        }
        v.put(state, decision);
        for (Map<String, Object> n : s.where("messages", "msg_host_id", v.get("group_verify_id"))) {
            if (Store.same(n.get("msg_content_type"), 12) && Store.toInt(n.get("type")) == (invitation ? 34 : 33)) {
                n.put("about", GSON.toJson(v));
                int to = Store.toInt(n.get("msg_receiver_id"));
                if (to != me) {
                    s.tell(to, "C1013", Store.row("content", GSON.toJson(Store.row("type", "group_verify",
                            "id", n.get("msg_id"), "status", decision, "update_timestamp", Store.now()))));
                }
            }
        }
        String verb = decision == 1 ? "同意" : "拒绝";
        int told = invitation ? Store.toInt(v.get("fk_user_id")) : joining;
        String text = invitation ? nick(s, me) + verb + "了你的邀请，加入" + g.get("group_name")
                : "管理员" + verb + "了你加入" + g.get("group_name") + "的申请";
        notice(s, told, 26, 0, me, invitation ? "入群邀请" : "入群申请", text, Store.toInt(g.get("group_id")), v);
        return Store.row("flag", decision);
    }

    /** set_manage / cancel_manage: the owner makes a member a manager, or a manager a member again. */
    private static Map<String, Object> setRole(Store s, ApiStandIn.Call call, int role) throws ApiStandIn.Refusal {
        Map<String, Object> g = group(s, call);
        if (role(s, g, call.user()) != OWNER) {
            throw refusal("只有群主可以设置管理员");
        }
        Map<String, Object> m = member(s, Store.toInt(g.get("group_id")), call.getInt("fk_user_id"));
        if (m == null || Store.toInt(m.get("group_member_type")) == OWNER) {
            throw refusal("该用户不是群成员");
        }
        m.put("group_member_type", role);
        return null;
    }

    /** A member's own setting in a group, sent under the field's own name. */
    private static Map<String, Object> setOwn(Store s, ApiStandIn.Call call, String field) throws ApiStandIn.Refusal {
        Map<String, Object> m = member(s, Store.toInt(group(s, call).get("group_id")), call.user());
        if (m == null) {
            throw refusal("您不是该群成员");
        }
        m.put(field, field.equals("group_member_nick") ? call.get(field) : call.getInt(field));
        if (field.equals("group_member_top")) {
            m.put("group_member_top_time", call.getInt(field) == 1 ? time(Store.now()) : "");
        }
        return null;
    }

    private static Map<String, Object> setPrivate(Store s, ApiStandIn.Call call, String field)
            throws ApiStandIn.Refusal {
        int me = call.user();
        Map<String, Object> row = null;
        for (Map<String, Object> p : s.where("private_members", "user_id", me)) {
            row = Store.same(p.get("receiver_id"), call.getInt("receiver_id")) ? p : row;
        }
        if (row == null) {
            row = Store.row("user_id", me, "receiver_id", call.getInt("receiver_id"), "is_top", 0, "is_inform", 1);
            s.insert("private_members", "private_member_id", row);
        }
        row.put(field, call.getInt(field));
        return null;
    }

    /** A group as the app's ChatGroup reads it, for this user (group_member_type -1: not a member). */
    private static Map<String, Object> answer(Store s, Map<String, Object> g, int userId, ApiStandIn.Call call) {
        Map<String, Object> a = new LinkedHashMap<>(g);
        Map<String, Object> m = member(s, Store.toInt(g.get("group_id")), userId);
        a.put("group_member_count", memberIds(s, Store.toInt(g.get("group_id"))).size());
        a.put("group_member_type", m == null ? -1 : m.get("group_member_type"));
        a.put("group_member_top", m == null ? 0 : m.get("group_member_top"));
        a.put("group_member_msg", m == null ? 1 : m.get("group_member_msg"));
        a.put("big_avatar", g.get("group_avatar"));
        List<Map<String, Object>> places = places(g);
        a.put("point_name", places.isEmpty() ? "" : Store.text(places.get(0).get("name")));
        if (call.has("lat") && call.has("lng") && !places.isEmpty()) {
            double nearest = Double.MAX_VALUE;
            for (Map<String, Object> place : places) {
                nearest = Math.min(nearest, distance(place, call));
            }
            a.put("distance", nearest);
        }
        return a;
    }

    /** A page of the group's members, owner and managers first, as the app's ChatGroupMember reads them. */
    private static List<Map<String, Object>> members(Store s, Map<String, Object> g, int p, int size) {
        List<Map<String, Object>> rows = s.where("group_members", "group_id", g.get("group_id"));
        rows.sort(Comparator.comparingInt((Map<String, Object> m) -> Store.toInt(m.get("group_member_type")))
                .thenComparingLong(m -> (long) Store.toDouble(m.get("group_member_time"))));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : page(rows, p, size)) {
            Map<String, Object> info = Users.info(s, Store.toInt(m.get("user_id")));
            Map<String, Object> a = new LinkedHashMap<>();
            for (String field : Arrays.asList("user_id", "user_nick", "user_avatar", "user_sex", "user_driver_verify",
                    "user_sign", "user_mobile", "user_etc_open")) {
                if (info.get(field) != null) {
                    a.put(field, info.get(field));
                }
            }
            a.put("group_member_type", m.get("group_member_type"));
            // the member's last login, in milliseconds (their joining when the users row has none)
            String login = Store.text(info.get("user_login_time"));
            long millis = (long) Store.toDouble(m.get("group_member_time")) * 1000;
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(login).getTime();
            } catch (ParseException e) {
                millis = login.matches("\\d+") ? Long.parseLong(login) * 1000 : millis;
            }
            a.put("timestamp", millis);
            list.add(a);
        }
        return list;
    }

    /** The groups users made by members, most first, the nearer first among equals. */
    private static List<Map<String, Object>> hot(Store s, ApiStandIn.Call call) {
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> g : made(s)) {
            hot.add(answer(s, g, call.userId, call));
        }
        hot.sort(Comparator.comparingInt((Map<String, Object> a) -> -Store.toInt(a.get("group_member_count")))
                .thenComparingDouble(a -> a.containsKey("distance") ? Store.toDouble(a.get("distance")) : 0));
        return hot;
    }

    /** The group's places, from its group_poi_json. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> places(Map<String, Object> g) {
        try {
            List<Map<String, Object>> places = GSON.fromJson(Store.text(g.get("group_poi_json")), List.class);
            return places == null ? Collections.<Map<String, Object>>emptyList() : places;
        } catch (JsonParseException | ClassCastException e) {
            return Collections.emptyList();
        }
    }

    /** Metres from a place to the request's lat/lng, along the earth. */
    private static double distance(Map<String, Object> place, ApiStandIn.Call call) {
        return 1000 * MapStandIn.km(call.getDouble("lat"), call.getDouble("lng"), place.get("lat"), place.get("lng"));
    }

    /** The size groups after the one with group_id lastId (from the first when lastId is 0 or gone). */
    private static List<Map<String, Object>> after(List<Map<String, Object>> groups, int lastId, int size) {
        int from = 0;
        for (int i = 0; i < groups.size(); i++) {
            from = Store.same(groups.get(i).get("group_id"), lastId) ? i + 1 : from;
        }
        return page(groups.subList(from, groups.size()), 1, size);
    }

    private static String nick(Store s, int userId) {
        return Store.text(Users.info(s, userId).get("user_nick"));
    }

    /**
     * Sends the user a group system notice over IM, as NoticeHandler reads it, and keeps it with the messages. The
     * notice's content names the group (id), which the notice screen opens; about holds the request it is about.
     */
    private static void notice(Store s, int to, int type, int verifyId, int about, String title, String text,
            int groupId, Map<String, Object> verify) {
        Map<String, Object> user = Users.info(s, about);
        Map<String, Object> msg = Store.row("msg_sender_id", 0, "msg_receiver_id", to, "msg_biz_type", 9,
                "msg_content_type", 12, "type", type,
                "msg", GSON.toJson(Store.row("title", title, "content", text, "id", groupId)),
                "msg_time", time(Store.now()), "about", GSON.toJson(verify), "msg_host_id", verifyId,
                "user_id", about, "user_nick", user.get("user_nick"), "user_avatar", user.get("user_avatar"));
        s.insert("messages", "msg_id", msg);
        s.tell(to, "C1003", Store.row("noticeType", "system", "content", GSON.toJson(msg),
                "msgId", Store.text(msg.get("msg_id"))));
    }

    /** A contact as PassengerParser reads it: the contact row with the contact user's nick, avatar and mobile. */
    private static Map<String, Object> contact(Store s, Map<String, Object> c) {
        Map<String, Object> user = Users.info(s, Store.toInt(c.get("passenger_user_id")));
        Map<String, Object> a = new LinkedHashMap<>(c);
        a.put("user_nick", user.get("user_nick"));
        a.put("user_avatar", user.get("user_avatar"));
        a.put("passenger_mobile", user.get("user_mobile"));
        return a;
    }

    /** The caller's contact that passenger_id names. */
    private static Map<String, Object> ownContact(Store s, ApiStandIn.Call call) throws ApiStandIn.Refusal {
        return Users.own(s, call, "contacts", "passenger_id", "fk_user_id", "该联系人不存在");
    }

    /** The row of table whose ownerField is owner and userField is userId (a contact, a blacklisting), or null. */
    private static Map<String, Object> pair(Store s, String table, String ownerField, int owner, String userField,
            int userId) {
        for (Map<String, Object> r : s.where(table, ownerField, owner)) {
            if (Store.toInt(r.get(userField)) == userId) {
                return r;
            }
        }
        return null;
    }
}
