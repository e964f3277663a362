package com.torlatro.haha.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.ui.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The server answers code 8 (version too old): the upgrade screen opens, once. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    private static final String TOO_OLD = "{\"code\":8,\"msg\":\"当前版本已停用，请升级到最新版本\"}";

    /** Opens the home, whose first request (Trade/trade_desc) gets the code-8 answer; waits until it is handled. */
    private static void openHome() {
        AtomicBoolean handled = new AtomicBoolean();
        HahaApplication.getInstance().getRequestQueue().addRequestFinishedListener(request -> {
            try {
                handled.compareAndSet(false, new String(request.getBody(), "UTF-8").contains("trade_desc"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("extra_tab_index", 3);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        ApiServer.await(handled::get);
    }

    /** The upgrade screens started since the last call. */
    private static Intent nextUpdateScreen() {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (UpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
                assertTrue("only one upgrade screen", found == null);
                found = next;
            }
        }
        return found;
    }

    @Test
    public void code8OpensTheUpgradeScreenOnlyOnce() throws Exception {
        HahaApplication.forceUpdateShown = false; // static: not yet shown in this process
        ApiServer server = ApiServer.get();
        server.answer("Trade/trade_desc", TOO_OLD);
        openHome();
        Intent update = nextUpdateScreen();
        assertNotNull(update);
        assertEquals(8, new JSONObject(update.getStringExtra("response")).getInt("code"));

        openHome(); // another code-8 answer
        assertNull(nextUpdateScreen());

        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        assertTrue(HahaApplication.updateShowing);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前版本已停用，请升级到最新版本", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "以后再说"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本已停用，请升级到最新版本", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(HahaApplication.updateShowing);
    }
}
