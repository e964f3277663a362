package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatV3;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.ui.user.login.LoginActivity_;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The chat home (conversation list) in the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatHomeTest {

    private static final String ZHANG_SAN = "{\"msg_biz_type\":6,\"user_id\":34,\"title\":\"张三\",\"avatar\":\"AVATAR\","
            + "\"time\":\"2015-06-01 10:00:00\",\"unread_num\":3,\"bar_msg_deleted\":\"0\",\"desc\":\"明天几点出发？\"}";
    private static final String GROUP = "{\"msg_biz_type\":5,\"group_id\":56,\"title\":\"回龙观拼车群\",\"avatar\":\"AVATAR\","
            + "\"time\":\"2015-06-01 11:00:00\",\"unread_num\":2,\"bar_msg_deleted\":\"0\",\"desc\":\"李四:有车吗\"}";

    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private static String chatList(String... chats) {
        return ("{\"code\":0,\"msg\":\"\",\"list\":[" + String.join(",", chats) + "]}")
                .replace("AVATAR", ChatTestSupport.avatarUrl());
    }

    private ListView openChatTab() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return ((PullToRefreshListView) screen.get().findViewById(R.id.chatList)).getRefreshableView();
    }

    private static TextView unreadOf(ListView list, String title) {
        return (TextView) ChatTestSupport.rowView(list, ChatTestSupport.rowOf(list, title)).findViewById(R.id.number);
    }

    @Test
    public void chatTabListsConversationsWithUnreadCounts() {
        ChatTestSupport.login(201);
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", chatList(ZHANG_SAN, GROUP));
        ListView list = openChatTab();

        ApiServer.await(() -> ChatTestSupport.rowOf(list, "张三") >= 0);
        assertEquals("201", server.last("Message/index_msg_listd").params.get("user_id"));
        assertNotNull(server.last("Message/index_msg_listd").params.get("lng"));
        // newest first, then the nearby and commute conversations every user has
        assertEquals(ChatTestSupport.rowOf(list, "回龙观拼车群") + 1, ChatTestSupport.rowOf(list, "张三"));
        assertEquals(true, ChatTestSupport.rowOf(list, "附近拼车") > ChatTestSupport.rowOf(list, "张三"));
        assertEquals(true, ChatTestSupport.rowOf(list, "上下班拼车") > 0);
        assertEquals("3", unreadOf(list, "张三").getText().toString());
        assertEquals("2", unreadOf(list, "回龙观拼车群").getText().toString());
        TextView info = (TextView) ChatTestSupport.rowView(list, ChatTestSupport.rowOf(list, "张三")).findViewById(R.id.info);
        assertEquals("明天几点出发？", info.getText().toString());
        TextView badge = (TextView) screen.get().findViewById(R.id.chatNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        int row = ChatTestSupport.rowOf(list, "张三");
        list.performItemClick(ChatTestSupport.rowView(list, row), row, list.getItemIdAtPosition(row));
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ChatActivityV2_.class.getName(), next.getComponent().getClassName());
        assertEquals(34, ((ChatV3) next.getParcelableExtra("chat")).getUser_id());
    }


    private static AlertDialog longPress(ListView list, String title) {
        ChatTestSupport.rowView(list, ChatTestSupport.rowOf(list, title)).performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void markingAllReadClearsUnreadCountsAndBadge() {
        ChatTestSupport.login(203);
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", chatList(ZHANG_SAN, GROUP));
        ListView list = openChatTab();
        ApiServer.await(() -> ChatTestSupport.rowOf(list, "张三") >= 0);

        screen.get().findViewById(R.id.btn_index_right).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        ApiServer.await(() -> unreadOf(list, "张三").getVisibility() == View.GONE);
        assertEquals(View.GONE, unreadOf(list, "回龙观拼车群").getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.chatNum).getVisibility());
        assertEquals(0, ChatUtils.countUnread(ChatUtils.getChatList()));
    }

    @Test
    public void loggedOutUserSeesOnlyPublicConversationsAndMustLogInToPublish() {
        SharedPrefs.SystemConfig.setRoleCustomer();
        ApiServer server = ApiServer.get();
        String justLook = "{\"msg_biz_type\":3,\"title\":\"随便看看\",\"time\":\"2015-06-01 09:00:00\",\"unread_num\":0,"
                + "\"bar_msg_deleted\":\"0\",\"desc\":\"望京到国贸 3座\"}";
        server.answer("Message/index_msg_list", chatList(ZHANG_SAN, justLook));
        ListView list = openChatTab();

        ApiServer.await(() -> ChatTestSupport.rowOf(list, "随便看看") >= 0);
        assertNull(server.last("Message/index_msg_listd"));
        assertEquals(-1, ChatTestSupport.rowOf(list, "张三"));

        screen.get().findViewById(R.id.releaseBtn).performClick();
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }
}
