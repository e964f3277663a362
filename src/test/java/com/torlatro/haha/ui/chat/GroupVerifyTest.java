package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.model.detail.User;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.dao.UserDao;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Group invitations and join requests arrive as system notices; the user accepts an invitation, and a
 * group manager decides on a request to join.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVerifyTest {

    private static String notice(int msgId, int type, String content, String about) {
        return "{\"msg_id\":" + msgId + ",\"msg_sender_id\":0,\"msg_receiver_id\":12,\"msg_biz_type\":9,"
                + "\"msg_content_type\":12,\"type\":" + type + ",\"msg\":\"" + content + "\","
                + "\"msg_time\":\"2015-06-01 12:00:00\",\"about\":\"" + about + "\"}";
    }

    @Test
    public void invitationIsAcceptedAndJoinRequestRefused() {
        login(12);
        ApiServer server = ApiServer.get();
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":["
                + notice(801, 34, "老王邀请你加入望京上下班", "{\\\"group_verify_id\\\":9,\\\"group_verify_accept\\\":0}") + ","
                + notice(802, 33, "李四申请加入光谷上下班",
                        "{\\\"group_verify_id\\\":10,\\\"group_verify_status\\\":0,\\\"group_verify_desc\\\":\\\"我住光谷\\\"}")
                + "]}");
        SystemMsgActivity_ inbox = openInbox();
        ListView list = inbox.messageList.getRefreshableView();
        ApiServer.await(() -> row(list, "老王邀请你加入望京上下班") != null && row(list, "李四申请加入光谷上下班") != null);

        View invitation = row(list, "老王邀请你加入望京上下班");
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.accept).getVisibility());
        server.answer("Group/invited_do", "{\"code\":0,\"flag\":1,\"msg\":\"\"}");
        invitation.findViewById(R.id.accept).performClick();
        ApiServer.await(() -> View.VISIBLE == invitation.findViewById(R.id.verify_status).getVisibility());
        ApiServer.Call accepted = server.last("Group/invited_do");
        assertEquals("9", accepted.params.get("group_verify_id"));
        assertEquals("1", accepted.params.get("group_verify_accept"));
        assertEquals("已同意", ((TextView) invitation.findViewById(R.id.verify_status)).getText().toString());
        assertEquals(View.GONE, invitation.findViewById(R.id.accept).getVisibility());

        View request = row(list, "李四申请加入光谷上下班");
        assertEquals("我住光谷", ((TextView) request.findViewById(R.id.remarks)).getText().toString());
        // another manager has already let him in: the server says so and the notice shows what was decided
        server.answer("Group/manage_do", "{\"code\":0,\"flag\":1,\"msg\":\"该申请已被其他管理员同意\"}");
        request.findViewById(R.id.refuse).performClick();
        ApiServer.await(() -> "该申请已被其他管理员同意".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.Call decided = server.last("Group/manage_do");
        assertEquals("10", decided.params.get("group_verify_id"));
        assertEquals("2", decided.params.get("group_verify_status"));
        assertEquals("已同意", ((TextView) request.findViewById(R.id.verify_status)).getText().toString());
    }

    /** The system notices, as the chat home opens them. */
    private static SystemMsgActivity_ openInbox() {
        ChatV3 chat = new ChatV3();
        chat.setMsg_biz_type(9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity_.class).putExtra("chat", chat);
        return Robolectric.buildActivity(SystemMsgActivity_.class, intent).setup().get();
    }

    /** The row of the list that shows this notice text. */
    private static View row(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) view.findViewById(R.id.content);
            if (text != null && content.equals(text.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** What the login screen stores after User/login and the user's own detail. */
    private static void login(int userId) {
        User me = new User();
        me.userId = userId;
        me.nick = "小张";
        me.mobile = "13800000012";
        me.token = "tk";
        SharedPrefs.OwnUserConfig.setToken(me.token);
        SharedPrefs.OwnUserConfig.setId(me.userId);
        UserDao.treatUserDetail(RuntimeEnvironment.getApplication(), me);
    }
}
