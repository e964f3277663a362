package com.torlatro.haha.ui.search.passengerRoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.route.SetRouteAddressActivity;
import com.torlatro.haha.ui.route.passenger.UserPassengerRouteDetailActivity_;
import com.torlatro.haha.ui.search.SearchActivity_;
import com.torlatro.haha.ui.search.SearchResultActivity;
import com.torlatro.haha.ui.search.route.SearchCommutingRouteActivity;
import com.torlatro.haha.ui.search.route.SearchGroupRouteActivity;
import com.torlatro.haha.ui.search.route.SearchNearbyRouteActivity;
import com.torlatro.haha.ui.search.route.SearchRouteLauncher;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A driver searches the passengers' ride requests and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchPassengerRouteTest {

    private static final String REQUEST = "{\"passenger_route_id\":88,\"fk_user_id\":6,"
            + "\"passenger_route_start\":\"光谷广场\",\"passenger_route_end\":\"汉口火车站\","
            + "\"passenger_route_time\":\"2099-01-01 08:00:00\",\"passenger_route_seats\":2,"
            + "\"passenger_route_status\":1,\"user_id\":6,\"user_nick\":\"李乘客\"}";

    private static final String EMPTY = "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleDriver();
        // where the (stand-in) location service finds the phone
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.51,114.40,武汉市,洪山区,光谷广场");
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void driverSearchesRequestsAndOpensOne() {
        SearchRouteLauncher.startSearch(RuntimeEnvironment.getApplication());
        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) search.findViewById(R.id.tips)).getText().toString().contains("长途拼车请求"));
        pick(search, R.id.searchStart, geo("光谷广场", 30.51, 114.40));
        pick(search, R.id.searchEnd, geo("汉口火车站", 30.62, 114.25));
        search.findViewById(R.id.searchBtn).performClick();
        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        assertEquals("intent_action_default_search_passenger_route", resultIntent.getAction());

        ListView list = showResult(resultIntent, "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + REQUEST + "]}");
        ApiServer.Call call = server.last("Search/passengerroute");
        assertEquals("光谷广场", call.params.get("start"));
        assertEquals("武汉市", call.params.get("passenger_route_start_city"));
        assertEquals("汉口火车站", call.params.get("end"));
        assertEquals("30.62", call.params.get("end_lat"));

        View row = list.getAdapter().getView(firstRoute(list), null, list);
        assertEquals("李乘客", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        assertEquals("2 人", ((TextView) row.findViewById(R.id.routeSeat)).getText().toString());
        row.performClick();
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(UserPassengerRouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(88, detail.getIntExtra("passengerRouteId", 0));
    }

    @Test
    public void expiredRequestIsNotOpened() {
        String expired = REQUEST.replace("2099-01-01", "2001-01-01");
        ListView list = showResult(resultIntent(), "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + expired + "]}");
        list.getAdapter().getView(firstRoute(list), null, list).performClick();
        assertEquals("出发时间已过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
    }

    @Test
    public void noRequestFoundOffersToReleaseARouteOnceTheProfileHasANick() {
        ListView list = showResult(resultIntent(), EMPTY);
        Activity activity = (Activity) list.getContext();
        assertEquals(activity.getString(R.string.no_find_passenger_route),
                ((TextView) activity.findViewById(R.id.empty_text_1)).getText().toString());
        TextView release = (TextView) activity.findViewById(R.id.empty_release);
        assertEquals("发布拼车线路", release.getText().toString());

        logIn(5, null);
        release.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        logIn(5, "王师傅");
        release.performClick();
        assertEquals(SetRouteAddressActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void driverSearchesRequestsNearbyForTheCommuteAndInAGroup() {
        server.answer("Passengerroute/search_nearby_v3", EMPTY)
                .answer("Passengerroute/search_work_v3", EMPTY)
                .answer("Passengerroute/search_group_v3", EMPTY);
        SearchRouteLauncher.startSearchAtPoint(RuntimeEnvironment.getApplication(), 30.51, 114.4);
        Activity nearby = open(SearchNearbyRouteActivity.class);
        assertEquals("附近拼车请求", nearby.getTitle().toString());
        assertTrue(nearby.findViewById(R.id.releaseRoute).isShown());
        ApiServer.await(() -> server.last("Passengerroute/search_nearby_v3") != null);
        assertEquals("114.4", server.last("Passengerroute/search_nearby_v3").params.get("start_lng"));

        SearchRouteLauncher.startSearchInRange(RuntimeEnvironment.getApplication(), 30.51, 114.4, 30.62, 114.25);
        open(SearchCommutingRouteActivity.class);
        ApiServer.await(() -> server.last("Passengerroute/search_work_v3") != null);
        assertEquals("30.62", server.last("Passengerroute/search_work_v3").params.get("end_lat"));

        SearchRouteLauncher.startGroupSearch(RuntimeEnvironment.getApplication(), 12, "光谷拼车群");
        open(SearchGroupRouteActivity.class);
        ApiServer.await(() -> server.last("Passengerroute/search_group_v3") != null);
        assertEquals("12", server.last("Passengerroute/search_group_v3").params.get("group_id"));
    }

    // ---------------------------------------------------------------------------------------------

    private static Geo geo(String address, double lat, double lng) {
        Geo geo = new Geo();
        geo.address = address;
        geo.city = "武汉市";
        geo.district = "洪山区";
        geo.lat = lat;
        geo.lng = lng;
        return geo;
    }

    private static void pick(Activity activity, int viewId, Geo geo) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("haha_extra_data", geo));
    }

    /** The intent SearchActivity opens a driver's results with. */
    private static Intent resultIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .setAction("intent_action_default_search_passenger_route")
                .putExtra("startGeo", geo("光谷广场", 30.51, 114.40))
                .putExtra("endGeo", geo("汉口火车站", 30.62, 114.25))
                .putExtra("startTime", System.currentTimeMillis());
    }

    private ListView showResult(Intent intent, String answer) {
        server.answer("Search/passengerroute", answer);
        Activity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ApiServer.await(() -> server.last("Search/passengerroute") != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.route_lits)).getRefreshableView();
        ApiServer.await(() -> firstRoute(list) >= 0 || activity.findViewById(R.id.listEmptyLayout).isShown());
        return list;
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

    private static Activity open(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(expected.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** What the login screen stores after User/login. */
    private static void logIn(int userId, String nick) {
        User user = new User();
        user.userId = userId;
        user.nick = nick;
        user.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
    }
}
