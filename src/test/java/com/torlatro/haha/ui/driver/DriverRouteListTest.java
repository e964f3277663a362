package com.torlatro.haha.ui.driver;

import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.route.RouteReleaseHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A driver's own routes (Me › my routes): the list, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class DriverRouteListTest {

    @Test
    public void driverDeletesARouteFromHisList() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Route/my_route_list", "{\"code\":0,\"msg\":\"\",\"count\":2,\"list\":["
                + "{\"route_id\":41,\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\","
                + "\"route_start_time\":\"2015-03-02 08:30:00\",\"route_status\":1,\"route_seats\":4,"
                + "\"route_seats_available\":4},"
                + "{\"route_id\":42,\"route_start\":\"江汉路\",\"route_end\":\"光谷广场\","
                + "\"route_start_time\":\"2015-03-02 18:00:00\",\"route_status\":0,\"route_seats\":4,"
                + "\"route_seats_available\":3,\"trade_count_a\":1}]}");
        server.answer("Route/delete_route", "{\"code\":0,\"msg\":\"\"}");

        DriverRouteListFragment pending = openPendingRoutes();
        awaitCall(server, "Route/my_route_list", "undone", "1");
        ApiServer.await(() -> pending.adapter.getCount() == 2);
        android.view.View second = pending.adapter.getView(1, null, pending.listView);
        assertEquals("1个需要处理的订单", ((TextView) second.findViewById(R.id.route_trade_info)).getText().toString());

        // a route with orders still open is not deleted
        second.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(pending.getActivity().getSupportFragmentManager().findFragmentByTag("deleteRouteDialog"));
        assertNull(server.last("Route/delete_route"));

        pending.adapter.getView(0, null, pending.listView).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        assertEquals("41", awaitCall(server, "Route/delete_route").params.get("route_id"));
        ApiServer.await(() -> pending.adapter.getCount() == 1);
        assertEquals(42, pending.adapter.getItem(0).getRoute_id());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Me › my routes, as a driver, on the "待处理" tab the user picks (Robolectric's TabHost opens on the second). */
    private static DriverRouteListFragment openPendingRoutes() {
        DriverRouteListActivity activity = Robolectric.buildActivity(DriverRouteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DriverRouteListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        return (DriverRouteListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    /**
     * A cycle route saved while the list is open: the app's broadcast names it by its route_fixed_id (41 here, the
     * id of another route of the list), so the list loads the cycle's days anew instead of replacing that row.
     */
    @Test
    public void savedCycleRouteReloadsItsDaysAndLeavesOtherRows() {
        ApiServer server = ApiServer.get();
        loginDriver();
        String other = "{\"route_id\":41,\"fk_user_id\":12,\"route_start\":\"光谷广场\",\"route_end\":\"江汉路\","
                + "\"route_start_time\":\"2015-03-02 08:30:00\",\"route_status\":1,\"route_seats\":4,"
                + "\"route_seats_available\":4}";
        String day = "{\"route_id\":43,\"fk_user_id\":12,\"is_route_fixed\":1,\"route_start\":\"望京\","
                + "\"route_end\":\"五道口\",\"route_start_time\":\"2015-03-03 08:00:00\",\"route_status\":1,"
                + "\"route_seats\":%d,\"route_seats_available\":%<d,\"route_price\":%d}";
        server.answer("Route/my_route_list", "{\"code\":0,\"msg\":\"\",\"count\":2,\"list\":[" + other + ","
                + String.format(day, 4, 20) + "]}");
        DriverRouteListFragment pending = openPendingRoutes();
        ApiServer.await(() -> pending.adapter.getCount() == 2);

        // the day edited and saved: the cycle route comes back with its route_fixed_id, 41
        server.answer("Route/my_route_list", "{\"code\":0,\"msg\":\"\",\"count\":2,\"list\":[" + other + ","
                + String.format(day, 3, 22) + "]}");
        Route saved = new Route();
        saved.setRoute_id(41);
        saved.setAuto(1);
        saved.setRoute_start("望京");
        saved.setRoute_end("五道口");
        RouteReleaseHelper.onRouteSaved(pending.getActivity(), saved, null);
        ApiServer.await(() -> pending.adapter.getItem(1).getRoute_seats() == 3);
        assertEquals("光谷广场", pending.adapter.getItem(0).getRoute_start());
        assertEquals(22.0, pending.adapter.getItem(1).getRoute_price(), 0.001);
    }
}
