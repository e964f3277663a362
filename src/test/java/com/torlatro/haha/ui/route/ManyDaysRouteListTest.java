package com.torlatro.haha.ui.route;

import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginPassenger;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A multi-day route card in a chat opens the routes it carries; only bookable ones open. */
@RunWith(RobolectricTestRunner.class)
public class ManyDaysRouteListTest {

    @Test
    public void routesOfAMultiDayMessageAreListed() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Message/msg_route_list", "{\"code\":0,\"msg\":\"\",\"list\":["
                + route(44, 12, 2) + "," + route(45, 30, 0) + "," + route(46, 30, 2) + "]}");

        ManyDaysRouteListActivity_ list = Robolectric.buildActivity(ManyDaysRouteListActivity_.class,
                startedBy(host -> ManyDaysRouteListActivity_.builder(host).setMsgId(77).start())).setup().get();
        assertEquals("77", awaitCall(server, "Message/msg_route_list").params.get("msg_id"));
        ListView routes = ((PullToRefreshListView) list.findViewById(R.id.route_lits)).getRefreshableView();
        int header = routes.getHeaderViewsCount();
        ApiServer.await(() -> list.adapter.getCount() == 3);

        // my own route and a full one do not open
        routes.performItemClick(null, header, 0);
        routes.performItemClick(null, header + 1, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        routes.performItemClick(null, header + 2, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(46, detail.getIntExtra("routeId", 0));
    }

    @Test
    public void emptyMessageShowsNoResult() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Message/msg_route_list", "{\"code\":0,\"msg\":\"\",\"list\":[]}");

        ManyDaysRouteListActivity_ list = Robolectric.buildActivity(ManyDaysRouteListActivity_.class,
                startedBy(host -> ManyDaysRouteListActivity_.builder(host).setMsgId(78).start())).setup().get();
        awaitCall(server, "Message/msg_route_list");
        ApiServer.await(() -> list.findViewById(R.id.search_noresult_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.route_lits).getVisibility());
    }

    private static String route(int id, int driverId, int seatsLeft) {
        return "{\"route_id\":" + id + ",\"fk_user_id\":" + driverId + ",\"user_id\":" + driverId
                + ",\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\",\"route_start_time\":\"2035-03-0"
                + (id - 40) + " 08:30:00\",\"route_seats\":4,\"route_seats_available\":" + seatsLeft
                + ",\"route_price\":20}";
    }
}
