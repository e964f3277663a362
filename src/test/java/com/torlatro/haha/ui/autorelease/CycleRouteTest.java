package com.torlatro.haha.ui.autorelease;

import static com.torlatro.haha.ui.route.ReleaseSteps.answer;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitStarted;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.confirmDialog;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static com.torlatro.haha.ui.route.ReleaseSteps.place;
import static com.torlatro.haha.ui.route.ReleaseSteps.setAddresses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.ui.passenger.AddReservedSeatsActivity_;
import com.torlatro.haha.ui.route.ReleaseRouteActivity_;
import com.torlatro.haha.ui.route.ReleaseSuccessActivity_;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.SetSeatPriceActivity_;
import com.torlatro.haha.util.SharedPrefs;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cycle routes (released again every chosen weekday) and the seats reserved on them. */
@RunWith(RobolectricTestRunner.class)
public class CycleRouteTest {

    private static final String ROUTE_1 = "{\"route_fixed_id\":5,\"route_fixed_status\":1,"
            + "\"route_fixed_create_time\":\"2015-03-01 10:00:00\",\"route_fixed_start_time\":\"07:45\","
            + "\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\",\"route_cycle_1\":\"1\",\"route_cycle_3\":\"1\"}";
    private static final String ROUTE_2 = "{\"route_fixed_id\":6,\"route_fixed_status\":0,"
            + "\"route_fixed_create_time\":\"2015-03-02 10:00:00\",\"route_fixed_start_time\":\"18:00\","
            + "\"route_start\":\"江汉路\",\"route_end\":\"光谷广场\",\"route_cycle_5\":\"1\"}";

    @Test
    public void cycleRouteIsReleasedFromTheList() throws Exception {
        ApiServer server = ApiServer.get();
        loginDriver();
        SharedPrefs.OwnUserConfig.setRouteVisible(1);
        server.answer("Routefixed/RoutefixedList", "{\"code\":0,\"msg\":\"\",\"list\":[]}");
        server.answer("Way/suggest", "{\"code\":0,\"msg\":\"\",\"list\":[]}");
        server.answer("Routefixed/NewRoutefixed", "{\"code\":0,\"msg\":\"\",\"route_fixed_id\":[5]}");

        AutoReleaseRouteListActivity_ list = openList(server, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.list_empty).getVisibility());

        list.findViewById(R.id.addRoute).performClick();
        SetRouteAddressActivity address = setAddresses(shadowOf(list).getNextStartedActivity(),
                place(30.507, 114.407, "洪山区", "光谷广场"), place(30.583, 114.271, "江岸区", "江汉路"));
        shadowOf(address).clickMenuItem(R.id.action_save);

