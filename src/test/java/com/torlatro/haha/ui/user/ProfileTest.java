package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.model.detail.Geo;
import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.location.ChooseLocationActivity;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static final int ME = 20000101;

    private ApiServer server;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail parsed and saved. */
    private void logIn(String info) throws Exception {
        server = ApiServer.get();
        SharedPrefs.OwnUserConfig.setToken("t0k3n");
        SharedPrefs.OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME
                + ",\"user_nick\":\"小哈\",\"user_mobile\":\"13800138000\"" + info + "}}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    /** The user centre, opened from the Me tab of the main screen. */
    private UserCenterActivity_ openUserCenter(MainActivity main) {
        main.findViewById(R.id.goUserCenter).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity_.class.getName(), next.getComponent().getClassName());
        UserCenterActivity_ center = Robolectric.buildActivity(UserCenterActivity_.class, next).setup().get();
        ApiServer.await(() -> center.user != null);
        return center;
    }

    private MainActivity openMeTab() {
        Intent intent = new Intent(HahaApplication.getContext(), MainActivity.class).putExtra("extra_tab_index", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void meTabShowsTheAccountAndTheProfileCanBeEdited() throws Exception {
        logIn(",\"user_sex\":1,\"user_sign\":\"早出晚归\"");
        server.answer("User/get_user_info", "{\"code\":0,\"msg\":\"\",\"user_id\":\"" + ME + "\",\"bal\":\"12.5\","
                + "\"discount_amt\":\"30\",\"user_score\":\"8\"}");
        MainActivity main = openMeTab();
        TextView balance = main.findViewById(R.id.balanceInfo);
        ApiServer.await(() -> balance.getText().length() > 0 && !balance.getText().toString().startsWith("0"));
        assertEquals("小哈", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        assertEquals(String.valueOf(ME), server.last("User/get_user_info").params.get("user_id"));
        assertEquals("12.5元", balance.getText().toString());
        assertEquals("30元", ((TextView) main.findViewById(R.id.discountInfo)).getText().toString());

        UserCenterActivity_ center = openUserCenter(main);
        assertEquals("小哈", center.nameView.getText().toString());
        assertEquals("138****8000", center.phoneView.getText().toString());
        assertEquals("早出晚归", center.signView.getText().toString());

        center.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(center).getNextStartedActivity();
        EditUserInfoActivity_ edit = Robolectric.buildActivity(EditUserInfoActivity_.class, editIntent).setup().get();
        assertEquals("小哈", edit.nickEdit.getText().toString());
        assertTrue(edit.menRadio.isChecked());
        edit.nickEdit.setText(" 大哈 ");
        edit.womanRadio.performClick();
        server.answer("User/save2", "{\"code\":0,\"msg\":\"\"}");
        edit.findViewById(R.id.completeBtn).performClick();
        ApiServer.await(edit::isFinishing);
        ApiServer.Call save = server.last("User/save2");
        assertEquals("大哈", save.params.get("user_nick"));
        assertEquals("2", save.params.get("user_sex"));
        assertEquals("", save.params.get("user_birthday"));
        assertEquals(String.valueOf(ME), save.params.get("user_id"));
        User stored = UserDao.getUserInUserInfo(edit, ME);
        assertEquals("大哈", stored.nick);
        assertEquals(2, stored.gender);
    }

    /** A profile stored without a mobile number still opens, with no number shown. */
    @Test
    public void userCentreOpensWithoutAMobileNumber() throws Exception {
        logIn("");
        User user = UserDao.getUserInUserInfo(HahaApplication.getContext(), ME);
        user.mobile = null;
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
        UserCenterActivity_ center = openUserCenter(openMeTab());
        assertEquals("小哈", center.nameView.getText().toString());
        assertEquals("", center.phoneView.getText().toString());
    }

    @Test
    public void editAsksForANickAndAGender() throws Exception {
        logIn("");
        EditUserInfoActivity_ edit = Robolectric.buildActivity(EditUserInfoActivity_.class,
                new Intent(HahaApplication.getContext(), EditUserInfoActivity_.class)).setup().get();
        edit.findViewById(R.id.completeBtn).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        edit.menRadio.performClick();
        edit.nickEdit.setText("  ");
        edit.findViewById(R.id.completeBtn).performClick();
        assertEquals("请输入称呼", edit.nickEdit.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("User/save2"));

        server.answer("User/save2", "{\"code\":4,\"msg\":\"昵称含有敏感词\"}");
        edit.nickEdit.setText("坏词");
        edit.findViewById(R.id.completeBtn).performClick();
        ApiServer.await(() -> "昵称含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("小哈", UserDao.getUserInUserInfo(edit, ME).nick);
    }

    @Test
    public void signatureIsSavedAndShown() throws Exception {
        logIn(",\"user_sign\":\"早出晚归\"");
        UserCenterActivity_ center = openUserCenter(openMeTab());
        center.findViewById(R.id.goPersionDesPage).performClick();
        Intent signIntent = shadowOf(center).getNextStartedActivity();
        assertEquals(UpdateUserSignActivity.class.getName(), signIntent.getComponent().getClassName());
        UpdateUserSignActivity sign = Robolectric.buildActivity(UpdateUserSignActivity.class, signIntent).setup().get();
        TextView input = sign.findViewById(R.id.userInput);
        assertEquals("早出晚归", input.getText().toString());
        input.setText("每天七点出发 ");
        server.answer("User/save_sign", "{\"code\":0,\"msg\":\"\"}");
        shadowOf(sign).clickMenuItem(R.id.action_submit);
        ApiServer.await(sign::isFinishing);
        assertEquals("每天七点出发", server.last("User/save_sign").params.get("user_sign"));

        shadowOf(center).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("每天七点出发", center.signView.getText().toString());
        assertEquals("每天七点出发", UserDao.getUserInUserInfo(center, ME).sign);
    }

    @Test
    public void dailyPlacesFromTheUserCentre() throws Exception {
        logIn("");
        UserCenterActivity_ center = openUserCenter(openMeTab());
        center.findViewById(R.id.goSetDailyPage).performClick();
        Intent dailyIntent = shadowOf(center).getNextStartedActivity();
        SetDailyPoiActivity_ daily = Robolectric.buildActivity(SetDailyPoiActivity_.class, dailyIntent).setup().get();
        // from the user centre only the two places are asked for
        assertEquals(View.GONE, daily.startTimeBlock.getVisibility());
        daily.findViewById(R.id.completeBtn).performClick();
        assertEquals("请设置上班地点", ShadowToast.getTextOfLatestToast());

        daily.findViewById(R.id.homeLocationBlock).performClick();
        Geo home = pickHotPlace(daily, "设置上班地点", "{\"name\":\"北京市回龙观\",\"city\":\"北京市\",\"district\":\"昌平区\",\"lat\":40.07,\"lng\":116.33}");
        daily.findViewById(R.id.orgLocationBlock).performClick();
        pickHotPlace(daily, "设置公司地点", "{\"name\":\"中关村\",\"city\":\"北京市\",\"district\":\"海淀区\",\"lat\":39.98,\"lng\":116.31}");
        assertEquals("回龙观", daily.homeLocation.getText().toString());
        assertEquals("中关村", daily.orgLocation.getText().toString());

        server.answer("User/set_daily_geo", "{\"code\":0,\"msg\":\"\"}");
        daily.findViewById(R.id.completeBtn).performClick();
        ApiServer.await(daily::isFinishing);
        ApiServer.Call call = server.last("User/set_daily_geo");
        assertEquals("回龙观", call.params.get("showcar_start"));
        assertEquals("昌平区", call.params.get("showcar_start_district"));
        assertEquals("40.07", call.params.get("showcar_start_lat"));
        assertEquals("中关村", call.params.get("showcar_end"));
        assertEquals("116.31", call.params.get("showcar_end_lng"));
        User stored = UserDao.getUserOnlyDailyGeoInfo(daily);
        assertEquals("回龙观", stored.homeGeo.address);
        assertEquals("中关村", stored.workGeo.address);
        assertEquals(home.lat, stored.homeGeo.lat, 1e-9);
    }

    /** The place screen opened by the daily-route screen; the user taps its one hot place. */
    private Geo pickHotPlace(SetDailyPoiActivity_ daily, String hint, String hotPlace) {
        Intent pickIntent = shadowOf(daily).getNextStartedActivity();
        assertEquals(ChooseLocationActivity.class.getName(), pickIntent.getComponent().getClassName());
        assertEquals(hint, pickIntent.getStringExtra("extra_query_hint"));
        server.answer("Home/hot", "{\"code\":0,\"msg\":\"\",\"list\":[" + hotPlace + "]}");
        ActivityController<ChooseLocationActivity> controller = Robolectric.buildActivity(ChooseLocationActivity.class, pickIntent).create();
        ChooseLocationActivity pick = controller.get();
        android.support.v7.widget.GridLayout grid = pick.findViewById(R.id.hotLocations);
        // the first frame is drawn (with the places kept from before) before the server answers, the next ones after
        grid.getViewTreeObserver().dispatchOnPreDraw();
        controller.start().postCreate(null).resume().visible();
        ApiServer.await(() -> {
            grid.getViewTreeObserver().dispatchOnPreDraw();
            return grid.getChildCount() == 1 && hotPlace.contains(((TextView) grid.getChildAt(0)).getText());
        });
        grid.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(daily).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        return (Geo) shadowOf(pick).getResultIntent().getSerializableExtra("haha_extra_data");
    }
}
