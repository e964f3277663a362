// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): users and their accounts. SMS codes are
// printed on this server's output ("[sms] <mobile> <code>") instead of being sent; registering, logging in and
// setting the password; profiles, settings, daily places, pictures, driver checks (passed as submitted),
// insurants, linked accounts, devices, feedback and the users' haha (invitation) codes.
// Tables: users, sms_codes, insurants, hahacodes, feedback, devices, car_pictures, user_opens. Reads the other
// parts' comments, contacts, blacklist, groups, group_members, routes, passenger_routes, trades, user_binds.
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import server.ApiStandIn.Call;
import server.ApiStandIn.Refusal;

import static server.Store.time;

final class Users {

    /** Fields of a users row that are never shown to the app as a user's info (login, money, private places). */
    private static final Set<String> SECRET = new HashSet<>(Arrays.asList("password", "token", "bal",
            "discount_amt", "user_score", "user_bind_password", "user_birthday", "on_time", "off_time"));
    /** The user's settings and own figures that User/detail and User/user_detail answer under user_info. */
    private static final String[] EXTRA = {"user_score", "user_level", "user_bank_bind", "user_disturb",
            "user_disturb_time", "duty_msg_top", "near_msg_top"};
    /** Each Userinfo/set_* action and the users fields that it sets from the request. */
    private static final String[][] SETTINGS = {{"set_mobile_open", "user_mobile_open"},
            {"set_disturb", "user_disturb", "user_disturb_time"}, {"set_bank_bind", "user_bank_bind"},
            {"set_voice_open", "user_voice_open"}, {"set_route_visible", "user_route_visible"},
            {"set_etc_open", "user_etc_open"}};
    private static final String[] DRIVER = {"driver_plate_number", "driver_car_brand", "driver_car_color",
            "driver_engine_number", "driver_vin", "driver_reg", "driver_name", "driver_license_pic",
            "driver_car_cert_pic"};
    private static final String[] PLACE = {"", "_city", "_district", "_lat", "_lng"};
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PLATE = Pattern.compile("^[\u4e00-\u9fa5][A-Z0-9]{6}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /** An SMS code is good for ten minutes, and one mobile gets a new one a minute at most. */
    private static final long CODE_LIFE = 600;
    private static final long RESEND_AFTER = 60;
    /** A new user's haha code invites for thirty days. */
    private static final long HAHA_CODE_LIFE = 30 * 24 * 3600;
    private static final int PAGE = 10;
    private static final Random RANDOM = new SecureRandom();

    private Users() {
    }

    static void register(ApiStandIn api) {
        Store store = api.store();
        api.on("Sms/send", call -> sendCode(store, call));
        api.on("Sms/valid", call -> registerUser(store, call));
        api.on("Sms/verify_code", call -> verifyMobile(store, call));
        api.on("User/login", call -> login(store, call));
        api.on("User/set_password", call -> setPassword(store, call));
        api.on("User/detail", call -> {
            Map<String, Object> answer = detail(store, call.user(), call.user(), true);
            // the points row (MeFragment) and 个人中心's 评价 (UserCenterActivity) open the score page
            answer.put("score", Store.row("flag", 1, "url", api.page("Score/score_detail")));
            return answer;
        });
        api.on("User/user_detail", call -> detail(store, call.userId, user(store, call.getInt("fk_user_id")), false));
        api.on("User/get_user_info", call -> {
            Map<String, Object> user = store.get("users", call.user());
            return Store.row("user_id", call.user(), "bal", Store.toDouble(user.get("bal")),
                    "discount_amt", Store.toDouble(user.get("discount_amt")),
                    "user_score", Store.toInt(user.get("user_score")));
        });
        api.on("User/user_list", call -> userList(store, call));
        api.on("User/save2", call -> saveProfile(store, call));
        api.on("User/save_sign", call -> set(store, call, "user_sign"));
        api.on("User/set_daily_geo", call -> setDailyPlaces(store, call));
        api.on("User/upload_pic", call -> {
            call.user();
            String url = api.keep(call.files.get("file"));
            return Store.row("pic", Store.row("url", url, "path", url));
        });
        api.on("User/upload_driver_pic", call -> {
            call.user();
            return Store.row("path", api.keep(call.files.get("File")));
        });
        api.on("User/upload_car_pic", call -> {
            int userId = call.user();
            String url = api.keep(call.files.get("file"));
            Map<String, Object> picture = Store.row("user_id", userId, "picture_url", url, "small_url", url);
            return Store.row("picture_id", store.insert("car_pictures", "picture_id", picture),
                    "picture_url", url, "picture_small_url", url);
        });
        api.on("User/delete_car_pic", call -> {
            store.delete("car_pictures", own(store, call, "car_pictures", "picture_id", "user_id", "图片不存在")
                    .get("picture_id"));
            return null;
        });
        // the server's settings (config_name, config_value); none are stored here, so the app keeps its defaults
        api.on("Userinfo/config", call -> Store.row("list", store.all("config")));
        for (String[] setting : SETTINGS) {
            api.on("Userinfo/" + setting[0], call -> set(store, call, Arrays.copyOfRange(setting, 1, setting.length)));
        }
        api.on("Useropen/user_open_set", call -> linkAccount(store, call));
        api.on("Useropen/user_open_delete", call -> {
            store.delete("user_opens", own(store, call, "user_opens", "user_open_id", "fk_user_id", "没有绑定该账号")
                    .get("user_open_id"));
            return null;
        });
        api.on("Score/score_add", call -> {
            Map<String, Object> user = store.get("users", call.user());
            user.put("user_score", Store.toInt(user.get("user_score")) + Math.max(0, call.getInt("score")));
            return Store.row("user_score", user.get("user_score"));
        });
        api.on("Push/register", call -> registerDevice(store, call));
        api.on("Feedback/add", call -> {
            if (call.get("content").trim().isEmpty()) {
                throw new Refusal(1, "内容不能为空");
            }
            store.insert("feedback", "feedback_id", Store.row("user_id", call.user(), "type", call.getInt("type"),
                    "content", call.get("content").trim(), "contact", call.get("contact"), "time", time(Store.now())));
            return null;
        });
        api.on("Driver/driver_plate", call -> plate(store, call));
        api.on("Driver/put_valid", call -> putValid(store, call));
        api.on("Insurant/insurant_list", call -> Store.row("list", insurants(store, call.user())));
        api.on("Insurant/insurant_add", call -> addInsurant(store, call));
        api.on("Insurant/insurant_delete", call -> {
            Map<String, Object> insurant = insurant(store, call);
            store.delete("insurants", insurant.get("insurant_id"));
            List<Map<String, Object>> left = store.where("insurants", "user_id", call.user());
            if (Store.toInt(insurant.get("insurant_is_default")) == 1 && !left.isEmpty()) {
                left.get(0).put("insurant_is_default", 1);
            }
            return Store.row("insurant_id", insurant.get("insurant_id"));
        });
        api.on("Insurant/insurant_default", call -> {
            Map<String, Object> chosen = insurant(store, call);
            for (Map<String, Object> insurant : store.where("insurants", "user_id", call.user())) {
                insurant.put("insurant_is_default", insurant == chosen ? 1 : 0);
            }
            return Store.row("insurant_id", chosen.get("insurant_id"));
        });
        api.on("Hahacode/hahacode_list", call -> hahaCodes(store, call));
        api.on("Hahacode/check_invited_mobile", call -> checkInvited(store, call));
        api.on("Hahacode/send_invited", call -> sendInvite(store, call));
        api.on("Search/check_user", call -> {
            Map<String, Object> list = new LinkedHashMap<>();
            for (String mobile : call.get("keyword").split(",")) {
                Map<String, Object> user = store.first("users", "user_mobile", mobile.trim());
                if (user != null) {
                    list.put(mobile, Store.row("user_id", user.get("user_id"), "user_mobile", user.get("user_mobile"),
                            "user_nick", user.get("user_nick"), "user_avatar", user.get("user_avatar")));
                }
            }
            return Store.row("list", list);
        });
    }

    /** A user's info as the API embeds it in its answers (user_id, user_nick, user_avatar, ...). */
    static Map<String, Object> info(Store store, int userId) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> user = store.get("users", userId);
        if (user != null) {
            for (Map.Entry<String, Object> e : user.entrySet()) {
                if (!SECRET.contains(e.getKey()) && !e.getKey().startsWith("showcar_")
                        && !e.getKey().startsWith("driver_")) {
                    info.put(e.getKey(), e.getValue());
                }
            }
        }
        info.put("user_id", userId);
        // the stars that the user's trade partners gave (Comment/add_comment: fk_user_id, star)
        List<Map<String, Object>> comments = store.where("comments", "fk_user_id", userId);
        int stars = 0;
        for (Map<String, Object> comment : comments) {
            stars += Store.toInt(comment.get("star"));
        }
        info.put("star", comments.isEmpty() ? 0 : Math.round((float) stars / comments.size()));
        info.put("star_count", comments.size());
        return info;
    }

