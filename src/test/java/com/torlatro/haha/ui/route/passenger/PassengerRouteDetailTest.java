package com.torlatro.haha.ui.route.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.model.PassengerRoute;
import com.torlatro.haha.model.PassengerRouteItem;
import com.torlatro.haha.model.Quoted;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.chat.ChatActivityV2_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The detail of a ride request, the quotes on one's own request, and another user's requests. */
@RunWith(RobolectricTestRunner.class)
public class PassengerRouteDetailTest {

    static final String REQUEST = "{\"passenger_route_id\":88,\"fk_user_id\":6,"
            + "\"passenger_route_start\":\"光谷广场\",\"passenger_route_end\":\"汉口火车站\","
            + "\"passenger_route_time\":\"2099-01-01 08:00:00\",\"passenger_route_seats\":2,"
            + "\"passenger_route_status\":1,\"passenger_route_desc\":\"带一个箱子\","
            + "\"user_info\":{\"user_id\":6,\"user_nick\":\"李乘客\"}}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleDriver();
        logIn(5);
    }

    @Test
    public void driverReadsARequestAndContactsThePassenger() {
        UserPassengerRouteDetailActivity_ activity = openRequest(REQUEST);
        assertEquals("88", server.last("Passengerroute/passenger_route_detail").params.get("passenger_route_id"));
        assertEquals("光谷广场 → 汉口火车站", text(activity, R.id.route_start_end));
        assertEquals("01月01日 08:00", text(activity, R.id.route_time));
        assertEquals("2人", text(activity, R.id.route_seats));
        assertEquals("带一个箱子", text(activity, R.id.routeDesc));
        assertEquals("李乘客", text(activity, R.id.userName));
        assertEquals("报价", text(activity, R.id.quoteBtn));
        assertTrue(activity.findViewById(R.id.quoteBtn).isShown());
        assertFalse(activity.findViewById(R.id.ownActions).isShown());

        activity.findViewById(R.id.contactUser).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2_.class.getName(), chat.getComponent().getClassName());
        assertEquals(6, ((ChatV3) chat.getParcelableExtra("chat")).getUser_id());
    }

    @Test
    public void ownOrExpiredRequestCannotBeQuoted() {
        UserPassengerRouteDetailActivity_ own = openRequest(REQUEST.replace("\"fk_user_id\":6", "\"fk_user_id\":5"));
        assertTrue(own.findViewById(R.id.ownActions).isShown());
        assertFalse(own.findViewById(R.id.quoteBtn).isShown());
        assertFalse(own.findViewById(R.id.contactUser).isShown());

        UserPassengerRouteDetailActivity_ expired = openRequest(REQUEST.replace("2099-01-01", "2001-01-01"));
        assertEquals("已过期", text(expired, R.id.route_status));
        assertFalse(expired.findViewById(R.id.quoteBtn).isShown());
    }

    @Test
    public void failedLoadCanBeRetried() {
        server.answer("Passengerroute/passenger_route_detail", "{\"code\":18021,\"msg\":\"拼车请求已删除\"}");
        UserPassengerRouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).passengerRouteId(88).start();
        UserPassengerRouteDetailActivity_ activity = Robolectric.buildActivity(UserPassengerRouteDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.reload).isShown());
        assertEquals("拼车请求已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.container).isShown());

        server.answer("Passengerroute/passenger_route_detail", "{\"code\":0,\"passenger_route_info\":" + REQUEST + "}");
        activity.findViewById(R.id.reload).performClick();
        ApiServer.await(() -> activity.findViewById(R.id.container).isShown());
        assertFalse(activity.findViewById(R.id.reload).isShown());
    }

    @Test
    public void passengerSeesTheQuotesOnHisRequestAndChatsWithADriver() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        server.answer("Passengerroute/detail", "{\"code\":0,\"list\":{\"passenger_route_id\":88,"
                + "\"passenger_route_start\":\"光谷广场\",\"passenger_route_end\":\"汉口火车站\","
                + "\"passenger_route_time\":\"2099-01-01 08:00:00\",\"passenger_route_seats\":2,\"quote_num\":1,"
                + "\"quote_item\":[{\"fk_user_id\":7,\"quote_id\":3,\"quote_price\":25,\"quote_status\":0,"
                + "\"user_nick\":\"王师傅\"}]}}");
        PassengerRoute route = new PassengerRoute();
        route.setPassenger_route_id(88);
        PassengerRouteItem item = new PassengerRouteItem();
        item.setPassengerRoute(route);
        PassengerRouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).item(item).start();
        PassengerRouteDetailActivity_ activity = Robolectric.buildActivity(PassengerRouteDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        ApiServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("88", server.last("Passengerroute/detail").params.get("passenger_route_id"));
        assertEquals("收到报价", text(activity, R.id.quoted_info));
        assertFalse(activity.findViewById(R.id.list_empty).isShown());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("王师傅", ((TextView) row.findViewById(R.id.nick)).getText().toString());
        assertEquals("25元", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("[待确认]", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertTrue(list.getAdapter().getItem(1) instanceof Quoted);
        list.performItemClick(row, 1, 1);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivityV2_.class.getName(), chat.getComponent().getClassName());
        assertEquals(7, ((ChatV3) chat.getParcelableExtra("chat")).getUser_id());
    }

    @Test
    public void anotherUsersRequestsAreListedAndOpen() {
        server.answer("Passengerroute/others_passenger_route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":["
                + REQUEST.replace("\"user_info\":{\"user_id\":6,\"user_nick\":\"李乘客\"}",
                        "\"user_id\":6,\"user_nick\":\"李乘客\"") + "]}");
        UserPassengerRouteListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setUserId(6).start();
        Activity activity = Robolectric.buildActivity(UserPassengerRouteListActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.route_lits)).getRefreshableView();
        ApiServer.await(() -> firstRoute(list) >= 0);
        assertEquals("6", server.last("Passengerroute/others_passenger_route").params.get("user_id"));

        View row = list.getAdapter().getView(firstRoute(list), null, list);
        assertEquals("李乘客", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPassengerRouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getIntExtra("passengerRouteId", 0));
    }

    /** A further page that the network loses is asked for again on the next pull. */
    @Test
    public void aPageTheNetworkLosesIsAskedForAgain() throws Exception {
        String page = "{\"code\":0,\"next_page\":2,\"next_count\":2,\"list\":[" + REQUEST + "]}";
        server.answer("Passengerroute/others_passenger_route", page);
        UserPassengerRouteListActivity_.intentBuilder(RuntimeEnvironment.getApplication()).setUserId(6).start();
        Activity activity = Robolectric.buildActivity(UserPassengerRouteListActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.route_lits);
        ApiServer.await(() -> firstRoute(view.getRefreshableView()) >= 0);

        int shown = view.getRefreshableView().getAdapter().getCount();
        server.answer("Passengerroute/others_passenger_route", ApiServer.DROP);
        int toasts = ShadowToast.shownToastCount();
        pullUp(view);
        ApiServer.await(() -> ShadowToast.shownToastCount() > toasts);
        server.answer("Passengerroute/others_passenger_route", page);
        pullUp(view);
        ApiServer.await(() -> view.getRefreshableView().getAdapter().getCount() > shown);
        assertEquals("2", server.last("Passengerroute/others_passenger_route").params.get("next_page"));
    }

    // ---------------------------------------------------------------------------------------------

    /** The user pulls the list's end up: it calls the listener the screen gave it. */
    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshListView view) throws Exception {
        java.lang.reflect.Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(view)).onPullUpToRefresh(view);
    }

    private UserPassengerRouteDetailActivity_ openRequest(String request) {
        server.answer("Passengerroute/passenger_route_detail", "{\"code\":0,\"passenger_route_info\":" + request + "}");
        UserPassengerRouteDetailActivity_.intent(RuntimeEnvironment.getApplication()).passengerRouteId(88).start();
        UserPassengerRouteDetailActivity_ activity = Robolectric.buildActivity(UserPassengerRouteDetailActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ApiServer.await(() -> activity.findViewById(R.id.container).isShown());
        return activity;
    }

    private static String text(Activity activity, int id) {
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
    static void logIn(int userId) {
        User user = new User();
        user.userId = userId;
        user.nick = "用户" + userId;
        user.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
