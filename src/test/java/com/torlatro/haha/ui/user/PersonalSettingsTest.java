package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs.OwnUserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {

    private static final int ME = 20000101;

    private ApiServer server;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail parsed and saved. */
    private void logIn() throws Exception {
        server = ApiServer.get();
        OwnUserConfig.setToken("t0k3n");
        OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME + ",\"user_nick\":\"小哈\","
                + "\"user_mobile\":\"13800138000\",\"user_mobile_open\":0,\"user_voice_open\":0,\"user_route_visible\":1},"
                + "\"user_info\":{\"user_disturb\":0,\"user_bank_bind\":0}}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    private PersonalizedSettingActivity_ open() throws Exception {
        logIn();
        PersonalizedSettingActivity_ settings = Robolectric.buildActivity(PersonalizedSettingActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void switchesMobileVoiceAndRouteVisibility() throws Exception {
        PersonalizedSettingActivity_ settings = open();
        assertFalse(settings.open_mobile.isChecked());
        assertFalse(settings.open_voice.isChecked());
        assertTrue(settings.route_visible.isChecked());

        server.answer("Userinfo/set_mobile_open", "{\"code\":0,\"msg\":\"\"}")
                .answer("Userinfo/set_voice_open", "{\"code\":0,\"msg\":\"\"}")
                .answer("Userinfo/set_route_visible", "{\"code\":0,\"msg\":\"\"}");
        settings.open_mobile.performClick();
        ApiServer.await(() -> OwnUserConfig.getOpenMobile() == 1);
        assertEquals("1", server.last("Userinfo/set_mobile_open").params.get("user_mobile_open"));
        assertEquals(String.valueOf(ME), server.last("Userinfo/set_mobile_open").params.get("user_id"));

        settings.open_voice.performClick();
        ApiServer.await(() -> OwnUserConfig.getSpeak() == 1);
        assertEquals("1", server.last("Userinfo/set_voice_open").params.get("user_voice_open"));

        settings.route_visible.performClick();
        ApiServer.await(() -> OwnUserConfig.getRouteVisible() == 0);
        assertEquals("0", server.last("Userinfo/set_route_visible").params.get("user_route_visible"));
    }

    @Test
    public void aRefusedSwitchFlipsBack() throws Exception {
        PersonalizedSettingActivity_ settings = open();
        server.answer("Userinfo/set_mobile_open", "{\"code\":3,\"msg\":\"操作太频繁\"}");
        settings.open_mobile.performClick();
        ApiServer.await(() -> "操作太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.open_mobile.isChecked());
        assertEquals(0, OwnUserConfig.getOpenMobile());

        server.answer("Userinfo/set_disturb", "{\"code\":9,\"msg\":\"稍后再试\"}");
        settings.night_not_notify.performClick();
        ApiServer.await(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.night_not_notify.isChecked());
        assertEquals(0, OwnUserConfig.getNightSilent());
        assertEquals(View.GONE, settings.goSetNotNotifyTimePage.getVisibility());
    }

    @Test
    public void nightSilenceWithItsHours() throws Exception {
        PersonalizedSettingActivity_ settings = open();
        assertEquals(View.GONE, settings.goSetNotNotifyTimePage.getVisibility());
        server.answer("Userinfo/set_disturb", "{\"code\":0,\"msg\":\"\"}");
        settings.night_not_notify.performClick();
        ApiServer.await(() -> settings.goSetNotNotifyTimePage.getVisibility() == View.VISIBLE);
        ApiServer.Call call = server.last("Userinfo/set_disturb");
        assertEquals("1", call.params.get("user_disturb"));
        assertEquals("22:30-07:30", call.params.get("user_disturb_time"));
        assertEquals("22:30-07:30", settings.notNotifyTimeInfo.getText().toString());
        assertEquals(1, OwnUserConfig.getNightSilent());

        settings.goSetNotNotifyTimePage.performClick();
        Intent timeIntent = shadowOf(settings).getNextStartedActivity();
        SetNotNotityTimeActivity_ time = Robolectric.buildActivity(SetNotNotityTimeActivity_.class, timeIntent).setup().get();
        assertEquals("从 22:30", time.startTimeView.getText().toString());
        time.startTimeView.performClick();
        time.timePicker.setCurrentHour(23);
        time.timePicker.setCurrentMinute(0);
        time.endTimeView.performClick();
        time.timePicker.setCurrentHour(6);
        time.timePicker.setCurrentMinute(45);
        assertEquals("至 06:45", time.endTimeView.getText().toString());
        shadowOf(time).clickMenuItem(R.id.action_save);
        ApiServer.await(time::isFinishing);
        assertEquals("23:00-06:45", server.last("Userinfo/set_disturb").params.get("user_disturb_time"));
        assertEquals("1", server.last("Userinfo/set_disturb").params.get("user_disturb"));

        shadowOf(settings).receiveResult(timeIntent, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(time).getResultCode());
        assertEquals("23:00-06:45", settings.notNotifyTimeInfo.getText().toString());
    }
}
