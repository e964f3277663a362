package com.torlatro.haha.ui.route.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A driver quotes a price on a passenger's request, and takes the quote back. */
@RunWith(RobolectricTestRunner.class)
public class QuotePriceTest {

    private ApiServer server;

    private UserPassengerRouteDetailActivity_ activity;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleDriver();
    }

    @Test
    public void verifiedDriverQuotesThenCancelsTheQuote() {
        logInDriver(1);
        openRequest();
        activity.findViewById(R.id.quoteBtn).performClick();
        View panel = dialog("quotePrice").getView();
        ((EditText) panel.findViewById(R.id.number)).setText("25");
        assertEquals("50元", ((TextView) panel.findViewById(R.id.amt)).getText().toString());
        server.answer("Passengerroute/owner_quote", "{\"code\":0,\"msg\":\"\",\"quote_id\":31}");
        panel.findViewById(R.id.okBtn).performClick();
        confirm("theQuoted");
        ApiServer.await(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call quote = server.last("Passengerroute/owner_quote");
        assertEquals("88", quote.params.get("passenger_route_id"));
        assertEquals("25", quote.params.get("price"));
        assertEquals("2", quote.params.get("seats"));
        assertEquals("您已报价，等待对方确认", text(R.id.route_status));
        assertEquals("修改报价", text(R.id.quoteBtn));

        activity.findViewById(R.id.quoteBtn).performClick();
        panel = dialog("quotePrice").getView();
        assertEquals("重新报价", ((TextView) panel.findViewById(R.id.okBtn)).getText().toString());
        TextView cancel = (TextView) panel.findViewById(R.id.cancelBtn);
        assertEquals("取消交易", cancel.getText().toString());
        server.answer("Passengerroute/cancel_quote", "{\"code\":0,\"msg\":\"\"}");
        cancel.performClick();
        confirm(activity.getString(R.string.cancle_trans));
        ApiServer.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", server.last("Passengerroute/cancel_quote").params.get("quote_id"));
        assertEquals("2", server.last("Passengerroute/cancel_quote").params.get("identity"));
        assertEquals("", text(R.id.route_status));
        assertEquals("报价", text(R.id.quoteBtn));
    }

    @Test
    public void unverifiedDriverIsAskedToGetVerifiedFirst() {
        logInDriver(0);
        openRequest();
        activity.findViewById(R.id.quoteBtn).performClick();
        dialog("quotePrice").getView().findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment verify = dialog("checkVerified");
        assertEquals("您还没有通过车主认证", ((TextView) verify.getView().findViewById(R.id.content)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("theQuoted"));
        assertNull(server.last("Passengerroute/owner_quote"));
    }

    @Test
    public void quoteOnAFinishedRequestShowsItFinished() {
        logInDriver(1);
        openRequest();
        activity.findViewById(R.id.quoteBtn).performClick();
        server.answer("Passengerroute/owner_quote", "{\"code\":18013,\"msg\":\"该请求已成交\"}");
        dialog("quotePrice").getView().findViewById(R.id.okBtn).performClick();
        confirm("theQuoted");
        ApiServer.await(() -> "该请求已成交".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", text(R.id.route_status));
        assertFalse(activity.findViewById(R.id.quoteBtn).isShown());
    }

    // ---------------------------------------------------------------------------------------------

    private void openRequest() {
        server.answer("Passengerroute/passenger_route_detail",
                "{\"code\":0,\"passenger_route_info\":" + PassengerRouteDetailTest.REQUEST + "}");
        UserPassengerRouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).passengerRouteId(88).start();
        activity = Robolectric.buildActivity(UserPassengerRouteDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.container).isShown());
        assertTrue(activity.findViewById(R.id.quoteBtn).isShown());
    }

    private DialogFragment dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Presses OK in the confirmation dialog shown under this tag. */
    private void confirm(String tag) {
        dialog(tag).getView().findViewById(R.id.okButton).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the login screen stores after User/login, with the driver check state (1 = verified). */
    private static void logInDriver(int driverStatus) {
        User user = new User();
        user.userId = 5;
        user.nick = "王师傅";
        user.token = "tk";
        user.driverStatus = driverStatus;
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
