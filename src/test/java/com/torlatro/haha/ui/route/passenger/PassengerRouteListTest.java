package com.torlatro.haha.ui.route.passenger;

import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginPassenger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.PassengerRouteItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A passenger's own ride requests (Me › my requests): the list, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PassengerRouteListTest {

    @Test
    public void passengerDeletesARequestFromHerList() {
        ApiServer server = ApiServer.get();
        loginPassenger();
        server.answer("Passengerroute/my_passenger_route_list", "{\"code\":0,\"msg\":\"\",\"p\":1,"
                + "\"page_count\":1,\"count\":2,\"list\":["
                + "{\"passenger_route_id\":51,\"passenger_route_start\":\"光谷广场\",\"passenger_route_end\":\"江汉路\","
                + "\"passenger_route_time\":\"2035-03-02 08:30:00\",\"passenger_route_seats\":1,"
                + "\"passenger_route_status\":1},"
                + "{\"passenger_route_id\":52,\"passenger_route_start\":\"江汉路\",\"passenger_route_end\":\"光谷广场\","
                + "\"passenger_route_time\":\"2035-03-02 18:00:00\",\"passenger_route_seats\":1,"
                + "\"passenger_route_status\":2,\"quote_num\":2}]}");
        server.answer("Passengerroute/delete_passenger_route", "{\"code\":0,\"msg\":\"\"}");

        // Me › my requests, as a passenger
        PassengerRouteListActivity activity = Robolectric.buildActivity(PassengerRouteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassengerRouteListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // (Robolectric's TabHost opens on the second tab) the user picks "待处理"
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        PassengerRouteListFragment pending = (PassengerRouteListFragment) ((FragmentPagerAdapter) pager
                .getAdapter()).getItem(0);
        awaitCall(server, "Passengerroute/my_passenger_route_list", "undone", "1");
        ApiServer.await(() -> pending.adapter.getCount() == 2);
        View second = pending.adapter.getView(1, null, pending.listView);
        assertEquals("2人报价", ((TextView) second.findViewById(R.id.quoted_number)).getText().toString());

        // a request with quotes waiting is not deleted
        second.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("deleteDialog"));
        assertNull(server.last("Passengerroute/delete_passenger_route"));

        pending.adapter.getView(0, null, pending.listView).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ApiServer.Call delete = awaitCall(server, "Passengerroute/delete_passenger_route");
        assertEquals("51", delete.params.get("passenger_route_id"));
        assertEquals("12", delete.params.get("user_id"));
        ApiServer.await(() -> pending.adapter.getCount() == 1);
        assertEquals(52, ((PassengerRouteItem) pending.adapter.getItem(0)).getPassengerRoute().getPassenger_route_id());
        assertEquals(1, pending.response.getCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
