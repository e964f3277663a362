package com.torlatro.haha.ui.route;

import static com.torlatro.haha.ui.route.ReleaseSteps.answer;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitStarted;
import static com.torlatro.haha.ui.route.ReleaseSteps.awaitCall;
import static com.torlatro.haha.ui.route.ReleaseSteps.loginDriver;
import static com.torlatro.haha.ui.route.ReleaseSteps.place;
import static com.torlatro.haha.ui.route.ReleaseSteps.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Route;
import com.torlatro.haha.ui.cal.ChooseTimeActivity_;
import com.torlatro.haha.ui.comm.PickTimeActivity_;
import com.torlatro.haha.util.SharedPrefs;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A route longer than the long-distance limit goes to the long-distance release screen. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseLongDistanceRouteTest {

    @Test
    public void longRouteIsReleasedAsLongDistance() throws Exception {
        ApiServer server = ApiServer.get();
        loginDriver();
        SharedPrefs.OwnUserConfig.setRouteVisible(1);
        server.answer("Way/suggest", "{\"code\":0,\"msg\":\"\",\"list\":[]}");
        server.answer("Route/add_v3_3", "{\"code\":0,\"msg\":\"\",\"route_id\":91}");

        ReleaseLongDistanceRouteActivity_ release = openLongDistanceScreen(server);
        assertEquals("武汉市洪山区", ((TextView) release.findViewById(R.id.startCity)).getText().toString());

        DateTime inTwoDays = DateTime.today(TimeZone.getDefault()).plusDays(2);
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {inTwoDays.getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "06:00"));
        release.findViewById(R.id.goSinglePricePage).performClick();
        answer(release, SetSeatPriceActivity_.class, new Intent().putExtra("haha_extra_data", 180));

        shadowOf(release).clickMenuItem(R.id.action_save);
        ApiServer.Call call = awaitCall(server, "Route/add_v3_3");
        assertEquals("1", call.params.get("is_long"));
        assertEquals("北京市", call.params.get("end_city"));
        assertEquals("4", call.params.get("seats"));
        assertEquals(180.0, Double.parseDouble(call.params.get("price")), 0.001);
        assertEquals(new JSONArray().put(inTwoDays.format("YYYY-MM-DD") + " 06:00:00").toString(),
                call.params.get("time"));

        Intent success = awaitStarted(release, ReleaseSuccessActivity_.class);
        ReleaseSuccessActivity_ done = Robolectric.buildActivity(ReleaseSuccessActivity_.class, success)
                .setup().get();
        assertEquals("发布成功", done.getActionBar().getTitle().toString());
        assertEquals("线路发布成功", ((TextView) done.findViewById(R.id.successInfo)).getText().toString());
    }

    /** Routes not public (the default) must go to at least one group: a tip, and nothing is sent. */
    @Test
    public void hiddenRouteWithoutGroupIsNotSent() {
        ApiServer server = ApiServer.get();
        loginDriver();
        server.answer("Way/suggest", "{\"code\":0,\"msg\":\"\",\"list\":[]}");

        ReleaseLongDistanceRouteActivity_ release = openLongDistanceScreen(server);
        release.findViewById(R.id.goDatePage).performClick();
        answer(release, ChooseTimeActivity_.class, new Intent().putExtra("selected_time",
                new long[] {DateTime.today(TimeZone.getDefault()).plusDays(2)
                        .getMilliseconds(TimeZone.getDefault())}));
        release.findViewById(R.id.goTimePage).performClick();
        answer(release, PickTimeActivity_.class, new Intent().putExtra("haha_extra_data", "06:00"));
        release.findViewById(R.id.goSinglePricePage).performClick();
        answer(release, SetSeatPriceActivity_.class, new Intent().putExtra("haha_extra_data", 180));

        shadowOf(release).clickMenuItem(R.id.action_save);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(release.getSupportFragmentManager().findFragmentByTag("routeTip"));
        assertNull(server.last("Route/add_v3_3"));
        assertNull(ShadowToast.getLatestToast());
    }

    /** The first step, opened with a Wuhan - Beijing draft; its next step is the long-distance screen. */
    private static ReleaseLongDistanceRouteActivity_ openLongDistanceScreen(ApiServer server) {
        Route draft = new Route();
        draft.updateStartGEO(place(30.507, 114.407, "洪山区", "光谷广场"));
        Geo beijing = place(39.908, 116.397, "东城区", "天安门");
        beijing.province = "北京市";
        beijing.city = "北京市";
        draft.updateEndGEO(beijing);
        SetRouteAddressActivity address = Robolectric.buildActivity(SetRouteAddressActivity.class,
                startedBy(host -> SetRouteAddressActivity.launchNew(host, draft))).setup().get();
        ApiServer.await(() -> server.last("Way/suggest") != null);
        shadowOf(address).clickMenuItem(R.id.action_save);
        Intent next = shadowOf(address).getNextStartedActivity();
        assertEquals(ReleaseLongDistanceRouteActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ReleaseLongDistanceRouteActivity_.class, next).setup().get();
    }
}
