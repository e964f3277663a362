package com.torlatro.haha.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.util.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing to Sina Weibo goes through the confirm screen. No platform client or account exists here
 * (the ShareSDK stand-in reports a cancel): the screen says the share failed, stays open and earns no share credit.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareConfirmTest {

    @Test
    public void weiboShareThatDoesNotHappenIsReportedAsFailed() {
        ApiServer server = ApiServer.get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder text = new StringBuilder("光谷广场到汉口站，明早八点，还有3个座位");
        while (text.length() < 150) {
            text.append("，欢迎拼车");
        }
        ShareUtils.shareToWeibo(host, text.toString(), ShareUtils.ShareType.SHARE_ROUTE);
        Intent confirmIntent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareConfirmActivity.class.getName(), confirmIntent.getComponent().getClassName());

        ShareConfirmActivity confirm = Robolectric.buildActivity(ShareConfirmActivity.class, confirmIntent).setup().get();
        assertEquals(140, confirm.inputView.getText().length());
        assertEquals("还可以输入 0 字", confirm.wordsLeftView.getText().toString());
        assertEquals(ShareUtils.ShareType.SHARE_ROUTE.getScoreType(), confirm.shareType);

        shadowOf(confirm).clickMenuItem(R.id.action_submit);
        ApiServer.await(() -> "新浪微博分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(confirm).getResultCode());
        assertNull("no share credit without a share", server.last("Score/score_add"));
    }
}
