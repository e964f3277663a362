package com.torlatro.haha.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.user.UpdatePasswordActivity_;
import com.torlatro.haha.ui.view.EditTextWithCancelBtn;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgotten password: verify the mobile (Sms/verify_code), then set a new one (User/set_password). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"\",\"data\":" + data + "}";
    }

    /** The text field inside a LabelEditTextView of the set-password form. */
    private static EditText field(Activity activity, int id) {
        return ((EditTextWithCancelBtn) activity.findViewById(id).findViewById(R.id.input)).getEdit_input();
    }

    private static UpdatePasswordActivity_ openSetPassword(Intent intent) {
        return Robolectric.buildActivity(UpdatePasswordActivity_.class, intent).setup().get();
    }

    @Test
    public void verifiedMobileSetsANewPasswordAndSignsIn() {
        ApiServer server = ApiServer.get();
        server.answer("Sms/send", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Sms/verify_code", ok("{\"user_id\":12,\"user_token\":\"tk-reset\"}"));
        server.answer("User/set_password", "{\"code\":0,\"msg\":\"\"}");
        server.answer("User/detail", ok("{\"info\":{\"user_id\":12,\"user_nick\":\"小王\","
                + "\"user_mobile\":\"13800138000\"}}"));

        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class)).setup().get();
        ((EditText) login.findViewById(R.id.mobileInput)).setText("13800138000");
        login.findViewById(R.id.forgetPassword).performClick();
        ValidMobileActivity_ verify = Robolectric.buildActivity(ValidMobileActivity_.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        EditText code = (EditText) verify.findViewById(R.id.codeInput);
        verify.findViewById(R.id.sendBtn).performClick();
        ApiServer.await(code::isEnabled);
        assertEquals("2", server.last("Sms/send").params.get("type"));
        code.setText("135790");
        verify.findViewById(R.id.nextBtn).performClick();
        ApiServer.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals("13800138000", server.last("Sms/verify_code").params.get("user_mobile"));
        assertEquals("135790", server.last("Sms/verify_code").params.get("code"));

        UpdatePasswordActivity_ setPassword = openSetPassword(shadowOf(verify).getNextStartedActivity());
        View submit = setPassword.findViewById(R.id.submitBtn);
        field(setPassword, R.id.passwordInput).setText("newpass");
        field(setPassword, R.id.confirmInput).setText("newpass");
        assertTrue(submit.isEnabled());
        submit.performClick();

        ApiServer.await(setPassword::isFinishing);
        ApiServer.Call set = server.last("User/set_password");
        assertEquals("12", set.params.get("user_id"));
        assertEquals("tk-reset", set.params.get("user_token"));
        // MD5 of "newpass": the new password never leaves the phone in clear
        assertEquals("e6053eb8d35e02ae40beeeacef203c1a", set.params.get("user_password"));
        assertEquals(12, SharedPrefs.OwnUserConfig.getId());
        assertEquals("tk-reset", SharedPrefs.OwnUserConfig.getToken());
        assertTrue(SharedPrefs.OwnUserConfig.isLoggedIn());
        // the whole login flow closes as logged in
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void newPasswordMustBeLongEnoughAndTypedTwiceAlike() {
        ApiServer server = ApiServer.get();
        User user = new User();
        user.userId = 12;
        user.token = "tk-reset";
        UpdatePasswordActivity_ activity = openSetPassword(new Intent(RuntimeEnvironment.getApplication(),
                UpdatePasswordActivity_.class).putExtra("user", user).putExtra("flowType", 1));
        View submit = activity.findViewById(R.id.submitBtn);
        EditText confirm = field(activity, R.id.confirmInput);

        field(activity, R.id.passwordInput).setText("12345");
        confirm.setText("12345");
        assertFalse(submit.isEnabled());

        field(activity, R.id.passwordInput).setText("123456");
        confirm.setText("654321");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("两次输入的密码不一致", String.valueOf(confirm.getError()));
        assertNull(server.last("User/set_password"));
    }
}
