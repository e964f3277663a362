package com.torlatro.haha.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.model.detail.User;
import com.baidu.location.LocationClient;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.trade.TradeDetailActivity_;
import com.torlatro.haha.ui.view.PassengerOrderItemView;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A passenger's trips on the order tab: the list, a trip's detail, confirming the ride. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "h1600dp")
public class PassengerTripsTest {

    static final String ROUTE_FIELDS = "\"route_id\":77,\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\","
            + "\"route_start_time\":\"2030-05-06 08:30:00\",\"route_car_plate_number\":\"鄂A12345\"";

    @After
    public void clearLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void passengerOpensATripAndConfirmsTheRide() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.583,114.271");
        server.answer("Trade/passenger_trade_list", "{\"code\":0,\"p\":1,\"page_count\":1,\"undone_count\":1,"
                + "\"total_count\":3,\"list\":[{\"trade_id\":601,\"trade_status\":1,\"trade_seats\":1,"
                + "\"trade_amt\":26,\"trade_user_amt\":24,\"route\":{" + ROUTE_FIELDS + "},"
                + "\"user_info\":{\"user_id\":30,\"user_nick\":\"张师傅\"}}]}");
        server.answer("Trade/trade_detail", detail(1));
        server.answer("Trade/confirm2", "{\"code\":0,\"msg\":\"\"}");

        MainActivity main = DriverOrdersTest.openOrderTab();
        ApiServer.await(() -> items(main).size() == 1);
        ApiServer.Call list = server.last("Trade/passenger_trade_list");
        assertEquals("1", list.params.get("p"));
        assertEquals("1", list.params.get("undone"));
        PassengerOrderItemView item = items(main).get(0);
        assertEquals("乘客准备上车", text(item, R.id.trade_status));
        assertEquals("1 个座位，实际支付 24 元", text(item, R.id.trade_seats_price));
        assertEquals("车主 张师傅，车牌尾号 345", text(item, R.id.deiver_info));
        assertEquals("待处理(1)", text(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget()
                .getChildTabViewAt(0), 0));

        item.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeDetailActivity_.class.getName(), open.getComponent().getClassName());
        TradeDetailActivity_ detail = Robolectric.buildActivity(TradeDetailActivity_.class, open).setup().get();
        ApiServer.await(() -> "订单状态:乘客准备上车".equals(text(detail.findViewById(R.id.tradeStatus), 0)));
        assertEquals("601", server.last("Trade/trade_detail").params.get("trade_id"));
        assertEquals("从 光谷广场 到 江汉路", text(detail.findViewById(R.id.routeInfo), 0));

        // on board: the passenger confirms, with where the phone is, and the trip is done
        server.answer("Trade/trade_detail", detail(2));
        detail.findViewById(R.id.okTrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tradeConfirm")).getDialog()
                .findViewById(R.id.ok).performClick();
        ApiServer.await(() -> server.last("Trade/confirm2") != null);
        ApiServer.Call confirm = server.last("Trade/confirm2");
        assertEquals("601", confirm.params.get("trade_id"));
        assertEquals("20", confirm.params.get("user_id"));
        assertEquals(30.583, Double.parseDouble(confirm.params.get("confirm_lat")), 1e-9);
        assertEquals(114.271, Double.parseDouble(confirm.params.get("confirm_lng")), 1e-9);
        ApiServer.await(() -> "订单状态:订单已完成".equals(text(detail.findViewById(R.id.tradeStatus), 0)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.dianping).getVisibility());
        assertEquals("评价车主", text(detail.findViewById(R.id.dianping), 0));
    }

    /** No trips: each tab says so; a refused confirmation leaves the trip as it was. */
    @Test
    public void emptyListsAndARefusedConfirmation() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/passenger_trade_list", "{\"code\":0,\"p\":1,\"page_count\":1,\"undone_count\":0,"
                + "\"total_count\":0,\"list\":[]}");
        MainActivity main = DriverOrdersTest.openOrderTab();
        ApiServer.await(() -> ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() == 1);
        ApiServer.await(() -> texts(main).contains("您没有未处理的订单哦！")
                && texts(main).contains("您还没有任何订单哦，\n赶快去搜索预订吧！"));
        assertTrue(server.calls().stream().anyMatch(c -> "0".equals(c.params.get("undone"))));

        server.answer("Trade/trade_detail", detail(1));
        server.answer("Trade/confirm2", "{\"code\":3,\"msg\":\"车主还没有到达上车点\"}");
        TradeDetailActivity_ detail = Robolectric.buildActivity(TradeDetailActivity_.class,
                TradeDetailActivity_.builder(RuntimeEnvironment.getApplication()).putTradeId(601).get()).setup().get();
        ApiServer.await(() -> "订单状态:乘客准备上车".equals(text(detail.findViewById(R.id.tradeStatus), 0)));
        detail.findViewById(R.id.okTrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tradeConfirm")).getDialog()
                .findViewById(R.id.ok).performClick();
        ApiServer.await(() -> "车主还没有到达上车点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单状态:乘客准备上车", text(detail.findViewById(R.id.tradeStatus), 0));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    static String detail(int status) {
        return "{\"code\":0,\"comment\":0,\"list\":{\"trade_id\":601,\"trade_status\":" + status
                + ",\"trade_seats\":1,\"trade_amt\":26,\"trade_user_amt\":24,\"trade_desc\":\"车费24元，\","
                + ROUTE_FIELDS + ",\"user_id\":30,\"user_nick\":\"张师傅\",\"user_mobile\":\"13800000000\"}}";
    }

    static List<PassengerOrderItemView> items(MainActivity main) {
        List<PassengerOrderItemView> found = new ArrayList<PassengerOrderItemView>();
        collect(main.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<PassengerOrderItemView> found) {
        if (view instanceof PassengerOrderItemView && view.isShown()) {
            found.add((PassengerOrderItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The texts of all the screen's text views. */
    static List<String> texts(MainActivity main) {
        List<String> found = new ArrayList<String>();
        addTexts(main.getWindow().getDecorView(), found);
        return found;
    }

    private static void addTexts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static String text(View parent, int id) {
        return DriverOrdersTest.text(parent, id);
    }

    /** What the login path stores for a passenger (User/login, then User/detail). */
    static void loginPassenger() {
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(20);
        User user = new User();
        user.userId = 20;
        user.nick = "小李";
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }
}
