package com.torlatro.haha.ui.route;

import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From a group chat, a driver sends one of his routes into the group, or releases a new one for it. */
@RunWith(RobolectricTestRunner.class)
public class RepostRouteTest {

    private static final String MY_ROUTES = "{\"code\":0,\"msg\":\"\",\"list\":["
            + "{\"route_id\":41,\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\","
            + "\"route_start_time\":\"2035-03-02 08:30:00\",\"route_price\":20,\"route_seats\":4,"
            + "\"route_seats_available\":3},"
            + "{\"route_id\":42,\"route_start\":\"江汉路\",\"route_end\":\"光谷广场\","
            + "\"route_start_time\":\"2035-03-02 18:00:00\",\"route_price\":20,\"route_seats\":4,"
            + "\"route_seats_available\":4}]}";

    @Test
    public void driverSendsHisRouteIntoTheGroup() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Route/my_route", MY_ROUTES);
        server.answer("Message/add_route_msg", "{\"code\":0,\"msg\":\"\",\"msg_list\":[]}");

        MyReleaseRouteListActivity_ list = openFromGroupChat(server);
        ListView routes = (ListView) list.findViewById(R.id.listView);
        assertEquals("江汉路 到 光谷广场", ((TextView) routes.getAdapter().getView(1, null, routes)
                .findViewById(R.id.route_start_end)).getText().toString());

        routes.performItemClick(null, 1, 0);
        ApiServer.Call call = awaitCall(server, "Message/add_route_msg");
        assertEquals("42", call.params.get("route_id"));
        assertEquals("7", call.params.get("group_id"));
        assertEquals("0", call.params.get("receiver_id"));
        assertEquals("12", call.params.get("user_id"));
        ApiServer.await(list::isFinishing);
    }

    /** The server refuses the message: its reason is shown and the list stays open. */
    @Test
    public void refusedRouteMessageKeepsTheList() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Route/my_route", MY_ROUTES);
        server.answer("Message/add_route_msg", "{\"code\":3,\"msg\":\"您已不在该群\"}");

        MyReleaseRouteListActivity_ list = openFromGroupChat(server);
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        awaitCall(server, "Message/add_route_msg");
        ApiServer.await(() -> "您已不在该群".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(list.isFinishing());
    }

    /** "Release a route" on the list: the new route is meant for the same group. */
    @Test
    public void newRouteFromTheListGoesToTheGroup() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Route/my_route", MY_ROUTES);

        MyReleaseRouteListActivity_ list = openFromGroupChat(server);
        list.findViewById(R.id.releaseRoute).performClick();
        Intent stepOne = shadowOf(list).getNextStartedActivity();
        assertEquals(SetRouteAddressActivity.class.getName(), stepOne.getComponent().getClassName());
        Route draft = stepOne.getParcelableExtra("route");
        assertEquals("7", draft.getVisibleGroupString());
        assertTrue(server.last("Message/add_route_msg") == null);
    }

    /** A group chat's "my routes" button (its group: 7). */
    private static MyReleaseRouteListActivity_ openFromGroupChat(ApiServer server) {
        MyReleaseRouteListActivity_ list = Robolectric.buildActivity(MyReleaseRouteListActivity_.class,
                startedBy(host -> RouteListLauncher.showRoutesInGroup(host, 7, "光谷拼车", 0, 0))).setup().get();
        awaitCall(server, "Route/my_route");
        ApiServer.await(() -> ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount() == 2);
        return list;
    }
}
