package com.torlatro.haha.ui.route;

import static com.torlatro.haha.ui.route.ReleaseSteps.answer;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitStarted;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static com.torlatro.haha.ui.route.ReleaseSteps.picked;
import static com.torlatro.haha.ui.route.ReleaseSteps.place;
import static com.torlatro.haha.ui.route.ReleaseSteps.setAddresses;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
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
import org.robolectric.shadows.ShadowToast;

/** A driver releases a short route (addresses, date and time, seats and price, target groups). */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDriverRouteTest {

    @Test
    public void driverReleasesRouteFromAddressesToServer() throws Exception {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Way/suggest", "{\"code\":0,\"msg\":\"\",\"list\":[{\"id\":3,\"name\":\"经武昌\","
                + "\"through_point_locations\":[{\"longitude\":114.33,\"latitude\":30.55}],"
                + "\"through_point_names\":[\"洪山广场\"],\"through_point_cities\":[\"武汉市\"]}]}");
        server.answer("Group/my_group", "{\"code\":0,\"msg\":\"\",\"list\":"
                + "[{\"group_id\":7,\"group_name\":\"光谷拼车\"}]}");
        server.answer("Route/add_v3_3", "{\"code\":0,\"msg\":\"\",\"route_id\":[88],\"count\":2}");

        // the dashboard's release button opens the release screen, which first asks for the addresses
        Context app = RuntimeEnvironment.getApplication();
        Activity entry = Robolectric.buildActivity(ReleaseRouteActivity_.class,
                ReleaseRouteActivity_.intent(app).get()).setup().get();
        Intent stepOne = shadowOf(entry).getNextStartedActivity();
        assertEquals(SetRouteAddressActivity.class.getName(), stepOne.getComponent().getClassName());

        SetRouteAddressActivity address = setAddresses(stepOne, place(30.507, 114.407, "洪山区", "光谷广场"),
                place(30.583, 114.271, "江岸区", "江汉路"));
        ApiServer.await(() -> server.last("Way/suggest") != null);
        // a point on the way: start, "add a point", end
        ViewGroup addresses = (ViewGroup) address.findViewById(R.id.addressContainer);
        addresses.getChildAt(1).performClick();
        answer(address, ChooseLocationActivity.class, picked(place(30.545, 114.35, "武昌区", "中南路")));
        assertEquals(4, addresses.getChildCount());
        // and the suggested point on the way (Way/suggest), added with its section's button
        ApiServer.await(() -> address.findViewById(R.id.addBtn) != null);
        address.findViewById(R.id.addBtn).performClick();
        assertEquals(5, addresses.getChildCount());

        shadowOf(address).clickMenuItem(R.id.action_save);
        Intent stepTwo = shadowOf(address).getNextStartedActivity();
        assertEquals(ReleaseRouteActivity_.class.getName(), stepTwo.getComponent().getClassName());

        ReleaseRouteActivity_ release = Robolectric.buildActivity(ReleaseRouteActivity_.class, stepTwo)
                .setup().get();
        DateTime tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1);
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {tomorrow.getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "08:30"));
        ((EditText) release.findViewById(R.id.seatNumber).findViewById(R.id.number)).setText("3");
        ((EditText) release.findViewById(R.id.remarkInput)).setText("可放行李");

        release.findViewById(R.id.goSinglePricePage).performClick();
        SetSeatPriceActivity_ price = Robolectric.buildActivity(SetSeatPriceActivity_.class,
                shadowOf(release).peekNextStartedActivity()).setup().get();
        ((EditText) price.findViewById(R.id.price).findViewById(R.id.number)).setText("25");
        shadowOf(price).clickMenuItem(R.id.action_save);
        answer(release, SetSeatPriceActivity_.class, shadowOf(price).getResultIntent());

        release.findViewById(R.id.selectGroup).performClick();
        SelectGroupActivity_ groups = Robolectric.buildActivity(SelectGroupActivity_.class,
                shadowOf(release).peekNextStartedActivity()).setup().get();
        ApiServer.await(() -> ((ViewGroup) groups.findViewById(R.id.groupContainer)).getChildCount() == 3);
        ((ViewGroup) groups.findViewById(R.id.groupContainer)).getChildAt(2).performClick();
        shadowOf(groups).clickMenuItem(R.id.action_save);
        answer(release, SelectGroupActivity_.class, shadowOf(groups).getResultIntent());

        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Route/add_v3_3");
        assertEquals("12", call.params.get("user_id"));
        assertEquals("武汉市洪山区光谷广场", call.params.get("start"));
        assertEquals("武汉市江岸区江汉路", call.params.get("end"));
        assertEquals("30.507", call.params.get("start_lat"));
        assertEquals("武汉市", call.params.get("end_city"));
        assertEquals(new JSONArray().put(tomorrow.format("YYYY-MM-DD") + " 08:30:00").toString(),
                call.params.get("time"));
        assertEquals("3", call.params.get("seats"));
        assertEquals(25.0, Double.parseDouble(call.params.get("price")), 0.001);
        assertEquals("7", call.params.get("visible_group"));
        assertEquals("可放行李", call.params.get("desc"));
        assertEquals("0", call.params.get("is_long"));
        JSONObject point = new JSONArray(call.params.get("point")).getJSONObject(0);
        assertEquals("武汉市武昌区中南路", point.getString("name"));
        assertEquals(1, point.getInt("order"));
        assertEquals(3, new JSONArray(call.params.get("point")).getJSONObject(1).getInt("recommend"));

        Intent success = awaitStarted(release, ReleaseSuccessActivity_.class);
        ReleaseSuccessActivity_ done = Robolectric.buildActivity(ReleaseSuccessActivity_.class, success)
                .setup().get();
        assertEquals("线路发布成功，已推荐给2位乘客",
                ((TextView) done.findViewById(R.id.successInfo)).getText().toString());
        assertTrue(release.isFinishing());
    }

    /** A released route is edited (its addresses step first, then the details) and saved on the server. */
    @Test
    public void releasedRouteIsEdited() {
        ApiServer server = ApiServer.get();
        loginDriver();
        SharedPrefs.OwnUserConfig.setRouteVisible(1);
        server.answer("Way/suggest", "{\"code\":0,\"msg\":\"\",\"list\":[]}");
        server.answer("Route/edit_v3_3", "{\"code\":0,\"msg\":\"\",\"route_id\":[88]}");
        DateTime tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1);
        Route released = new Route();
        released.setRoute_id(88);
        released.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        released.updateEndGEO(place(30.583, 114.271, "江岸区", "江汉路"));
        released.setRoute_start_time(tomorrow.format("YYYY-MM-DD") + " 08:30:00");
        released.setRoute_seats(4);
        released.setRoute_seats_available(4);
        released.setRoute_price(25);
        released.setNear_group(1);

        // the route's trade detail: "edit"
        SetRouteAddressActivity address = Robolectric.buildActivity(SetRouteAddressActivity.class,
                startedBy(host -> SetRouteAddressActivity.launchEdit(host, released))).setup().get();
        assertEquals(View.GONE, address.findViewById(R.id.routeTypeBlock).getVisibility());
        shadowOf(address).clickMenuItem(R.id.action_save);
        ReleaseRouteActivity_ edit = Robolectric.buildActivity(ReleaseRouteActivity_.class,
                shadowOf(address).getNextStartedActivity()).setup().get();
        assertEquals("08:30", ((TextView) edit.findViewById(R.id.timeInfo)).getText().toString());
        assertEquals(View.GONE, edit.findViewById(R.id.reserveSeats).getVisibility());
        ((EditText) edit.findViewById(R.id.seatNumber).findViewById(R.id.number)).setText("3");
        // the group picker opens with the nearby group ticked, and the nearby group is taken off
        edit.findViewById(R.id.selectGroup).performClick();
        assertTrue(shadowOf(edit).peekNextStartedActivity().getBooleanExtra("nearbyGroupSelected", false));
        answer(edit, SelectGroupActivity_.class, new Intent().putExtra("nearbyGroupSelected", false));

        shadowOf(edit).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Route/edit_v3_3");
        assertEquals("88", call.params.get("route_id"));
        assertEquals("0", call.params.get("near_group"));
        assertEquals("3", call.params.get("seats"));
        assertEquals(tomorrow.format("YYYY-MM-DD") + " 08:30:00", call.params.get("time"));
        ApiServer.await(() -> "线路已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("Route/add_v3_3"));
    }

    /** What the release screen refuses before anything is sent, and a refusal from the server. */
    @Test
    public void releaseIsCheckedBeforeAndAfterSending() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Route/add_v3_3", "{\"code\":1,\"msg\":\"该时间段已发布过线路\"}");

        Route route = new Route();
        route.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        route.updateEndGEO(place(30.583, 114.271, "江岸区", "江汉路"));
        Context app = RuntimeEnvironment.getApplication();
        ReleaseRouteActivity_ release = Robolectric.buildActivity(ReleaseRouteActivity_.class,
                ReleaseRouteActivity_.intent(app).route(route).mode(1).stepOne(true).get()).setup().get();
        DateTime tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1);
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {tomorrow.getMilliseconds(TimeZone.getDefault())}));

        // no price set
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "08:30"));
        SharedPrefs.OwnUserConfig.setRouteVisible(1);
        shadowOf(release).clickMenuItem(R.id.action_save);
        assertEquals("请填写每座费用", ShadowToast.getTextOfLatestToast());

        // a date already past is dropped, and with no date left nothing is sent
        DateTime yesterday = DateTime.today(TimeZone.getDefault()).minusDays(1);
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {yesterday.getMilliseconds(TimeZone.getDefault())}));
        shadowOf(release).clickMenuItem(R.id.action_save);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("没有选择出发日期!"));
        assertEquals("", ((TextView) release.findViewById(R.id.dateInfo)).getText().toString());
        assertNull(server.last("Route/add_v3_3"));

        // the server refuses: its message is shown and the screen stays
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {tomorrow.getMilliseconds(TimeZone.getDefault())}));
        Intent priceSet = new Intent().putExtra("haha_extra_data", 30);
        release.findViewById(R.id.goSinglePricePage).performClick();
        answer(release, SetSeatPriceActivity_.class, priceSet);
        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.await(() -> "该时间段已发布过线路".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(startedScreens(release).contains(ReleaseSuccessActivity_.class.getName()));
        assertFalse(release.isFinishing());
    }
}
