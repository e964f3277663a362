// Part of the stand-in for the Haha Carpool HTTP API (see ApiStandIn): trades and money. Booking seats on a driver's
// route, taking a driver's quote or paying a driver directly (Trade), the driver's and the passenger's order lists and
// what each side does to an order, seats a driver reserved for a passenger (trade messages), ratings (Comment),
// balance details (Bal), recharges (Charge: the payment stand-ins never pay, so a charge stays unpaid and adds
// nothing), withdrawal accounts, their password and withdrawals (Userbind, Withdraw), coupons (Discount).
// A user's money lives in the users row: bal (the balance) and discount_amt (the worth of the unused coupons).
// Orders are paid from the balance when they are made; the driver is paid when the passenger confirms the ride (a
// direct payment at once).
// The other side hears of an order as the app does: a private message of content type 11 (Messages.post: a C1003
// "struct" notice) whose type is the app's system type (50 new order for the driver, 51 the driver's answer, 57 the
// driver's order list, 58 the passenger's order list) and whose "about" carries trade_id and trade_status.
package server;

import com.google.gson.Gson;
import com.torlatro.haha.util.MessageTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Store.time;

final class Trades {

    /** Trade types: a driver's route, a driver's quote on a passenger's request, a reserved seat, a direct payment. */
    static final int ROUTE = 1, QUOTE = 2, RESERVED = 3, PAYEE = 4;

    /** Statuses (see the app's Trade): the ones still open; anything else has ended. */
    static final List<Integer> OPEN = Arrays.asList(0, 1, 8);

    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private Trades() {
    }

