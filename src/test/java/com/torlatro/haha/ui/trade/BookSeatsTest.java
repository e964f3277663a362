package com.torlatro.haha.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 27: book seats on a driver's route and pay (amount check, insurant, order). */
@RunWith(RobolectricTestRunner.class)
public class BookSeatsTest {

    static final String ID_CARD = "11010519491231002X";

    @Test
    public void passengerBooksASeatOnADriversRoute() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Route/detail2", "{\"code\":0,\"route_info\":" + routeJson() + "}");
        server.answer("Trade/trade_active", "{\"code\":0,\"list\":{\"trade_seats\":1,\"premium\":1,"
                + "\"sum\":26,\"money\":24,\"rule2\":\"立减2元\"}}");
        server.answer("Trade/route_trade", "{\"code\":0,\"msg\":\"\",\"trade_id\":[501]}");

        RouteDetailActivity_ detail = Robolectric.buildActivity(RouteDetailActivity_.class,
                RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).get())
                .setup().get();
        ApiServer.await(() -> detail.findViewById(R.id.orderSeats).isEnabled());
        detail.findViewById(R.id.orderSeats).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment order = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("orderRoute");
        order.getDialog().findViewById(R.id.okBtn).performClick();
        ApiServer.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ApiServer.Call active = server.last("Trade/trade_active");
        assertEquals("77", active.params.get("route_id"));
        assertEquals("1", active.params.get("trade_seats"));

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TradeVerifyActivity_.class.getName(), next.getComponent().getClassName());
        TradeVerifyActivity_ verify = Robolectric.buildActivity(TradeVerifyActivity_.class, next).setup().get();
        ApiServer.await(() -> verify.findViewById(R.id.nameInput) != null);
        assertTrue(((TextView) verify.findViewById(R.id.reallyPayInfo)).getText().toString().contains("24"));
        assertEquals("立减2元", ((TextView) verify.findViewById(R.id.activityInfo)).getText().toString());

        ((EditText) verify.findViewById(R.id.nameInput)).setText("李四");
        ((EditText) verify.findViewById(R.id.idCardInput)).setText(ID_CARD);
        assertTrue(!verify.findViewById(R.id.submitBtn).isEnabled());
        verify.findViewById(R.id.agreeLicense).performClick();
        verify.findViewById(R.id.submitBtn).performClick();
        // the first time a reminder on paying the driver comes up; going on sends the order
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.cancel).performClick();
        ApiServer.await(() -> shadowOf(verify).peekNextStartedActivity() != null);

        ApiServer.Call trade = server.last("Trade/route_trade");
        assertEquals("20", trade.params.get("user_id"));
        assertEquals("77", trade.params.get("route_id"));
        assertEquals("1", trade.params.get("trade_seats"));
        assertEquals(24.0, Double.parseDouble(trade.params.get("trade_amt")), 0.001);
        assertEquals("李四", trade.params.get("insurance_name"));
        assertEquals(ID_CARD, trade.params.get("insurance_id_card"));
        Intent success = shadowOf(verify).getNextStartedActivity();
        assertEquals(TradeOrderSuccessActivity_.class.getName(), success.getComponent().getClassName());
        TradeOrderSuccessActivity_ done = Robolectric.buildActivity(TradeOrderSuccessActivity_.class, success)
                .setup().get();
        assertEquals("订单编号:501", ((TextView) done.findViewById(R.id.trade_id)).getText().toString());
        assertTrue(verify.isFinishing());
    }

    static String routeJson() throws Exception {
        String tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1).format("YYYY-MM-DD") + " 08:30:00";
        return new JSONObject().put("route_id", 77).put("fk_user_id", 30)
                .put("route_start", "光谷广场").put("route_end", "江汉路")
                .put("route_start_time", tomorrow).put("route_seats", 4).put("route_seats_available", 3)
                .put("route_price", 25).put("route_car_color", "白色").put("route_car_brand", "大众")
                .put("route_car_plate_number", "鄂A12345")
                .put("driver_info", new JSONObject().put("user_id", 30).put("user_nick", "张师傅"))
                .toString();
    }

    /** What the login path stores after User/login and User/detail, for a passenger. */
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
