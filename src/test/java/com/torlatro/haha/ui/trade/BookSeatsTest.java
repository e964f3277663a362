package com.torlatro.haha.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.Insurant;
import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.insurant.InsurantListActivity_;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.ui.user.UserRechargeActivity_;
import com.torlatro.haha.ui.view.DirectDebitDialogs;
import com.torlatro.haha.ui.view.MessageDialog;
import com.torlatro.haha.ui.view.TradeMsgDetailLineView;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Book seats on a driver's route and pay (amount check, insurant, order). */
@RunWith(RobolectricTestRunner.class)
public class BookSeatsTest {

    public static final String ID_CARD = "11010519491231002X";

    @Test
    public void passengerBooksASeatOnADriversRoute() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/route_trade", "{\"code\":0,\"msg\":\"\",\"trade_id\":[501]}");
        TradeVerifyActivity_ verify = openVerifyForOneSeat(server);
        assertTrue(((TextView) verify.findViewById(R.id.reallyPayInfo)).getText().toString().contains("24"));
        assertEquals("立减2元", ((TextView) verify.findViewById(R.id.activityInfo)).getText().toString());

        ((EditText) verify.findViewById(R.id.nameInput)).setText("李四");
        ((EditText) verify.findViewById(R.id.idCardInput)).setText(ID_CARD);
        // the premium licence is agreed to beforehand; without it the order can't be sent
        verify.findViewById(R.id.agreeLicense).performClick();
        assertTrue(!verify.findViewById(R.id.submitBtn).isEnabled());
        verify.findViewById(R.id.agreeLicense).performClick();
        verify.findViewById(R.id.submitBtn).performClick();
        // the first time a reminder on paying the driver comes up; going on (its 确定) sends the order
        assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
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

    /** Paying a driver directly (from the chat's pay button) for two seats, the insurants picked from the list. */
    @Test
    public void passengerPaysTheDriverDirectlyForTwoInsuredSeats() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/payee_active", "{\"code\":0,\"list\":{\"trade_seats\":2,\"premium\":1,"
                + "\"sum\":62,\"money\":62,\"route_price\":30,\"route_car_color\":\"白色\",\"route_car_brand\":\"大众\","
                + "\"route_car_plate_number\":\"鄂A12345\",\"driver_info\":{\"user_id\":30,"
                + "\"user_nick\":\"张师傅\"}}}");
        server.answer("Trade/payee_trade", "{\"code\":0,\"trade_id\":502}");
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DirectDebitDialogs.showDirectDebit(chat, 30);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pay = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DirectDebitDialog"))
                .getDialog();
        ((EditText) pay.findViewById(R.id.price).findViewById(R.id.number)).setText("30");
        pay.findViewById(R.id.seats).findViewById(R.id.add).performClick();
        pay.findViewById(R.id.okBtn).performClick();
        ApiServer.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        ApiServer.Call active = server.last("Trade/payee_active");
        assertEquals("30", active.params.get("payee_user_id"));
        assertEquals("30", active.params.get("price"));
        assertEquals("2", active.params.get("trade_seats"));

        TradeVerifyActivity_ verify = Robolectric.buildActivity(TradeVerifyActivity_.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> verify.findViewById(R.id.needChooseInsurant) != null);
        assertEquals(View.GONE, verify.findViewById(R.id.route_start_end).getVisibility());
        verify.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择参保人", ShadowToast.getTextOfLatestToast());

