package com.torlatro.haha.ui.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail of a driver's route, and the routes another driver has published. */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailTest {

    private static final String ROUTE = "{\"route_id\":77,\"fk_user_id\":5,\"route_start\":\"光谷广场\","
            + "\"route_end\":\"汉口火车站\",\"route_start_lat\":30.51,\"route_start_lng\":114.40,"
            + "\"route_start_time\":\"2099-01-01 08:00:00\",\"route_seats\":4,\"route_seats_available\":3,"
            + "\"route_price\":20.5,\"route_desc\":\"不抽烟\",\"way\":[{\"way_name\":\"街道口\",\"way_type\":1,"
            + "\"way_city\":\"武汉市\",\"way_lat\":30.53,\"way_lng\":114.35}],"
            + "\"driver_info\":{\"user_id\":5,\"user_nick\":\"张师傅\"}}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleCustomer();
    }

    @Test
    public void passengerReadsARouteAndMustLogInToBook() {
        server.answer("Route/detail2", "{\"code\":0,\"route_info\":" + ROUTE + "}");
        Geo myStart = new Geo();
        myStart.lat = 30.51;
        myStart.lng = 114.40;
        RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).startGeo(myStart).start();
        RouteDetailActivity_ activity = open();
        ApiServer.await(() -> activity.findViewById(R.id.container).isShown());
        assertEquals("77", server.last("Route/detail2").params.get("route_id"));

        assertEquals("光谷广场 → 汉口火车站", text(activity, R.id.route_start_end));
        assertEquals("余座：3/4", text(activity, R.id.route_seats));
        assertEquals("20.5元/座", text(activity, R.id.routePrice));
        assertEquals("途经：武汉市街道口", text(activity, R.id.route_point));
        assertEquals("不抽烟", text(activity, R.id.routeDesc));
        assertEquals("距您的起点0公里", text(activity, R.id.routeDistanceDesc));
        TextView order = (TextView) activity.findViewById(R.id.orderSeats);
        assertEquals("预订座位", order.getText().toString());

        order.performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullOrOwnRouteCannotBeBooked() {
        server.answer("Route/detail2", "{\"code\":0,\"route_info\":"
                + ROUTE.replace("\"route_seats_available\":3", "\"route_seats_available\":0") + "}");
        RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).start();
        RouteDetailActivity_ full = open();
        ApiServer.await(() -> full.findViewById(R.id.container).isShown());
        assertEquals("座位已满", text(full, R.id.orderSeats));
        assertFalse(full.findViewById(R.id.orderSeats).isEnabled());

        logIn(5);
        server.answer("Route/detail2", "{\"code\":0,\"route_info\":" + ROUTE + "}");
        RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).start();
        RouteDetailActivity_ own = open();
        ApiServer.await(() -> own.findViewById(R.id.container).isShown());
        assertEquals(View.GONE, own.findViewById(R.id.orderSeats).getVisibility());
    }

    @Test
    public void failedLoadOffersARetry() {
        server.answer("Route/detail2", "{\"code\":18001,\"msg\":\"线路不存在\"}");
        RouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).routeId(77).start();
        RouteDetailActivity_ activity = open();
        ApiServer.await(() -> activity.findViewById(R.id.loadFailed).isShown());
        assertEquals("线路不存在，点击重试", text(activity, R.id.loadFailed));
        assertFalse(activity.findViewById(R.id.container).isShown());

        server.answer("Route/detail2", "{\"code\":0,\"route_info\":" + ROUTE + "}");
        activity.findViewById(R.id.loadFailed).performClick();
        ApiServer.await(() -> activity.findViewById(R.id.container).isShown());
        assertFalse(activity.findViewById(R.id.loadFailed).isShown());
    }

    @Test
    public void anotherDriversRoutesAreListedAndOpen() {
        server.answer("Route/others_route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":["
                + ROUTE.replace("\"driver_info\":{\"user_id\":5,\"user_nick\":\"张师傅\"}",
                        "\"user_id\":5,\"user_nick\":\"张师傅\"") + "]}");
        UserRouteListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).userId(5).start();
        UserRouteListActivity_ activity = Robolectric.buildActivity(UserRouteListActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.route_lits)).getRefreshableView();
        ApiServer.await(() -> firstRoute(list) >= 0);
        assertEquals("5", server.last("Route/others_route").params.get("user_id"));
        assertEquals("1", server.last("Route/others_route").params.get("next_page"));

        int position = firstRoute(list);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("张师傅", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        list.performItemClick(row, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(77, detail.getIntExtra("routeId", 0));
    }

    @Test
    public void driverWithoutRoutesSaysSo() {
        server.answer("Route/others_route", "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}");
        UserRouteListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).userId(5).start();
        UserRouteListActivity_ activity = Robolectric.buildActivity(UserRouteListActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.search_noresult_tv).isShown());
        assertEquals("TA还没有发布线路", text(activity, R.id.search_noresult_tv));
    }

    // ---------------------------------------------------------------------------------------------

    private static RouteDetailActivity_ open() {
        return Robolectric.buildActivity(RouteDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int firstRoute(ListView list) {
        if (list.getAdapter() == null) {
            return -1;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof SearchRouteItem) {
                return i;
            }
        }
        return -1;
    }

    /** What the login screen stores after User/login. */
    private static void logIn(int userId) {
        User user = new User();
        user.userId = userId;
        user.nick = "用户" + userId;
        user.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