    static void register(ApiStandIn api) {
        Store s = api.store();

        // the app keeps the answer and reads none of its fields: the descriptions come with each order
        api.on("Trade/trade_desc", c -> null);

        api.on("Trade/trade_active", c -> {
            Map<String, Object> route = route(s, c.getInt("route_id"));
            int seats = seats(c);
            checkSeats(route, seats);
            return Store.row("list", amounts(seats, price(route), premium(route)));
        });
        api.on("Trade/quote_active", c -> {
            Map<String, Object> quote = quote(s, c);
            Map<String, Object> request = passengerRoute(s, quote);
            int seats = c.has("trade_seats") ? seats(c) : quoteSeats(quote, request);
            Map<String, Object> list = amounts(seats, Store.toDouble(quote.get("quote_price")), 0);
            list.put("route_info", tripOfRequest(request, Store.toDouble(quote.get("quote_price")),
                    quoteDriver(quote), s));
            return Store.row("list", list);
        });
        api.on("Trade/payee_active", c -> {
            int driver = payee(s, c);
            double price = positive(c.getDouble("price"), "请输入付款金额");
            Map<String, Object> list = amounts(seats(c), price, 0);
            list.put("route_info", directTrip(s, driver, price, Store.now()));
            return Store.row("list", list);
        });

        api.on("Trade/route_trade", c -> {
            int me = c.user();
            Map<String, Object> route = route(s, c.getInt("route_id"));
            int driver = driverOf(route);
            if (driver == me) {
                throw new ApiStandIn.Refusal(3, "不能预订自己发布的线路");
            }
            int seats = seats(c);
            checkSeats(route, seats);
            Map<String, Object> trade = newTrade(s, c, me, driver, ROUTE, seats, price(route), premium(route),
                    trip(s, route));
            trade.put("route_id", route.get("route_id"));
            route.put("route_seats_available", Store.toInt(route.get("route_seats_available")) - seats);
            return placed(s, trade, "预订了您的线路 " + places(trade) + " 的" + seats + "个座位");
        });
        api.on("Trade/quote_trade", c -> {
            int me = c.user();
            Map<String, Object> quote = quote(s, c);
            Map<String, Object> request = passengerRoute(s, quote);
            if (Store.toInt(request.get("user_id")) != me && Store.toInt(request.get("fk_user_id")) != me) {
                throw new ApiStandIn.Refusal(3, "这不是您的拼车请求");
            }
            if (Store.toInt(quote.get("quote_status")) != 0) {
                throw new ApiStandIn.Refusal(3, "该报价已失效");
            }
            int driver = quoteDriver(quote);
            double price = Store.toDouble(quote.get("quote_price"));
            int seats = quoteSeats(quote, request);
            Map<String, Object> trade = newTrade(s, c, me, driver, QUOTE, seats, price, 0,
                    tripOfRequest(request, price, driver, s));
            trade.put("passenger_route_id", request.get("passenger_route_id"));
            trade.put("quote_id", quote.get("quote_id"));
            // the quote taken, the driver's other open quotes on the request answered, the request done
            Object requestId = request.get("passenger_route_id");
            for (Map<String, Object> other : s.where("quotes", "passenger_route_id", requestId)) {
                if (other == quote || Store.toInt(other.get("quote_status")) == 0) {
                    other.put("quote_status", other == quote ? 1 : 2);
                }
            }
            request.put("passenger_route_status", 3);
            return placed(s, trade, "接受了您的报价 " + places(trade) + "，" + seats + "个座位");
        });
        api.on("Trade/payee_trade", c -> {
            int me = c.user();
            int driver = payee(s, c);
            if (driver == me) {
                throw new ApiStandIn.Refusal(3, "不能付款给自己");
            }
            double price = positive(c.getDouble("price"), "请输入付款金额");
            Map<String, Object> trade = newTrade(s, c, me, driver, PAYEE, seats(c), price, 0,
                    directTrip(s, driver, price, Store.now()));
            // a direct payment is done at once: the driver has the fare
            trade.put("trade_status", 2);
            credit(s, trade);
            return placed(s, trade, "直接付款给您");
        });

        api.on("Trade/passenger_trade_list", c -> {
            int me = c.user();
            syncReserved(s);
            boolean undone = c.getInt("undone") == 1;
            List<Map<String, Object>> mine = new ArrayList<>();
            int open = 0, total = 0;
            for (Map<String, Object> t : newestFirst(s.where("trades", "user_id", me))) {
                if (Store.toInt(t.get("trade_status")) == 8 || Store.toInt(t.get("user_delete")) == 1) {
                    continue; // reserved seats are shown as their trade messages
                }
                total++;
                if (isOpen(t)) {
                    open++;
                }
                if (!undone || isOpen(t)) {
                    mine.add(t);
                }
            }
            Map<String, Object> answer = page(c, mine, t -> view(s, t, me));
            if (c.getInt("p") <= 1) {
                List<Object> msgs = new ArrayList<>();
                for (Map<String, Object> m : newestFirst(s.where("trade_msgs", "user_id", me))) {
                    if (!reserved(s, m).isEmpty()) {
                        msgs.add(tradeMsg(s, m));
                    }
                }
                answer.put("trade_msg", msgs);
            }
            answer.put("undone_count", open);
            answer.put("total_count", total);
            return answer;
        });
        api.on("Trade/driver_trade_list", c -> {
            int me = c.user();
            syncReserved(s);
            boolean undone = c.getInt("oper_flag") == 1;
            Map<String, List<Map<String, Object>>> byRoute = new LinkedHashMap<>();
            int open = 0, total = 0;
            for (Map<String, Object> t : newestFirst(s.where("trades", "driver_id", me))) {
                if (Store.toInt(t.get("driver_delete")) == 1) {
                    continue;
                }
                total++;
                if (isOpen(t)) {
                    open++;
                }
                if (!undone || isOpen(t)) {
                    int routeId = Store.toInt(t.get("route_id"));
                    byRoute.computeIfAbsent(routeId > 0 ? "r" + routeId : "t" + t.get("trade_id"),
                            k -> new ArrayList<>()).add(t);
                }
            }
            Map<String, Object> answer = page(c, new ArrayList<>(byRoute.values()), trades -> {
                List<Object> items = new ArrayList<>();
                boolean riding = false;
                for (Map<String, Object> t : trades) {
                    items.add(view(s, t, me));
                    riding |= Arrays.asList(1, 2).contains(Store.toInt(t.get("trade_status")));
                }
                int routeId = Store.toInt(trades.get(0).get("route_id"));
                Map<String, Object> group = routeId > 0 ? s.first("groups", "fk_route_id", routeId) : null;
                int groupId = group == null ? 0 : Store.toInt(group.get("group_id"));
                return Store.row("route", tripOf(s, trades.get(0)), "group_id", groupId,
                        "is_group", routeId > 0 && groupId == 0 && riding ? 1 : 0, "trade_item", items,
                        "cnt", items.size());
            });
            answer.put("undone_count", open);
            answer.put("total_count", total);
            return answer;
        });

        api.on("Trade/trade_detail", c -> {
            int me = c.user();
            Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
            int other = Store.toInt(t.get(isDriver(t, me) ? "user_id" : "driver_id"));
            Map<String, Object> list = new LinkedHashMap<>(userFields(s, other));
            copyScalars(t, list);
            list.putAll(tripOf(s, t));
            list.put("user_id", other);
            return Store.row("list", list, "comment", commented(s, t, me) ? 1 : 0);
        });
        api.on("Trade/delete_trade", c -> {
            int me = c.user();
            Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
            if (isOpen(t)) {
                throw new ApiStandIn.Refusal(3, "该订单有未处理的信息，无法删除");
            }
            t.put(isDriver(t, me) ? "driver_delete" : "user_delete", 1);
            return null;
        });

        api.on("Trade/accept_trade", c -> {
            int me = c.user();
            Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
            if (!isDriver(t, me) || Store.toInt(t.get("trade_status")) != 0) {
                throw new ApiStandIn.Refusal(3, "订单已处理，不能接单");
            }
            t.put("trade_status", 1);
            notice(s, me, Store.toInt(t.get("user_id")), 51, "车主已接单，" + places(t) + "，请准时上车", t);
            return null;
        });
        api.on("Trade/refuse_trade", c -> end(s, c, true));
        api.on("Trade/cancel_trade", c -> end(s, c, false));
        api.on("Trade/cancel_order", c -> end(s, c, false));

        api.on("Trade/confirm2", c -> {
            int me = c.user();
            Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
            if (isDriver(t, me) || Store.toInt(t.get("trade_status")) != 1) {
                throw new ApiStandIn.Refusal(3, "车主接单后乘客才能确认上车");
            }
            t.put("trade_status", 2);
            t.put("confirm_lat", c.getDouble("confirm_lat"));
            t.put("confirm_lng", c.getDouble("confirm_lng"));
            t.put("trade_confirm_time", time(Store.now()));
            credit(s, t);
            notice(s, me, Store.toInt(t.get("driver_id")), 57, "乘客已确认上车，" + places(t) + "，车费 "
                    + money(fare(t)) + "元已转入您的余额", t);
            return null;
        });

        api.on("Trade/trade_msg_detail", c -> {
            int me = c.user();
            syncReserved(s);
            Map<String, Object> m = s.get("trade_msgs", c.getInt("trade_msg_id"));
            if (m == null || Store.toInt(m.get("user_id")) != me) {
                throw new ApiStandIn.Refusal(3, "订单提醒不存在");
            }
            return Store.row("list", Arrays.asList(tradeMsg(s, m)), "trade_discount_min", 0,
                    "trade_discount_min_desc", "");
        });
        api.on("Trade/batch_trade", c -> {
            int me = c.user();
            syncReserved(s);
            Map<String, Object> answer = Store.row("confirm_code", 0, "cancel_code", 0);
            List<Map<String, Object>> confirms = reservedOf(s, me, c.get("confirm_trade_ids"));
            List<Map<String, Object>> cancels = reservedOf(s, me, c.get("cancel_trade_ids"));
            for (Map<String, Object> t : cancels) {
                cancel(s, t, me, false);
            }
            if (!confirms.isEmpty()) {
                Map<String, Object> coupon = coupon(s, me, c.get("discount_code"));
                double due = 0;
                for (Map<String, Object> t : confirms) {
                    due += Store.toDouble(t.get("trade_amt"));
                }
                due = Math.max(0, due - (coupon == null ? 0 : Store.toDouble(coupon.get("discount_value"))));
                if (s.where("insurants", "user_id", me).isEmpty()) {
                    answer.put("confirm_code", 4018);
                } else if (balance(s, me) < due) {
                    answer.put("confirm_code", 4019);
                } else {
                    for (Map<String, Object> t : confirms) {
                        pay(s, t, me, coupon);
                        coupon = null; // one coupon, on the first seat
                        t.put("trade_status", 1);
                        notice(s, me, Store.toInt(t.get("driver_id")), 57, "乘客确认了您预留的座位，" + places(t), t);
                    }
                }
            }
            return answer;
        });

        api.on("Trade/discount", c -> {
            int me = c.user();
            Map<String, Object> coupon = coupon(s, me, c.get("discount_code"));
            if (coupon == null) {
                coupon = redeem(s, me, c.get("discount_code"));
            }
            return Store.row("discount", coupon);
        });

        api.on("Comment/add_comment", c -> {
            int me = c.user();
            Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
            int other = Store.toInt(t.get(isDriver(t, me) ? "user_id" : "driver_id"));
            if (other != c.getInt("fk_user_id")) {
                throw new ApiStandIn.Refusal(3, "只能评价订单的另一方");
            }
            if (commented(s, t, me)) {
                throw new ApiStandIn.Refusal(2, "您已经评价过了");
            }
            int star = Math.max(1, Math.min(5, c.getInt("star")));
            s.insert("comments", "comment_id", Store.row("trade_id", t.get("trade_id"), "user_id", me,
                    "fk_user_id", other, "star", star, "type", c.getInt("type"), "content", c.get("content"),
                    "comment_time", time(Store.now())));
            return null;
        });

        api.on("Bal/detail2", c -> {
            int me = c.user();
            Map<String, Object> user = user(s, me);
            List<Map<String, Object>> details = newestFirst(s.where("bal_details", "user_id", me));
            int size = c.getInt("p_num") > 0 ? c.getInt("p_num") : PAGE;
            return Store.row("bal", Store.row("bal_id", me, "fk_user_id", me, "bal", balance(s, me),
                    "bal_update_time", user.get("bal_update_time")),
                    "acc_dtl", Store.row("count", details.size(),
                            "list", Store.page(details, c.getInt("p"), size)));
        });

        api.on("Charge/add", c -> {
            int me = c.user();
            double amount = positive(c.getDouble("charge_amt"), "请输入充值金额");
            int id = s.insert("charges", "charge_id", Store.row("user_id", me, "charge_amt", amount,
                    "charge_status", 0, "charge_channel", "", "charge_create_time", time(Store.now())));
            return Store.row("charge_id", id);
        });
        // the channel's signed order for an unpaid charge of the user's; no money moves until a channel says it
        // was paid, and the payment stand-ins never say so
        api.on("Charge/alipay", c -> {
            Map<String, Object> charge = charge(s, c, "alipay");
            String order = "out_trade_no=\"" + charge.get("charge_id") + "\"&subject=\"" + c.get("subject")
                    + "\"&body=\"" + c.get("body") + "\"&total_fee=\"" + money(Store.toDouble(charge.get("charge_amt")))
                    + "\"";
            return Store.row("order_info", order + "&sign=\"" + md5(order) + "\"&sign_type=\"MD5\"");
        });
        api.on("Charge/wxpay", c -> {
            Map<String, Object> charge = charge(s, c, "wxpay");
            // the stand-in has no WeChat merchant account: app and partner ids are empty
            Map<String, Object> order = Store.row("appid", "", "partnerid", "", "prepayid",
                    "charge" + charge.get("charge_id"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(Store.now()), "package", "Sign=WXPay");
            order.put("sign", md5(GSON.toJson(order)));
            return order;
        });

        api.on("Withdraw/add", c -> {
            int me = c.user();
            Map<String, Object> bind = bind(s, c, me);
            double amount = positive(c.getDouble("withdraw_amt"), "提取金额不能小于等于0");
            if (amount > balance(s, me)) {
                throw new ApiStandIn.Refusal(5001, "提取金额不能超过账户余额");
            }
            int id = s.insert("withdrawals", "withdraw_id", Store.row("user_id", me, "withdraw_amt", amount,
                    "user_bind_id", bind.get("user_bind_id"), "withdraw_status", 0,
                    "withdraw_time", time(Store.now())));
            move(s, me, -amount, "提现到" + bind.get("user_bind_channel") + "账号" + bind.get("user_bind_acc")
                    + "（申请" + id + "）");
            return null;
        });

        api.on("Userbind/user_bind_set", c -> {
            int me = c.user();
            Map<String, Object> user = user(s, me);
            if (c.has("user_bind_password")) {
                if (!c.get("user_bind_password").equals(c.get("user_bind_password_again"))) {
                    throw new ApiStandIn.Refusal(3, "两次输入的密码不一致");
                }
                user.put("user_bind_password", c.get("user_bind_password"));
                user.put("user_bind_email", c.get("user_bind_email"));
            } else if (Store.text(user.get("user_bind_password")).isEmpty()) {
                throw new ApiStandIn.Refusal(3, "请先设置提现密码");
            }
            if (!c.has("user_bind_acc") || !c.has("user_bind_name") || !c.has("user_bind_channel")) {
                throw new ApiStandIn.Refusal(3, "请填写完整的提现账号");
            }
            Map<String, Object> bind = Store.row("user_id", me, "user_bind_acc", c.get("user_bind_acc"),
                    "user_bind_name", c.get("user_bind_name"), "user_bind_channel", c.get("user_bind_channel"),
                    "user_bind_default", s.where("user_binds", "user_id", me).isEmpty() ? 1 : 0);
            s.insert("user_binds", "user_bind_id", bind);
            return bind;
        });
        api.on("Userbind/user_bind_list", c -> Store.row("list", s.where("user_binds", "user_id", c.user())));
        api.on("Userbind/user_bind_default", c -> {
            int me = c.user();
            Map<String, Object> chosen = bind(s, c, me);
            for (Map<String, Object> b : s.where("user_binds", "user_id", me)) {
                b.put("user_bind_default", b == chosen ? 1 : 0);
            }
            return null;
        });
        api.on("Userbind/user_bind_delete", c -> {
            int me = c.user();
            Map<String, Object> gone = bind(s, c, me);
            s.delete("user_binds", gone.get("user_bind_id"));
            List<Map<String, Object>> left = s.where("user_binds", "user_id", me);
            if (Store.toInt(gone.get("user_bind_default")) == 1 && !left.isEmpty()) {
                left.get(0).put("user_bind_default", 1);
            }
            return null;
        });
        api.on("Userbind/user_bind_password", c -> {
            Object password = user(s, c.user()).get("user_bind_password");
            if (Store.text(password).isEmpty()) {
                throw new ApiStandIn.Refusal(3, "您还没有设置提现密码");
            }
            if (!Store.same(password, c.get("user_bind_password"))) {
                throw new ApiStandIn.Refusal(4, "提现密码错误");
            }
            return Store.row("flag", 1);
        });

        api.on("Discount/user_discount_list", c -> coupons(s, c, c.user(), false));
        // the coupons that the user may give to the chat's other side (fk_user_id)
        api.on("Discount/give_user_discount_list", c -> {
            user(s, c.getInt("fk_user_id"));
            return coupons(s, c, c.user(), true);
        });
        api.on("Discount/choose_discount", c -> {
            Map<String, Object> answer = coupons(s, c, c.user(), true);
            answer.remove("group_list");
            return answer;
        });
        api.on("Discount/add_user_discount", c -> {
            int me = c.user();
            if (coupon(s, me, c.get("discount_code")) != null) {
                throw new ApiStandIn.Refusal(3, "您已经有这张代金券了");
            }
            redeem(s, me, c.get("discount_code"));
            return null;
        });
        api.on("Discount/delete_discount", c -> {
            int me = c.user();
            Map<String, Object> d = s.get("discounts", c.getInt("discount_id"));
            if (d == null || Store.toInt(d.get("fk_user_id")) != me || !c.has("discount_id")) {
                throw new ApiStandIn.Refusal(3, "代金券不存在");
            }
            d.put("discount_delete", "1");
            d.put("discount_delete_time", time(Store.now()));
            discountAmount(s, me);
            return null;
        });
        api.on("Discount/give_discount_code", c -> {
            int me = c.user();
            int to = c.getInt("fk_user_id");
            Map<String, Object> receiver = user(s, to);
            Map<String, Object> d = coupon(s, me, c.get("discount_code"));
            if (d == null || to == me) {
                throw new ApiStandIn.Refusal(3, "这张代金券不能赠送");
            }
            d.put("discount_used", 3);
            d.put("discount_update_time", time(Store.now()));
            Map<String, Object> given = new LinkedHashMap<>(d);
            given.remove("discount_id");
            given.put("fk_user_id", to);
            given.put("discount_used", 0);
            given.put("invite_name", Store.text(user(s, me).get("user_nick")));
            given.put("discount_channel", "赠送");
            s.insert("discounts", "discount_id", given);
            discountAmount(s, me);
            discountAmount(s, to);
            Map<String, Object> msg = Messages.post(s, me, 6, to, MessageTypes.TYPE_TEXT, "送给" + Store.text(receiver.get("user_nick"))
                    + "一张" + money(Store.toDouble(d.get("discount_value"))) + "元代金券：" + d.get("discount_code"),
                    Store.row());
            return Store.row("msg_list", Arrays.asList(Messages.view(s, msg)));
        });
        // group coupons come from no action of the app's, so there are none to grant
        api.on("Discount/grant_group_discount", c -> {
            c.user();
            throw new ApiStandIn.Refusal(3, "拼团代金券不存在");
        });
    }

    // ---- orders

    /** A new order, paid from the passenger's balance (less the coupon named by discount_code), stored. */
    private static Map<String, Object> newTrade(Store s, ApiStandIn.Call c, int passenger, int driver, int type,
            int seats, double price, double premium, Map<String, Object> trip) throws ApiStandIn.Refusal {
        user(s, driver);
        Map<String, Object> coupon = c.has("discount_code") ? coupon(s, passenger, c.get("discount_code")) : null;
        if (c.has("discount_code") && coupon == null) {
            throw new ApiStandIn.Refusal(3, "代金券不可用");
        }
        Map<String, Object> t = Store.row("trade_type", type, "trade_status", 0, "trade_seats", seats,
                "trade_price", price, "premium", premium, "trade_amt", cents((price + premium) * seats),
                "trade_user_amt", 0.0, "discount_value", 0.0, "user_id", passenger, "driver_id", driver,
                "route_id", 0, "passenger_route_id", 0, "quote_id", 0, "trade_msg_id", 0,
                "insurance_name", c.get("insurance_name"), "insurance_id_card", c.get("insurance_id_card"),
                "insurants", c.get("insurants"), "trade_create_time", time(Store.now()), "route", trip);
        double due = Math.max(0, Store.toDouble(t.get("trade_amt"))
                - (coupon == null ? 0 : Store.toDouble(coupon.get("discount_value"))));
        if (balance(s, passenger) < due) {
            throw new ApiStandIn.Refusal(5001, "余额不足");
        }
        s.insert("trades", "trade_id", t);
        pay(s, t, passenger, coupon);
        return t;
    }

    /** Takes the order's amount, less the coupon, off the passenger's balance. */
    private static void pay(Store s, Map<String, Object> t, int passenger, Map<String, Object> coupon) {
        double amount = Store.toDouble(t.get("trade_amt"));
        double off = coupon == null ? 0 : Math.min(amount, Store.toDouble(coupon.get("discount_value")));
        if (coupon != null) {
            coupon.put("discount_used", 1);
            coupon.put("fk_trade_id", t.get("trade_id"));
            coupon.put("discount_update_time", time(Store.now()));
            t.put("discount_code", coupon.get("discount_code"));
            discountAmount(s, passenger);
        }
        t.put("discount_value", off);
        t.put("trade_user_amt", cents(amount - off));
        t.put("trade_desc", "车费" + money(fare(t)) + "元，"
                + (Store.toDouble(t.get("premium")) > 0 ? "保险" + money(amount - fare(t)) + "元，" : "")
                + (off > 0 ? "代金券抵扣" + money(off) + "元，" : ""));
        if (amount - off > 0) {
            move(s, passenger, -(amount - off), "支付订单" + t.get("trade_id"));
        }
    }

    /** The driver is paid the fare of a done order. */
    private static void credit(Store s, Map<String, Object> t) {
        move(s, Store.toInt(t.get("driver_id")), fare(t), "订单" + t.get("trade_id") + "车费");
    }

    /** The new order told to the driver; answered with its id and the notice, for the passenger's chat. */
    private static Map<String, Object> placed(Store s, Map<String, Object> t, String what) {
        int passenger = Store.toInt(t.get("user_id"));
        boolean done = Store.toInt(t.get("trade_status")) == 2;
        Map<String, Object> msg = notice(s, passenger, Store.toInt(t.get("driver_id")), done ? 57 : 50,
                Store.text(Users.info(s, passenger).get("user_nick")) + what + "，共"
                        + money(Store.toDouble(t.get("trade_amt"))) + "元" + (done ? "，已转入您的余额" : "，请尽快处理"), t);
        return Store.row("trade_id", t.get("trade_id"), "msg_list", Arrays.asList(msg));
    }

    /**
     * Refuses (the driver, before accepting) or cancels an order: the seats go back to the route, the passenger
     * has back what was paid, and the other side is told.
     */
    private static Map<String, Object> end(Store s, ApiStandIn.Call c, boolean refuse) throws ApiStandIn.Refusal {
        int me = c.user();
        Map<String, Object> t = trade(s, c.getInt("trade_id"), me);
        int status = Store.toInt(t.get("trade_status"));
        if (refuse && (!isDriver(t, me) || status != 0) || !OPEN.contains(status)) {
            throw new ApiStandIn.Refusal(3, "订单状态已改变，请刷新");
        }
        cancel(s, t, me, refuse);
        return null;
    }

    private static void cancel(Store s, Map<String, Object> t, int me, boolean refuse) {
        int status = Store.toInt(t.get("trade_status"));
        boolean driver = isDriver(t, me);
        int to = driver ? (status == 0 && !refuse ? 10 : status == 1 ? 6 : 4)
                : (status == 0 ? 3 : status == 1 ? 5 : 11);
        t.put("trade_status", to);
        t.put("trade_cancel_time", time(Store.now()));
        Map<String, Object> route = s.get("routes", t.get("route_id"));
        if (route != null) {
            route.put("route_seats_available", Store.toInt(route.get("route_seats_available"))
                    + Store.toInt(t.get("trade_seats")));
        }
        Map<String, Object> request = s.get("passenger_routes", t.get("passenger_route_id"));
        if (request != null) {
            request.put("passenger_route_status", 1); // the request is open again
        }
        double paid = Store.toDouble(t.get("trade_user_amt"));
        if (paid > 0 && status != 8) {
            move(s, Store.toInt(t.get("user_id")), paid, "订单" + t.get("trade_id") + "取消退款");
        }
        String who = driver ? "车主" : "乘客";
        String text = who + (refuse ? "拒绝了" : "取消了") + "订单 " + places(t)
                + (paid > 0 && status != 8 ? "，已退款" + money(paid) + "元" : "");
        notice(s, me, Store.toInt(t.get(driver ? "user_id" : "driver_id")), driver ? 51 : 50, text, t);
    }

    /** The order, when the user is its passenger or its driver. */
    private static Map<String, Object> trade(Store s, int id, int me) throws ApiStandIn.Refusal {
        Map<String, Object> t = s.get("trades", id);
        if (t == null || Store.toInt(t.get("user_id")) != me && !isDriver(t, me)) {
            throw new ApiStandIn.Refusal(3, "订单不存在");
        }
        return t;
    }

    private static boolean isDriver(Map<String, Object> t, int me) {
        return Store.toInt(t.get("driver_id")) == me;
    }

    private static boolean isOpen(Map<String, Object> t) {
        return OPEN.contains(Store.toInt(t.get("trade_status")));
    }

    private static boolean commented(Store s, Map<String, Object> t, int me) {
        for (Map<String, Object> comment : s.where("comments", "trade_id", t.get("trade_id"))) {
            if (Store.toInt(comment.get("user_id")) == me) {
                return true;
            }
        }
        return false;
    }

    private static double fare(Map<String, Object> t) {
        return cents(Store.toDouble(t.get("trade_price")) * Store.toInt(t.get("trade_seats")));
    }

    /** An order as the lists show it (the app's Trade): its other side as user_info, in the app's own names. */
    private static Map<String, Object> view(Store s, Map<String, Object> t, int me) {
        Map<String, Object> v = new LinkedHashMap<>();
        copyScalars(t, v);
        Map<String, Object> other = Users.info(s, Store.toInt(t.get(isDriver(t, me) ? "user_id" : "driver_id")));
        v.put("route", tripOf(s, t));
        v.put("is_comment", commented(s, t, me) ? 1 : 0);
        v.put("user_info", Store.row("userId", other.get("user_id"), "nick", Store.text(other.get("user_nick")),
                "avatar", Store.text(other.get("user_avatar")), "avatarThumbnail", avatar(other),
                "mobile", Store.text(other.get("user_mobile")), "gender", Store.toInt(other.get("user_sex"))));
        return v;
    }

    /** The order's own fields that are plain values (the stored trip and inner rows left out). */
    private static void copyScalars(Map<String, Object> t, Map<String, Object> to) {
        for (Map.Entry<String, Object> e : t.entrySet()) {
            if (!(e.getValue() instanceof Map) && !"user_id".equals(e.getKey())) {
                to.put(e.getKey(), e.getValue());
            }
        }
    }

    /** The order's trip: its route as it is now while the route is kept, else as it was when ordered. */
    private static Map<String, Object> tripOf(Store s, Map<String, Object> t) {
        Map<String, Object> route = s.get("routes", t.get("route_id"));
        return route == null ? castRoute(t) : trip(s, route);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castRoute(Map<String, Object> t) {
        return (Map<String, Object>) t.get("route");
    }

    private static String places(Map<String, Object> t) {
        Map<String, Object> trip = castRoute(t);
        return Store.toInt(trip.get("route_type")) == 4 ? "（直接付款）"
                : Store.text(trip.get("route_start_time")) + " " + Store.text(trip.get("route_start")) + "→"
                        + Store.text(trip.get("route_end"));
    }

    // ---- what an order is for: the trip kept with it, in the fields of the app's Route

    private static final List<String> ROUTE_TEXTS = Arrays.asList("route_start", "route_end", "route_start_time",
            "route_start_city", "route_end_city", "route_start_district", "route_end_district", "route_desc");
    private static final List<String> ROUTE_INTS = Arrays.asList("route_id", "route_type", "route_seats",
            "route_seats_available");
    private static final List<String> ROUTE_DOUBLES = Arrays.asList("route_price", "route_start_lat",
            "route_start_lng", "route_end_lat", "route_end_lng");

    private static Map<String, Object> trip(Store s, Map<String, Object> route) {
        Map<String, Object> trip = new LinkedHashMap<>();
        for (String name : ROUTE_TEXTS) {
            trip.put(name, Store.text(route.get(name)));
        }
        for (String name : ROUTE_INTS) {
            trip.put(name, Store.toInt(route.get(name)));
        }
        for (String name : ROUTE_DOUBLES) {
            trip.put(name, Store.toDouble(route.get(name)));
        }
        return car(s, trip, driverOf(route), route);
    }

    /** A passenger's request taken up at a driver's quote. */
    private static Map<String, Object> tripOfRequest(Map<String, Object> request, double price, int driver, Store s) {
        Map<String, Object> trip = Store.row("route_id", 0, "route_type", 0, "route_price", price,
                "route_seats", Store.toInt(request.get("passenger_route_seats")));
        for (String name : Arrays.asList("start", "end", "start_city", "end_city", "start_district", "end_district")) {
            trip.put("route_" + name, Store.text(request.get("passenger_route_" + name)));
        }
        for (String name : Arrays.asList("start_lat", "start_lng", "end_lat", "end_lng")) {
            trip.put("route_" + name, Store.toDouble(request.get("passenger_route_" + name)));
        }
        trip.put("route_start_time", Store.text(request.get("passenger_route_time")));
        return car(s, trip, driver, Store.row());
    }

    /** A direct payment has no trip: the app shows route type 4 and the time of paying. */
    private static Map<String, Object> directTrip(Store s, int driver, double price, long when) {
        return car(s, Store.row("route_id", 0, "route_type", 4, "route_price", price, "route_start_time", time(when)),
                driver, Store.row());
    }

    /** The driver and the car: the route's car fields, else the driver's checked car. */
    private static Map<String, Object> car(Store s, Map<String, Object> trip, int driver, Map<String, Object> route) {
        Map<String, Object> user = s.get("users", driver);
        user = user == null ? Store.row() : user;
        for (String[] names : new String[][] {{"plate_number", "driver_plate_number"}, {"brand", "driver_car_brand"},
                {"color", "driver_car_color"}}) {
            String value = Store.text(route.get("route_car_" + names[0]));
            trip.put("route_car_" + names[0], value.isEmpty() ? Store.text(user.get(names[1])) : value);
        }
        trip.put("fk_user_id", driver);
        trip.put("driver_info", userFields(s, driver));
        return trip;
    }

    /** A user's public fields in the API's names, as the app's user parsers read them. */
    private static Map<String, Object> userFields(Store s, int userId) {
        Map<String, Object> info = Users.info(s, userId);
        Map<String, Object> fields = Store.row("user_id", userId, "user_avatar", Store.text(info.get("user_avatar")),
                "small_avatar", avatar(info), "star", Store.toInt(info.get("star")),
                "star_count", Store.toInt(info.get("star_count")),
                "user_driver_verify", Store.toInt(info.get("user_driver_verify")),
                "user_sex", Store.toInt(info.get("user_sex")));
        for (String name : Arrays.asList("user_nick", "user_mobile", "user_sign")) {
            fields.put(name, Store.text(info.get(name)));
        }
        return fields;
    }

    private static String avatar(Map<String, Object> user) {
        String small = Store.text(user.get("small_avatar"));
        return small.isEmpty() ? Store.text(user.get("user_avatar")) : small;
    }

    /** What an order of so many seats costs (the app's TradeActive): no activities run, any coupon may be used. */
    private static Map<String, Object> amounts(int seats, double price, double premium) {
        double sum = cents((price + premium) * seats);
        return Store.row("trade_seats", seats, "premium", premium, "sum", sum, "money", sum, "rule2", "",
                "trade_discount_min", 0, "trade_discount_min_desc", "");
    }

    private static Map<String, Object> route(Store s, int id) throws ApiStandIn.Refusal {
        Map<String, Object> route = s.get("routes", id);
        if (route == null || Store.toInt(route.get("route_delete")) == 1) {
            throw new ApiStandIn.Refusal(3, "线路不存在或已删除");
        }
        return route;
    }

    static int driverOf(Map<String, Object> route) {
        int id = Store.toInt(route.get("user_id"));
        return id > 0 ? id : Store.toInt(route.get("fk_user_id"));
    }

    private static double price(Map<String, Object> route) {
        return Store.toDouble(route.get("route_price"));
    }

    /** The insurance premium a seat of the route costs, when the route names one. */
    private static double premium(Map<String, Object> route) {
        return Store.toDouble(route.get("config_premium"));
    }

    private static void checkSeats(Map<String, Object> route, int seats) throws ApiStandIn.Refusal {
        if (Store.toInt(route.get("route_seats_available")) < seats) {
            throw new ApiStandIn.Refusal(3, "座位已被订完");
        }
    }

    private static int seats(ApiStandIn.Call c) throws ApiStandIn.Refusal {
        if (c.getInt("trade_seats") < 1) {
            throw new ApiStandIn.Refusal(3, "请选择座位数");
        }
        return c.getInt("trade_seats");
    }

    private static int payee(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        user(s, c.getInt("payee_user_id"));
        return c.getInt("payee_user_id");
    }

    /** The quote that the request names (quote_id). */
    private static Map<String, Object> quote(Store s, ApiStandIn.Call c) throws ApiStandIn.Refusal {
        Map<String, Object> quote = s.get("quotes", c.getInt("quote_id"));
        if (quote == null) {
            throw new ApiStandIn.Refusal(3, "报价不存在");
        }
        return quote;
    }

    /** The seats the driver quoted for, else the seats the passenger asked for. */
    private static int quoteSeats(Map<String, Object> quote, Map<String, Object> request) {
        int seats = Store.toInt(quote.get("quote_seats"));
        return Math.max(1, seats > 0 ? seats : Store.toInt(request.get("passenger_route_seats")));
    }

    private static int quoteDriver(Map<String, Object> quote) {
        int id = Store.toInt(quote.get("user_id"));
        return id > 0 ? id : Store.toInt(quote.get("fk_user_id"));
    }

    private static Map<String, Object> passengerRoute(Store s, Map<String, Object> quote) throws ApiStandIn.Refusal {
        Map<String, Object> request = s.get("passenger_routes", quote.get("passenger_route_id"));
        if (request == null) {
            throw new ApiStandIn.Refusal(3, "拼车请求不存在");
        }
        return request;
    }

    // ---- seats a driver reserved for a passenger: status 8 orders, grouped in the passenger's trade message

    /**
     * Makes the orders of the seats that drivers reserved (reserved_seats: user_id on a route_id, or on a
     * route_fixed_id for each of the cycle route's released routes still to come), once each; an order still open
     * whose reservation was taken back is released (status 4). The routes part has counted the seats already.
     */
    private static void syncReserved(Store s) {
        String now = time(Store.now());
        for (Map<String, Object> seat : s.all("reserved_seats")) {
            int passenger = Store.toInt(seat.get("user_id"));
            List<Map<String, Object>> routes = seat.containsKey("route_id")
                    ? s.where("routes", "route_id", seat.get("route_id"))
                    : s.where("routes", "route_fixed_id", seat.get("route_fixed_id"));
            for (Map<String, Object> route : routes) {
                if (Store.toInt(route.get("route_delete")) != 1 && passenger > 0
                        && Store.text(route.get("route_start_time")).compareTo(now) > 0
                        && reservation(s, route, passenger) == null) {
                    reserve(s, route, passenger);
                }
            }
        }
        for (Map<String, Object> t : s.where("trades", "trade_status", 8)) {
            Map<String, Object> route = s.get("routes", t.get("route_id"));
            boolean held = false;
            for (Map<String, Object> seat : s.where("reserved_seats", "user_id", t.get("user_id"))) {
                held |= Store.same(seat.get("route_id"), t.get("route_id"))
                        || route != null && Store.same(seat.get("route_fixed_id"), route.get("route_fixed_id"));
            }
            if (!held) {
                t.put("trade_status", 4);
                notice(s, Store.toInt(t.get("driver_id")), Store.toInt(t.get("user_id")), 51,
                        "车主取消了为您预留的座位 " + places(t), t);
            }
        }
    }

    /** The order made of the driver's reservation of a seat on the route for the passenger, or null. */
    private static Map<String, Object> reservation(Store s, Map<String, Object> route, int passenger) {
        for (Map<String, Object> t : s.where("trades", "route_id", route.get("route_id"))) {
            if (Store.toInt(t.get("trade_type")) == RESERVED && Store.toInt(t.get("user_id")) == passenger) {
                return t;
            }
        }
        return null;
    }

    /**
     * Reserves a seat of the route for the passenger: an order the passenger confirms (pays) or cancels from the
     * trade message that gathers the driver's reservations for them. Returns the order.
     */
    private static Map<String, Object> reserve(Store s, Map<String, Object> route, int passenger) {
        int driver = driverOf(route);
        Map<String, Object> msg = null;
        for (Map<String, Object> m : s.where("trade_msgs", "user_id", passenger)) {
            if (Store.toInt(m.get("driver_id")) == driver && !reserved(s, m).isEmpty()) {
                msg = m;
            }
        }
        String driverNick = Store.text(Users.info(s, driver).get("user_nick"));
        if (msg == null) {
            msg = Store.row("user_id", passenger, "driver_id", driver, "nick_name", driverNick,
                    "trade_add_time", time(Store.now()));
            s.insert("trade_msgs", "trade_msg_id", msg);
        }
        Map<String, Object> t = Store.row("trade_type", RESERVED, "trade_status", 8, "trade_seats", 1,
                "trade_price", price(route), "premium", premium(route),
                "trade_amt", cents(price(route) + premium(route)), "trade_user_amt", 0.0, "discount_value", 0.0,
                "user_id", passenger, "driver_id", driver, "route_id", route.get("route_id"), "passenger_route_id", 0,
                "quote_id", 0, "trade_msg_id", msg.get("trade_msg_id"), "trade_desc", driverNick + "为乘客预留的座位",
                "trade_create_time", time(Store.now()), "route", trip(s, route));
        s.insert("trades", "trade_id", t);
        notice(s, driver, passenger, 58, driverNick + "为您预留了座位 " + places(t) + "，请到订单中确认", t);
        return t;
    }

    private static List<Map<String, Object>> reserved(Store s, Map<String, Object> msg) {
        List<Map<String, Object>> open = new ArrayList<>();
        for (Map<String, Object> t : s.where("trades", "trade_msg_id", msg.get("trade_msg_id"))) {
            if (Store.toInt(t.get("trade_status")) == 8) {
                open.add(t);
            }
        }
        return open;
    }

    /** The reserved orders of the user that the ids (comma separated) name. */
    private static List<Map<String, Object>> reservedOf(Store s, int me, String ids) throws ApiStandIn.Refusal {
        List<Map<String, Object>> trades = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                Map<String, Object> t = trade(s, Store.toInt(id), me);
                if (Store.toInt(t.get("trade_status")) != 8 || isDriver(t, me)) {
                    throw new ApiStandIn.Refusal(3, "预留订单已处理");
                }
                trades.add(t);
            }
        }
        return trades;
    }

