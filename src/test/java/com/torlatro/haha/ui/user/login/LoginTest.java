package com.torlatro.haha.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with mobile + password (User/login, then the own profile User/detail). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }

    /** The login screen as the Order tab and the Me page open it. */
    private static LoginActivity_ openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(LoginActivity_.class, new Intent(app, LoginActivity_.class))
                .setup().get();
    }

    private static void type(Activity activity, String mobile, String password) {
        ((EditText) activity.findViewById(R.id.mobileInput)).setText(mobile);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void loginSendsMobileAndPasswordDigestThenStoresTheSignedInUser() throws Exception {
        ApiServer server = ApiServer.get();
        server.answer("User/login", ok("{\"user_id\":12,\"user_token\":\"tk12\",\"haha_code\":345}"));
        server.answer("User/detail", ok("{\"info\":{\"user_id\":12,\"user_nick\":\"小王\","
                + "\"user_mobile\":\"13800138000\"}}"));

        LoginActivity_ activity = openLogin();
        type(activity, "13800138000", "abc123");

        ApiServer.await(activity::isFinishing);
        ApiServer.Call login = server.last("User/login");
        assertEquals("13800138000", login.params.get("user_mobile"));
        // the password leaves the phone only as its MD5 digest
        assertEquals("e99a18c428cb38d5f260853678922e03", login.params.get("user_password"));
        // the profile is fetched with the new session
        JSONObject header = new JSONObject(server.last("User/detail").params.get("header"));
        assertEquals("12", header.getString("user_id"));
        assertEquals("tk12", header.getString("token"));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12, SharedPrefs.OwnUserConfig.getId());
        assertEquals("tk12", SharedPrefs.OwnUserConfig.getToken());
        assertEquals(345, SharedPrefs.OwnUserConfig.getHahaCode());
        assertTrue(SharedPrefs.OwnUserConfig.isLoggedIn());
        assertEquals("小王", SharedPrefs.OwnUserConfig.getUserInfo().nick);
        Application app = RuntimeEnvironment.getApplication();
        boolean told = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= "intent_action_user_login".equals(sent.getAction());
        }
        assertTrue("the IM connection is told about the login", told);
    }

    @Test
    public void badInputIsRefusedOnTheScreenAndAServerRefusalIsShown() {
        ApiServer server = ApiServer.get();
        server.answer("User/login", "{\"code\":1003,\"msg\":\"密码错误\"}");
        LoginActivity_ activity = openLogin();
        EditText mobile = (EditText) activity.findViewById(R.id.mobileInput);
        EditText password = (EditText) activity.findViewById(R.id.passwordInput);

        type(activity, "1380013", "abc123");
        assertEquals("请输入正确的手机号", String.valueOf(mobile.getError()));
        type(activity, "13800138000", "");
        assertEquals("请输入密码", String.valueOf(password.getError()));
        assertNull(server.last("User/login"));

        type(activity, "13800138000", "wrong1");
        ApiServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(SharedPrefs.OwnUserConfig.isLoggedIn());
        assertNull(server.last("User/detail"));
    }
}
