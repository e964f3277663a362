package com.torlatro.haha.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.api.LocationManager;
import com.torlatro.haha.dao.GeoDao;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseLocationTest {

    private static final int ME = 20000101;

    private ApiServer server;

    @After
    public void forgetPosition() {
        System.clearProperty("haha.location");
    }

    private static String place(String name, double lat, double lng) {
        return "{\"name\":\"" + name + "\",\"city\":\"北京市\",\"district\":\"朝阳区\",\"lat\":" + lat + ",\"lng\":" + lng + "}";
    }

    private static String hotList(String name, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append(place(name + i, 39.9 + i / 100.0, 116.4));
        }
        return "{\"code\":0,\"msg\":\"\",\"list\":[" + list + "]}";
    }

    /** The place picker as the daily-route screen opens it (a destination, answer wanted). */
    private ChooseLocationActivity open(String hotAnswer, int shown, String firstShown) {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setId(ME);
        server.answer("Home/hot", hotAnswer);
        Intent intent = new Intent(HahaApplication.getContext(), ChooseLocationActivity.class)
                .setAction("hahapinche_action_need_callback").putExtra("extra_query_hint", "设置公司地点").putExtra("extra_type", 1);
        ActivityController<ChooseLocationActivity> controller = Robolectric.buildActivity(ChooseLocationActivity.class, intent).create();
        ChooseLocationActivity choose = controller.get();
        // the first frame is drawn (with the places kept from before) before the server answers
        nextFrame(choose.hotLocationsGrid);
        controller.start().postCreate(null).resume().visible();
        ApiServer.await(() -> server.last("Home/hot") != null && !choose.hotLocationList.isEmpty()
                && firstShown.equals(choose.hotLocationList.get(0).address));
        nextFrame(choose.hotLocationsGrid);
        assertEquals(shown, choose.hotLocationsGrid.getChildCount());
        return choose;
    }

    /** The screen draws a frame (Robolectric draws only now and then): the grid's pre-draw listeners run. */
    private static void nextFrame(View grid) {
        grid.getViewTreeObserver().dispatchOnPreDraw();
    }

    private static TextView hotItem(ChooseLocationActivity choose, String text) {
        for (int i = 0; i < choose.hotLocationsGrid.getChildCount(); i++) {
            TextView item = (TextView) choose.hotLocationsGrid.getChildAt(i);
            if (text.equals(item.getText().toString())) {
                return item;
            }
        }
        throw new AssertionError("no hot place " + text);
    }

    @Test
    public void picksAHotPlaceNearTheCurrentPosition() {
        // the app has learned where the phone is (the location stand-in reports haha.location)
        System.setProperty("haha.location", "39.9087,116.3975,北京市,东城区,天安门");
        ApiServer.get().answer("Message/update_lnglat", "{\"code\":0,\"msg\":\"\"}");
        LocationManager.getInstance().reset();
        LocationManager.getInstance().requestLocation(true, 0);
        ApiServer.await(() -> LocationManager.getInstance().getCurrentLocation().getLastUpdateTime() > 0);

        ChooseLocationActivity choose = open("{\"code\":0,\"msg\":\"\",\"list\":[" + place("北京市国贸", 39.9087, 116.4605) + ","
                + place("望京SOHO", 39.9965, 116.4806) + "]}", 2, "国贸");
        ApiServer.Call hot = server.last("Home/hot");
        assertEquals("1", hot.params.get("type"));
        assertEquals("39.9087", hot.params.get("lat"));
        assertEquals("116.3975", hot.params.get("lng"));
        assertEquals("设置公司地点", choose.queryInput.getHint().toString());

        hotItem(choose, "国贸").performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Geo picked = (Geo) shadowOf(choose).getResultIntent().getSerializableExtra("haha_extra_data");
        assertEquals("国贸", picked.address);
        assertEquals("北京市", picked.city);
        assertEquals(116.4605, picked.lng, 1e-9);
        // the hot places are kept (in the background) for the next time
        ApiServer.await(() -> GeoDao.getHotLocations(choose, 1).size() == 2
                && "国贸".equals(GeoDao.getHotLocations(choose, 1).get(0).address));
    }

    @Test
    public void moreHotPlacesOnTheirOwnPage() {
        // eight places and "更多"
        ChooseLocationActivity choose = open(hotList("热门", 10), 9, "热门0");
        hotItem(choose, "更多").performClick();
        Intent more = shadowOf(choose).getNextStartedActivity();
        assertEquals(ChooseLocationHotActivity.class.getName(), more.getComponent().getClassName());
        // the places are kept (in the background) for that page
        ApiServer.await(() -> GeoDao.getHotLocations(choose, 1).size() == 10
                && "热门9".equals(GeoDao.getHotLocations(choose, 1).get(9).address));

        ChooseLocationHotActivity hot = Robolectric.buildActivity(ChooseLocationHotActivity.class, more).setup().get();
        nextFrame(hot.gridView);
        assertEquals(10, hot.gridView.getChildCount());
        hot.gridView.getChildAt(9).performClick();
        // both pages close; the picker answers with the place
        assertTrue(hot.isFinishing());
        assertTrue(choose.isFinishing());
        Geo picked = (Geo) shadowOf(choose).getResultIntent().getSerializableExtra("haha_extra_data");
        assertEquals("热门9", picked.address);
    }

    @Test
    public void earlierPlacesComeBackAndCanBeCleared() {
        SharedPrefs.OwnUserConfig.setId(ME);
        Geo earlier = new Geo();
        earlier.type = 6;
        earlier.parentId = ME;
        earlier.address = "三里屯";
        earlier.city = "北京市";
        earlier.district = "朝阳区";
        earlier.lat = 39.9334;
        earlier.lng = 116.4551;
        GeoDao.deleteHistoryLocations(HahaApplication.getContext());
        GeoDao.insert(HahaApplication.getContext(), earlier);

        ChooseLocationActivity choose = open(hotList("常去", 2), 2, "常去0");
        ApiServer.await(() -> choose.historyListView.getVisibility() == View.VISIBLE);
        assertEquals(1, choose.historyListView.getAdapter().getCount());

        choose.findViewById(R.id.clearHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("clearImageAndAudio");
        dialog.getDialog().findViewById(R.id.okButton).performClick();
        ApiServer.await(() -> choose.historyListView.getVisibility() == View.GONE);
        assertTrue(GeoDao.getHistoryLocations(choose).isEmpty());
        assertFalse(choose.isFinishing());
    }
}