    // ---- SMS codes, registration, login and password

    private static Map<String, Object> sendCode(Store store, Call call) throws Refusal {
        String mobile = call.get("user_mobile").trim();
        int type = call.getInt("type");
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Refusal(1006, "手机号格式不正确");
        }
        boolean registered = store.first("users", "user_mobile", mobile) != null;
        if (type == 1 && registered) {
            throw new Refusal(1008, "该手机号已注册，请直接登录");
        }
        if (type != 1 && !registered) {
            throw new Refusal(1007, "该手机号还没有注册");
        }
        Map<String, Object> last = lastCode(store, mobile, type);
        if (last != null && Store.now() - ((Number) last.get("sent")).longValue() < RESEND_AFTER) {
            throw new Refusal(1009, "验证码发送太频繁，请稍后再试");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.insert("sms_codes", "sms_code_id",
                Store.row("user_mobile", mobile, "type", type, "code", code, "sent", Store.now()));
        System.out.println("[sms] " + mobile + " " + code);
        return null;
    }

    private static Map<String, Object> lastCode(Store store, String mobile, int type) {
        Map<String, Object> last = null;
        for (Map<String, Object> sms : store.where("sms_codes", "user_mobile", mobile)) {
            if (Store.toInt(sms.get("type")) == type) {
                last = sms;
            }
        }
        return last;
    }

