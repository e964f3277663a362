package com.torlatro.haha.ui.route.passenger;

import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginPassenger;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.route.RouteListLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From a one-to-one chat, a passenger sends one of her ride requests to the other user. */
@RunWith(RobolectricTestRunner.class)
public class RepostRequestTest {

    @Test
    public void passengerSendsHerRequestToTheChatPartner() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/my_passenger_route", "{\"code\":0,\"msg\":\"\",\"list\":["
                + "{\"passenger_route_id\":51,\"passenger_route_start\":\"光谷广场\",\"passenger_route_end\":\"江汉路\","
                + "\"passenger_route_time\":\"2035-03-02 08:30:00\",\"passenger_route_seats\":1}]}");
        server.answer("Message/add_passenger_msg", "{\"code\":0,\"msg\":\"\"}");

        // the chat with user 33: "my requests"
        MyReleasePassengerRouteListActivity_ list = Robolectric.buildActivity(
                MyReleasePassengerRouteListActivity_.class,
                startedBy(host -> RouteListLauncher.showRequestsForUser(host, 33))).setup().get();
        assertEquals("12", awaitCall(server, "Passengerroute/my_passenger_route").params.get("user_id"));
        ListView requests = (ListView) list.findViewById(R.id.listView);
        ApiServer.await(() -> requests.getAdapter().getCount() == 1);

        requests.performItemClick(null, 0, 0);
        ApiServer.Call call = awaitCall(server, "Message/add_passenger_msg");
        assertEquals("51", call.params.get("passenger_route_id"));
        assertEquals("33", call.params.get("receiver_id"));
        assertEquals("0", call.params.get("group_id"));
        ApiServer.await(list::isFinishing);
    }
}
