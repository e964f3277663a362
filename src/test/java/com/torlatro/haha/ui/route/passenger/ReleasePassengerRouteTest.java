package com.torlatro.haha.ui.route.passenger;

import static com.torlatro.haha.ui.route.ReleaseSteps.answer;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitStarted;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginPassenger;
import static com.torlatro.haha.ui.route.ReleaseSteps.picked;
import static com.torlatro.haha.ui.route.ReleaseSteps.place;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.database.PassengerRouteDao;
import com.torlatro.haha.model.ChatGroup;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.ui.route.SelectGroupActivity_;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A passenger releases a ride request (addresses, dates and time, seats, groups). */
@RunWith(RobolectricTestRunner.class)
public class ReleasePassengerRouteTest {

    @Test
    public void passengerReleasesRideRequest() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/add_v3_3", "{\"code\":0,\"msg\":\"\",\"passenger_route_id\":[301],\"count\":3}");

        // the dashboard's release button, for a passenger
        ReleasePassengerRouteActivity_ release = Robolectric.buildActivity(ReleasePassengerRouteActivity_.class,
                startedBy(host -> ReleasePassengerRouteActivity_.intentBuilder(host).start()))
                .setup().get();
        release.findViewById(R.id.startAddrBlock).performClick();
        answer(release, ChooseLocationActivity.class, picked(place(30.507, 114.407, "洪山区", "光谷广场")));
        release.findViewById(R.id.endAddrBlock).performClick();
        answer(release, ChooseLocationActivity.class, picked(place(30.583, 114.271, "江岸区", "江汉路")));
        assertEquals("武汉市江岸区江汉路", ((TextView) release.findViewById(R.id.endAddr)).getText().toString());