    /** Checks the latest code sent to the mobile for this use, which then is used up. */
    private static void useCode(Store store, String mobile, int type, String code) throws Refusal {
        Map<String, Object> sms = lastCode(store, mobile, type);
        if (sms == null || !Store.same(sms.get("code"), code.trim())) {
            throw new Refusal(1010, "验证码不正确");
        }
        if (Store.now() - ((Number) sms.get("sent")).longValue() > CODE_LIFE) {
            throw new Refusal(1010, "验证码已过期，请重新获取");
        }
        store.delete("sms_codes", sms.get("sms_code_id"));
    }

    /** Sms/valid (type 1): the code registers the mobile as a new user, who is then logged in. */
    private static Map<String, Object> registerUser(Store store, Call call) throws Refusal {
        String mobile = call.get("user_mobile").trim();
        if (store.first("users", "user_mobile", mobile) != null) {
            throw new Refusal(1008, "该手机号已注册，请直接登录");
        }
        useCode(store, mobile, 1, call.get("code"));
        String now = time(Store.now());
        Map<String, Object> user = Store.row("user_mobile", mobile,
                "user_nick", "用户" + mobile.substring(mobile.length() - 4), "user_sex", 0, "user_avatar", "",
                "user_bg_pic", "", "user_sign", "", "user_driver_verify", -1, "user_mobile_open", 0,
                "user_etc_open", 0, "user_voice_open", 0, "user_route_visible", 1, "user_reg_time", now);
        int userId = store.insert("users", "user_id", user);
        acceptInvitation(store, mobile, userId, call.get("haha_code"));
        giveHahaCode(store, userId);
        Map<String, Object> answer = loggedIn(store, user);
        answer.put("user_login_time", now);
        return answer;
    }

