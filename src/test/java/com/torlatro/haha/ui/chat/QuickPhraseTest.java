package com.torlatro.haha.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torlatro.haha.ApiServer;
import com.torlatro.haha.HahaApplication;
import com.torlatro.haha.R;
import com.torlatro.haha.util.SharedPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Quick phrases in the chat input panel. */
@RunWith(RobolectricTestRunner.class)
public class QuickPhraseTest {

    private ActivityController<ChatActivityV2_> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the chat with user 34, then the input panel's quick phrases. */
    private ChatActivityV2_ openQuickPhrases() {
        ChatUtils.openUserChat(HahaApplication.getInstance(), 34, "张三", ChatTestSupport.avatarUrl());
        Intent intent = shadowOf(HahaApplication.getInstance()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivityV2_.class, intent).setup();
        ChatActivityV2_ activity = screen.get();
        activity.findViewById(R.id.btn_add).performClick();
        View root = activity.getWindow().getDecorView();
        ApiServer.await(() -> root.findViewWithTag(10) != null);
        View button = root.findViewWithTag(10);
        GridView grid = (GridView) button.getParent();
        grid.performItemClick(button, grid.getPositionForView(button), 0);
        ApiServer.await(() -> phrases(activity) != null);
        return activity;
    }

    private static ListView phrases(ChatActivityV2_ activity) {
        return (ListView) activity.findViewById(R.id.commonLanguageContainer).findViewById(R.id.listView);
    }

    private static int indexOf(ListView list, String phrase) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (phrase.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void tappedPhraseIsSentAsAMessage() throws Exception {
        ChatTestSupport.login(501);
        ImServer im = ImServer.get();
        ApiServer server = ApiServer.get();
        server.answer("Message/get_common_msg", "{\"code\":0,\"msg\":\"\",\"list\":[\"我到了\",\"稍等五分钟\"]}");
        ChatTestSupport.startIm(im);
        ChatActivityV2_ activity = openQuickPhrases();

        ApiServer.await(() -> indexOf(phrases(activity), "稍等五分钟") >= 0);
        assertEquals("1", server.last("Message/get_common_msg").params.get("user_type"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.commonLanguageContainer).getVisibility());
        ListView list = phrases(activity);
        int position = indexOf(list, "稍等五分钟");
        list.performItemClick(list.getChildAt(position), position, position);

        ApiServer.await(() -> im.find("C1002", "content", "稍等五分钟") != null);
        assertEquals("34", im.find("C1002", "content", "稍等五分钟").getString("to"));
    }

    @Test
    public void phrasesThatFailToLoadCanBeReloaded() {
        ChatTestSupport.login(502);
        SharedPrefs.SystemConfig.setRoleDriver();
        ApiServer server = ApiServer.get();
        server.answer("Message/get_common_msg", "{\"code\":1,\"msg\":\"服务器忙\"}");
        ChatActivityV2_ activity = openQuickPhrases();
        View empty = activity.findViewById(R.id.commonLanguageContainer).findViewById(R.id.emptyLayout);

        ApiServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("2", server.last("Message/get_common_msg").params.get("user_type"));
        assertEquals(View.GONE, phrases(activity).getVisibility());

        server.answer("Message/get_common_msg", "{\"code\":0,\"msg\":\"\",\"list\":[\"车已到小区门口\"]}");
        empty.performClick();
        ApiServer.await(() -> indexOf(phrases(activity), "车已到小区门口") >= 0);
        assertEquals(View.VISIBLE, phrases(activity).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
