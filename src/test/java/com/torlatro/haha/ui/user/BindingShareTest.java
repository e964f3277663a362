package com.torlatro.haha.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.model.SocialShare;
import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.util.SharedPrefs;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bind or unbind a social (Sina Weibo) account. */
@RunWith(RobolectricTestRunner.class)
public class BindingShareTest {

    @Test
    public void boundWeiboAccountIsUnbound() {
        SocialShare weibo = new SocialShare();
        weibo.id = 55;
        weibo.uid = "weibo-uid";
        weibo.source = "新浪微博";
        login(12, weibo);
        ApiServer server = ApiServer.get();
        BindingShareActivity_ binding = open();
        ApiServer.await(() -> "已绑定".equals(binding.sinaStatusView.getText().toString()));

        server.answer("Useropen/user_open_delete", "{\"code\":0,\"msg\":\"\"}");
        binding.sinaSwitch.performClick();
        ApiServer.await(() -> "未绑定".equals(binding.sinaStatusView.getText().toString()));
        assertEquals("55", server.last("Useropen/user_open_delete").params.get("user_open_id"));
        assertNull(binding.sinaAccount);
        assertTrue(UserDao.getSocialSharesInBindingPage(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /** No Weibo account signs in here (the ShareSDK stand-in reports a cancel): nothing is bound. */
    @Test
    public void cancelledWeiboSignInBindsNothing() {
        login(12, null);
        ApiServer server = ApiServer.get();
        BindingShareActivity_ binding = open();
        String status = binding.sinaStatusView.getText().toString();

        binding.sinaSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(binding.sinaAccount);
        assertEquals(R.drawable.switch_off, shadowOf(binding.sinaSwitch.getDrawable()).getCreatedFromResId());
        assertEquals(status, binding.sinaStatusView.getText().toString());
        assertNull(server.last("Useropen/user_open_set"));
    }

    private static BindingShareActivity_ open() {
        return Robolectric.buildActivity(BindingShareActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingShareActivity_.class)).setup().get();
    }

    /** What the login screen stores after User/login and the user's own detail (with his bound accounts). */
    private static void login(int userId, SocialShare bound) {
        User me = new User();
        me.userId = userId;
        me.nick = "小张";
        me.mobile = "13800000012";
        me.token = "tk";
        if (bound != null) {
            me.socialShares = new ArrayList<SocialShare>();
            me.socialShares.add(bound);
        }
        SharedPrefs.OwnUserConfig.setToken(me.token);
        SharedPrefs.OwnUserConfig.setId(me.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), me);
    }
}