    /** Sms/verify_code (type 2): the code proves the mobile, and logs its user in to set a new password. */
    private static Map<String, Object> verifyMobile(Store store, Call call) throws Refusal {
        String mobile = call.get("user_mobile").trim();
        Map<String, Object> user = store.first("users", "user_mobile", mobile);
        if (user == null) {
            throw new Refusal(1007, "该手机号还没有注册");
        }
        useCode(store, mobile, 2, call.get("code"));
        return loggedIn(store, user);
    }

    private static Map<String, Object> login(Store store, Call call) throws Refusal {
        Map<String, Object> user = store.first("users", "user_mobile", call.get("user_mobile").trim());
        if (user == null) {
            throw new Refusal(1, "该手机号还没有注册");
        }
        if (!user.containsKey("password")) {
            throw new Refusal(1, "您还没有设置密码，请通过忘记密码设置");
        }
        if (!Store.same(user.get("password"), call.get("user_password").toLowerCase())) {
            throw new Refusal(1, "手机号或密码错误");
        }
        return loggedIn(store, user);
    }

    /** A new token for the user: the token of any earlier login answers code 7 from now on. */
    private static Map<String, Object> loggedIn(Store store, Map<String, Object> user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        user.put("token", token);
        user.put("user_login_time", time(Store.now()));
        boolean hasCodes = !store.where("hahacodes", "fk_user_id", user.get("user_id")).isEmpty();
        return Store.row("user_id", user.get("user_id"), "user_token", token, "haha_code", hasCodes ? 1 : 0);
    }

    /** User/set_password: user and token come in the request (the forgotten-password flow sends them unlogged). */
    private static Map<String, Object> setPassword(Store store, Call call) throws Refusal {
        Map<String, Object> user = store.get("users", call.getInt("user_id"));
        if (user == null || !Store.same(user.get("token"), call.get("user_token"))) {
            throw new Refusal(7, "请重新登录");
        }
        if (!call.get("user_password").matches("[0-9a-fA-F]{32}")) {
            throw new Refusal(1, "密码格式不正确");
        }
        user.put("password", call.get("user_password").toLowerCase());
        return null;
    }

    // ---- profiles

    private static int user(Store store, int userId) throws Refusal {
        if (store.get("users", userId) == null) {
            throw new Refusal(1, "用户不存在");
        }
        return userId;
    }

