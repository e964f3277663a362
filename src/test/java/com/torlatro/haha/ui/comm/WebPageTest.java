package com.torlatro.haha.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.model.detail.User;
import com.map.parser.UserJsonParser;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.config.AppConfig;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.ui.more.TextLayoutActivity_;
import com.torlatro.haha.ui.user.UserCenterActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static final int ME = 20000101;

    /** Logs in the way LoginActivity does: token and id, then the own User/detail parsed and saved. */
    private static void logIn() throws Exception {
        ApiServer.get();
        SharedPrefs.OwnUserConfig.setToken("t0k3n");
        SharedPrefs.OwnUserConfig.setId(ME);
        User user = UserJsonParser.getUserDetail("{\"code\":0,\"info\":{\"user_id\":" + ME
                + ",\"user_nick\":\"小哈\",\"user_mobile\":\"13800138000\"},\"score\":{\"flag\":1,\"url\":\"http://score.example/credit\"}}");
        UserDao.treatUserDetail(HahaApplication.getContext(), user);
    }

    /** The credit page, opened from the user centre. */
    private static WebViewActivity_ openCreditPage() throws Exception {
        logIn();
        UserCenterActivity_ center = Robolectric.buildActivity(UserCenterActivity_.class).setup().get();
        ApiServer.await(() -> center.findViewById(R.id.goScorePage).hasOnClickListeners() && userShown(center));
        center.findViewById(R.id.goScorePage).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity_.class.getName(), next.getComponent().getClassName());
        WebViewActivity_ page = Robolectric.buildActivity(WebViewActivity_.class, next).setup().get();
        // the page's first frame: it knows its height and loads
        page.webView.getViewTreeObserver().dispatchOnPreDraw();
        return page;
    }

    private static boolean userShown(UserCenterActivity_ center) {
        return "小哈".contentEquals(((TextView) center.findViewById(R.id.userName)).getText());
    }

    @Test
    public void opensTheCreditPageOfTheUser() throws Exception {
        WebViewActivity_ page = openCreditPage();
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://score.example/credit/user_id/" + ME + "?"));
        assertEquals(page.webView.getHeight() > 0, loaded.contains("height="));
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void linksStayInThePageAndBackReturnsThroughThem() throws Exception {
        WebViewActivity_ page = openCreditPage();
        shadowOf(page.webView).pushEntryToHistory(shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://score.example/rules");
        assertEquals("http://score.example/rules", shadowOf(page.webView).getLastLoadedUrl());
        // the web engine keeps the pages visited
        shadowOf(page.webView).pushEntryToHistory("http://score.example/rules");

        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aYeepayPaymentEndsAtItsCallback() throws Exception {
        WebViewActivity_ page = openCreditPage();
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView,
                AppConfig.YEEPAY_CALLBACK_URL + "?r1_Code=1", null);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void showsATextPage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new TextLayoutActivity_.IntentBuilder(caller).title("关于哈哈拼车").content("哈哈拼车 1.0").start();
        TextLayoutActivity_ text = Robolectric.buildActivity(TextLayoutActivity_.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("关于哈哈拼车", text.getTitle().toString());
        assertEquals("哈哈拼车 1.0", ((TextView) text.findViewById(R.id.textView)).getText().toString());
    }
}