    /** A trade message as the app reads it (TradeMsgItem). */
    private static Map<String, Object> tradeMsg(Store s, Map<String, Object> msg) {
        List<Map<String, Object>> trades = reserved(s, msg);
        Map<String, Object> first = trades.get(0);
        Map<String, Object> trip = castRoute(first);
        List<Object> items = new ArrayList<>();
        double total = 0;
        String last = "";
        for (Map<String, Object> t : trades) {
            String start = Store.text(castRoute(t).get("route_start_time"));
            items.add(Store.row("trade_id", t.get("trade_id"), "date", seconds(start), "state", 0));
            total += Store.toDouble(t.get("trade_amt"));
            last = start.compareTo(last) > 0 ? start : last;
        }
        int passenger = Store.toInt(msg.get("user_id"));
        double seat = Store.toDouble(first.get("trade_amt"));
        Map<String, Object> item = new LinkedHashMap<>(msg);
        item.putAll(Store.row("text_a", msg.get("nick_name") + "为您预留了" + trades.size() + "个座位",
                "text_b", Store.text(trip.get("route_start")) + " → " + Store.text(trip.get("route_end")),
                "trade_save_time", last, "trade_count", trades.size(), "trade_count_day", trades.size(),
                "seats_price", Store.toDouble(first.get("trade_price")), "premium_price",
                Store.toDouble(first.get("premium")), "trade_amt", seat, "total_amt", cents(total),
                "bal_enough", balance(s, passenger) >= seat ? 1 : 0,
                "premium_user_detail", s.where("insurants", "user_id", passenger).isEmpty() ? 0 : 1,
                "route_start", trip.get("route_start"), "route_end", trip.get("route_end"),
                "route_start_time", Store.text(trip.get("route_start_time")), "activity_desc", "",
                "trade_item", items));
        return item;
    }

