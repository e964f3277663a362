package com.torlatro.haha.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.ui.comm.WebViewActivity_;
import com.torlatro.haha.util.CacheDirs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The More menu (Me › More) and the manual update check in it. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    /** The More page as the Me page opens it. */
    private static MoreActivity openMore() {
        return Robolectric.buildActivity(MoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)).setup().get();
    }

    private static Intent click(MoreActivity more, int id) {
        more.findViewById(id).performClick();
        return shadowOf(more).getNextStartedActivity();
    }

    /** The button of the confirm dialog shown under this tag. */
    private static View dialogButton(MoreActivity more, String tag, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) more.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void menuItemsOpenTheirPages() {
        String version = "3.3.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = version;
        MoreActivity more = openMore();
        assertEquals("当前版本 " + version, ((TextView) more.findViewById(R.id.versionInfo)).getText().toString());
        assertEquals("logged out: no logout button", View.GONE, more.findViewById(R.id.logoutBtn).getVisibility());

        Intent about = click(more, R.id.goAbout);
        assertEquals(TextLayoutActivity_.class.getName(), about.getComponent().getClassName());
        assertEquals("关于哈哈拼车", about.getStringExtra("title"));
        assertTrue(about.getStringExtra("content").contains(version));

        Intent help = click(more, R.id.goHelp);
        assertEquals(WebViewActivity_.class.getName(), help.getComponent().getClassName());
        assertEquals(AppConfig.STRATEGY_URL, help.getStringExtra("url"));
        assertEquals(AppConfig.APP_AGREEMENT_URL, click(more, R.id.goAgreement).getStringExtra("url"));

        Intent feedback = click(more, R.id.goFeedback);
        assertEquals(OnlineComplaintsActivity_.class.getName(), feedback.getComponent().getClassName());
        assertEquals(OnlineComplaintsActivity.TYPE_FEEDBACK, feedback.getIntExtra("type", -1));
        assertEquals(OnlineComplaintsActivity.TYPE_COMPLAINT, click(more, R.id.goComplaints).getIntExtra("type", -1));

        Intent rate = click(more, R.id.goRate);
        assertEquals("market://details?id=" + more.getPackageName(), rate.getDataString());

        more.findViewById(R.id.contactUs).performClick();
        View call = dialogButton(more, "confirmCall", R.id.okButton);
        assertEquals("拨打客服电话 400-000-0000",
                ((TextView) call.getRootView().findViewById(R.id.content)).getText().toString());

        // manual check (the Umeng stand-in never has a newer version)
        more.findViewById(R.id.checkUpdate).performClick();
        assertEquals("您当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheAsksFirstThenEmptiesTheImageCache() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // no external storage: caches are internal
        MoreActivity more = openMore();
        File cached = new File(CacheDirs.getImageDir(more), "chat_photo");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        more.findViewById(R.id.clearCache).performClick();
        dialogButton(more, "clearCache", R.id.cancelButton).performClick();
        assertTrue("cancel keeps the cache", cached.exists());

        more.findViewById(R.id.clearCache).performClick();
        dialogButton(more, "clearCache", R.id.okButton).performClick();
        ApiServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }
}
