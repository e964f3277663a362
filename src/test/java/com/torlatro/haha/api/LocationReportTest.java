package com.torlatro.haha.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.ui.chat.pending.PendingNotify;
import com.torlatro.haha.util.SharedPrefs;

import java.util.List;
import java.util.stream.Collectors;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The position reports the network service asks for (action_network_modify_location → requestLocation):
 * the location stand-in reports the haha.location setting.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

    private ApiServer server;

    private final LocationChanges changes = new LocationChanges();

    /** What the screens hear (EventBus) when a report went through. */
    public static class LocationChanges {
        volatile int count;

        public void onEvent(PendingNotify notify) {
            if ("key_notify_location_changed".equals(notify.getKey())) {
                count++;
            }
        }
    }

    @Before
    public void loggedIn() {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setId(20000101);
        LocationManager.getInstance().reset();
        EventBus.getDefault().register(changes);
    }

    @After
    public void forgetPosition() {
        EventBus.getDefault().unregister(changes);
        System.clearProperty("haha.location");
    }

    private List<ApiServer.Call> reports() {
        return server.calls().stream().filter(c -> "Message/update_lnglat".equals(c.module + "/" + c.action))
                .collect(Collectors.toList());
    }

    /** The phone is now here (what the location stand-in reports). */
    private static void at(String latLng) {
        System.setProperty("haha.location", latLng);
    }

    @Test
    public void reportsThePositionOnceAndAgainAfterMovingAway() {
        at("31.2304,121.4737,上海市,黄浦区,人民广场");
        server.answer("Message/update_lnglat", "{\"code\":0,\"msg\":\"\"}");
        LocationManager.getInstance().requestLocation(false, 0);
        ApiServer.await(() -> changes.count == 1);
        assertEquals(1, reports().size());
        ApiServer.Call report = reports().get(0);
        assertEquals("31.2304", report.params.get("lat"));
        assertEquals("121.4737", report.params.get("lng"));
        assertEquals("0", report.params.get("is_operate_driver"));
        assertEquals("20000101", report.params.get("user_id"));
        assertEquals("人民广场", LocationManager.getInstance().getCurrentLocation().getAddress());

        // asked again within the upload interval (5 minutes): nothing sent, even from elsewhere
        at("31.2484,121.4737");
        LocationManager.getInstance().requestLocation(false, 0);
        // the server's config allows reports at any time: 100 m away is too close, 2 km away is sent
        SharedPrefs.SystemConfig.setUploadLocationInterval(0);
        at("31.2313,121.4737");
        LocationManager.getInstance().requestLocation(false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        at("31.2484,121.4737");
        LocationManager.getInstance().requestLocation(false, 0);
        ApiServer.await(() -> changes.count == 2);
        assertEquals(2, reports().size());
        assertEquals("31.2484", reports().get(1).params.get("lat"));
    }

    @Test
    public void aFailedReportIsSentAgainNextTime() {
        at("31.2304,121.4737");
        server.answer("Message/update_lnglat", "{\"code\":5,\"msg\":\"服务器忙\"}");
        LocationManager.getInstance().requestLocation(false, 0);
        ApiServer.await(() -> reports().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, changes.count);

        // not recorded as reported: the next request within the interval still sends it
        server.answer("Message/update_lnglat", "{\"code\":0,\"msg\":\"\"}");
        LocationManager.getInstance().requestLocation(false, 0);
        ApiServer.await(() -> changes.count == 1);
        assertEquals(2, reports().size());
        assertEquals("31.2304", reports().get(1).params.get("lat"));
    }
}