    // ---- notices

    /**
     * Tells the user of an order as the app hears it: a private message of content type 11 whose type is the app's
     * system type and whose about carries the order (Messages.post hands it over as a C1003 "struct" notice).
     * Returns the message as the API answers it.
     */
    static Map<String, Object> notice(Store s, int from, int to, int systemType, String text, Map<String, Object> t) {
        Map<String, Object> about = Store.row("trade_id", t.get("trade_id"), "trade_status", t.get("trade_status"),
                "route_id", t.get("route_id"), "passenger_route_id", t.get("passenger_route_id"),
                "quote_id", t.get("quote_id"), "trade_msg_id", t.get("trade_msg_id"));
        return Messages.view(s, Messages.post(s, from, 6, to, 11, text, Store.row("type", systemType, "about", about)));
    }

    // ---- money

    private static Map<String, Object> user(Store s, int id) throws ApiStandIn.Refusal {
        Map<String, Object> user = s.get("users", id);
        if (user == null) {
            throw new ApiStandIn.Refusal(3, "用户不存在");
        }
        return user;
    }

    private static double balance(Store s, int userId) {
        Map<String, Object> user = s.get("users", userId);
        return user == null ? 0 : Store.toDouble(user.get("bal"));
    }

    /** Adds amount (negative: takes it off) to the user's balance, with a line in the balance details. */
    static void move(Store s, int userId, double amount, String desc) {
        Map<String, Object> user = s.get("users", userId);
        if (user == null) {
            return;
        }
        String now = time(Store.now());
        user.put("bal", cents(Store.toDouble(user.get("bal")) + amount));
        user.put("bal_update_time", now);
        s.insert("bal_details", "acc_dtl_id", Store.row("user_id", userId, "acc_dtl_amt", cents(amount),
                "acc_dtl_desc", desc, "acc_dtl_time", now));
    }