    /** User/detail (viewer = the user) and User/user_detail (another user, as the viewer sees them). */
    private static Map<String, Object> detail(Store store, int viewer, int userId, boolean own) {
        Map<String, Object> user = store.get("users", userId);
        Map<String, Object> extra = pick(user, EXTRA);
        List<Map<String, Object>> opens = new ArrayList<>();
        for (Map<String, Object> open : store.where("user_opens", "fk_user_id", userId)) {
            opens.add(new LinkedHashMap<>(open));
            if (!own) {
                opens.get(opens.size() - 1).remove("user_open_token");
            }
        }
        Map<String, Object> answer = Store.row("info", info(store, userId), "user_info", extra, "user_open", opens,
                "driver", driver(user, own), "picture", store.where("car_pictures", "user_id", userId),
                "trade_success_num", successfulTrades(store, userId));
        if (own) {
            ((Map<String, Object>) answer.get("info")).put("user_max_create_group", Groups.groupsLeft(store, userId));
            answer.put("bal", Store.toDouble(user.get("bal")));
            answer.put("discount_amt", Store.toDouble(user.get("discount_amt")));
            answer.put("bind_num", store.where("user_binds", "user_id", userId).size());
            answer.put("bind_password", Store.text(user.get("user_bind_password")).isEmpty() ? 0 : 1);
            answer.put("insurant", insurants(store, userId));
            if (user.containsKey("showcar_start")) {
                Map<String, Object> daily = pick(user, "on_time", "off_time");
                for (String end : new String[] {"showcar_start", "showcar_end"}) {
                    for (String part : PLACE) {
                        daily.put(end + part, user.get(end + part));
                    }
                }
                answer.put("daily_geo", daily);
            }
            return answer;
        }
        for (Map<String, Object> contact : store.where("contacts", "fk_user_id", viewer)) {
            if (Store.same(contact.get("passenger_user_id"), userId)) {
                extra.put("is_contact", 1);
                extra.put("passenger_id", contact.get("passenger_id"));
                extra.put("passenger_name", Store.text(contact.get("passenger_name")));
            }
        }
        for (Map<String, Object> black : store.where("blacklist", "blacklist_user_id", viewer)) {
            if (Store.same(black.get("fk_user_id"), userId)) {
                extra.put("black_flag", 1);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> member : store.where("group_members", "user_id", userId)) {
            Map<String, Object> group = store.get("groups", member.get("group_id"));
            if (group != null) {
                groups.add(Store.row("group_id", group.get("group_id"), "group_name", Store.text(group.get("group_name")),
                        "group_avatar", Store.text(group.get("group_avatar")),
                        "group_is_v", Store.toInt(group.get("group_is_v"))));
            }
        }
        answer.put("group", groups);
        answer.put("route_count", published(store, "routes", "route_delete", userId));
        answer.put("passenger_route_count", published(store, "passenger_routes", "passenger_route_delete", userId));
        return answer;
    }

    /** The driver check as User/detail answers it (others see only the car), or null before a plate was given. */
    private static Map<String, Object> driver(Map<String, Object> user, boolean own) {
        Map<String, Object> driver = own ? pick(user, DRIVER)
                : pick(user, "driver_plate_number", "driver_car_brand", "driver_car_color");
        if (driver.isEmpty()) {
            return null;
        }
        driver.putAll(pick(user, "driver_review", "driver_refuse_text"));
        return driver;
    }

    /** The user's routes or requests (fk_user_id) not deleted. */
    private static int published(Store store, String table, String deleted, int userId) {
        int count = 0;
        for (Map<String, Object> route : store.where(table, "fk_user_id", userId)) {
            count += Store.toInt(route.get(deleted)) == 1 ? 0 : 1;
        }
        return count;
    }

    /** Trades done (trade_status 2) where the user is the passenger or drives the route. */
    private static int successfulTrades(Store store, int userId) {
        int done = 0;
        for (Map<String, Object> trade : store.all("trades")) {
            Map<String, Object> route = store.get("routes", trade.get("route_id"));
            if (Store.toInt(trade.get("trade_status")) == 2 && (Store.same(trade.get("user_id"), userId)
                    || route != null && Store.same(route.get("fk_user_id"), userId))) {
                done++;
            }
        }
        return done;
    }

    /** User/user_list: the chat's view of users (user_ids), with their nickname in the group, if one is named. */
    private static Map<String, Object> userList(Store store, Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : call.get("user_ids").split(",")) {
            Map<String, Object> user = store.get("users", id.trim());
            if (user == null) {
                continue;
            }
            Map<String, Object> item = Store.row("user_id", user.get("user_id"), "user_nick", user.get("user_nick"),
                    "user_avatar", user.get("user_avatar"), "user_sex", user.get("user_sex"),
                    "user_driver_verify", user.get("user_driver_verify"), "passenger_name", "");
            for (Map<String, Object> member : store.where("group_members", "group_id", call.getInt("group_id"))) {
                if (Store.same(member.get("user_id"), user.get("user_id"))) {
                    item.put("group_member_nick", Store.text(member.get("group_member_nick")));
                }
            }
            for (Map<String, Object> contact : store.where("contacts", "fk_user_id", call.userId)) {
                if (Store.same(contact.get("passenger_user_id"), user.get("user_id"))) {
                    item.put("passenger_name", Store.text(contact.get("passenger_name")));
                }
            }
            list.add(item);
        }
        return Store.row("list", list);
    }

