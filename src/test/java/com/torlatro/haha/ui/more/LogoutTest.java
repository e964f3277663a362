package com.torlatro.haha.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out from the More menu; forced logout when the server answers code 7. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Signed in as the login screen leaves it: id, token and the own profile stored. */
    private static void signIn() {
        SharedPrefs.OwnUserConfig.setId(12);
        SharedPrefs.OwnUserConfig.setToken("tk12");
        User user = new User();
        user.userId = 12;
        user.nick = "小王";
        user.mobile = "13800138000";
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), user);
        assertTrue(SharedPrefs.OwnUserConfig.isLoggedIn());
    }

    private static boolean broadcast(String action) {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static View logoutDialogButton(MoreActivity more, int id) {
        more.findViewById(R.id.logoutBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) more.getSupportFragmentManager().findFragmentByTag("logout"))
                .getDialog().findViewById(id);
    }

    @Test
    public void logoutFromTheMoreMenuSignsOutAndRestartsAtTheHome() {
        signIn();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.logoutBtn).getVisibility());

        logoutDialogButton(more, R.id.cancelButton).performClick();
        assertTrue("cancel keeps the user signed in", SharedPrefs.OwnUserConfig.isLoggedIn());

        logoutDialogButton(more, R.id.okButton).performClick();
        assertFalse(SharedPrefs.OwnUserConfig.isLoggedIn());
        assertEquals(0, SharedPrefs.OwnUserConfig.getId());
        assertTrue("the IM connection falls back to the device login", broadcast("intent_action_user_logout"));
        Intent home = shadowOf(more).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void serverCode7SignsOutAndOpensTheLogin() {
        signIn();
        ApiServer server = ApiServer.get();
        server.answer("Trade/trade_desc", "{\"code\":7,\"msg\":\"您的账号已在另一台设备上登录\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("extra_tab_index", 3);
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        ApiServer.await(() -> server.last("Trade/trade_desc") != null
                && !SharedPrefs.OwnUserConfig.isLoggedIn());
        assertTrue(broadcast("intent_action_user_logout"));
        Application app = RuntimeEnvironment.getApplication();
        Intent login = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LoginActivity_.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        assertNotNull("the login screen is opened", login);
    }
}