        DateTime tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1);
        DateTime dayAfter = tomorrow.plusDays(1);
        release.findViewById(R.id.dateBlock).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time", new long[] {
                dayAfter.getMilliseconds(TimeZone.getDefault()), tomorrow.getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.timeBlock).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "08:10"));
        ((EditText) release.findViewById(R.id.seat).findViewById(R.id.number)).setText("2");
        release.findViewById(R.id.selectGroup).performClick();
        answer(release, SelectGroupActivity_.class, new Intent()
                .putParcelableArrayListExtra("checked_groups", groups(7))
                .putExtra("commutingGroupSelected", true));

        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Passengerroute/add_v3_3");
        assertEquals("12", call.params.get("user_id"));
        assertEquals("武汉市洪山区光谷广场", call.params.get("start"));
        assertEquals("武汉市江岸区江汉路", call.params.get("end"));
        assertEquals("武汉市", call.params.get("start_city"));
        assertEquals(new JSONArray().put(tomorrow.format("YYYY-MM-DD") + " 08:10:00")
                .put(dayAfter.format("YYYY-MM-DD") + " 08:10:00").toString(), call.params.get("time"));
        assertEquals("2", call.params.get("seats"));
        assertEquals("7", call.params.get("visible_group"));
        assertEquals("1", call.params.get("work"));

        Intent success = awaitStarted(release, ReleasePassengerSuccessActivity_.class);
        ReleasePassengerSuccessActivity_ done = Robolectric.buildActivity(ReleasePassengerSuccessActivity_.class,
                success).setup().get();
        assertEquals("拼车请求发布成功，已推荐给3位车主",
                ((TextView) done.findViewById(R.id.successInfo)).getText().toString());
        // kept (in the background) for quick release
        ApiServer.await(() -> PassengerRouteDao.getInstance().listPassengerRoutes(12).size() == 1);
    }

    /** A request again from the quick-release list, into a group chat's group. */
    @Test
    public void recentRequestIsReleasedAgainIntoAGroup() throws Exception {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/add_v3_3", "{\"code\":0,\"msg\":\"\",\"passenger_route_id\":[302]}");
        PassengerRoute recent = new PassengerRoute();
        recent.setFk_user_id(12);
        recent.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        recent.updateEndGEO(place(30.583, 114.271, "江岸区", "江汉路"));
        recent.setPassenger_route_seats(1);
        PassengerRouteDao.getInstance().savePassengerRoute(recent);

        // a group chat's "release a request" button
        ChatGroup group = groups(9).get(0);
        QuickReleasePassengerRouteActivity_ quick = Robolectric.buildActivity(
                QuickReleasePassengerRouteActivity_.class,
                startedBy(host -> QuickReleasePassengerRouteActivity_.intentBuilder(host).setChatGroup(group).start()))
                .setup().get();
        ListView recentList = (ListView) quick.findViewById(R.id.quickReleaseList);
        assertEquals(1, recentList.getAdapter().getCount());
        recentList.getAdapter().getView(0, null, recentList).performClick();

        ReleasePassengerRouteActivity_ release = Robolectric.buildActivity(ReleasePassengerRouteActivity_.class,
                shadowOf(quick).getNextStartedActivity()).setup().get();
        assertEquals("武汉市洪山区光谷广场", ((TextView) release.findViewById(R.id.startAddr)).getText().toString());
        release.findViewById(R.id.dateBlock).performClick();
        DateTime tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1);
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {tomorrow.getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.timeBlock).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "18:30"));

        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Passengerroute/add_v3_3");
        assertEquals("武汉市江岸区江汉路", call.params.get("end"));
        assertEquals("9", call.params.get("visible_group"));
        assertEquals("1", call.params.get("seats"));
    }

    /** With no request released before (and no home/work set), quick release goes straight to the full screen. */
    @Test
    public void quickReleaseWithoutHistoryOpensTheFullScreen() {
        ApiServer.get();
        loginPassenger();
        QuickReleasePassengerRouteActivity_ quick = Robolectric.buildActivity(
                QuickReleasePassengerRouteActivity_.class,
                startedBy(host -> QuickReleasePassengerRouteActivity_.intentBuilder(host).start())).setup().get();
        assertEquals(ReleasePassengerRouteActivity_.class.getName(),
                shadowOf(quick).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quick.isFinishing());
    }

    /** What the request screen refuses before sending, and the server's refusal. */
    @Test
    public void requestIsCheckedBeforeAndAfterSending() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/add_v3_3", "{\"code\":5,\"msg\":\"今天发布的请求太多了\"}");

        ReleasePassengerRouteActivity_ release = Robolectric.buildActivity(ReleasePassengerRouteActivity_.class,
                startedBy(host -> ReleasePassengerRouteActivity_.intentBuilder(host).start()))
                .setup().get();
        release.findViewById(R.id.startAddrBlock).performClick();
        answer(release, ChooseLocationActivity.class, picked(place(30.507, 114.407, "洪山区", "光谷广场")));

        // no end yet
        shadowOf(release).clickMenuItem(R.id.action_save);
        assertEquals("终点获取地点出错，请重新填写地点", ShadowToast.getTextOfLatestToast());

        // no group while routes are not public (the default): the tip, nothing sent
        release.findViewById(R.id.endAddrBlock).performClick();
        answer(release, ChooseLocationActivity.class, picked(place(30.583, 114.271, "江岸区", "江汉路")));
        release.findViewById(R.id.dateBlock).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time", new long[] {
                DateTime.today(TimeZone.getDefault()).plusDays(1).getMilliseconds(TimeZone.getDefault())}));
        shadowOf(release).clickMenuItem(R.id.action_save);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(release.getSupportFragmentManager().findFragmentByTag("routeTip"));
        assertNull(server.last("Passengerroute/add_v3_3"));

        // the nearby group alone will do
        release.findViewById(R.id.selectGroup).performClick();
        answer(release, SelectGroupActivity_.class, new Intent()
                .putParcelableArrayListExtra("checked_groups", new ArrayList<ChatGroup>())
                .putExtra("nearbyGroupSelected", true));
        shadowOf(release).clickMenuItem(R.id.action_save);
        assertEquals("1", awaitCall(server, "Passengerroute/add_v3_3").params.get("near_group"));
        ApiServer.await(() -> "今天发布的请求太多了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(startedScreens(release).contains(ReleasePassengerSuccessActivity_.class.getName()));
    }

    /** A request posted to the nearby group alone, routes not public, is edited from its detail and saved as it is. */
    @Test
    public void requestInTheNearbyGroupIsEditedAndSaved() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/edit_v3_3", "{\"code\":0,\"msg\":\"\",\"passenger_route_id\":[303]}");
        PassengerRoute released = new PassengerRoute();
        released.setPassenger_route_id(303);
        released.setFk_user_id(12);
        released.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        released.updateEndGEO(place(30.583, 114.271, "江岸区", "江汉路"));
        released.setPassenger_route_time(DateTime.today(TimeZone.getDefault()).plusDays(1).format("YYYY-MM-DD")
                + " 08:10:00");
        released.setPassenger_route_seats(1);
        released.setNear_group(1);

        // the request's detail: "edit"
        ReleasePassengerRouteActivity_ edit = Robolectric.buildActivity(ReleasePassengerRouteActivity_.class,
                startedBy(host -> host.startActivity(new Intent(host, ReleasePassengerRouteActivity_.class)
                        .setAction("intent_action_haha_update_passenger_route").putExtra("route", released))))
                .setup().get();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Passengerroute/edit_v3_3");
        assertEquals("303", call.params.get("passenger_route_id"));
        assertEquals("1", call.params.get("near_group"));
    }

    private static ArrayList<ChatGroup> groups(int id) {
        ChatGroup group = new ChatGroup();
        group.setGroup_id(id);
        group.setGroup_name("光谷拼车");
        ArrayList<ChatGroup> groups = new ArrayList<ChatGroup>();
        groups.add(group);
        return groups;
    }
}
