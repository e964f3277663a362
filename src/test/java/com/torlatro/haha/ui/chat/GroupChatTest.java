package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.model.ChatGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Group chat: real groups, the nearby group and the commute group. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    private ActivityController<ChatActivityV2_> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private ChatActivityV2_ startOpenedChat() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        Intent intent = shadowOf(HahaApplication.getInstance()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivityV2_.class, intent).setup();
        return screen.get();
    }

    private static void send(ChatActivityV2_ activity, String text) {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void groupShowsItsHistoryAndNewMessagesAndRejectsANonMember() throws Exception {
        ChatTestSupport.login(301);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":[{\"msg_id\":800,\"msg_sender_id\":77,"
                + "\"msg_receiver_id\":56,\"msg_content_type\":1,\"msg\":\"有人去西二旗吗\",\"msg_time\":\"2015-06-01 08:00:00\","
                + "\"user_nick\":\"李四\",\"msg_status\":1}]}");
        ChatTestSupport.startIm(im);
        ChatGroup group = new ChatGroup();
        group.setGroup_id(56);
        group.setGroup_name("回龙观拼车群");
        ChatUtils.openGroupChat(HahaApplication.getInstance(), group);
        ChatActivityV2_ activity = startOpenedChat();
        ListView list = activity.pullListView.getRefreshableView();

        ApiServer.await(() -> ChatTestSupport.messageView(list, "有人去西二旗吗") != null);
        assertEquals("5", server.last("Message/msg_list").params.get("msg_biz_type"));
        assertEquals("56", server.last("Message/msg_list").params.get("group_id"));

        im.push("g1", "C1004", "{\"msgId\":\"801\",\"from\":\"78\",\"to\":\"56\",\"type\":\"text\","
                + "\"content\":\"我也去\",\"time\":\"1433124000000\"}");
        ApiServer.await(() -> ChatTestSupport.messageView(list, "我也去") != null);
        assertNotNull(im.find("C5000", "id", "g1"));

        send(activity, "我开车去，7点出发");
        ApiServer.await(() -> im.find("C1004", "content", "我开车去，7点出发") != null);
        JSONObject sent = im.find("C1004", "content", "我开车去，7点出发");
        assertEquals("56", sent.getString("to"));
        assertEquals("301", sent.getString("from"));

        // the server answers that the user is not (any more) a member of the group
        im.push("s3", "S3000", "{\"code\":\"3\",\"id\":\"" + im.lastId("C1004") + "\"}");
        ApiServer.await(() -> ChatTestSupport.messageView(list, "我开车去，7点出发").getError().getVisibility() == View.VISIBLE);
        assertEquals("不是本群成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nearbyAndCommuteGroupsUseTheirOwnChannels() throws Exception {
        ChatTestSupport.login(302);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":[]}");
        ChatTestSupport.startIm(im);

        ChatUtils.openChatByType(HahaApplication.getInstance(), 1);
        ChatActivityV2_ nearby = startOpenedChat();
        ApiServer.await(() -> server.last("Message/msg_list") != null);
        assertEquals("1", server.last("Message/msg_list").params.get("msg_biz_type"));
        assertNotNull(server.last("Message/msg_list").params.get("lat"));
        send(nearby, "附近有人去国贸吗");
        ApiServer.await(() -> im.find("C1006", "content", "附近有人去国贸吗") != null);

        ChatUtils.openChatByType(HahaApplication.getInstance(), 2);
        ChatActivityV2_ commute = startOpenedChat();
        send(commute, "明早回龙观到西二旗");
        ApiServer.await(() -> im.find("C1007", "content", "明早回龙观到西二旗") != null);
        assertEquals("302", im.find("C1007", "content", "明早回龙观到西二旗").getString("from"));
    }
}
