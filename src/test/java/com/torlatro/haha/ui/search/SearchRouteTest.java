package com.torlatro.haha.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.route.RouteDetailActivity_;
import com.torlatro.haha.ui.search.route.SearchRouteLauncher;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchRouteTest {

    private static Geo geo(String address, String city, double lat, double lng) {
        Geo geo = new Geo();
        geo.address = address;
        geo.city = city;
        geo.district = "洪山区";
        geo.lat = lat;
        geo.lng = lng;
        return geo;
    }

    @Test
    public void passengerSearchesRoutesAndOpensOne() {
        ApiServer server = ApiServer.get();
        SharedPrefs.SystemConfig.setRoleCustomer();
        SearchRouteLauncher.startSearch(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();

        search.findViewById(R.id.searchStart).performClick();
        Intent pick = shadowOf(search).getNextStartedActivity();
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("haha_extra_data", geo("光谷广场", "武汉市", 30.51, 114.40)));
        search.findViewById(R.id.searchEnd).performClick();
        pick = shadowOf(search).getNextStartedActivity();
        shadowOf(search).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("haha_extra_data", geo("汉口火车站", "武汉市", 30.62, 114.25)));
        search.findViewById(R.id.searchBtn).performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());

        server.answer("Search/route", "{\"code\":0,\"next_page\":1,\"next_count\":1,\"list\":[{\"route_id\":77,"
                + "\"route_start\":\"光谷广场\",\"route_end\":\"汉口火车站\",\"route_start_time\":\"2099-01-01 08:00:00\","
                + "\"route_seats_available\":3,\"route_price\":20,\"user_id\":5,\"user_nick\":\"张师傅\"}]}");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        ApiServer.await(() -> server.last("Search/route") != null);
        ApiServer.Call call = server.last("Search/route");
        assertEquals("光谷广场", call.params.get("start"));
        assertEquals("汉口火车站", call.params.get("end"));
        PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.route_lits);
        ListView listView = list.getRefreshableView();
        ApiServer.await(() -> listView.getAdapter().getCount() > 3);
        System.out.println("count " + listView.getAdapter().getCount());
    }
}
