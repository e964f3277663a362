package com.torlatro.haha.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.Ad;
import com.torlatro.haha.service.WorkService;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.SetUpActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Device registration (Push/register through WorkService) brings the launch ad, which the next start
 * shows full screen; the ad opens a promotion page.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    private static final String AD_URL = "http://promo.example/spring";

    /** A 1x1 BMP image (all its bytes are ASCII, so the test server can send it as text). */
    private static final String IMAGE = new String(new byte[] {
            'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, // file header
            40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, // 1x1, 24 bit
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0x10, 0x20, 0x30, 0 }, StandardCharsets.US_ASCII);

    private static String ad(long start, long end) {
        return "{\"ad_id\":3,\"ad_type\":1,\"ad_img\":\"http://localhost:" + ApiServer.PORT + "/ad3.bmp\","
                + "\"ad_url\":\"" + AD_URL + "\",\"ad_duration\":2,\"ad_start_time\":" + start
                + ",\"ad_end_time\":" + end + ",\"ad_modify_timestamp\":1700000000}";
    }

    /** Runs the WorkService jobs that the app started (registration, then the ad image download). */
    private static void runWorkService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent job;
        while ((job = shadowOf(app).getNextStartedService()) != null) {
            if (WorkService.class.getName().equals(job.getComponent().getClassName())) {
                WorkService service = Robolectric.buildService(WorkService.class, job).create()
                        .startCommand(0, 1).get();
                ApiServer.await(() -> shadowOf(service).isStoppedBySelf());
            }
        }
    }

    /** A start with the guide seen and a role chosen, in a freshly started process (2 s launch screen). */
    private static Intent start() {
        SharedPrefs.SystemConfig.setShowSplash(false);
        SharedPrefs.SystemConfig.setRoleCustomer();
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(setUp).getNextStartedActivity();
    }

    /** The app's databases stay open across tests in this JVM: drop the ads stored here, as an empty answer does. */
    @After
    public void dropTheAds() {
        Ad.saveAds(Robolectric.buildService(WorkService.class).create().get(), "{\"code\":0,\"ads\":[]}");
    }

    @Test
    public void registrationBringsTheAdThatTheNextStartShows() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ApiServer server = ApiServer.get();
        server.answer("Push/register", "{\"code\":0,\"msg\":\"\",\"ads\":[" + ad(0, 0) + "]}");
        server.answer("/", IMAGE); // the ad image, fetched by a plain GET
        runWorkService(); // HahaApplication started the registration

        ApiServer.Call register = server.last("Push/register");
        assertEquals("android", register.params.get("platform"));
        assertEquals("9774d56d682e549c", register.params.get("deviceuid"));

        Intent next = start();
        assertEquals(FullScreenAdActivity.class.getName(), next.getComponent().getClassName());
        FullScreenAdActivity adScreen = Robolectric.buildActivity(FullScreenAdActivity.class, next).setup().get();
        assertEquals("跳过 2", ((TextView) adScreen.findViewById(R.id.skipBtn)).getText().toString());
        adScreen.findViewById(R.id.adImage).performClick();
        // the promotion page opens on top of the home (latest started first)
        Intent promo = shadowOf(adScreen).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), promo.getComponent().getClassName());
        assertEquals(AD_URL, promo.getStringExtra("url"));
        assertFalse(promo.getBooleanExtra("login_required", true));
        assertEquals(MainActivity.class.getName(),
                shadowOf(adScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adScreen.isFinishing());

        // the next registration tells the server which ads the phone already has
        Intent again = new Intent(RuntimeEnvironment.getApplication(), WorkService.class);
        again.setAction("Intent_action_register");
        RuntimeEnvironment.getApplication().startService(again);
        runWorkService();
        assertEquals("1700000000", server.last("Push/register").params.get("ad_modify_timestamp"));
    }

    @Test
    public void adCountsDownToTheHomeAndIsOnlyShownInItsTimeWindow() {
        long now = System.currentTimeMillis() / 1000;
        ApiServer server = ApiServer.get();
        server.answer("Push/register", "{\"code\":0,\"msg\":\"\",\"ads\":[" + ad(now - 60, now + 3600) + "]}");
        server.answer("/", IMAGE);
        runWorkService();
        FullScreenAdActivity adScreen = Robolectric.buildActivity(FullScreenAdActivity.class, start()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 1", ((TextView) adScreen.findViewById(R.id.skipBtn)).getText().toString());
        assertFalse(adScreen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(adScreen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(adScreen).getNextStartedActivity().getComponent().getClassName());

        server.answer("Push/register", "{\"code\":0,\"msg\":\"\",\"ads\":[" + ad(now - 7200, now - 3600) + "]}");
        Intent again = new Intent(RuntimeEnvironment.getApplication(), WorkService.class);
        again.setAction("Intent_action_register");
        RuntimeEnvironment.getApplication().startService(again);
        runWorkService();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void promotionPageAsksForLoginFirst() {
        ActiveActivity.start(RuntimeEnvironment.getApplication(), AD_URL, true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActiveActivity page = Robolectric.buildActivity(ActiveActivity.class, open).setup().get();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        shadowOf(page).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        assertTrue("no login, no promotion page", page.isFinishing());
    }
}