        ReleaseRouteActivity_ release = Robolectric.buildActivity(ReleaseRouteActivity_.class,
                shadowOf(address).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, release.findViewById(R.id.goDatePage).getVisibility());
        ViewGroup week = (ViewGroup) release.findViewById(R.id.weekContainer);
        week.getChildAt(2).performClick();
        week.getChildAt(0).performClick();
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "07:45"));
        release.findViewById(R.id.goSinglePricePage).performClick();
        answer(release, SetSeatPriceActivity_.class, new Intent().putExtra("haha_extra_data", 15));

        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Routefixed/NewRoutefixed");
        assertEquals("1,3", call.params.get("route_cycle"));
        assertEquals("07:45", call.params.get("route_fixed_start_time"));
        assertEquals("4", call.params.get("route_fixed_seats"));
        assertEquals(15.0, Double.parseDouble(call.params.get("route_fixed_price")), 0.001);
        JSONArray points = new JSONArray(call.params.get("route_fixed_points"));
        assertEquals("武汉市洪山区光谷广场", points.getJSONObject(0).getString("name"));
        assertEquals("武汉市江岸区江汉路", points.getJSONObject(1).getString("name"));

        awaitStarted(release, ReleaseSuccessActivity_.class);
    }

    /** Switching a route's automatic release off asks first; a long press deletes it after confirming. */
    @Test
    public void cycleRouteIsSwitchedOffAndDeleted() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Routefixed/RoutefixedList", "{\"code\":0,\"msg\":\"\",\"list\":[" + ROUTE_1 + "," + ROUTE_2 + "]}");
        server.answer("Routefixed/SetRoutefixedStatus", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Routefixed/DeleteRoutefixed", "{\"code\":0,\"msg\":\"\"}");

        AutoReleaseRouteListActivity_ list = openList(server, 2);
        ListView listView = ((PullToRefreshListView) list.findViewById(R.id.routeList)).getRefreshableView();
        int header = listView.getHeaderViewsCount();
        View first = listView.getAdapter().getView(header, null, listView);
        assertEquals("07:45", ((TextView) first.findViewById(R.id.start_time)).getText().toString());
        assertEquals("周一 周三", ((TextView) first.findViewById(R.id.cycle_dates)).getText().toString());

        first.findViewById(R.id.route_open).performClick();
        confirmDialog(list, AutoReleaseRouteListActivity.class.getSimpleName());
        ApiServer.Call call = awaitCall(server, "Routefixed/SetRoutefixedStatus");
        assertEquals("5", call.params.get("route_fixed_id"));
        assertEquals("0", call.params.get("route_fixed_status"));
        ApiServer.await(() -> list.routes.get(0).isOpen() == 0);

        listView.getOnItemLongClickListener().onItemLongClick(listView, first, header + 1, 0);
        confirmDialog(list, AutoReleaseRouteListActivity.class.getSimpleName());
        assertEquals("6", awaitCall(server, "Routefixed/DeleteRoutefixed").params.get("route_fixed_id"));
        ApiServer.await(() -> list.routes.size() == 1);
        assertEquals(5, list.routes.get(0).getId());
    }

    /** A route's detail lists the passengers seats are kept for; more are added and one is let go. */
    @Test
    public void seatsAreReservedAndCancelledOnACycleRoute() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Routefixed/RoutefixedList", "{\"code\":0,\"msg\":\"\",\"list\":[" + ROUTE_1 + "]}");
        server.answer("Routefixed/RoutefixedDetail", "{\"code\":0,\"msg\":\"\",\"list\":{\"route_fixed_id\":5,"
                + "\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\",\"route_start_time\":\"2015-03-02 07:45\","
                + "\"route_seats\":3,\"route_seats_available\":2,\"route_price\":15,"
                + "\"fixPassengers\":[{\"user_id\":21,\"user_nick\":\"小王\",\"seats\":1,\"price\":15}]}}");
        server.answer("Routefixed/AddReserveSeat", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Routefixed/CancelReserveSeat", "{\"code\":0,\"msg\":\"\"}");

        AutoReleaseRouteListActivity_ list = openList(server, 1);
        ListView listView = ((PullToRefreshListView) list.findViewById(R.id.routeList)).getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        AutoRouteDetailActivity_ detail = Robolectric.buildActivity(AutoRouteDetailActivity_.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("5", awaitCall(server, "Routefixed/RoutefixedDetail").params.get("route_fixed_id"));
        ApiServer.await(() -> detail.passengers.size() == 1);
        assertEquals("预留座位", ((TextView) detail.findViewById(R.id.text1)).getText().toString());

        // two more from the driver's own passengers
        server.answer("Passenger/get_list_v3", "{\"code\":0,\"list\":[" + listed(22, "小李") + "," + listed(23, "小张") + "]}");
        detail.findViewById(R.id.add_fix_passenger).performClick();
        AddReservedSeatsActivity_ seats = Robolectric.buildActivity(AddReservedSeatsActivity_.class,
                shadowOf(detail).peekNextStartedActivity()).setup().get();
        seats.findViewById(R.id.passengerNameAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView named = (ListView) seats.findViewById(R.id.passengerList);
        ApiServer.await(() -> named.getAdapter().getCount() == 2);
        named.getAdapter().getView(0, null, named).performClick();
        named.getAdapter().getView(1, null, named).performClick();
        seats.findViewById(R.id.doSubmit).performClick();
        answer(detail, AddReservedSeatsActivity_.class, shadowOf(seats).getResultIntent());
        ApiServer.Call add = awaitCall(server, "Routefixed/AddReserveSeat");
        assertEquals(new HashSet<String>(Arrays.asList("22", "23")),
                new HashSet<String>(Arrays.asList(add.params.get("seat_user_ids").split(","))));
        assertEquals("5", add.params.get("route_fixed_id"));
        ApiServer.await(() -> detail.passengers.size() == 3);
        assertEquals("预留已满", ((TextView) detail.findViewById(R.id.text1)).getText().toString());

        ListView passengers = (ListView) detail.findViewById(R.id.listView);
        passengers.getAdapter().getView(0, null, passengers).findViewById(R.id.cancel).performClick();
        confirmDialog(detail, AutoRouteDetailActivity.class.getSimpleName());
        ApiServer.Call cancel = awaitCall(server, "Routefixed/CancelReserveSeat");
        assertEquals("21", cancel.params.get("seat_user_id"));
        ApiServer.await(() -> detail.passengers.size() == 2);
        assertEquals("预留座位", ((TextView) detail.findViewById(R.id.text1)).getText().toString());
        assertTrue(detail.add_fix_passenger.isEnabled());
    }

    /** Me › cycle routes opens the list, which loads the first page (of so many routes). */
    private static AutoReleaseRouteListActivity_ openList(ApiServer server, int count) {
        AutoReleaseRouteListActivity_ list = Robolectric.buildActivity(AutoReleaseRouteListActivity_.class,
                AutoReleaseRouteListActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        ApiServer.Call call = awaitCall(server, "Routefixed/RoutefixedList");
        assertEquals("1", call.params.get("p"));
        ApiServer.await(() -> count == 0 ? list.emptyView.getVisibility() == View.VISIBLE
                : list.adapter.getCount() == count);
        return list;
    }

    /** One of the driver's passengers as Passenger/get_list_v3 lists them. */
    private static String listed(int id, String nick) {
        return "{\"passenger_id\":" + (id + 50) + ",\"fk_user_id\":12,\"passenger_user_id\":" + id
                + ",\"user_nick\":\"" + nick + "\",\"passenger_mobile\":\"138000000" + id + "\"}";
    }
}