    private static Map<String, Object> charge(Store s, ApiStandIn.Call c, String channel) throws ApiStandIn.Refusal {
        Map<String, Object> charge = s.get("charges", c.getInt("charge_id"));
        if (charge == null || Store.toInt(charge.get("user_id")) != c.user()) {
            throw new ApiStandIn.Refusal(3, "充值单不存在");
        }
        if (Store.toInt(charge.get("charge_status")) != 0) {
            throw new ApiStandIn.Refusal(3, "充值单已支付");
        }
        charge.put("charge_channel", channel);
        return charge;
    }

    /** The user's withdrawal account that user_bind_id names. */
    private static Map<String, Object> bind(Store s, ApiStandIn.Call c, int me) throws ApiStandIn.Refusal {
        Map<String, Object> bind = s.get("user_binds", c.getInt("user_bind_id"));
        if (bind == null || Store.toInt(bind.get("user_id")) != me) {
            throw new ApiStandIn.Refusal(3, "提现账号不存在");
        }
        return bind;
    }

    // ---- coupons

    /** The user's unused coupon of this code, or null. */
    private static Map<String, Object> coupon(Store s, int me, String code) {
        for (Map<String, Object> d : s.where("discounts", "discount_code", code)) {
            if (Store.toInt(d.get("fk_user_id")) == me && usable(d)) {
                return d;
            }
        }
        return null;
    }

