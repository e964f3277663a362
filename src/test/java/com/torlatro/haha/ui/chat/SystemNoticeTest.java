package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlatro.haha.ApiServer;
import com.torlatro.haha.R;
import com.torlatro.haha.ui.MainActivity;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The system notice inbox, notices pushed by the server and the server's commands. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    private static final String SYSTEM_CHAT = "{\"code\":0,\"msg\":\"\",\"list\":[{\"msg_biz_type\":9,\"title\":\"系统消息\","
            + "\"time\":\"2015-06-01 12:00:00\",\"unread_num\":2,\"bar_msg_deleted\":\"0\",\"desc\":\"司机已出发\"}]}";

    private ActivityController<MainActivity> main;
    private ActivityController<SystemMsgActivity_> inbox;

    @After
    public void tearDown() {
        if (inbox != null) {
            inbox.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private static String notice(int msgId, int userId, int contentType, int type, String content, String about) {
        return "{\"msg_id\":" + msgId + ",\"msg_sender_id\":0,\"msg_receiver_id\":" + userId + ",\"msg_biz_type\":9,"
                + "\"msg_content_type\":" + contentType + ",\"type\":" + type + ",\"msg\":\"" + content + "\","
                + "\"msg_time\":\"2015-06-01 12:00:00\",\"about\":\"" + about + "\"}";
    }

    private ListView openChatTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return ((PullToRefreshListView) main.get().findViewById(R.id.chatList)).getRefreshableView();
    }

    /** Opens the system notices from the chat home, as the user does. */
    private SystemMsgActivity_ openInbox() {
        ListView chats = openChatTab();
        ApiServer.await(() -> ChatTestSupport.rowOf(chats, "系统消息") >= 0);
        int row = ChatTestSupport.rowOf(chats, "系统消息");
        chats.performItemClick(ChatTestSupport.rowView(chats, row), row, chats.getItemIdAtPosition(row));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SystemMsgActivity_.class.getName(), next.getComponent().getClassName());
        inbox = Robolectric.buildActivity(SystemMsgActivity_.class, next).setup();
        return inbox.get();
    }

    private static View noticeView(ListView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void noticesAreListedAndOneCanBeDeleted() {
        ChatTestSupport.login(401);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", SYSTEM_CHAT);
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":["
                + notice(700, 401, 11, 50, "{\\\"title\\\":\\\"订单通知\\\",\\\"content\\\":\\\"您的订单已确认\\\"}", "") + ","
                + notice(701, 401, 11, 51, "司机已出发", "") + "]}");
        server.answer("Msg/system_notice_delete", "{\"code\":0,\"msg\":\"\"}");
        ChatTestSupport.startIm(im);
        SystemMsgActivity_ activity = openInbox();
        ListView list = activity.messageList.getRefreshableView();

        ApiServer.await(() -> noticeView(list, "您的订单已确认") != null && noticeView(list, "司机已出发") != null);
        assertEquals("9", server.last("Message/msg_list").params.get("msg_biz_type"));
        assertEquals("订单通知", ((TextView) noticeView(list, "您的订单已确认").findViewById(R.id.title)).getText().toString());

        noticeView(list, "司机已出发").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        ApiServer.await(() -> server.last("Msg/system_notice_delete") != null);
        assertEquals("701", server.last("Msg/system_notice_delete").params.get("msg_id"));
        assertEquals(null, noticeView(list, "司机已出发"));
        assertNotNull(noticeView(list, "您的订单已确认"));
    }

    @Test
    public void aLinkTextWithADollarSignIsShownAsItIs() {
        ChatTestSupport.login(401);
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", SYSTEM_CHAT);
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":["
                + notice(702, 401, 11, 50, "{\\\"title\\\":\\\"优惠\\\",\\\"content\\\":\\\"点此$#\\\",\\\"link\\\":[{"
                        + "\\\"msg_type\\\":\\\"web_url\\\",\\\"url\\\":\\\"http://localhost/\\\",\\\"desc\\\":\\\"领$5代金券\\\"}]}", "")
                + "]}");
        ChatTestSupport.startIm(ImServer.get());
        ListView list = openInbox().messageList.getRefreshableView();
        ApiServer.await(() -> noticeView(list, "点此领$5代金券") != null);
    }

    @Test
    public void clearingTheNoticesReachesTheServer() {
        ChatTestSupport.login(402);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", SYSTEM_CHAT);
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":["
                + notice(710, 402, 11, 50, "您的订单已确认", "") + "," + notice(711, 402, 11, 51, "司机已出发", "") + "]}");
        server.answer("Msg/clear_system_notice", "{\"code\":0,\"msg\":\"\"}");
        ChatTestSupport.startIm(im);
        SystemMsgActivity_ activity = openInbox();
        ApiServer.await(() -> noticeView(activity.messageList.getRefreshableView(), "司机已出发") != null);

        shadowOf(activity).clickMenuItem(R.id.action_system_msg_setting);
        Intent next = shadowOf(activity).getNextStartedActivity();
        SingleChatDetailActivity_ settings = Robolectric.buildActivity(SingleChatDetailActivity_.class, next).setup().get();
        assertEquals(activity.getString(R.string.system_setting_clear_btn_text),
                ((TextView) settings.findViewById(R.id.clear_text)).getText().toString());
        settings.findViewById(R.id.clearHistory).performClick();
        ApiServer.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        ApiServer.await(() -> server.last("Msg/clear_system_notice") != null);
        assertEquals("711", server.last("Msg/clear_system_notice").params.get("msg_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushedOrderNoticeReachesTheInboxThoughReadOutGivesNoResult() {
        ChatTestSupport.login(403);
        SharedPrefs.OwnUserConfig.setSystemMessageNotice(1);
        ImServer im = ImServer.get();
        ApiServer.get();
        ChatTestSupport.startIm(im);
        ListView chats = openChatTab();

        // an order notice (type 50, its content a title and a text) is read out; the speech stand-in gives no result
        im.push("n1", "C1003", "{\"noticeType\":\"system\",\"content\":\"" + notice(720, 403, 11, 50,
                "{\\\"title\\\":\\\"订单通知\\\",\\\"content\\\":\\\"乘客张三已付款\\\"}", "")
                .replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");

        ApiServer.await(() -> ChatTestSupport.rowOf(chats, "系统消息") >= 0 && "乘客张三已付款".equals(
                ((TextView) ChatTestSupport.rowView(chats, ChatTestSupport.rowOf(chats, "系统消息")).findViewById(R.id.info))
                        .getText().toString()));
        View row = ChatTestSupport.rowView(chats, ChatTestSupport.rowOf(chats, "系统消息"));
        assertEquals("1", ((TextView) row.findViewById(R.id.number)).getText().toString());
        assertEquals("1", ((TextView) main.get().findViewById(R.id.chatNum)).getText().toString());
        assertNotNull(im.find("C5000", "id", "n1"));
    }

    @Test
    public void serverCommandMarksAJoinRequestHandled() {
        ChatTestSupport.login(404);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/index_msg_listd", SYSTEM_CHAT);
        server.answer("Message/msg_list", "{\"code\":0,\"msg\":\"\",\"list\":[" + notice(730, 404, 12, 33,
                "李四申请加入回龙观拼车群", "{\\\"group_verify_id\\\":9,\\\"group_verify_status\\\":0}") + "]}");
        ChatTestSupport.startIm(im);
        SystemMsgActivity_ activity = openInbox();
        ListView list = activity.messageList.getRefreshableView();
        ApiServer.await(() -> noticeView(list, "李四申请加入回龙观拼车群") != null);
        assertEquals(View.VISIBLE, noticeView(list, "李四申请加入回龙观拼车群").findViewById(R.id.accept).getVisibility());

        // another manager accepted the request: the server tells the app
        im.push("c1", "C1013", "{\"content\":\"{\\\"type\\\":\\\"group_verify\\\",\\\"id\\\":\\\"730\\\","
                + "\\\"status\\\":\\\"1\\\",\\\"update_timestamp\\\":\\\"4102444800\\\"}\"}");
        ApiServer.await(() -> im.find("C5000", "id", "c1") != null);
        ApiServer.await(() -> {
            inbox.pause().resume();
            View view = noticeView(list, "李四申请加入回龙观拼车群");
            return view != null && view.findViewById(R.id.accept).getVisibility() == View.GONE;
        });
        View view = noticeView(list, "李四申请加入回龙观拼车群");
        assertEquals("已同意", ((TextView) view.findViewById(R.id.verify_status)).getText().toString());
    }
}
