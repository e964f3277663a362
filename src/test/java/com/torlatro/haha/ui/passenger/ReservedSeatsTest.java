package com.torlatro.haha.ui.passenger;

import static com.torlatro.haha.ui.route.ReleaseSteps.answer;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitStarted;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static com.torlatro.haha.ui.route.ReleaseSteps.place;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.ReleaseSuccessActivity_;
import com.torlatro.haha.ui.route.SetSeatPriceActivity_;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.Arrays;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 19: a driver keeps seats of a new route for passengers found by mobile number, then releases it. */
@RunWith(RobolectricTestRunner.class)
public class ReservedSeatsTest {

    @Test
    public void routeIsReleasedWithSeatsKeptForTwoPassengers() {
        ApiServer server = ApiServer.get();
        loginDriver();
        SharedPrefs.OwnUserConfig.setRouteVisible(1);
        server.answer("Search/check_user", "{\"code\":0,\"msg\":\"\",\"list\":{"
                + "\"13800000021\":{\"user_id\":21,\"user_nick\":\"小王\",\"user_mobile\":\"13800000021\"},"
                + "\"13800000022\":{\"user_id\":22,\"user_nick\":\"小李\",\"user_mobile\":\"13800000022\"}}}");
        server.answer("Route/add_v3_3", "{\"code\":0,\"msg\":\"\",\"route_id\":[88]}");

        // the release screen, as the address step opens it
        Route route = new Route();
        route.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        route.updateEndGEO(place(30.583, 114.271, "江岸区", "江汉路"));
        ReleaseRouteActivity_ release = Robolectric.buildActivity(ReleaseRouteActivity_.class,
                ReleaseRouteActivity_.intent(RuntimeEnvironment.getApplication()).route(route).mode(1)
                        .stepOne(true).get()).setup().get();
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time", new long[] {
                DateTime.today(TimeZone.getDefault()).plusDays(1).getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "08:30"));
        release.findViewById(R.id.goSinglePricePage).performClick();
        answer(release, SetSeatPriceActivity_.class, new Intent().putExtra("haha_extra_data", 20));
        ((EditText) release.findViewById(R.id.seatNumber).findViewById(R.id.number)).setText("2");

        release.findViewById(R.id.reserveSeats).performClick();
        Intent reserve = shadowOf(release).getNextStartedActivity();
        assertEquals(AddReservedSeatsActivity_.class.getName(), reserve.getComponent().getClassName());
        AddReservedSeatsActivity_ seats = Robolectric.buildActivity(AddReservedSeatsActivity_.class, reserve)
                .setup().get();
        seats.findViewById(R.id.mobileAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = seats.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();

        addByMobile(server, tab, "13800000021");
        addByMobile(server, tab, "13800000022");
        ViewGroup chosen = (ViewGroup) seats.findViewById(R.id.container);
        assertEquals(2, chosen.getChildCount());
        // the chosen passengers, in no set order
        assertEquals(new HashSet<String>(Arrays.asList("小王", "小李")), new HashSet<String>(Arrays.asList(
                ((TextView) chosen.getChildAt(0).findViewById(R.id.name)).getText().toString(),
                ((TextView) chosen.getChildAt(1).findViewById(R.id.name)).getText().toString())));

        // both seats are taken: a third number is not looked up
        int lookups = server.calls().size();
        type(tab, "13800000023");
        tab.findViewById(R.id.searchMobile).performClick();
        assertEquals("您的座位已经满了~", ((TextView) tab.findViewById(R.id.resultText)).getText().toString());
        assertEquals(lookups, server.calls().size());

        seats.findViewById(R.id.doSubmit).performClick();
        ApiServer.Call call = awaitCall(server, "Route/add_v3_3");
        assertEquals("2", call.params.get("seats"));
        // the passengers' user ids, in no set order
        assertEquals(new HashSet<String>(Arrays.asList("21", "22")),
                new HashSet<String>(Arrays.asList(call.params.get("route_passenger").split(","))));
        awaitStarted(seats, ReleaseSuccessActivity_.class);
    }

    private static void addByMobile(ApiServer server, View tab, String mobile) {
        type(tab, mobile);
        tab.findViewById(R.id.searchMobile).performClick();
        ApiServer.await(() -> server.last("Search/check_user") != null
                && mobile.equals(server.last("Search/check_user").params.get("keyword"))
                && tab.findViewById(R.id.userView).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.addSeat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View tab, String text) {
        ((EditText) tab.findViewById(R.id.mobileInput).findViewById(R.id.edit_input)).setText(text);
    }
}
