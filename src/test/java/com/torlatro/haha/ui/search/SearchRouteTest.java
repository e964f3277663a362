package com.torlatro.haha.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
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
import com.torlatro.haha.database.SearchHistoryDao;
import com.torlatro.haha.model.SearchRouteItem;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.ui.route.passenger.QuickReleasePassengerRouteActivity_;
import com.torlatro.haha.ui.search.route.SearchRouteLauncher;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A passenger searches the drivers' routes from A to B and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchRouteTest {

    private static final String ROUTE = "{\"route_id\":77,\"fk_user_id\":5,\"route_start\":\"光谷广场\","
            + "\"route_end\":\"汉口火车站\",\"route_start_time\":\"2099-01-01 08:00:00\",\"route_seats\":4,"
            + "\"route_seats_available\":3,\"route_price\":20,\"user_id\":5,\"user_nick\":\"张师傅\"}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleCustomer();
        // where the (stand-in) location service finds the phone
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.51,114.40,武汉市,洪山区,光谷广场");
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void passengerSearchesRoutesAndOpensOne() {
        SearchActivity_ search = openSearch();
        ApiServer.await(() -> "光谷广场".equals(((TextView) search.findViewById(R.id.searchStart)).getText().toString()));
        pick(search, R.id.searchEnd, geo("汉口火车站", 30.62, 114.25));
        search.findViewById(R.id.searchBtn).performClick();
        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        ListView list = showResult(resultIntent, "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + ROUTE + "]}");
        ApiServer.Call call = server.last("Search/route");
        assertEquals("光谷广场", call.params.get("start"));
        assertEquals("30.51", call.params.get("start_lat"));
        assertEquals("汉口火车站", call.params.get("end"));
        assertEquals("114.25", call.params.get("end_lng"));
        assertEquals("武汉市", call.params.get("route_end_city"));

        assertFalse(((Activity) list.getContext()).findViewById(R.id.search_noresult_tv).isShown());
        int position = firstRoute(list);
        View row = list.getAdapter().getView(position, null, list);
        assertEquals("张师傅", ((TextView) row.findViewById(R.id.userNick)).getText().toString());
        assertEquals("余3", ((TextView) row.findViewById(R.id.routeSeat)).getText().toString());
        list.performItemClick(row, position, position);
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(RouteDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(77, detail.getIntExtra("routeId", 0));
        assertEquals("光谷广场", ((Geo) detail.getSerializableExtra("startGeo")).address);
    }

    @Test
    public void searchNeedsStartAndEnd() {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "0,0");
        SearchActivity_ search = openSearch();
        search.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入起点", ShadowToast.getTextOfLatestToast());
        pick(search, R.id.searchStart, geo("光谷广场", 30.51, 114.40));
        search.findViewById(R.id.searchBtn).performClick();
        assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void pastSearchIsOfferedAgainAndCanBeCleared() {
        SearchActivity_ first = openSearch();
        pick(first, R.id.searchStart, geo("光谷广场", 30.51, 114.40));
        pick(first, R.id.searchEnd, geo("汉口火车站", 30.62, 114.25));
        first.findViewById(R.id.searchBtn).performClick();

        ApiServer.await(() -> SearchHistoryDao.getInstance().listByType(1).size() == 1);
        SearchActivity_ search = openSearch();
        ApiServer.await(() -> search.findViewById(R.id.historyLayout).isShown());
        ListView history = (ListView) search.findViewById(R.id.historyList);
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("光谷广场 - 汉口火车站", ((TextView) row.findViewById(R.id.start_end)).getText().toString());
        history.performItemClick(row, 0, 0);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("汉口火车站", ((Geo) result.getSerializableExtra("endGeo")).address);

        search.findViewById(R.id.clearHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) search.getSupportFragmentManager().findFragmentByTag("clearHistory")).getView()
                .findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> !search.findViewById(R.id.historyLayout).isShown());
        assertTrue(SearchHistoryDao.getInstance().listByType(1).isEmpty());
    }

    @Test
    public void fullExpiredOrOwnRoutesAreNotOpened() {
        logIn(5);
        String full = ROUTE.replace("\"route_id\":77,\"fk_user_id\":5", "\"route_id\":1,\"fk_user_id\":6")
                .replace("\"route_seats_available\":3", "\"route_seats_available\":0");
        String expired = ROUTE.replace("\"route_id\":77,\"fk_user_id\":5", "\"route_id\":2,\"fk_user_id\":6")
                .replace("2099-01-01", "2001-01-01");
        String own = ROUTE.replace("\"route_id\":77", "\"route_id\":3");
        ListView list = showResult(resultIntent(), "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":["
                + full + "," + expired + "," + own + "]}");
        Activity activity = (Activity) list.getContext();
        int first = firstRoute(list);
        for (int i = first; i < first + 3; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noRouteFoundOffersToReleaseARequestAfterLogin() {
        ListView list = showResult(resultIntent(), "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}");
        SearchResultActivity activity = (SearchResultActivity) list.getContext();
        TextView release = (TextView) activity.findViewById(R.id.empty_release);
        assertEquals("发布拼车请求", release.getText().toString());
        assertEquals(activity.getString(R.string.no_find_route),
                ((TextView) activity.findViewById(R.id.empty_text_1)).getText().toString());

        release.performClick();
        assertEquals(LoginActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logIn(9);
        release.performClick();
        assertEquals(QuickReleasePassengerRouteActivity_.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultsArePagedByDayFromToday() {
        ListView list = showResult(resultIntent(), "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[" + ROUTE + "]}");
        Activity activity = (Activity) list.getContext();
        TextView date = (TextView) activity.findViewById(R.id.dateInfo);
        assertTrue(date.getText().toString().endsWith("(今天)"));
        activity.findViewById(R.id.prevPage).performClick();
        assertTrue(date.getText().toString().endsWith("(今天)"));

        activity.findViewById(R.id.nextPage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(date.getText().toString().endsWith("(明天)"));
        String tomorrow = DateTime.today(TimeZone.getDefault()).plusDays(1).format("YYYY-MM-DD");
        ApiServer.await(() -> server.calls().stream().anyMatch(
                c -> "route".equals(c.action) && c.params.get("date").startsWith(tomorrow)));
    }

    @Test
    public void serverErrorIsShown() {
        server.answer("Search/route", "{\"code\":3,\"msg\":\"搜索太频繁，请稍后再试\"}");
        Robolectric.buildActivity(SearchResultActivity.class, resultIntent()).setup();
        ApiServer.await(() -> "搜索太频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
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

    private static SearchActivity_ openSearch() {
        SearchRouteLauncher.startSearch(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(SearchActivity_.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Taps a start/end field and answers the location picker it opens. */
    private static void pick(Activity activity, int viewId, Geo geo) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("haha_extra_data", geo));
    }

    /** The intent SearchActivity opens its results with. */
    private static Intent resultIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("startGeo", geo("光谷广场", 30.51, 114.40))
                .putExtra("endGeo", geo("汉口火车站", 30.62, 114.25))
                .putExtra("startTime", System.currentTimeMillis());
    }

    private ListView showResult(Intent intent, String answer) {
        server.answer("Search/route", answer);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        ApiServer.await(() -> server.last("Search/route") != null);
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

    /** What the login screen stores after User/login. */
    private static void logIn(int userId) {
        User user = new User();
        user.userId = userId;
        user.nick = "乘客" + userId;
        user.token = "tk";
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.OwnUserConfig.setToken(user.token);
        SharedPrefs.OwnUserConfig.setId(user.userId);
        UserDao.treatUserDetail(app, user);
    }
}
