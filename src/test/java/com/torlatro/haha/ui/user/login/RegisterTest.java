package com.torlatro.haha.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code (Sms/send, Sms/valid), then insurant and daily route. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }

    private static LoginActivity_ openLogin(String mobile) {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class)).setup().get();
        ((EditText) login.findViewById(R.id.mobileInput)).setText(mobile);
        return login;
    }

    /** The SMS screen that the login screen's "register" button opens. */
    private static RegisterValidSmsActivity_ openRegister(Intent intent) {
        return Robolectric.buildActivity(RegisterValidSmsActivity_.class, intent).setup().get();
    }

    private static void sendCode(Activity activity) {
        activity.findViewById(R.id.sendBtn).performClick();
    }

    @Test
    public void smsCodeRegistersAndSignsInTheNewUser() {
        ApiServer server = ApiServer.get();
        server.answer("Sms/send", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Sms/valid", ok("{\"user_id\":15,\"user_token\":\"tk15\",\"haha_code\":678}"));

        LoginActivity_ login = openLogin("13900139000");
        login.findViewById(R.id.registerBtn).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterValidSmsActivity_ activity = openRegister(toRegister);
        EditText code = (EditText) activity.findViewById(R.id.codeInput);
        assertEquals("13900139000", ((EditText) activity.findViewById(R.id.mobileInput)).getText().toString());
        assertFalse("no code can be typed before one is sent", code.isEnabled());

        sendCode(activity);
        ApiServer.await(code::isEnabled);
        assertEquals("13900139000", server.last("Sms/send").params.get("user_mobile"));
        assertEquals("1", server.last("Sms/send").params.get("type"));

        code.setText("246810");
        ((CheckBox) activity.findViewById(R.id.checkboxAgreement)).setChecked(true);
        activity.findViewById(R.id.nextBtn).performClick();
        ApiServer.await(activity::isFinishing);

        ApiServer.Call valid = server.last("Sms/valid");
        assertEquals("13900139000", valid.params.get("user_mobile"));
        assertEquals("246810", valid.params.get("code"));
        assertEquals("1", valid.params.get("type"));
        assertEquals(15, SharedPrefs.OwnUserConfig.getId());
        assertEquals("tk15", SharedPrefs.OwnUserConfig.getToken());
        assertEquals(678, SharedPrefs.OwnUserConfig.getHahaCode());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterSetInsurantActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(15, ((User) next.getSerializableExtra("user")).userId);

        // back on the login screen, the registration counts as a login
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void agreementIsRequiredAndSendFailuresLetTheUserRetry() {
        ApiServer server = ApiServer.get();
        server.answer("Sms/send", "{\"code\":1008,\"msg\":\"该手机号已注册\"}");
        LoginActivity_ login = openLogin("13900139000");
        login.findViewById(R.id.registerBtn).performClick();
        RegisterValidSmsActivity_ activity = openRegister(shadowOf(login).getNextStartedActivity());
        android.view.View send = activity.findViewById(R.id.sendBtn);

        sendCode(activity);
        ApiServer.await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the code can be sent again", send.isEnabled());

        server.answer("Sms/send", "{\"code\":500,\"msg\":\"internal\"}");
        sendCode(activity);
        ApiServer.await(() -> "短信验证码发送失败，点击重新发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isEnabled());

        ((EditText) activity.findViewById(R.id.codeInput)).setText("246810");
        assertFalse("next waits for the agreement", activity.findViewById(R.id.nextBtn).isEnabled());
        ((CheckBox) activity.findViewById(R.id.checkboxAgreement)).setChecked(true);
        assertTrue(activity.findViewById(R.id.nextBtn).isEnabled());
        assertNull(server.last("Sms/valid"));
    }

    @Test
    public void insurantAndDailyRouteStepsFinishTheRegistration() {
        ApiServer server = ApiServer.get();
        server.answer("Insurant/insurant_add", ok("{\"insurant_id\":9,\"is_default\":1}"));
        server.answer("User/detail", ok("{\"info\":{\"user_id\":15,\"user_nick\":\"新用户\","
                + "\"user_mobile\":\"13900139000\"}}"));
        // signed in by Sms/valid as RegisterVerifySuccessListener does
        SharedPrefs.OwnUserConfig.setId(15);
        SharedPrefs.OwnUserConfig.setToken("tk15");
        User user = new User();
        user.userId = 15;
        user.mobile = "13900139000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterSetInsurantActivity_.class);
        intent.putExtra("user", user);
        RegisterSetInsurantActivity_ insurant = Robolectric.buildActivity(RegisterSetInsurantActivity_.class,
                intent).setup().get();
        EditText name = (EditText) insurant.findViewById(R.id.nameInput);
        EditText idCard = (EditText) insurant.findViewById(R.id.idCardInput);

        name.setText("张三");
        insurant.findViewById(R.id.nextBtn).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        idCard.setText("110105194912310021");
        insurant.findViewById(R.id.nextBtn).performClick();
        assertEquals("身份证格式错误", String.valueOf(idCard.getError()));
        assertNull(shadowOf(insurant).getNextStartedActivity());

        idCard.setText("11010519491231002X");
        insurant.findViewById(R.id.nextBtn).performClick();
        Intent toRoute = shadowOf(insurant).getNextStartedActivity();
        RegisterSetDailyRouteActivity_ route = Robolectric.buildActivity(RegisterSetDailyRouteActivity_.class,
                toRoute).setup().get();
        route.findViewById(R.id.completeBtn).performClick();

        ApiServer.await(route::isFinishing);
        ApiServer.Call add = server.last("Insurant/insurant_add");
        assertEquals("张三", add.params.get("insurant_name"));
        assertEquals("11010519491231002X", add.params.get("insurant_id_card"));
        assertTrue(insurant.isFinishing());
        assertTrue(SharedPrefs.OwnUserConfig.isLoggedIn());
        assertEquals("新用户", SharedPrefs.OwnUserConfig.getUserInfo().nick);
    }
}
