package com.torlatro.haha.ui.search.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;

import com.app.model.detail.Geo;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A passenger looks for drivers' routes nearby, for the commute and inside a chat group. */
@RunWith(RobolectricTestRunner.class)
public class SearchAroundTest {

    private static final String EMPTY = "{\"code\":0,\"next_page\":1,\"next_count\":0,\"list\":[]}";

    private ApiServer server;

    @Before
    public void setUp() {
        server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleCustomer();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void nearbySearchStartsAtTheUserAndNarrowsToTheChosenEnd() {
        server.answer("Search/search_nearby_v3", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[{"
                + "\"route_id\":5,\"fk_user_id\":34,\"user_nick\":\"张师傅\",\"route_start\":\"武汉市洪山区光谷广场\","
                + "\"route_start_lat\":30.507,\"route_start_lng\":114.407,\"route_end\":\"武汉市江岸区江汉路\","
                + "\"route_end_lat\":30.583,\"route_end_lng\":114.271,\"route_start_time\":\""
                + DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD") + " 23:50:00\","
                + "\"route_seats\":4,\"route_seats_available\":4,\"route_price\":20}]}");
        SearchRouteLauncher.startSearchAtPoint(RuntimeEnvironment.getApplication(), 30.51, 114.4);
        Activity activity = open(SearchNearbyRouteActivity.class);
        assertEquals("附近拼车线路", activity.getTitle().toString());
        ApiServer.await(() -> server.last("Search/search_nearby_v3") != null);
        // the route's row shows on the screen, in the panel below the header
        ApiServer.await(() -> activity.findViewById(R.id.routeStart) != null);
        assertTrue(activity.findViewById(R.id.routeStart).getGlobalVisibleRect(new Rect()));
        server.answer("Search/search_nearby_v3", EMPTY);
        assertEquals("30.51", server.last("Search/search_nearby_v3").params.get("start_lat"));
        assertNull(server.last("Search/search_nearby_v3").params.get("end_lat"));

        activity.findViewById(R.id.endPointLayout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        Geo end = new Geo();
        end.address = "汉口火车站";
        end.city = "武汉市";
        end.lat = 30.62;
        end.lng = 114.25;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("haha_extra_data", end));
        ApiServer.await(() -> "30.62".equals(server.last("Search/search_nearby_v3").params.get("end_lat")));
        assertEquals("30.51", server.last("Search/search_nearby_v3").params.get("start_lat"));
    }

    @Test
    public void commutingSearchFiltersByTheWayToWork() {
        server.answer("Search/search_work_v3", EMPTY);
        SearchRouteLauncher.startSearchInRange(RuntimeEnvironment.getApplication(), 30.51, 114.4, 30.62, 114.25);
        Activity activity = open(SearchCommutingRouteActivity.class);
        ApiServer.await(() -> server.last("Search/search_work_v3") != null);
        ApiServer.Call all = server.last("Search/search_work_v3");
        assertEquals("0", all.params.get("work"));
        assertEquals("30.51", all.params.get("start_lat"));
        assertEquals("114.25", all.params.get("end_lng"));

        activity.findViewById(R.id.goToWork).performClick();
        ApiServer.await(() -> "1".equals(server.last("Search/search_work_v3").params.get("work")));
        activity.findViewById(R.id.getOffWork).performClick();
        ApiServer.await(() -> "2".equals(server.last("Search/search_work_v3").params.get("work")));
    }

    @Test
    public void groupSearchLooksInsideTheGroup() {
        server.answer("Search/search_group_v3", EMPTY);
        SearchRouteLauncher.startGroupSearch(RuntimeEnvironment.getApplication(), 12, "光谷拼车群");
        Activity activity = open(SearchGroupRouteActivity.class);
        assertEquals("群拼车线路", activity.getTitle().toString());
        ApiServer.await(() -> server.last("Search/search_group_v3") != null);
        assertEquals("12", server.last("Search/search_group_v3").params.get("group_id"));
    }

    /** Resolves the launcher's intent through the manifest and opens that screen. */
    private static Activity open(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(expected.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