    private static boolean usable(Map<String, Object> d) {
        return Store.toInt(d.get("discount_used")) == 0 && !Store.same(d.get("discount_delete"), "1")
                && !expired(d.get("discount_expire_time"));
    }

    private static boolean expired(Object expireTime) {
        return !Store.text(expireTime).isEmpty() && Store.text(expireTime).compareTo(time(Store.now())) < 0;
    }

    /** A page of the user's coupons (only the usable ones when usableOnly), with their worth. */
    private static Map<String, Object> coupons(Store s, ApiStandIn.Call c, int me, boolean usableOnly) {
        List<Map<String, Object>> list = new ArrayList<>();
        int usable = 0;
        for (Map<String, Object> d : newestFirst(s.where("discounts", "fk_user_id", me))) {
            if (Store.toInt(d.get("discount_used")) == 0 && expired(d.get("discount_expire_time"))) {
                d.put("discount_used", 2);
            }
            if (!Store.same(d.get("discount_delete"), "1") && (usable(d) || !usableOnly)) {
                list.add(d);
                usable += usable(d) ? 1 : 0;
            }
        }
        int size = c.getInt("p_num") > 0 ? c.getInt("p_num") : PAGE;
        return Store.row("available_amt", discountAmount(s, me), "count", usable, "group_list", new ArrayList<>(),
                "list", Store.page(list, c.getInt("p"), size));
    }

