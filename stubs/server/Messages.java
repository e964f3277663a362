// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): chat messages, conversations and notices,
// kept for the IM stand-in too (ImStandIn stores what it relays through post). Conversations by msg_biz_type:
// 1 nearby group, 2 commute group, 3 just look, 5 group, 6 private, 7/8 recommended requests/routes, 9 system
// notices, 10 assistant. Table messages: a row a message in the API's fields (msg_id, msg_sender_id,
// msg_receiver_id: a user, a group, or 0 for the nearby and commute groups, msg_biz_type, msg_content_type, msg,
// msg_url, msg_property, msg_lng, msg_lat, msg_time, msg_status 0 sent / 1 delivered / 2 read, about, type, ...)
// plus the stand-in's own fields, starting with "_" and never answered: _time (ms), _packet (the sender's IM
// packet id), _hidden (users who deleted it), _got (users whose app took it), _places (the commute group's home
// and work). Table locations: the last position that each user (or, logged out, each device) reported.
package server;

import com.app.model.detail.Geo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlatro.haha.util.MessageTypes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Messages {

    /** The nearby group: whoever last reported a position within this many km. */
    static final double NEAR_KM = 10;
    /** The commute group: whoever has home and work (their daily places) each within this many km of one's own. */
    static final double DUTY_KM = 3;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Content types that travel as IM message packets; the others (route cards, notices) as C1003 notices. */
    private static final List<Integer> IM_TYPES = Arrays.asList(MessageTypes.TYPE_TEXT, MessageTypes.TYPE_AUDIO,
            MessageTypes.TYPE_VIDEO, MessageTypes.TYPE_IMAGE, MessageTypes.TYPE_LOCATION, MessageTypes.TYPE_LINK);
    /** The IM packet of each chat's messages (PacketHandler.createHandler). */
    private static final Map<Integer, String> HEADERS = new HashMap<>();

    static {
        HEADERS.put(6, "C1002");
        HEADERS.put(5, "C1004");
        HEADERS.put(1, "C1006");
        HEADERS.put(2, "C1007");
        HEADERS.put(10, "C1010");
    }

    private Messages() {
    }

    static void register(ApiStandIn api) {
        Store store = api.store();
        api.on("Message/index_msg_list", call -> Store.row("list", chats(store, new Viewer(store, 0, call))));
        api.on("Message/index_msg_listd", call -> Store.row("list", chats(store, new Viewer(store, call.user(), call))));
        api.on("Message/msg_list", call -> Store.row("list", page(store, call)));
        api.on("Message/msg_list_by_msg_ids", call -> {
            Viewer viewer = new Viewer(store, call.user(), call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : Store.ids(call.get("msg_ids"))) {
                Map<String, Object> m = store.get("messages", id);
                if (m != null && viewer.conversation(m) != null) {
                    list.add(view(store, m));
                }
            }
            return Store.row("list", list);
        });
        api.on("Message/msg_route_list", call -> Store.row("list", cardRoutes(store, call, "routes", "route_")));
        api.on("Message/msg_passenger_list",
                call -> Store.row("list", cardRoutes(store, call, "passenger_routes", "passenger_route_")));
        api.on("Message/add_route_msg", call -> shareCard(store, call, true));
        api.on("Message/add_passenger_msg", call -> shareCard(store, call, false));
        api.on("Message/repost_msg", call -> repost(store, call));
        api.on("Message/get_common_msg", call -> Store.row("list", commonTexts(store, call.getInt("user_type"))));
        api.on("Message/near_group_detail", call -> virtualGroup(store, call, 1, true));
        api.on("Message/near_group_member", call -> virtualGroup(store, call, 1, false));
        api.on("Message/duty_group_detail", call -> virtualGroup(store, call, 2, true));
        api.on("Message/duty_group_member", call -> virtualGroup(store, call, 2, false));
        String[][] settings = {{"set_near_notice", "notice", "near_msg_notice"},
                {"set_duty_notice", "notice", "duty_msg_notice"}, {"set_route_notice", "notice", "route_msg_notice"},
                {"set_passenger_notice", "notice", "passenger_route_notice"}, {"set_near_msg_top", "top", "near_msg_top"},
                {"set_duty_msg_top", "top", "duty_msg_top"}};
        for (String[] s : settings) {
            api.on("Message/" + s[0], call -> {
                Map<String, Object> user = store.get("users", call.user());
                if (user == null) {
                    throw new ApiStandIn.Refusal(1, "用户不存在");
                }
                user.put(s[2], call.getInt(s[1]));
                if (s[1].equals("top")) {
                    user.put(s[2] + "_time", call.getInt("top") == 1 ? Store.time(Store.now()) : "");
                }
                return null;
            });
        }
        api.on("Message/update_just_look", call -> {
            Map<String, Object> look = justLook(store);
            return look == null ? null : Store.row("list", look);
        });
        api.on("Message/update_lnglat", call -> {
            locate(store, call.userId, "", call.getDouble("lng"), call.getDouble("lat"));
            return null;
        });
        api.on("Msg/chat_delete", call -> hideOne(store, call));
        api.on("Msg/system_notice_delete", call -> hideOne(store, call, "9"));
        api.on("Msg/recom_msg_delete", call -> hideOne(store, call, "7", "8"));
        api.on("Msg/chat_clear", call -> hideUpTo(store, call));
        api.on("Msg/group_clear", call -> hideUpTo(store, call, "5:" + call.getInt("group_id")));
        api.on("Msg/clear_system_notice", call -> hideUpTo(store, call, "9"));
        api.on("Msg/clear_recom_msg", call -> hideUpTo(store, call, "7", "8"));
        api.on("Msg/bar_delete", call -> call.has("fk_user_id")
                ? hideUpTo(store, call, "6:" + call.getInt("fk_user_id"), "10:" + call.getInt("fk_user_id"))
                : call.has("group_id") ? hideUpTo(store, call, "5:" + call.getInt("group_id")) : hideUpTo(store, call));
        api.on("Group/msg_upload", call -> {
            call.user();
            String url = api.keep(call.files.get("file"));
            return Store.row("list", Store.row("url", url, "thumb_url", url));
        });
    }

    /**
     * Stores a chat message from a user to a user (bizType 6), a group (5, the nearby 1 or commute 2 group: to 0),
     * the assistant (10) or, as a notice, to a user's system notices (9) or recommendations (7, 8); of the app's
     * content type (MessageTypes: text, ..., 6 route card, 7 request card, 11 order notice, 12 group verify, ...);
     * and hands it to its receivers over IM as the app's push handlers read it: text, audio, image, location and
     * link as IM messages (C1002, C1004, C1006, C1007, C1010), the others as C1003 notices carrying the whole row.
     * extra holds the type's own fields: url, property, lng, lat (else the sender's last position), about, type
     * (the notice's kind), relevance, msg_host_id, host_user_id, ...; maps and lists are kept as JSON text.
     * Returns the stored message row (msg_id, ...); view(store, row) is its answer form.
     */
    static Map<String, Object> post(Store store, int from, int bizType, int to, int type, String content,
            Map<String, Object> extra) {
        long ms = System.currentTimeMillis();
        Map<String, Object> m = Store.row("msg_sender_id", from, "msg_receiver_id", to, "msg_biz_type", bizType,
                "msg_content_type", type, "msg", content == null ? "" : content, "msg_url", "", "msg_property", "",
                "msg_lng", 0.0, "msg_lat", 0.0, "msg_time", Store.time(ms / 1000), "msg_status", 0, "about", "", "type", 0,
                "relevance", "", "msg_host_id", 0, "host_user_id", 0, "_time", ms);
        if (extra != null) {
            for (Map.Entry<String, Object> e : extra.entrySet()) {
                String key = Arrays.asList("url", "property", "lng", "lat").contains(e.getKey())
                        ? "msg_" + e.getKey() : e.getKey();
                Object value = e.getValue();
                m.put(key, value instanceof Map || value instanceof Collection ? GSON.toJson(value)
                        : value == null ? "" : value);
            }
        }
        m.put("msg_lng", Store.toDouble(m.get("msg_lng")));
        m.put("msg_lat", Store.toDouble(m.get("msg_lat")));
        double[] here = position(store, from);
        if (bizType == 1 && Store.toDouble(m.get("msg_lat")) == 0 && here != null) {
            m.put("msg_lat", here[0]);
            m.put("msg_lng", here[1]);
        }
        double[] places = daily(store.get("users", from));
        if (bizType == 2 && places != null) {
            m.put("_places", places);
        }
        store.insert("messages", "msg_id", m);

        Set<Integer> receivers = new HashSet<>();
        if (bizType == 5) {
            receivers.addAll(Groups.memberIds(store, to));
        } else if (bizType == 1) {
            for (Map<String, Object> loc : store.all("locations")) {
                if (Store.toInt(loc.get("user_id")) > 0 && km(point(m), point(loc)) <= NEAR_KM) {
                    receivers.add(Store.toInt(loc.get("user_id")));
                }
            }
        } else if (bizType == 2) {
            for (Map<String, Object> user : store.all("users")) {
                if (places != null && commute(places, daily(user))) {
                    receivers.add(Store.toInt(user.get("user_id")));
                }
            }
        } else {
            receivers.add(to);
        }
        receivers.remove(from);
        for (int receiver : receivers) {
            store.tell(receiver, header(m), body(store, m));
        }
        return m;
    }

    /** The IM packet that hands a message to its receivers: a chat's text, audio, ... as an IM message, else C1003. */
    private static String header(Map<String, Object> m) {
        int bizType = Store.toInt(m.get("msg_biz_type"));
        return HEADERS.containsKey(bizType) && IM_TYPES.contains(Store.toInt(m.get("msg_content_type")))
                ? HEADERS.get(bizType) : "C1003";
    }

    /** The body of a message's packet (header): the IM message, or the notice carrying the whole row. */
    private static Map<String, Object> body(Store store, Map<String, Object> m) {
        int bizType = Store.toInt(m.get("msg_biz_type"));
        return !header(m).equals("C1003") ? imBody(m) : Store.row("noticeType", HEADERS.containsKey(bizType)
                ? "struct" : "system", "content", GSON.toJson(view(store, m)), "groupId", bizType == 5
                ? Store.text(m.get("msg_receiver_id")) : "", "msgId", Store.text(m.get("msg_id")));
    }

    /**
     * Tells each member of the group its name and avatar (S1016, which ConversationPacketProcessor reads into the
     * stored chat), with the last message of the group that the member has kept, if any.
     */
    static void tellGroupInfo(Store store, Map<String, Object> group) {
        int id = Store.toInt(group.get("group_id"));
        for (int member : Groups.memberIds(store, id)) {
            Map<String, Object> last = null;
            for (Map<String, Object> m : store.where("messages", "msg_receiver_id", id)) {
                last = Store.toInt(m.get("msg_biz_type")) == 5 && !users(m, "_hidden").contains(member) ? m : last;
            }
            if (last != null) {
                store.tell(member, "S1016", Store.row("biztype", 5, "groupId", id, "num", 0, "last",
                        Store.row("header", header(last), "body", body(store, last)),
                        "nickname", Store.text(group.get("group_name")), "avatar", Store.text(group.get("group_avatar"))));
            }
        }
    }

    /** A message row as the API answers it: its own fields, and its sender's (user_nick, ...) where it has none. */
    static Map<String, Object> view(Store store, Map<String, Object> m) {
        Map<String, Object> view = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                view.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, Object> e : Users.info(store, Store.toInt(m.get("msg_sender_id"))).entrySet()) {
            if (e.getKey().startsWith("user_")) {
                view.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        return view;
    }

    /** The body of the IM packet that carries a message (MsgUtils.parseMsgV3 reads it). */
    static Map<String, Object> imBody(Map<String, Object> m) {
        return Store.row("msgId", Store.text(m.get("msg_id")), "from", Store.text(m.get("msg_sender_id")),
                "to", Store.text(m.get("msg_receiver_id")), "type", Store.text(m.get("msg_content_type")),
                "content", m.get("msg"), "time", Store.text(m.get("_time")), "url", m.get("msg_url"),
                "property", m.get("msg_property"), "lng", Store.text(m.get("msg_lng")), "lat", Store.text(m.get("msg_lat")));
    }

    /** The message that the sender's IM packet already made (a packet sent again), or null. */
    static Map<String, Object> byPacket(Store store, int from, String packetId) {
        for (Map<String, Object> m : store.where("messages", "_packet", packetId)) {
            if (Store.toInt(m.get("msg_sender_id")) == from) {
                return m;
            }
        }
        return null;
    }

    /** The user's app took the message (its IM acknowledgement); a private message is then delivered. */
    static Map<String, Object> taken(Store store, int msgId, int userId) {
        Map<String, Object> m = store.get("messages", msgId);
        if (m != null) {
            List<Integer> got = users(m, "_got");
            if (!got.contains(userId)) {
                got.add(userId);
            }
            if (Store.toInt(m.get("msg_receiver_id")) == userId && Store.toInt(m.get("msg_status")) < 1
                    && Arrays.asList(6, 10).contains(Store.toInt(m.get("msg_biz_type")))) {
                m.put("msg_status", 1);
            }
        }
        return m;
    }

    /** The reader has read the private messages from sender up to the highest of msgIds (a C5002 receipt). */
    static void read(Store store, int reader, int sender, String msgIds) {
        int last = 0;
        for (int id : Store.ids(msgIds)) {
            last = Math.max(last, id);
        }
        for (Map<String, Object> m : store.where("messages", "msg_receiver_id", reader)) {
            if (Store.toInt(m.get("msg_sender_id")) == sender && Store.toInt(m.get("msg_id")) <= last
                    && Arrays.asList(6, 10).contains(Store.toInt(m.get("msg_biz_type")))) {
                m.put("msg_status", 2);
            }
        }
    }

    /** Keeps the position that a user (or, logged out, a device) reported. */
    static void locate(Store store, int userId, String device, double lng, double lat) {
        if (userId <= 0 && device.isEmpty()) {
            return;
        }
        if (userId > 0 && !device.isEmpty()) {
            for (Map<String, Object> loc : store.where("locations", "device", device)) {
                if (Store.toInt(loc.get("user_id")) == 0) {
                    store.delete("locations", loc.get("location_id"));
                }
            }
        }
        Map<String, Object> loc = null;
        for (Map<String, Object> l : store.where("locations", "user_id", userId)) {
            if (userId > 0 || device.equals(l.get("device"))) {
                loc = l;
            }
        }
        if (loc == null) {
            loc = Store.row("user_id", userId);
            store.insert("locations", "location_id", loc);
        }
        loc.putAll(Store.row("device", device, "lng", lng, "lat", lat, "timestamp", Store.now()));
    }

    /** What one user sees: the conversation that each message belongs to for them. */
    private static final class Viewer {
        final int me;
        final double[] here;
        final double[] places;
        final Set<Integer> groups = new HashSet<>();

        Viewer(Store store, int me, ApiStandIn.Call call) {
            this.me = me;
            here = call.getDouble("lat") != 0 ? new double[] {call.getDouble("lat"), call.getDouble("lng")}
                    : position(store, me);
            places = daily(store.get("users", me));
            for (Map<String, Object> member : store.where("group_members", "user_id", me)) {
                groups.add(Store.toInt(member.get("group_id")));
            }
        }

        /** "6:34" (private, with user 34), "5:56" (group 56), "1", "2", "9", ...; null: not one of this user's. */
        String conversation(Map<String, Object> m) {
            if (users(m, "_hidden").contains(me)) {
                return null;
            }
            int biz = Store.toInt(m.get("msg_biz_type"));
            int from = Store.toInt(m.get("msg_sender_id"));
            int to = Store.toInt(m.get("msg_receiver_id"));
            switch (biz) {
            case 6:
            case 10:
                return me <= 0 ? null : from == me ? biz + ":" + to : to == me ? biz + ":" + from : null;
            case 5:
                return groups.contains(to) ? "5:" + to : null;
            case 1:
                return here != null && km(here, point(m)) <= NEAR_KM ? "1" : null;
            case 2:
                return places != null && commute(places, (double[]) m.get("_places")) ? "2" : null;
            default:
                return me > 0 && to == me ? String.valueOf(biz) : null;
            }
        }
    }

    /** The user's conversations (index_msg_list(d)): each with its last message and unread count; and just look. */
    private static List<Map<String, Object>> chats(Store store, Viewer viewer) {
        Map<String, List<Map<String, Object>>> byChat = new LinkedHashMap<>();
        for (Map<String, Object> m : store.all("messages")) {
            String key = viewer.conversation(m);
            if (key != null) {
                byChat.computeIfAbsent(key, k -> new ArrayList<>()).add(m);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byChat.entrySet()) {
            list.add(chat(store, viewer.me, e.getKey(), e.getValue()));
        }
        Map<String, Object> look = justLook(store);
        if (look != null) {
            list.add(look);
        }
        return list;
    }

    private static Map<String, Object> chat(Store store, int me, String key, List<Map<String, Object>> rows) {
        Map<String, Object> last = rows.get(rows.size() - 1);
        int biz = Store.toInt(last.get("msg_biz_type"));
        int unread = 0;
        for (Map<String, Object> m : rows) {
            if (Store.toInt(m.get("msg_sender_id")) != me && (biz == 6 || biz == 10
                    ? Store.toInt(m.get("msg_status")) < 2 : !users(m, "_got").contains(me))) {
                unread++;
            }
        }
        Map<String, Object> msg = view(store, last);
        Map<String, Object> chat = Store.row("msg_biz_type", biz, "title", "", "avatar", "", "time", msg.get("msg_time"),
                "unread_num", unread, "bar_msg_deleted", "0", "desc", "", "msg", msg, "group_member_top", 0);
        int id = Store.toInt(key.substring(key.indexOf(':') + 1));
        if (biz == 6 || biz == 10) {
            Map<String, Object> peer = Users.info(store, id);
            chat.putAll(Store.row("user_id", id, "title", Store.text(peer.get("user_nick")),
                    "avatar", Store.text(peer.get("user_avatar"))));
            for (Map<String, Object> settings : store.where("private_members", "user_id", me)) {
                if (Store.toInt(settings.get("receiver_id")) == id) {
                    chat.put("group_member_top", Store.toInt(settings.get("is_top")));
                }
            }
        } else if (biz == 5) {
            Map<String, Object> group = store.get("groups", id);
            group = group == null ? new HashMap<>() : group;
            chat.putAll(Store.row("group_id", id, "title", Store.text(group.get("group_name")),
                    "avatar", Store.text(group.get("group_avatar")), "group_type", Store.toInt(group.get("group_type")),
                    "group_is_v", Store.toInt(group.get("group_is_v"))));
            for (Map<String, Object> member : store.where("group_members", "group_id", id)) {
                if (Store.toInt(member.get("user_id")) == me) {
                    chat.put("group_member_top", Store.toInt(member.get("group_member_top")));
                    chat.put("group_member_top_time", Store.text(member.get("group_member_top_time")));
                }
            }
        } else if (biz == 1 || biz == 2) {
            Map<String, Object> user = store.get("users", me);
            String field = biz == 1 ? "near_msg_top" : "duty_msg_top";
            if (user != null) {
                chat.put("group_member_top", Store.toInt(user.get(field)));
                chat.put("group_member_top_time", Store.text(user.get(field + "_time")));
            }
        }
        return chat;
    }

    /** "Just look" (随便看看): its summary is the newest route that drivers published. */
    private static Map<String, Object> justLook(Store store) {
        List<Map<String, Object>> routes = store.all("routes");
        for (int i = routes.size() - 1; i >= 0; i--) {
            Map<String, Object> r = routes.get(i);
            if (Store.toInt(r.get("route_delete")) == 0 && Store.toInt(r.get("route_is_delete")) == 0) {
                return Store.row("msg_biz_type", 3, "title", "", "unread_num", 0, "bar_msg_deleted", "0",
                        "desc", Store.text(r.get("route_start")) + " → " + Store.text(r.get("route_end")));
            }
        }
        return null;
    }

    /** msg_list: a conversation's messages before end_msg_id (0: the newest), newest first, p_num of them. */
    private static List<Map<String, Object>> page(Store store, ApiStandIn.Call call) throws ApiStandIn.Refusal {
        int biz = call.getInt("msg_biz_type");
        Viewer viewer = new Viewer(store, biz == 1 || biz == 2 ? call.userId : call.user(), call);
        String key = biz == 6 || biz == 10 ? biz + ":" + call.getInt("fk_user_id")
                : biz == 5 ? "5:" + call.getInt("group_id") : String.valueOf(biz);
        int end = call.getInt("end_msg_id");
        int size = call.getInt("p_num") > 0 ? call.getInt("p_num") : 20;
        List<Map<String, Object>> all = store.all("messages");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < size; i--) {
            Map<String, Object> m = all.get(i);
            if ((end <= 0 || Store.toInt(m.get("msg_id")) < end) && key.equals(viewer.conversation(m))) {
                list.add(view(store, m));
            }
        }
        return list;
    }

    /** The routes (or passenger requests) of a card message: about's route_ids, else its route_id. */
    private static List<Map<String, Object>> cardRoutes(Store store, ApiStandIn.Call call, String table, String prefix)
            throws ApiStandIn.Refusal {
        Map<String, Object> m = store.get("messages", call.getInt("msg_id"));
        if (m == null || new Viewer(store, call.userId, call).conversation(m) == null) {
            throw new ApiStandIn.Refusal(1, "消息不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : about(m, prefix)) {
            Map<String, Object> route = store.get(table, id);
            if (route != null) {
                Map<String, Object> item = new LinkedHashMap<>(Users.info(store, Store.toInt(route.get("fk_user_id"))));
                item.putAll(route);
                item.put("msg_id", m.get("msg_id"));
                list.add(item);
            }
        }
        return list;
    }

    /** The ids of a card message's routes (or requests, by prefix): about's route_ids, else its route_id. */
    private static List<Integer> about(Map<String, Object> m, String prefix) {
        Map<?, ?> about = GSON.fromJson(Store.text(m.get("about")).isEmpty() ? "{}" : Store.text(m.get("about")), Map.class);
        Object ids = about.containsKey(prefix + "ids") ? about.get(prefix + "ids") : about.get(prefix + "id");
        return Store.ids(Store.text(ids));
    }

    /** The newest recommendation (biz 7 or 8) to the user of the route (or request, by prefix) not deleted; 0: none. */
    static int recommendation(Store store, int userId, int biz, String prefix, Object id) {
        int found = 0;
        for (Map<String, Object> m : store.where("messages", "msg_receiver_id", userId)) {
            if (Store.toInt(m.get("msg_biz_type")) == biz && !users(m, "_hidden").contains(userId)
                    && about(m, prefix).contains(Store.toInt(id))) {
                found = Store.toInt(m.get("msg_id"));
            }
        }
        return found;
    }

    /** add_route_msg / add_passenger_msg: a card of one's route or request to a user, a group, nearby, commute. */
    private static Map<String, Object> shareCard(Store store, ApiStandIn.Call call, boolean driver)
            throws ApiStandIn.Refusal {
        int me = call.user();
        String p = driver ? "route_" : "passenger_route_";
        Map<String, Object> route = store.get(driver ? "routes" : "passenger_routes", call.getInt(p + "id"));
        if (route == null) {
            throw new ApiStandIn.Refusal(1, driver ? "线路不存在" : "拼车请求不存在");
        }
        String time = Store.text(route.get(driver ? "route_start_time" : "passenger_route_time"));
        int seats = Store.toInt(route.get(driver ? "route_seats_available" : "passenger_route_seats"));
        Map<String, Object> about = Store.row(p + "id", route.get(p + "id"), driver ? "route_start_time" : p + "time",
                time, p + "delete", Store.toInt(route.get(p + "delete")), p + "status", Store.toInt(route.get(p + "status")),
                driver ? "route_seats_available" : p + "seats", seats);
        String content = Store.text(route.get(p + "start")) + " → " + Store.text(route.get(p + "end"))
                + "\n出发时间：" + time + (driver ? "\n剩余座位：" : "\n人数：") + seats;
        return Store.row("msg_list", send(store, call, me, driver ? 6 : 7, content,
                Store.row("about", about, "lng", call.getDouble("lng"), "lat", call.getDouble("lat")),
                Store.ids(call.get("receiver_id")), Store.ids(call.get("group_id")),
                call.getInt("near_group") == 1, call.getInt("duty_group") == 1));
    }

    /** repost_msg: a card message passed on to users and groups, as a repost of its first sender's card. */
    private static Map<String, Object> repost(Store store, ApiStandIn.Call call) throws ApiStandIn.Refusal {
        int me = call.user();
        Map<String, Object> m = store.get("messages", call.getInt("msg_id"));
        if (m == null || new Viewer(store, me, call).conversation(m) == null) {
            throw new ApiStandIn.Refusal(1, "消息不存在");
        }
        int type = Store.toInt(m.get("msg_content_type"));
        type = type == 6 ? 22 : type == 7 ? 23 : type == 24 ? 26 : type == 25 ? 27 : type;
        boolean first = Store.toInt(m.get("msg_host_id")) == 0;
        Map<String, Object> extra = Store.row("url", m.get("msg_url"), "property", m.get("msg_property"),
                "about", m.get("about"), "msg_host_id", first ? m.get("msg_id") : m.get("msg_host_id"),
                "host_user_id", first ? m.get("msg_sender_id") : m.get("host_user_id"));
        return Store.row("msg_list", send(store, call, me, type, Store.text(m.get("msg")), extra,
                Store.ids(call.get("repost_user_ids")), Store.ids(call.get("repost_group_ids")), false, false));
    }

    private static List<Map<String, Object>> send(Store store, ApiStandIn.Call call, int me, int type, String content,
            Map<String, Object> extra, List<Integer> users, List<Integer> groups, boolean near, boolean duty)
            throws ApiStandIn.Refusal {
        for (int group : groups) {
            if (!Groups.memberIds(store, group).contains(me)) {
                throw new ApiStandIn.Refusal(1, "您不是该群成员");
            }
        }
        if (duty && daily(store.get("users", me)) == null) {
            throw new ApiStandIn.Refusal(1, "请先设置上下班地点");
        }
        List<Map<String, Object>> sent = new ArrayList<>();
        for (int user : users) {
            sent.add(view(store, post(store, me, 6, user, type, content, extra)));
        }
        for (int group : groups) {
            sent.add(view(store, post(store, me, 5, group, type, content, extra)));
        }
        if (near) {
            sent.add(view(store, post(store, me, 1, 0, type, content, extra)));
        }
        if (duty) {
            sent.add(view(store, post(store, me, 2, 0, type, content, extra)));
        }
        return sent;
    }

    /** Common phrases: the texts most used in the nearby and commute groups by drivers (2), passengers (1) or all. */
    private static List<String> commonTexts(Store store, int role) {
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (Map<String, Object> m : store.all("messages")) {
            int sender = Store.toInt(m.get("msg_sender_id"));
            if (Store.toInt(m.get("msg_content_type")) == MessageTypes.TYPE_TEXT
                    && Arrays.asList(1, 2).contains(Store.toInt(m.get("msg_biz_type")))
                    && !Store.text(m.get("msg")).trim().isEmpty()
                    && (role != 1 && role != 2 || store.first(role == 2 ? "routes" : "passenger_routes",
                            "fk_user_id", sender) != null)) {
                uses.merge(Store.text(m.get("msg")).trim(), 1, Integer::sum);
            }
        }
        List<String> texts = new ArrayList<>(uses.keySet());
        texts.sort((a, b) -> uses.get(b) - uses.get(a));
        return texts.subList(0, Math.min(10, texts.size()));
    }

    /**
     * The nearby (1) or commute (2) group: its detail (name, member count, those not logged in, the commute
     * group's two places) or a page of members, newest first, after end_timestamp (the last member's, 0: first).
     */
    private static Map<String, Object> virtualGroup(Store store, ApiStandIn.Call call, int biz, boolean detail)
            throws ApiStandIn.Refusal {
        int me = biz == 2 ? call.user() : call.userId;
        List<Map<String, Object>> members = new ArrayList<>();
        int anonymous = 0;
        Map<String, Object> group = Store.row("group_id", 0, "group_type", biz);
        if (biz == 1) {
            double[] here = call.getDouble("lat") != 0 ? new double[] {call.getDouble("lat"), call.getDouble("lng")}
                    : position(store, me);
            List<Map<String, Object>> locations = store.all("locations");
            for (int i = locations.size() - 1; here != null && i >= 0; i--) {
                Map<String, Object> loc = locations.get(i);
                if (km(here, point(loc)) > NEAR_KM) {
                    continue;
                }
                if (Store.toInt(loc.get("user_id")) > 0) {
                    members.add(member(store, Store.toInt(loc.get("user_id")), Store.toInt(loc.get("timestamp")),
                            Store.toInt(loc.get("location_id"))));
                } else {
                    anonymous++;
                }
            }
            group.put("group_name", "附近拼车");
        } else {
            Map<String, Object> user = store.get("users", me);
            double[] places = daily(user);
            List<Map<String, Object>> users = store.all("users");
            for (int i = users.size() - 1; places != null && i >= 0; i--) {
                if (commute(places, daily(users.get(i)))) {
                    int id = Store.toInt(users.get(i).get("user_id"));
                    members.add(member(store, id, 0, id));
                }
            }
            if (places != null) {
                Map<?, ?> geo = user.get("daily_geo") instanceof Map ? (Map<?, ?>) user.get("daily_geo") : user;
                List<Map<String, Object>> pois = new ArrayList<>();
                for (String end : new String[] {"showcar_start", "showcar_end"}) {
                    pois.add(Store.row("name", Store.text(geo.get(end)), "city", Store.text(geo.get(end + "_city")),
                            "district", Store.text(geo.get(end + "_district")), "lat", geo.get(end + "_lat"),
                            "lng", geo.get(end + "_lng")));
                }
                group.put("group_name", pois.get(0).get("name") + " - " + pois.get(1).get("name"));
                group.put("group_poi_json", GSON.toJson(pois));
            }
        }
        group.put("group_member_count", members.size() + anonymous);
        group.put("no_userid_count", anonymous);
        long end = call.getInt("end_timestamp");
        int size = call.getInt("p_num") > 0 ? call.getInt("p_num") : 16;
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> member : members) {
            if ((detail || end <= 0 || Store.toInt(member.get("end_timestamp")) < end) && page.size() < size) {
                page.add(member);
            }
        }
        return detail ? Store.row("detail", group, "list", page) : Store.row("list", page);
    }

    private static Map<String, Object> member(Store store, int userId, int timestamp, int pageKey) {
        Map<String, Object> info = Users.info(store, userId);
        return Store.row("user_id", userId, "user_nick", Store.text(info.get("user_nick")),
                "user_avatar", Store.text(info.get("user_avatar")), "user_sex", Store.toInt(info.get("user_sex")),
                "user_driver_verify", Store.toInt(info.get("user_driver_verify")),
                "user_sign", Store.text(info.get("user_sign")), "group_member_type", 2, "timestamp", timestamp,
                "end_timestamp", pageKey);
    }

    /** Deletes one message for the user (of the given conversations, or of any of theirs). */
    private static Map<String, Object> hideOne(Store store, ApiStandIn.Call call, String... keys)
            throws ApiStandIn.Refusal {
        Viewer viewer = new Viewer(store, call.user(), call);
        Map<String, Object> m = store.get("messages", call.getInt("msg_id"));
        String key = m == null ? null : viewer.conversation(m);
        if (key == null || keys.length > 0 && !Arrays.asList(keys).contains(key)) {
            throw new ApiStandIn.Refusal(1, "消息不存在");
        }
        users(m, "_hidden").add(viewer.me);
        return null;
    }

    /** Deletes for the user a conversation's messages up to msg_id (no keys: the conversation of msg_id). */
    private static Map<String, Object> hideUpTo(Store store, ApiStandIn.Call call, String... keys)
            throws ApiStandIn.Refusal {
        Viewer viewer = new Viewer(store, call.user(), call);
        int last = call.getInt("msg_id");
        List<String> chats = new ArrayList<>(Arrays.asList(keys));
        if (chats.isEmpty()) {
            Map<String, Object> m = store.get("messages", last);
            chats.add(m == null ? null : viewer.conversation(m));
        }
        for (Map<String, Object> m : store.all("messages")) {
            String key = viewer.conversation(m);
            if (Store.toInt(m.get("msg_id")) <= last && key != null && chats.contains(key)) {
                users(m, "_hidden").add(viewer.me);
            }
        }
        return null;
    }

    /** A message's users who deleted it (_hidden) or whose app took it (_got); rows of other parts start without. */
    @SuppressWarnings("unchecked")
    private static List<Integer> users(Map<String, Object> m, String field) {
        return (List<Integer>) m.computeIfAbsent(field, f -> new ArrayList<Integer>());
    }

    /** The user's last reported position {lat, lng}, or null. */
    private static double[] position(Store store, int userId) {
        Map<String, Object> loc = userId > 0 ? store.first("locations", "user_id", userId) : null;
        return loc == null ? null : point(loc);
    }

    /** A row's position {lat, lng} (a location's lat/lng, a message's msg_lat/msg_lng). */
    private static double[] point(Map<String, Object> row) {
        return row.containsKey("msg_lat") ? new double[] {Store.toDouble(row.get("msg_lat")), Store.toDouble(row.get("msg_lng"))}
                : new double[] {Store.toDouble(row.get("lat")), Store.toDouble(row.get("lng"))};
    }

    /** A users row's daily places {home lat, lng, work lat, lng} (daily_geo, as User/detail answers it), or null. */
    private static double[] daily(Map<String, Object> user) {
        if (user == null) {
            return null;
        }
        Map<?, ?> geo = user.get("daily_geo") instanceof Map ? (Map<?, ?>) user.get("daily_geo") : user;
        double[] d = {Store.toDouble(geo.get("showcar_start_lat")), Store.toDouble(geo.get("showcar_start_lng")),
                Store.toDouble(geo.get("showcar_end_lat")), Store.toDouble(geo.get("showcar_end_lng"))};
        return d[0] == 0 && d[1] == 0 || d[2] == 0 && d[3] == 0 ? null : d;
    }

    private static boolean commute(double[] a, double[] b) {
        return a != null && b != null && km(new double[] {a[0], a[1]}, new double[] {b[0], b[1]}) <= DUTY_KM
                && km(new double[] {a[2], a[3]}, new double[] {b[2], b[3]}) <= DUTY_KM;
    }

    /** The distance in km between two points {lat, lng}; a point never reported (0, 0) is far from all. */
    private static double km(double[] a, double[] b) {
        if (a[0] == 0 && a[1] == 0 || b[0] == 0 && b[1] == 0) {
            return Double.MAX_VALUE;
        }
        return Geo.distance(a[0], a[1], b[0], b[1]);
    }
}
