package com.torlatro.haha.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.view.DriverOrderListItemView;
import com.torlatro.haha.util.SharedPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A driver's orders on the main screen's order tab: view, accept, refuse, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "h1600dp")
public class DriverOrdersTest {

    static final String ROUTE = "{\"route_id\":77,\"fk_user_id\":30,\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\","
            + "\"route_start_time\":\"2030-05-06 08:30:00\",\"route_seats\":4,\"route_seats_available\":2}";

    @Test
    public void driverAcceptsAPendingOrderFromTheOrderTab() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Trade/driver_trade_list", list(1, 1, trade(601, 0, "小李")));
        server.answer("Trade/accept_trade", "{\"code\":0,\"msg\":\"\"}");

        MainActivity main = openOrderTab();
        ApiServer.await(() -> server.last("Trade/driver_trade_list") != null);
        ApiServer.Call call = server.last("Trade/driver_trade_list");
        assertEquals("1", call.params.get("p"));
        assertEquals("1", call.params.get("oper_flag"));
        ApiServer.await(() -> items(main).size() == 1);
        DriverOrderListItemView item = items(main).get(0);
        assertEquals("小李", text(item, R.id.nick));
        assertEquals("等待您接单", text(item, R.id.trade_status));
        assertEquals("2个座位，共计50元", text(item, R.id.trade_seats_price));

        item.findViewById(R.id.processOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog process = ((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("processOrderDialog")).getDialog();
        assertEquals("小李", ((TextView) process.findViewById(R.id.nick)).getText().toString());
        process.findViewById(R.id.confirmedOrder).performClick();
        ApiServer.await(() -> "接单成功!".equals(ShadowToast.getTextOfLatestToast()));

        ApiServer.Call accept = server.last("Trade/accept_trade");
        assertEquals("601", accept.params.get("trade_id"));
        assertEquals("30", accept.params.get("user_id"));
        assertEquals("已接单，乘客准备上车", text(item, R.id.trade_status));
        assertEquals(View.VISIBLE, item.findViewById(R.id.cancelOrder).getVisibility());
        assertTrue(!process.isShowing());
    }

    /** Refusing from the process dialog; deleting, which only ended orders allow; an empty pending list. */
    @Test
    public void ordersAreRefusedAndOnlyEndedOnesDeleted() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Trade/driver_trade_list", list(2, 2, trade(601, 0, "小李"), trade(602, 2, "小王")));
        server.answer("Trade/cancel_trade", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Trade/delete_trade", "{\"code\":0,\"msg\":\"\"}");
        MainActivity main = openOrderTab();
        ApiServer.await(() -> items(main).size() == 2);

        // an order still waiting can't be deleted
        DriverOrderListItemView pending = items(main).get(0);
        pending.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment refused = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("deleteDialog");
        assertTrue(refused.getDialog().isShowing());
        assertNull(server.last("Trade/delete_trade"));

        // the driver refuses it instead
        pending.findViewById(R.id.processOrder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("processOrderDialog")).getDialog()
                .findViewById(R.id.cancelOrder).performClick();
        ApiServer.await(() -> server.last("Trade/cancel_trade") != null);
        assertEquals("601", server.last("Trade/cancel_trade").params.get("trade_id"));
        ApiServer.await(() -> "您已取消订单".equals(text(pending, R.id.trade_status)));

        // an ended order is deleted and leaves the list
        DriverOrderListItemView ended = items(main).get(1);
        assertEquals("评价乘客", ((TextView) ended.findViewById(R.id.commentsUser)).getText().toString());
        ended.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ApiServer.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("602", server.last("Trade/delete_trade").params.get("trade_id"));
        ApiServer.await(() -> items(main).size() == 1);
    }

    @Test
    public void emptyPendingListSaysSoAndShowsAllOrders() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Trade/driver_trade_list", list(0, 1));
        MainActivity main = openOrderTab();
        ApiServer.await(() -> main.findViewById(R.id.list_empty) != null
                && "您没有未处理的订单哦！".equals(text(main.findViewById(R.id.list_empty), 0)));
        // with nothing pending the tab moves on to all orders, and asks for them
        ApiServer.await(() -> ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() == 1);
        ApiServer.await(() -> server.calls().stream().anyMatch(c -> "0".equals(c.params.get("oper_flag"))));
    }

    static MainActivity openOrderTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_tab_index", 2))
                .setup().get();
        // the tab asks for its first page shortly after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    static String list(int undone, int total, String... trades) {
        String items = trades.length == 0 ? "" : "{\"route\":" + ROUTE + ",\"trade_item\":[" + String.join(",", trades) + "]}";
        return "{\"code\":0,\"p\":1,\"page_count\":1,\"count\":" + (trades.length == 0 ? 0 : 1)
                + ",\"undone_count\":" + undone + ",\"total_count\":" + total + ",\"list\":[" + items + "]}";
    }

    static String trade(int id, int status, String nick) {
        return "{\"trade_id\":" + id + ",\"trade_status\":" + status + ",\"trade_seats\":2,\"trade_amt\":50,"
                + "\"user_info\":{\"user_id\":20,\"user_nick\":\"" + nick + "\"}}";
    }

    static List<DriverOrderListItemView> items(MainActivity main) {
        List<DriverOrderListItemView> found = new ArrayList<DriverOrderListItemView>();
        collect(main.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<DriverOrderListItemView> found) {
        if (view instanceof DriverOrderListItemView && view.isShown()) {
            found.add((DriverOrderListItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static String text(View parent, int id) {
        View view = id == 0 ? parent : parent.findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** What the login path stores for a driver (User/login, then User/detail). */
    static void loginDriver() {
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(30);
        User user = new User();
        user.userId = 30;
        user.nick = "张师傅";
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
        SharedPrefs.SystemConfig.setRoleDriver();
    }
}
