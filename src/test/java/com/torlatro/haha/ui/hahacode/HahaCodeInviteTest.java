package com.torlatro.haha.ui.hahacode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HahaCodeInviteTest {

    private static final String CODE = "{\"haha_code_id\":\"499\",\"haha_code\":\"1600000003\",\"title\":\"拉友券\","
            + "\"haha_code_status\":1,\"haha_code_expire_time\":\"2016-02-11 11:43:37\",\"content\":\"送您2张A券\"}";

    private ApiServer server;

    /** The code list, loaded from the server, as UC › haha codes opens it. */
    private HahaCodeListActivity_ openList(String answer) {
        SharedPrefs.OwnUserConfig.setId(20000101);
        server = ApiServer.get();
        server.answer("Hahacode/hahacode_list", answer);
        HahaCodeListActivity_ list = Robolectric.buildActivity(HahaCodeListActivity_.class).setup().get();
        ApiServer.await(() -> list.loadingBar.getVisibility() == View.GONE);
        return list;
    }

    /** Taps the first code of the list and confirms its dialog: the invite screen opens with it. */
    private HahaCodeInviteNewUsersActivity_ inviteWithFirstCode(HahaCodeListActivity_ list) {
        ListView listView = list.listView.getRefreshableView();
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HahaCodeInviteNewUsersActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HahaCodeInviteNewUsersActivity_.class, next).setup().get();
    }

    @Test
    public void invitesAMobileWithACodeBySms() {
        HahaCodeListActivity_ list = openList("{\"code\":0,\"usable_count\":1,\"total\":1,\"p\":1,\"list\":[" + CODE + "]}");
        assertEquals("1", server.last("Hahacode/hahacode_list").params.get("p"));
        assertEquals("20000101", server.last("Hahacode/hahacode_list").params.get("user_id"));
        assertEquals("还有 1 张haha码可用", list.usableCountText.getText().toString());

        HahaCodeInviteNewUsersActivity_ invite = inviteWithFirstCode(list);
        assertEquals("使用haha码 1600000003 邀请用户", invite.hahacode.getText().toString());
        assertEquals(View.GONE, invite.sendInviteBtn.getVisibility());
        server.answer("Hahacode/check_invited_mobile", "{\"code\":0,\"status\":0,\"message\":\"快来哈哈拼车，注册时填1600000003\"}");
        invite.phone.setText("13800138000");
        ApiServer.await(() -> invite.sendInviteBtn.getVisibility() == View.VISIBLE);
        assertEquals("13800138000", server.last("Hahacode/check_invited_mobile").params.get("invited_mobile"));
        assertEquals("499", server.last("Hahacode/check_invited_mobile").params.get("haha_code_id"));
        assertEquals("TA没有加入哈哈拼车，快邀请吧！", invite.tip.getText().toString());

        server.answer("Hahacode/send_invited", "{\"code\":0,\"msg\":\"\"}");
        server.answer("Hahacode/hahacode_list", "{\"code\":0,\"usable_count\":0,\"total\":1,\"p\":1,\"list\":[" + CODE + "]}");
        invite.sendInviteBtn.performClick();
        ApiServer.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        ApiServer.Call sent = server.last("Hahacode/send_invited");
        assertEquals("13800138000", sent.params.get("invited_mobile"));
        assertEquals("1600000003", sent.params.get("haha_code"));
        Intent sms = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800138000", sms.getDataString());
        assertEquals("快来哈哈拼车，注册时填1600000003", sms.getStringExtra("sms_body"));
        // the list hears of the invite and loads page 1 again
        ApiServer.await(() -> list.usableCountText.getText().toString().equals("还有 0 张haha码可用"));
    }

    @Test
    public void checksTheMobileBeforeOfferingToInvite() {
        HahaCodeInviteNewUsersActivity_ invite = inviteWithFirstCode(
                openList("{\"code\":0,\"usable_count\":1,\"total\":1,\"p\":1,\"list\":[" + CODE + "]}"));
        // not a mobile number: nothing asked, nothing offered
        invite.phone.setText("1380013");
        assertNull(server.last("Hahacode/check_invited_mobile"));
        assertEquals(View.GONE, invite.sendInviteBtn.getVisibility());

        // a number picked from the contacts, already invited by someone else
        server.answer("Hahacode/check_invited_mobile", "{\"code\":0,\"status\":1,\"message\":\"\"}");
        invite.findViewById(R.id.contact).performClick();
        Intent pick = shadowOf(invite).getNextStartedActivity();
        assertEquals(HahaCodeContactListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("mobile", "13900139000"));
        ApiServer.await(() -> invite.tip.getVisibility() == View.VISIBLE);
        assertEquals("13900139000", server.last("Hahacode/check_invited_mobile").params.get("invited_mobile"));
        assertEquals("该用户已经被其它用户邀请了!", invite.tip.getText().toString());
        assertEquals(View.GONE, invite.sendInviteBtn.getVisibility());
    }

    @Test
    public void noCodesShowsTheEmptyPage() {
        HahaCodeListActivity_ list = openList("{\"code\":0,\"usable_count\":0,\"total\":0,\"p\":1,\"list\":[]}");
        assertEquals(View.VISIBLE, list.noResultLayout.getVisibility());
        assertEquals(View.GONE, list.resultLayout.getVisibility());
    }
}