    private static Map<String, Object> saveProfile(Store store, Call call) throws Refusal {
        if (call.get("user_nick").trim().isEmpty()) {
            throw new Refusal(1, "请输入称呼");
        }
        Map<String, Object> user = store.get("users", call.user());
        user.put("user_nick", call.get("user_nick").trim());
        user.put("user_sex", call.getInt("user_sex"));
        user.put("user_birthday", call.get("user_birthday"));
        for (String picture : new String[] {"user_avatar", "user_bg_pic"}) {
            if (call.has(picture)) {
                user.put(picture, call.get(picture));
            }
        }
        return null;
    }

    /** Sets these fields of the logged-in user's row as the request sends them. */
    private static Map<String, Object> set(Store store, Call call, String... fields) throws Refusal {
        Map<String, Object> user = store.get("users", call.user());
        for (String field : fields) {
            user.put(field, call.get(field));
        }
        return null;
    }

    private static Map<String, Object> setDailyPlaces(Store store, Call call) throws Refusal {
        for (String end : new String[] {"showcar_start", "showcar_end"}) {
            if (!call.has(end)) {
                throw new Refusal(1, "请同时设置家和公司的位置");
            }
        }
        Map<String, Object> user = store.get("users", call.user());
        for (String end : new String[] {"showcar_start", "showcar_end"}) {
            for (String part : PLACE) {
                user.put(end + part, part.endsWith("_lat") || part.endsWith("_lng")
                        ? (Object) call.getDouble(end + part) : call.get(end + part));
            }
        }
        user.put("on_time", call.get("on_time"));
        user.put("off_time", call.get("off_time"));
        return null;
    }

    private static Map<String, Object> linkAccount(Store store, Call call) throws Refusal {
        int userId = call.user();
        Map<String, Object> open = null;
        for (Map<String, Object> linked : store.where("user_opens", "fk_user_id", userId)) {
            if (Store.same(linked.get("user_open_source"), call.get("user_open_source"))) {
                open = linked;
            }
        }
        if (open == null) {
            open = Store.row("fk_user_id", userId, "user_open_source", call.get("user_open_source"));
            store.insert("user_opens", "user_open_id", open);
        }
        for (String field : new String[] {"user_open_uid", "user_open_token", "user_open_expire"}) {
            open.put(field, call.get(field));
        }
        return Store.row("user_open_id", open.get("user_open_id"));
    }

    /** Push/register: the device and the user it runs for. No ads are stored, so none are answered. */
    private static Map<String, Object> registerDevice(Store store, Call call) {
        Map<String, Object> device = store.first("devices", "deviceuid", call.get("deviceuid"));
        if (device == null) {
            device = Store.row();
            store.insert("devices", "device_id", device);
        }
        device.putAll(call.params);
        device.put("user_id", call.userId);
        device.put("time", time(Store.now()));
        return null;
    }

    // ---- driver checks

    /** Driver/driver_plate: keeps the plate; with no vehicle registry here, the check asks for the documents. */
    private static Map<String, Object> plate(Store store, Call call) throws Refusal {
        String plate = call.get("driver_plate_number").trim();
        if (!PLATE.matcher(plate).matches()) {
            throw new Refusal(1, "车牌号格式错误");
        }
        for (Map<String, Object> other : store.where("users", "driver_plate_number", plate)) {
            if (!Store.same(other.get("user_id"), call.user()) && Store.toInt(other.get("user_driver_verify")) == 1) {
                throw new Refusal(1, "该车牌已被其他车主认证");
            }
        }
        store.get("users", call.user()).put("driver_plate_number", plate);
        return Store.row("auth_flag", 0, "auth_mode", "");
    }

