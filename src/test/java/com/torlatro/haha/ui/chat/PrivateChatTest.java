package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.service.NetworkService;
import com.torlatro.haha.ui.chat.view.BaseMessageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/** Job 9: one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private ServiceController<NetworkService> service;
    private ActivityController<ChatActivityV2_> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
    }

    /** Opens the chat with user 34 the way a user's page does. */
    private ChatActivityV2_ openChatWithZhangSan() {
        ChatUtils.openUserChat(HahaApplication.getInstance(), 34, "张三", ChatTestSupport.avatarUrl());
        Intent intent = shadowOf(HahaApplication.getInstance()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivityV2_.class, intent).setup();
        return screen.get();
    }

    @Test
    public void textGoesToTheImServerAndShowsSentThenRead() throws Exception {
        ChatTestSupport.login(101);
        ImServer im = ImServer.get();
        ApiServer.get();
        service = ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openChatWithZhangSan();
        ListView list = activity.pullListView.getRefreshableView();

        EditText input = (EditText) activity.findViewById(R.id.input);
        input.setText("明早7点小区门口见");
        activity.findViewById(R.id.btn_send).performClick();

        ApiServer.await(() -> im.find("C1002", "content", "明早7点小区门口见") != null);
        JSONObject sent = im.find("C1002", "content", "明早7点小区门口见");
        assertEquals("text", sent.getString("type"));
        assertEquals("34", sent.getString("to"));
        assertEquals("101", sent.getString("from"));
        assertEquals("", input.getText().toString());
        ApiServer.await(() -> true);
        System.out.println("DBG children=" + list.getChildCount() + " adapter=" + list.getAdapter().getCount() + " msgs=" + activity.messages.size());
        for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) System.out.println("DBG view " + v + " h=" + v.getHeight() + " vis=" + v.getVisibility() + " lp=" + (v.getLayoutParams() == null ? null : v.getLayoutParams().height));
        for (int i = 0; i < list.getChildCount(); i++) System.out.println("DBG child " + list.getChildAt(i) + " " + (list.getChildAt(i) instanceof BaseMessageView ? ((BaseMessageView) list.getChildAt(i)).getContentView() : null));
        ApiServer.await(() -> ChatTestSupport.messageView(list, "明早7点小区门口见") != null);
        assertEquals(View.VISIBLE, ChatTestSupport.messageView(list, "明早7点小区门口见").getLoading().getVisibility());

        // the server confirms it, then user 34 reads it
        String packetId = im.lastId("C1002");
        im.push("s1", "S5000", "{\"id\":\"" + packetId + "\",\"msgId\":\"901\",\"time\":\"1433124000000\"}");
        ApiServer.await(() -> ChatTestSupport.messageView(list, "明早7点小区门口见").getLoading().getVisibility() == View.GONE);
        BaseMessageView view = ChatTestSupport.messageView(list, "明早7点小区门口见");
        assertEquals(View.GONE, view.getError().getVisibility());
        assertEquals(R.drawable.icon_status_send, shadowOf(view.getSendState().getDrawable()).getCreatedFromResId());

        im.push("s2", "C5002", "{\"from\":\"34\",\"to\":\"101\",\"msgId\":\"901\"}");
        ApiServer.await(() -> shadowOf(ChatTestSupport.messageView(list, "明早7点小区门口见").getSendState().getDrawable())
                .getCreatedFromResId() == R.drawable.icon_status_read);
    }
}