        verify.findViewById(R.id.insurantContainer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(InsurantListActivity_.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(verify).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("haha_extra_data", new int[] {901, 902}));
        shadowOf(verify).clearNextStartedActivities(); // the picker's start, taken above, stays listed
        verify.findViewById(R.id.submitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        ApiServer.await(() -> server.last("Trade/payee_trade") != null);

        ApiServer.Call trade = server.last("Trade/payee_trade");
        assertEquals("30", trade.params.get("payee_user_id"));
        assertEquals(30.0, Double.parseDouble(trade.params.get("price")), 0.001);
        assertEquals("2", trade.params.get("trade_seats"));
        assertEquals(62.0, Double.parseDouble(trade.params.get("trade_amt")), 0.001);
        assertNull(trade.params.get("insurance_name"));
        JSONArray insurants = new JSONArray(trade.params.get("insurants"));
        assertEquals(2, insurants.length());
        assertEquals("王五", insurants.getJSONObject(0).getString("name"));
        assertEquals(902, insurants.getJSONObject(1).getInt("insurant_id"));
        ApiServer.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(TradeOrderSuccessActivity_.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the order screen refuses before sending, and the server's answers it handles. */
    @Test
    public void orderIsCheckedBeforeAndAfterSending() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/route_trade", "{\"code\":5001,\"msg\":\"余额不足\"}");
        TradeVerifyActivity_ verify = openVerifyForOneSeat(server);

        // a wrong identity card number is refused on the spot
        ((EditText) verify.findViewById(R.id.nameInput)).setText("李四");
        EditText idCard = (EditText) verify.findViewById(R.id.idCardInput);
        idCard.setText("110105194912310021");
        Dialog before = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入正确的身份证号", idCard.getError().toString());
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // not enough balance: the passenger is sent to recharge
        idCard.setText(ID_CARD);
        verify.findViewById(R.id.submitBtn).performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        ((CheckBox) reminder.findViewById(R.id.promptCheckout)).setChecked(true);
        reminder.findViewById(R.id.cancel).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        Dialog balance = ShadowDialog.getLatestDialog();
        ((ViewGroup) balance.findViewById(R.id.dialog_botton)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult recharge = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(UserRechargeActivity_.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals(501, recharge.requestCode);
        shadowOf(verify).getNextStartedActivity();

        // any other refusal is shown as the server words it; the reminder, turned off, no longer comes up
        server.answer("Trade/route_trade", "{\"code\":3,\"msg\":\"座位已被订完\"}");
        verify.findViewById(R.id.submitBtn).performClick();
        ApiServer.await(() -> "座位已被订完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertTrue(!verify.isFinishing());
    }

    /** Seats a driver kept: one day taken, one let go; when only the taking goes through, the day let go stays. */
    @Test
    public void reservedDaysTakenWhileTheLettingGoFailsLeaveTheLetGoDay() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Trade/trade_msg_detail", "{\"code\":0,\"list\":[{\"trade_msg_id\":9,\"nick_name\":\"张师傅\","
                + "\"seats_price\":25,\"premium_price\":1,\"trade_amt\":26,\"trade_item\":["
                + "{\"trade_id\":1,\"date\":1425254700,\"state\":0},{\"trade_id\":2,\"date\":1425341100,\"state\":1}]}]}");
        server.answer("Trade/batch_trade", "{\"code\":0,\"confirm_code\":0,\"cancel_code\":1}");
        TradeMsgDetailActivity_.intent(RuntimeEnvironment.getApplication()).setTradeMsgId(9).start();
        TradeMsgDetailActivity_ detail = Robolectric.buildActivity(TradeMsgDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> detail.tradeMsgList.getChildCount() == 2);

        detail.findViewById(R.id.actionBtn).performClick();
        ApiServer.await(() -> detail.batchResult != null);
        assertEquals("1", server.last("Trade/batch_trade").params.get("confirm_trade_ids"));
        assertEquals(1, detail.tradeMsgList.getChildCount());
        assertTrue(((TradeMsgDetailLineView) detail.tradeMsgList.getChildAt(0)).isCancelled());
    }

    /** From a driver's route detail, the seat dialog's OK asks the server for the amount and opens the order. */
    public static TradeVerifyActivity_ openVerifyForOneSeat(ApiServer server) throws Exception {
        return openVerifyForOneSeat(server, "{\"trade_seats\":1,\"premium\":1,\"sum\":26,\"money\":24,"
                + "\"rule2\":\"立减2元\",\"trade_discount_min\":30,\"trade_discount_min_desc\":\"满30元才能使用代金券\"}");
    }

    /** The same, the server's amounts (Trade/trade_active's list) given. */
    public static TradeVerifyActivity_ openVerifyForOneSeat(ApiServer server, String amounts) throws Exception {
        server.answer("Route/detail2", "{\"code\":0,\"route_info\":" + routeJson() + "}");
        server.answer("Trade/trade_active", "{\"code\":0,\"list\":" + amounts + "}");
        RouteDetailActivity_ detail = Robolectric.buildActivity(RouteDetailActivity_.class,
                RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).get())
                .setup().get();
        ApiServer.await(() -> "余座：3/4".equals(((TextView) detail.findViewById(R.id.route_seats)).getText().toString()));
        detail.findViewById(R.id.orderSeats).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        return verify;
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
    public static void loginPassenger() {
        SharedPrefs.OwnUserConfig.setToken("tk");
        SharedPrefs.OwnUserConfig.setId(20);
        User user = new User();
        user.userId = 20;
        user.nick = "小李";
        user.insurants = new ArrayList<Insurant>();
        user.insurants.add(insurant(901, "王五", "110105194912310037"));
        user.insurants.add(insurant(902, "赵六", "11010519491231005X"));
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
        SharedPrefs.SystemConfig.setRoleCustomer();
    }

    static Insurant insurant(int remoteId, String name, String idCard) {
        Insurant insurant = new Insurant();
        insurant.remoteId = remoteId;
        insurant.name = name;
        insurant.identityCard = idCard;
        return insurant;
    }
}