    /** Keeps the worth of the user's usable coupons in the users row (discount_amt), and returns it. */
    private static double discountAmount(Store s, int me) {
        double sum = 0;
        for (Map<String, Object> d : s.where("discounts", "fk_user_id", me)) {
            sum += usable(d) ? Store.toDouble(d.get("discount_value")) : 0;
        }
        Map<String, Object> user = s.get("users", me);
        if (user != null) {
            user.put("discount_amt", cents(sum));
        }
        return cents(sum);
    }

    /** The worth of the coupon that a haha code gives: the stand-in's own rule, as the app names none. */
    private static final double HAHA_CODE_COUPON = 5;

    /**
     * A code is a coupon only when a user's action made it: a haha code that another user was given (Hahacode) gives
     * whoever adds it one coupon, once, valid as long as the code.
     */
    private static Map<String, Object> redeem(Store s, int me, String code) throws ApiStandIn.Refusal {
        Map<String, Object> haha = s.first("hahacodes", "haha_code", code);
        int owner = haha == null ? 0 : Store.toInt(haha.get("fk_user_id"));
        if (haha == null || owner == me || Store.toInt(haha.get("haha_code_delete")) == 1) {
            throw new ApiStandIn.Refusal(3, "代金券码不存在");
        }
        String expire = Store.text(haha.get("haha_code_expire_time"));
        if (expired(expire)) {
            throw new ApiStandIn.Refusal(3, "代金券码已过期");
        }
        for (Map<String, Object> d : s.where("discounts", "fk_haha_code_id", haha.get("haha_code_id"))) {
            if (Store.toInt(d.get("fk_user_id")) == me) {
                throw new ApiStandIn.Refusal(3, "您已经领取过这张代金券了");
            }
        }
        String nick = Store.text(Users.info(s, owner).get("user_nick"));
        Map<String, Object> d = Store.row("discount_code", code, "discount_value", HAHA_CODE_COUPON,
                "fk_user_id", me, "discount_used", 0, "discount_delete", "0", "discount_create_time", time(Store.now()),
                "discount_expire_time", expire, "discount_channel", "哈哈码", "fk_haha_code_id", haha.get("haha_code_id"),
                "invite_name", nick, "text_a", "哈哈码代金券", "text_b", "来自" + nick + "的哈哈码 " + code,
                "text_c", expire.isEmpty() ? "长期有效" : "有效期至 " + expire, "active_name", "哈哈码代金券",
                "active_desc", "下单付款时抵扣" + money(HAHA_CODE_COUPON) + "元");
        s.insert("discounts", "discount_id", d);
        discountAmount(s, me);
        return d;
    }

    // ---- plain helpers

    /** One page (p, p_num or ten a page) of the items, each made by the function, with p, page_count, count. */
    private static <T> Map<String, Object> page(ApiStandIn.Call c, List<T> items, Maker<T> maker) {
        int size = c.getInt("p_num") > 0 ? c.getInt("p_num") : PAGE;
        int p = Math.max(1, c.getInt("p"));
        List<Object> list = new ArrayList<>();
        for (T item : Store.page(items, p, size)) {
            list.add(maker.make(item));
        }
        return Store.row("p", p, "page_count", Math.max(1, (items.size() + size - 1) / size), "count", list.size(),
                "list", list);
    }

    private interface Maker<T> {
        Object make(T item);
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> reversed = new ArrayList<>(rows);
        java.util.Collections.reverse(reversed);
        return reversed;
    }

    private static double positive(double value, String refusal) throws ApiStandIn.Refusal {
        if (value <= 0) {
            throw new ApiStandIn.Refusal(3, refusal);
        }
        return cents(value);
    }

    static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return Store.text(cents(value));
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return Store.now();
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