    /**
     * Driver/put_valid: keeps the documents and car; nobody reviews here, so the check passes (1) as submitted. The
     * user hears it as of a review, after the answer (the app marks its check pending on the answer): a system
     * notice of type 1, with which DataSyncManager marks the driver passed.
     */
    private static Map<String, Object> putValid(Store store, Call call) throws Refusal {
        Map<String, Object> user = store.get("users", call.user());
        if (!call.has("driver_plate_number") && !user.containsKey("driver_plate_number")) {
            throw new Refusal(1, "请先填写车牌号");
        }
        for (String field : DRIVER) {
            if (call.has(field)) {
                user.put(field, call.get(field));
            }
        }
        user.put("driver_review", 1);
        user.remove("driver_refuse_text");
        user.put("user_driver_verify", 1);
        int me = call.user();
        CompletableFuture.delayedExecutor(2, TimeUnit.SECONDS).execute(() -> {
            synchronized (store) {
                Messages.post(store, 0, 9, me, 12, "您的车主认证已通过", Store.row("type", 1));
            }
        });
        return null;
    }

    // ---- insurants

    private static List<Map<String, Object>> insurants(Store store, int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> insurant : store.where("insurants", "user_id", userId)) {
            String idCard = Store.text(insurant.get("insurant_id_card"));
            list.add(Store.row("insurant_id", insurant.get("insurant_id"), "insurant_name", insurant.get("insurant_name"),
                    "insurant_id_card", "***" + idCard.substring(idCard.length() - 4),
                    "insurant_is_default", insurant.get("insurant_is_default")));
        }
        return list;
    }

    private static Map<String, Object> addInsurant(Store store, Call call) throws Refusal {
        int userId = call.user();
        String name = call.get("insurant_name").trim();
        String idCard = call.get("insurant_id_card").trim().toUpperCase();
        if (name.isEmpty() || !ID_CARD.matcher(idCard).matches()) {
            throw new Refusal(1, "请填写乘车人的姓名和正确的身份证号");
        }
        List<Map<String, Object>> mine = store.where("insurants", "user_id", userId);
        for (Map<String, Object> insurant : mine) {
            if (Store.same(insurant.get("insurant_id_card"), idCard)) {
                throw new Refusal(1, "该乘车人已添加");
            }
        }
        int isDefault = mine.isEmpty() ? 1 : 0;
        int id = store.insert("insurants", "insurant_id", Store.row("user_id", userId, "insurant_name", name,
                "insurant_id_card", idCard, "insurant_is_default", isDefault));
        return Store.row("insurant_id", id, "is_default", isDefault);
    }

    private static Map<String, Object> insurant(Store store, Call call) throws Refusal {
        return own(store, call, "insurants", "insurant_id", "user_id", "乘车人不存在");
    }

    /** The caller's row (ownerField) of table that the parameter idField names; refused as missing otherwise. */
    static Map<String, Object> own(Store store, Call call, String table, String idField, String ownerField,
            String missing) throws Refusal {
        Map<String, Object> row = store.get(table, call.getInt(idField));
        if (row == null || !Store.same(row.get(ownerField), call.user())) {
            throw new Refusal(1, missing);
        }
        return row;
    }

    // ---- haha codes: each new user gets one to invite a friend; sent to a mobile, it is accepted when the
    // friend registers that mobile (or registers with the code)

    private static void giveHahaCode(Store store, int userId) {
        long now = Store.now();
        Map<String, Object> code = Store.row("fk_user_id", userId, "haha_code_purpose", 1, "haha_code_type", 1,
                "haha_code_create_time", time(now), "haha_code_update_time", time(now),
                "haha_code_expire_time", time(now + HAHA_CODE_LIFE), "haha_code_delete", 0, "haha_code_used", 0,
                "haha_code_invited_mobile", "", "haha_code_invited_user_id", "", "haha_code_invited", "",
                "haha_code_award", "", "haha_code_discount_num", 0, "title", "邀请新用户",
                "haha_code_desc", "邀请还没有加入哈哈拼车的朋友，TA注册后即接受了邀请", "haha_code_status", 1);
        String number = String.valueOf(1600000000L + store.insert("hahacodes", "haha_code_id", code));
        code.put("haha_code", number);
        code.put("content", "把哈哈码 " + number + " 发给还没有加入哈哈拼车的朋友，TA用这个手机号注册就接受了您的邀请。");
    }

    /** 1 usable, 2 sent, 3 accepted; past its expiry an unused code is 4 and a sent one 5. */
    private static int status(Map<String, Object> code) {
        int status = Store.toInt(code.get("haha_code_status"));
        boolean expired = time(Store.now()).compareTo(Store.text(code.get("haha_code_expire_time"))) > 0;
        return expired && status < 3 ? status + 3 : status;
    }

    private static void acceptInvitation(Store store, String mobile, int userId, String number) {
        for (Map<String, Object> code : store.all("hahacodes")) {
            int status = status(code);
            if (status == 2 && Store.same(code.get("haha_code_invited_mobile"), mobile)
                    || status == 1 && Store.same(code.get("haha_code"), number)) {
                code.put("haha_code_status", 3);
                code.put("haha_code_used", 1);
                code.put("haha_code_invited_mobile", mobile);
                code.put("haha_code_invited_user_id", String.valueOf(userId));
                code.put("haha_code_invited", "1人已接受邀请");
                code.put("haha_code_update_time", time(Store.now()));
                return;
            }
        }
    }

    private static Map<String, Object> hahaCodes(Store store, Call call) throws Refusal {
        List<Map<String, Object>> codes = store.where("hahacodes", "fk_user_id", call.user());
        int usable = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        int page = Math.max(1, call.getInt("p"));
        for (int i = 0; i < codes.size(); i++) {
            Map<String, Object> code = new LinkedHashMap<>(codes.get(i));
            code.put("haha_code_status", status(code));
            usable += status(code) == 1 ? 1 : 0;
            if (i >= (page - 1) * PAGE && i < page * PAGE) {
                list.add(code);
            }
        }
        return Store.row("usable_count", usable, "list", list, "total", codes.size(), "p", page);
    }

    private static Map<String, Object> ownCode(Store store, Call call, String field) throws Refusal {
        Map<String, Object> code = store.first("hahacodes", field, call.get(field));
        if (code == null || !Store.same(code.get("fk_user_id"), call.user())) {
            throw new Refusal(1, "哈哈码不存在");
        }
        return code;
    }

    /** status 0: not yet a user (message: the invitation to send), 1: invited with another code, 2: a user. */
    private static Map<String, Object> checkInvited(Store store, Call call) throws Refusal {
        Map<String, Object> code = ownCode(store, call, "haha_code_id");
        String mobile = call.get("invited_mobile").trim();
        if (store.first("users", "user_mobile", mobile) != null) {
            return Store.row("status", 2, "message", "");
        }
        for (Map<String, Object> other : store.where("hahacodes", "haha_code_invited_mobile", mobile)) {
            if (other != code && status(other) == 2) {
                return Store.row("status", 1, "message", "");
            }
        }
        return Store.row("status", 0, "message",
                "我在用哈哈拼车，邀请你一起来拼车，注册时填哈哈码" + code.get("haha_code"));
    }

    private static Map<String, Object> sendInvite(Store store, Call call) throws Refusal {
        Map<String, Object> code = ownCode(store, call, "haha_code");
        String mobile = call.get("invited_mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Refusal(1, "手机号格式不正确");
        }
        if (store.first("users", "user_mobile", mobile) != null) {
            throw new Refusal(1, "TA已加入哈哈拼车");
        }
        if (status(code) != 1) {
            throw new Refusal(1, "该哈哈码已使用或已过期");
        }
        code.put("haha_code_status", 2);
        code.put("haha_code_invited_mobile", mobile);
        code.put("haha_code_update_time", time(Store.now()));
        return null;
    }

    // ---- helpers

    /** The fields of the row that it has, in this order. */
    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) {
            if (row.containsKey(field)) {
                picked.put(field, row.get(field));
            }
        }
        return picked;
    }
}
